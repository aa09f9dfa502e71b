/*
 * Checks a remote version service at most once per hour. When the server's version name differs
 * from the installed one, it shows a dialog that sends the user to the store listing. Constructing
 * the object starts the check, and the server reply decides whether the dialog allows postponing.
 * The last-check time lives in its own checkUpdate preferences file and is saved only when no
 * update is offered or the user postpones. A failed request, a malformed reply or pressing YES
 * therefore leaves the next construction free to check again.
 */
package com.fenlenor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fenlenor.ClassGlobal;

import java.util.HashMap;
import java.util.Map;

public class CheckUpdate {
    /**
     * The context hosts the dialog, starts the store intent and reads preferences; the activity is
     * finished after YES on a mandatory update.
     */
    private Activity activity;
    private Context context;

    public CheckUpdate(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        SharedPreferences prefs = context.getSharedPreferences("checkUpdate", Context.MODE_PRIVATE);
        long lastUpdateTime = prefs.getLong("lastUpdateTime", 0l);
        // 1000*60*60 is one hour in milliseconds, and with no saved time the default 0 always
        // passes. If the time was saved at T, a new check runs only once the clock passes T +
        // 3600000.
        if (lastUpdateTime + 1000 * 60 * 60 < System.currentTimeMillis())
            checkAppVersion();
    }

    private void checkAppVersion() {
        try {
            // final so the anonymous request subclass can read it in getParams.
            final String appID = context.getApplicationContext().getPackageName();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://updates.example/mobileapp/MobileAppCheckVersion.php?action=checkUpdate",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // response format: "<versionName>#<1 if update is mandatory>"
                            if (response != null && response.trim().length() > 0) {
                                // Double quotes are stripped before splitting, so a JSON-quoted
                                // body such as "V#1" still yields version V and strict mode; fewer
                                // than two parts means nothing happens.
                                String[] responses = response.trim().replaceAll("\"", "").split("#");
                                if (responses.length >= 2) {
                                    String versionName = responses[0];
                                    boolean enableStrictUpdate = responses[1].trim().equals("1");
                                    displayUpdateDialog(versionName, enableStrictUpdate);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                // Errors are ignored and the time is not saved, so the next construction retries.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {

                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("packageName", appID);
                    return params;
                }
            };

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ClassGlobal.getRequestQueue(context).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void displayUpdateDialog(String dataVersioName, final boolean strictToUpdate) {
        try {
            final String appID = context.getApplicationContext().getPackageName();
            if (dataVersioName != null && dataVersioName.trim().length() > 0) {
                String versionNameInSetting = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

                // Only string equality after trimming is tested, not which version is newer, so
                // any difference triggers the prompt.
                if (!dataVersioName.trim().equals(versionNameInSetting.trim())) {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle("App Update Available");
                    // Not cancelable, so the dialog closes only through one of its buttons.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setMessage("You are using " + versionNameInSetting + " version\n" + dataVersioName + " version is available\nDo you want to download it?");
                    // set positive button: Yes message
                    alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                try {
                                    // Tries the store app scheme first and falls back to the web
                                    // listing when no activity handles it.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appID)));
                                } catch (ActivityNotFoundException anfe) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appID)));
                                }
                                // A mandatory update also finishes the calling activity; an
                                // optional one leaves it open.
                                if (strictToUpdate)
                                    activity.finish();
                            } catch (Exception CE) {
                                CE.printStackTrace();
                            }
                        }
                    });
                    // set negative button: No message
                    if (!strictToUpdate) {
                        // Only optional updates get NOT NOW, and only that button saves the time,
                        // which postpones the next prompt by an hour.
                        alertDialogBuilder.setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                saveLastUpdateTime();
                            }
                        });
                    }
                    alertDialogBuilder.show();
                } else
                    saveLastUpdateTime();
            } else
                saveLastUpdateTime();
        } catch (Exception ce) {
            ce.printStackTrace();
        }
    }

    /**
     * Public so callers can also start the one-hour quiet period; commit writes synchronously.
     */
    public void saveLastUpdateTime() {
        SharedPreferences prefs = context.getSharedPreferences("checkUpdate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("lastUpdateTime", System.currentTimeMillis());
        editor.commit();
    }
}
