/*
 * Shows a tabbed list of gallery items of five kinds: certificate, audio, video, news and crop
 * schedule. Each kind is fetched by POST from the server and its JSON reply is cached in the app's
 * private shared preferences. A per-kind boolean flag, which defaults to true, decides whether a
 * tab goes to the network or parses the cached string, and a successful JSON-array reply clears
 * that flag. Parsing fills one shared list that GalleryAdapter renders as image rows, audio rows
 * that open a player dialog, or video rows that open a link. Audio plays through a static
 * MediaPlayer prepared in PlayAudioTask, and a Handler loop keeps the time label and seek bar
 * current until onDestroy removes the loop and releases the player.
 */
package com.fenlenor.making.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.Gallery;
import com.fenlenor.utils.Class_ConnectionDetector;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Gallery extends Fragment {

    /**
     * The two tab rows. Each tab handler removes them from llTabview and adds them back, so which
     * row sits on top depends on the tab last pressed.
     */
    TableRow trFirst, trSecond;
    LinearLayout llTabview;
    Button btnCertificate, btnAudio, btnVideo, btnCropSchedule, btnNews;

    /**
     * Root of the inflated layout. init and ParseJSON_Gallery look up their views in it, so both
     * need onCreateView to have run first.
     */
    View rootview;
    RecyclerView rvGallery;
    /**
     * Rebuilt on every non-empty parse and null until the first one, which is why the tab handlers
     * null-check it before calling notifyDataSetChanged.
     */
    GalleryAdapter galleryArrayAdapter;
    /**
     * Backing list shared with the adapter. The adapter receives this same reference, so clearing
     * it and notifying in a tab handler empties the visible list at once, before new data arrives.
     */
    ArrayList<Gallery> arrayList_gallery_details = new ArrayList<>();
    ProgressDialog dialog;
    String type;
    /**
     * Per-kind "fetch needed" flags read from preferences. True, which is also the value when the
     * key is missing, means fetch from the network; false means parse the cached JSON string
     * stored under the kind's own key.
     */
    Boolean isGetCertificates, isGetAudio, isGetVideo, isCropSchedule, isGetNews;
    Class_ConnectionDetector cd;
    /**
     * videoId holds the id last returned by extractYoutubeId and is overwritten on every video
     * bind and every play tap. The other five hold cached JSON strings read from preferences.
     */
    String videoId, certificate, audio, video, news, cropSchedule;

    /**
     * Static, so a single player is shared by every instance of this fragment. inflateAlertDialog
     * releases any previous player before creating a new one, and onDestroy releases it and sets
     * it back to null.
     */
    public static MediaPlayer mediaplayer;
    /**
     * Current position and total duration in milliseconds. PlayAudioTask and UpdateSongTime set
     * them, and they feed the "elapsed / total" label.
     */
    private int startTime = 0;
    private int finalTime = 0;
    /**
     * Created when the fragment is constructed on the main thread, so UpdateSongTime runs there
     * and may touch views directly.
     */
    private final Handler handler = new Handler();
    String gallery;
    /**
     * The audio dialog opened most recently. The Back-key and close listeners dismiss whatever
     * this field holds when they fire.
     */
    AlertDialog alertDialog = null;
    /**
     * gallery_path is the relative path of the audio row last tapped. The row's play listener sets
     * it and PlayAudioTask reads it off the main thread. status_visible is passed to the adapter
     * as an empty string.
     */
    String gallery_path, status_visible = "";
    /**
     * Views of the current audio dialog. inflateAlertDialog reassigns them each time it runs, so
     * the update loop and the control listeners always act on the newest dialog.
     */
    TextView tv_time;
    SeekBar seekBar_audio;
    ImageView iv_play, iv_pause, iv_close;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate before init, because every rootview lookup in init depends on this assignment.
        rootview = inflater.inflate(R.layout.xml_gallery, container, false);
        init();
        return rootview;
    }

    /**
     * Shows the app bar and menu, binds the views, reads the five flags, loads data for the kind
     * named by the "type" argument, and installs one click listener per tab. The fragment must
     * already be attached, since it looks up views in the host activity.
     */
    public void init() {
        // ClassGlobal.ll_appbar is a static view held outside this fragment; init shows it, shows
        // the menu and hides the logo.
        ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
        LinearLayout ll_logo = (LinearLayout) getActivity().findViewById(R.id.ll_logo);
        LinearLayout ll_menu = (LinearLayout) getActivity().findViewById(R.id.ll_menu);
        ll_menu.setVisibility(View.VISIBLE);
        ll_logo.setVisibility(View.GONE);

        arrayList_gallery_details = new ArrayList<>();
        TextView tv_logo = (TextView) getActivity().findViewById(R.id.tv_logo);
        btnCertificate = (Button) rootview.findViewById(R.id.btnCertificate);
        btnAudio = (Button) rootview.findViewById(R.id.btnAudio);
        btnVideo = (Button) rootview.findViewById(R.id.btnVideo);
        btnNews = (Button) rootview.findViewById(R.id.btnNews);
        llTabview = (LinearLayout) rootview.findViewById(R.id.llTabview);
        btnCropSchedule = (Button) rootview.findViewById(R.id.btnCropSchedule);
        trSecond = (TableRow) rootview.findViewById(R.id.trSecond);
        trFirst = (TableRow) rootview.findViewById(R.id.trFirst);
        rvGallery = (RecyclerView) rootview.findViewById(R.id.rvGallery);

        // type comes from the "type" argument and doubles as the title text. The cache branch
        // below parses something only for "audio", "certificate", "video", "news" or
        // "cropSchedule"; any other value matches no branch and leaves the list empty.
        Bundle bundle = getArguments();
        // One private preferences file holds both the flags and the cached JSON strings, so a
        // reply cached on one visit is reused on later visits and by every tab.
        SharedPreferences settings = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        isGetCertificates = settings.getBoolean("isGetCertificates", true);
        isGetAudio = settings.getBoolean("isGetAudio", true);
        isGetVideo = settings.getBoolean("isGetVideo", true);
        isGetNews = settings.getBoolean("isGetNews", true);
        isCropSchedule = settings.getBoolean("isCropSchedule", true);

        if (bundle != null) {
            type = bundle.getString("type");
            tv_logo.setText(type);
        }
        cd = new Class_ConnectionDetector(getActivity());


        // The first load goes to the network whenever any of the five flags is still true, not
        // only the flag for type. Cached JSON is parsed here only after all five kinds have each
        // been fetched and cached.
        if (isGetAudio || isGetCertificates || isGetVideo || isGetNews || isCropSchedule) {

            // When offline, only a toast is shown; this path has no fallback to the cached string.
            if (cd.isConnectingToInternet()) {
                getGallery(type);
            } else {
                Toast.makeText(getActivity(), "No Internet connection !!!!!", Toast.LENGTH_SHORT).show();
            }

        } else {

            // Each kind's cached reply is stored under a key equal to its type value. A missing
            // key returns an empty default, which is not a JSON array, so ParseJSON_Gallery shows
            // the empty-state view.
            if (type.equals("audio")) {
                audio = settings.getString("audio", "");
                ParseJSON_Gallery(audio);
            } else if (type.equals("certificate")) {
                certificate = settings.getString("certificate", "");
                ParseJSON_Gallery(certificate);
            } else if (type.equals("video")) {
                video = settings.getString("video", "");
                ParseJSON_Gallery(video);
            } else if (type.equals("news")) {
                news = settings.getString("news", "");
                ParseJSON_Gallery(news);
            } else if (type.equals("cropSchedule")) {
                cropSchedule = settings.getString("cropSchedule", "");
                ParseJSON_Gallery(cropSchedule);
            }

        }

        // Initial tab state: the news button is grayed and trSecond is placed above trFirst,
        // whatever type was passed in.
        btnNews.setBackgroundColor(getResources().getColor(R.color.gray));
        llTabview.removeAllViews();
        llTabview.addView(trSecond, 0);
        llTabview.addView(trFirst, 1);

        // Each of the five tab listeners does the same steps in the same order. It reorders the
        // rows, empties the shared list and refreshes the old adapter, then re-reads the flags,
        // then fetches or parses the cache, and finally restyles the buttons so only the pressed
        // one is gray.
        btnCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The certificate and crop-schedule tabs put trFirst on top; the audio, video and
                // news tabs put trSecond on top.
                llTabview.removeAllViews();
                llTabview.addView(trFirst, 0);
                llTabview.addView(trSecond, 1);

                // Clearing before the load means a slow network reply or an offline toast leaves
                // an empty list, never the previous tab's items.
                arrayList_gallery_details.clear();
                if (galleryArrayAdapter != null) galleryArrayAdapter.notifyDataSetChanged();


                // Flags are re-read on every click because getGallery's success handler may have
                // cleared one after init ran.
                SharedPreferences settings = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                isGetCertificates = settings.getBoolean("isGetCertificates", true);
                isGetAudio = settings.getBoolean("isGetAudio", true);
                isGetVideo = settings.getBoolean("isGetVideo", true);
                isGetNews = settings.getBoolean("isGetNews", true);
                isCropSchedule = settings.getBoolean("isCropSchedule", true);

                // Fetch only while this kind's flag is true. Once a reply has been cached, this
                // tab reads from preferences with no network call.
                if (isGetCertificates) {
                    if (cd.isConnectingToInternet()) {
                        getGallery("certificate");
                    } else {
                        Toast.makeText(getActivity(), "No Internet connection !!!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    certificate = settings.getString("certificate", "");
                    ParseJSON_Gallery(certificate);
                }

                // The pressed tab gets a gray background; the other four get black text and the
                // bordered drawable.
                btnCertificate.setBackgroundResource(R.color.gray);

                btnAudio.setTextColor(getResources().getColor(R.color.colorBlack));
                btnAudio.setBackgroundResource(R.drawable.text_border_faint_green);
                btnVideo.setTextColor(getResources().getColor(R.color.colorBlack));
                btnVideo.setBackgroundResource(R.drawable.text_border_faint_green);
                btnNews.setTextColor(getResources().getColor(R.color.colorBlack));
                btnNews.setBackgroundResource(R.drawable.text_border_faint_green);
                btnCropSchedule.setTextColor(getResources().getColor(R.color.colorBlack));
                btnCropSchedule.setBackgroundResource(R.drawable.text_border_faint_green);
            }
        });

        btnAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTabview.removeAllViews();
                llTabview.addView(trSecond, 0);
                llTabview.addView(trFirst, 1);

                arrayList_gallery_details.clear();
                if (galleryArrayAdapter != null) galleryArrayAdapter.notifyDataSetChanged();


                SharedPreferences settings = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                isGetCertificates = settings.getBoolean("isGetCertificates", true);
                isGetAudio = settings.getBoolean("isGetAudio", true);
                isGetVideo = settings.getBoolean("isGetVideo", true);
                isGetNews = settings.getBoolean("isGetNews", true);
                isCropSchedule = settings.getBoolean("isCropSchedule", true);

                if (isGetAudio) {
                    if (cd.isConnectingToInternet()) {
                        getGallery("audio");
                    } else {
                        Toast.makeText(getActivity(), "No Internet connection !!!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    audio = settings.getString("audio", "");
                    ParseJSON_Gallery(audio);
                }


                btnAudio.setBackgroundResource(R.color.gray);

                btnCertificate.setTextColor(getResources().getColor(R.color.colorBlack));
                btnCertificate.setBackgroundResource(R.drawable.text_border_faint_green);
                btnVideo.setTextColor(getResources().getColor(R.color.colorBlack));
                btnVideo.setBackgroundResource(R.drawable.text_border_faint_green);
                btnNews.setTextColor(getResources().getColor(R.color.colorBlack));
                btnNews.setBackgroundResource(R.drawable.text_border_faint_green);
                btnCropSchedule.setTextColor(getResources().getColor(R.color.colorBlack));
                btnCropSchedule.setBackgroundResource(R.drawable.text_border_faint_green);
            }
        });

        btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTabview.removeAllViews();
                llTabview.addView(trSecond, 0);
                llTabview.addView(trFirst, 1);

                arrayList_gallery_details.clear();
                if (galleryArrayAdapter != null) galleryArrayAdapter.notifyDataSetChanged();


                SharedPreferences settings = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                isGetVideo = settings.getBoolean("isGetCertificates", true);
                isGetVideo = settings.getBoolean("isGetAudio", true);
                isGetVideo = settings.getBoolean("isGetVideo", true);
                isGetNews = settings.getBoolean("isGetNews", true);
                isCropSchedule = settings.getBoolean("isCropSchedule", true);

                // After the three reads above into isGetVideo, the value tested here is the last
                // one, read from the "isGetVideo" key.
                if (isGetVideo) {
                    if (cd.isConnectingToInternet()) {
                        getGallery("video");
                    } else {
                        Toast.makeText(getActivity(), "No Internet connection !!!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    video = settings.getString("video", "");
                    ParseJSON_Gallery(video);
                }


                btnVideo.setBackgroundResource(R.color.gray);

                btnCertificate.setTextColor(getResources().getColor(R.color.colorBlack));
                btnCertificate.setBackgroundResource(R.drawable.text_border_faint_green);
                btnAudio.setTextColor(getResources().getColor(R.color.colorBlack));
                btnAudio.setBackgroundResource(R.drawable.text_border_faint_green);
                btnNews.setTextColor(getResources().getColor(R.color.colorBlack));
                btnNews.setBackgroundResource(R.drawable.text_border_faint_green);
                btnCropSchedule.setTextColor(getResources().getColor(R.color.colorBlack));
                btnCropSchedule.setBackgroundResource(R.drawable.text_border_faint_green);
            }
        });

        btnNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTabview.removeAllViews();
                llTabview.addView(trSecond, 0);
                llTabview.addView(trFirst, 1);

                arrayList_gallery_details.clear();
                if (galleryArrayAdapter != null) galleryArrayAdapter.notifyDataSetChanged();


                SharedPreferences settings = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                isGetVideo = settings.getBoolean("isGetCertificates", true);
                isGetVideo = settings.getBoolean("isGetAudio", true);
                isGetVideo = settings.getBoolean("isGetVideo", true);
                isGetNews = settings.getBoolean("isGetNews", true);
                isCropSchedule = settings.getBoolean("isCropSchedule", true);

                // isGetNews is read from its own key above, so this test follows only the news
                // flag.
                if (isGetNews) {
                    if (cd.isConnectingToInternet()) {
                        getGallery("news");
                    } else {
                        Toast.makeText(getActivity(), "No Internet connection !!!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    news = settings.getString("news", "");
                    ParseJSON_Gallery(news);
                }


                btnNews.setBackgroundResource(R.color.gray);

                btnCertificate.setTextColor(getResources().getColor(R.color.colorBlack));
                btnCertificate.setBackgroundResource(R.drawable.text_border_faint_green);
                btnAudio.setTextColor(getResources().getColor(R.color.colorBlack));
                btnAudio.setBackgroundResource(R.drawable.text_border_faint_green);
                btnVideo.setTextColor(getResources().getColor(R.color.colorBlack));
                btnVideo.setBackgroundResource(R.drawable.text_border_faint_green);
                btnCropSchedule.setTextColor(getResources().getColor(R.color.colorBlack));
                btnCropSchedule.setBackgroundResource(R.drawable.text_border_faint_green);
            }
        });

        btnCropSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTabview.removeAllViews();
                llTabview.addView(trFirst, 0);
                llTabview.addView(trSecond, 1);

                arrayList_gallery_details.clear();
                if (galleryArrayAdapter != null) galleryArrayAdapter.notifyDataSetChanged();


                SharedPreferences settings = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                isGetVideo = settings.getBoolean("isGetCertificates", true);
                isGetVideo = settings.getBoolean("isGetAudio", true);
                isGetVideo = settings.getBoolean("isGetVideo", true);
                isGetNews = settings.getBoolean("isGetNews", true);
                isCropSchedule = settings.getBoolean("isCropSchedule", true);

                // isCropSchedule is read from its own key above, so this test follows only the
                // crop-schedule flag.
                if (isCropSchedule) {
                    if (cd.isConnectingToInternet()) {
                        getGallery("cropSchedule");
                    } else {
                        Toast.makeText(getActivity(), "No Internet connection !!!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    cropSchedule = settings.getString("cropSchedule", "");
                    ParseJSON_Gallery(cropSchedule);
                }


                btnCropSchedule.setBackgroundResource(R.color.gray);

                btnCertificate.setTextColor(getResources().getColor(R.color.colorBlack));
                btnCertificate.setBackgroundResource(R.drawable.text_border_faint_green);
                btnAudio.setTextColor(getResources().getColor(R.color.colorBlack));
                btnAudio.setBackgroundResource(R.drawable.text_border_faint_green);
                btnVideo.setTextColor(getResources().getColor(R.color.colorBlack));
                btnVideo.setBackgroundResource(R.drawable.text_border_faint_green);
                btnNews.setTextColor(getResources().getColor(R.color.colorBlack));
                btnNews.setBackgroundResource(R.drawable.text_border_faint_green);
            }
        });

    }

    /**
     * POSTs the kind as form field "type" to Base_Url + "getGalleryDetails", with a non-cancelable
     * progress dialog shown until one of the two listeners fires. On success it parses the body
     * into the shared list. If the body is a JSON array, it also caches the body under the type
     * key and clears the matching flag, so later taps on that tab skip the network.
     */
    private void getGallery(final String type) {

        // This local dialog shadows the dialog field. Each request owns its own dialog and
        // dismisses it in whichever listener runs.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "getGalleryDetails",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Dismissed before the activity check, so the dialog closes on every path,
                        // including when the fragment has lost its activity.
                        dialog.dismiss();
                        // The reply may arrive after the fragment is detached. A null activity
                        // means neither the preferences nor the toasts can be used, so the reply
                        // is dropped.
                        if (getActivity() == null) {
                            return;
                        }

                        // Parsing happens before saving, and a parse failure is caught inside
                        // ParseJSON_Gallery. A body that is not a JSON array is not saved, and
                        // its flag stays set.
                        ParseJSON_Gallery(response);
                        try {
                            new JSONArray(response);
                        } catch (Exception e) {
                            return;
                        }

                        SharedPreferences settings = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();

                        // The flag keys do not all match the type strings: "certificate" clears
                        // "isGetCertificates" and "cropSchedule" clears "isCropSchedule". A type
                        // outside the five known values matches no branch, and commit then writes
                        // nothing.
                        if (type.equals("audio")) {
                            editor.putString("audio", response);
                            editor.putBoolean("isGetAudio", false);
                        } else if (type.equals("certificate")) {
                            editor.putString("certificate", response);
                            editor.putBoolean("isGetCertificates", false);
                        } else if (type.equals("video")) {
                            editor.putString("video", response);
                            editor.putBoolean("isGetVideo", false);
                        } else if (type.equals("news")) {
                            editor.putString("news", response);
                            editor.putBoolean("isGetNews", false);
                        } else if (type.equals("cropSchedule")) {
                            editor.putString("cropSchedule", response);
                            editor.putBoolean("isCropSchedule", false);
                        }

                        // commit writes synchronously before returning, so a tab clicked right
                        // after this reads the cleared flag and the stored string.
                        editor.commit();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        if (getActivity() == null) return;
                        // Shows the text of the VolleyError itself. Nothing is cached and no flag
                        // changes, so the next tap retries the network.
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            // Volley calls this when it builds the form body. The type used here is the method
            // parameter, which shadows the field of the same name.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("type", type);

                return map;
            }
        };

        // Sets a 25-second timeout per attempt. With Volley's defaults of one retry and a backoff
        // multiplier of 1, the retry waits 25 000 + 25 000 × 1 = 50 000 ms before the error
        // listener fires.
        int socketTimeout = 25 * 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);

        // The app's one request queue.
        ClassGlobal.getRequestQueue(getActivity()).add(stringRequest);
    }

    /**
     * Parses a JSON array of objects into Gallery items appended to the shared list, then either
     * builds a fresh adapter over that list or shows the empty-state text with a toast. Every
     * object must carry all five fld_ keys, because getString throws on a missing key. The catch
     * then ends the loop but keeps the items parsed before it. For example, in a three-item array
     * whose second object lacks fld_gallery_type, one item is shown.
     */
    private void ParseJSON_Gallery(String response) {
        TextView tvNoRecordsFound = (TextView) rootview.findViewById(R.id.tvNoRecordsFound);
        try {
            JSONArray jsonarray = new JSONArray(response);
            // The list is cleared only for a non-empty array. An empty array or unparsable text
            // leaves any earlier items in place, and those are shown.
            if (jsonarray.length() > 0)
                arrayList_gallery_details.clear();
            for (int index = 0; index < jsonarray.length(); index++) {
                JSONObject jsonobject = jsonarray.getJSONObject(index);

                Gallery gallery = new Gallery();
                gallery.setFld_gallery_id(jsonobject.getString("fld_gallery_id"));
                gallery.setFld_gallery_path(jsonobject.getString("fld_gallery_path"));
                gallery.setFld_gallery_title(jsonobject.getString("fld_gallery_title"));
                gallery.setFld_gallery_description(jsonobject.getString("fld_gallery_description"));
                gallery.setFld_gallery_type(jsonobject.getString("fld_gallery_type"));
                arrayList_gallery_details.add(gallery);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (arrayList_gallery_details.size() > 0) {
            tvNoRecordsFound.setVisibility(View.GONE);
            rvGallery.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are made on each call. The adapter wraps the same
            // list reference, so later clear() calls in the tab handlers reach it.
            rvGallery.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            galleryArrayAdapter = new GalleryAdapter(getActivity(), arrayList_gallery_details, status_visible);
            rvGallery.setLayoutManager(layoutManager);
            rvGallery.setAdapter(galleryArrayAdapter);
        } else {
            tvNoRecordsFound.setVisibility(View.VISIBLE);
            rvGallery.setVisibility(View.GONE);
            // Shown on every empty result, including a cached string that failed to parse.
            Toast.makeText(getActivity(), "No Match Record Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds each Gallery to list_item_gallery and picks which sections to show from
     * fld_gallery_type. "CERTIFICATES", "NEWS" and "CROPSCHEDULE" show an image, "AUDIO" shows a
     * play row, and "VIDEO" shows a thumbnail with a play button. These upper-case values are
     * compared case-sensitively and differ from the lower-case request types.
     */
    private class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {
        Context mContext;

        /**
         * Shadows the outer field of the same name, but refers to the same list passed in by
         * ParseJSON_Gallery.
         */
        ArrayList<Gallery> arrayList_gallery_details;
        String status_visible;

        public GalleryAdapter(Context context, ArrayList<Gallery> arrayList_gallery_details, String status_visible) {

            this.arrayList_gallery_details = arrayList_gallery_details;
            mContext = context;
            this.status_visible = status_visible;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gallery, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            String fld_gallery_id = arrayList_gallery_details.get(position).getFld_gallery_id();
            String fld_gallery_path = arrayList_gallery_details.get(position).getFld_gallery_path();
            String fld_gallery_title = arrayList_gallery_details.get(position).getFld_gallery_title();
            String fld_gallery_description = arrayList_gallery_details.get(position).getFld_gallery_description();
            String fld_gallery_type = arrayList_gallery_details.get(position).getFld_gallery_type();

            final ProgressBar progress = holder.progressView;

            // Every section is hidden first because holders are recycled. Without this, a holder
            // last bound to an audio row would still show its audio controls when reused for an
            // image row.
            holder.tr_audio.setVisibility(View.GONE);
            holder.llAudio.setVisibility(View.GONE);
            holder.ll_video.setVisibility(View.GONE);
            holder.ll_certificate.setVisibility(View.GONE);

            // Only spaces are encoded; other characters pass through unchanged. For example, "my
            // pic.jpg" becomes "my%20pic.jpg".
            final String replacedUrl = fld_gallery_path.replaceAll(" ", "%20");

            // The image section appears only when the path is not blank and the type is one of the
            // three image kinds. Otherwise the noimage resource is set while ll_certificate stays
            // hidden.
            if (fld_gallery_path.trim().length() > 0 && (fld_gallery_type.equals("CERTIFICATES") ||
                    fld_gallery_type.equals("NEWS") || fld_gallery_type.equals("CROPSCHEDULE"))) {
                holder.ll_certificate.setVisibility(View.VISIBLE);
                String imageUrl = ClassGlobal.IMAGE_URL + "gallery/" + replacedUrl;
                try {
                    progress.setVisibility(View.VISIBLE);
                    // The placeholder is set before loading, so a recycled holder does not show
                    // the previous row's picture while the new one downloads.
                    holder.ivGalleryImage.setImageResource(R.mipmap.ic_launcher);
                    holder.ivGalleryImage.setVisibility(View.VISIBLE);
                    // The callback hides the spinner on both outcomes; on error it also swaps in
                    // the noimage resource.
                    Picasso.with(mContext)
                            .load(imageUrl)
                            .into(holder.ivGalleryImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progress.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    progress.setVisibility(View.GONE);
                                    holder.ivGalleryImage.setImageResource(R.mipmap.noimage);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                progress.setVisibility(View.GONE);
                holder.ivGalleryImage.setImageResource(R.mipmap.noimage);
            }

            // Set on every row type. It passes the raw, unencoded path under the key "gallaryPath"
            // to the zoom fragment. That fragment is added over content_frame with a back-stack
            // entry, so Back returns to this list.
            holder.ivGalleryImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bn = new Bundle();
                    bn.putString("gallaryPath", arrayList_gallery_details.get(position).getFld_gallery_path());


                    Fragment_ZoomImageGallery zoomImageGallery = new Fragment_ZoomImageGallery();
                    zoomImageGallery.setArguments(bn);
                    FragmentTransaction transaction = getFragmentManager()
                            .beginTransaction();
                    transaction.add(R.id.content_frame, zoomImageGallery);
                    transaction.addToBackStack(null);
                    transaction.commit();


                }
            });


            if (fld_gallery_type.equals("AUDIO")) {
                holder.tr_audio.setVisibility(View.VISIBLE);
                holder.llAudio.setVisibility(View.VISIBLE);
                holder.tvAudio.setText(arrayList_gallery_details.get(position).getFld_gallery_title());

                // The tap stores the row's path in the fragment field gallery_path and opens the
                // player dialog, whose task reads that field.
                holder.iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gallery_path = arrayList_gallery_details.get(position).getFld_gallery_path();
                        inflateAlertDialog();
                    }
                });
            }

            if (fld_gallery_type.equals("VIDEO")) {
                holder.ll_video.setVisibility(View.VISIBLE);
                final String videoPath = arrayList_gallery_details.get(position).getFld_gallery_path();

                holder.tvVideoTitle.setText(arrayList_gallery_details.get(position).getFld_gallery_title());
                try {
                    // The thumbnail URL is built from the id; a path without a "v" parameter
                    // yields a null id, which becomes the text "null" in the URL. A path that is
                    // not an absolute URL throws MalformedURLException, which is caught, and the
                    // row gets no thumbnail.
                    videoId = extractYoutubeId(videoPath);
                    String url = "http://img.youtube.com/vi/" + videoId + "/0.jpg";
                    Picasso.with(mContext)
                            .load(url)
                            .into(holder.img_thumnail);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                holder.iv_play_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // First tries a text/plain intent aimed at one specific app package. If no
                        // activity handles it, the code falls back to a plain VIEW of the short
                        // link. Any further failure, including the fallback finding no handler,
                        // lands in the outer catch and shows the toast.
                        try {
                            videoId = extractYoutubeId(arrayList_gallery_details.get(position).getFld_gallery_path());
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setType("text/plain");
                            intent.setPackage("com.youtube.android");
                            intent.putExtra(Intent.EXTRA_TEXT, "https://youtu.be/" + videoId);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://youtu.be/" + videoId)));
                            }
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), " Unable To Open Link.....!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // A description is shown only for certificate rows that have a non-empty one.
            if (fld_gallery_type.equals("CERTIFICATES") && !fld_gallery_description.equals("")) {
                holder.tvDescription.setVisibility(View.VISIBLE);
                holder.tvDescription.setText(fld_gallery_description);
            } else {
                holder.tvDescription.setVisibility(View.GONE);
            }

            holder.tvTitle.setText(fld_gallery_title);
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, although the constructor is always given the non-null
            // shared list.
            if (arrayList_gallery_details != null)
                return arrayList_gallery_details.size();
            return 0;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_gallery, ll_certificate, llAudio, ll_video, ll_audio;
            ProgressBar progressView;
            ImageView ivGalleryImage, iv_play, img_thumnail, iv_play_video;
            TextView tvTitle, tvDescription, tvAudioTitle, tvVideoTitle, tvAudio;
            TableRow tr_description, tr_audio;
            View border;

            /**
             * Looks up the row's views once per inflated row, so bind calls reuse them.
             */
            public MyViewHolder(View v) {
                super(v);


                tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                tvDescription = (TextView) v.findViewById(R.id.tvDescription);

                tvAudio = (TextView) v.findViewById(R.id.tvAudio);
                tvVideoTitle = (TextView) v.findViewById(R.id.tvVideoTitle);
                ivGalleryImage = (ImageView) v.findViewById(R.id.ivGalleryImage);
                iv_play = (ImageView) v.findViewById(R.id.iv_play);
                img_thumnail = (ImageView) v.findViewById(R.id.img_thumnail);
                iv_play_video = (ImageView) v.findViewById(R.id.iv_play_video);
                progressView = (ProgressBar) v.findViewById(R.id.progressView);
                ll_gallery = (LinearLayout) v.findViewById(R.id.ll_gallery);
                progressView = (ProgressBar) v.findViewById(R.id.progressView);
                ll_certificate = (LinearLayout) v.findViewById(R.id.ll_certificate);
                ll_video = (LinearLayout) v.findViewById(R.id.ll_video);
                llAudio = (LinearLayout) v.findViewById(R.id.llAudio);
                tr_audio = (TableRow) v.findViewById(R.id.tr_audio);

            }
        }
    }

    public String extractYoutubeId(String url) throws MalformedURLException {
        String query = new URL(url).getQuery();
        String[] param;
        String id = null;
        if (query != null) {
            param = query.split("&");
            for (String row : param) {
                String[] param1 = row.split("=");
                if (param1[0].equals("v")) {
                    id = param1[1];
                }
            }
        }
        return id;
    }

    /**
     * Builds the player dialog, replaces the static player with a new one, shows the dialog, and
     * starts PlayAudioTask to prepare gallery_path. The Back and close listeners are attached
     * after the task starts; this is fine because the task's onPostExecute also runs on the main
     * thread, after this method returns.
     */
    public void inflateAlertDialog() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.xml_dailogue, null);

        tv_time = (TextView) view.findViewById(R.id.tv_time);
        seekBar_audio = (SeekBar) view.findViewById(R.id.seekBar_audio);
        iv_play = (ImageView) view.findViewById(R.id.iv_play);
        iv_pause = (ImageView) view.findViewById(R.id.iv_pause);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        // The old player is released before it is replaced, so only one native player is ever
        // held.
        if (mediaplayer != null) {
            mediaplayer.release();
        }
        mediaplayer = new MediaPlayer();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        alertDialog = builder.create();
        // A transparent window background means only the custom layout is visible, with no default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.show();
        // Not cancelable, so touching outside does not close the dialog; only Back and the close
        // button dismiss it.
        alertDialog.setCancelable(false);
        try {
            if (mediaplayer.isPlaying()) {
                return;
            }
            // Preparation runs in the task because prepare() blocks while it fetches the stream.
            new PlayAudioTask(getActivity()).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back stops the player and closes the dialog. Returning false leaves the event
                // unconsumed. The update loop ends on its next run because isPlaying is then
                // false.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mediaplayer.stop();
                    alertDialog.dismiss();
                }
                return false;
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Close stops playback and dismisses the dialog. As with Back, the update loop
                // stops itself once the player is no longer playing.
                if (mediaplayer != null && mediaplayer.isPlaying()) {
                    mediaplayer.stop();
                    mediaplayer.reset();
                }
                mediaplayer.stop();
                alertDialog.dismiss();
            }
        });

    }



    /**
     * While the player is playing, reads the position, formats elapsed and total time as "m:s",
     * updates the label and seek bar, and reposts itself every 100 ms. For a 125 000 ms track,
     * toMinutes gives 2 and 125 − 120 gives 5, so the label shows "2:5"; seconds are not
     * zero-padded. Once playback stops the loop ends, and the play button starts it again.
     */
    private Runnable UpdateSongTime = new Runnable() {
        @Override
        public void run() {
            if (mediaplayer.isPlaying()) {

                startTime = mediaplayer.getCurrentPosition();
                String totalTime = String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)));
                String elapsedTime = String.format("%d:%d",
                        TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))
                );


                tv_time.setText(elapsedTime + " / " + totalTime);
                // The seek bar's maximum is the duration in milliseconds, so the position maps
                // onto it directly.
                seekBar_audio.setProgress(startTime);
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The pending update is removed first, so it cannot run against a player that has been
        // released. The static player is then released and nulled, so the next dialog starts fresh
        // and the null checks elsewhere see it is gone.
        handler.removeCallbacks(UpdateSongTime);
        if (mediaplayer != null) {
            mediaplayer.release();
            mediaplayer = null;
        }
        super.onDestroy();
    }

    /**
     * onPreExecute shows a progress dialog on the main thread. doInBackground sets the data source
     * to IMAGE_URL + "gallery/" + gallery_path and calls prepare(), which blocks until the stream
     * is ready. onPostExecute, back on the main thread, starts playback and wires up the dialog's
     * controls.
     */
    public class PlayAudioTask extends AsyncTask<String, Void, String> {
        Activity mContext;
        ProgressDialog downloadDialog;
        private Exception exception;

        public PlayAudioTask(Activity mContext) {
            this.mContext = mContext;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            downloadDialog = new ProgressDialog(mContext);
            downloadDialog.setIndeterminate(false);
            downloadDialog.setCancelable(false);
            downloadDialog.setMessage("Preparing Audio...");
            downloadDialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                // Encodes spaces in the field itself, so gallery_path stays encoded afterward. A
                // second pass finds no spaces and leaves it unchanged; "song 1.mp3" becomes
                // "song%201.mp3".
                if (gallery_path.contains(" ")) {
                    gallery_path = gallery_path.replaceAll(" ", "%20");
                }
                String audio = ClassGlobal.IMAGE_URL + "gallery/" + gallery_path;
                mediaplayer.setDataSource(audio);
                mediaplayer.prepare();
                // "success" is the sentinel result. A failure returns the exception's text and
                // also stores the exception, and onPostExecute checks both.
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
                return e.toString();
            }
        }

        @Override
        protected void onPostExecute(String status) {
            try {
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                if (exception == null && status.equals("success")) {
                    try {
                        // The seek bar range is set to the duration in milliseconds before the
                        // first update is posted, so the loop's setProgress values fall inside
                        // that range.
                        seekBar_audio.setMax(mediaplayer.getDuration());
                        finalTime = mediaplayer.getDuration();
                        startTime = mediaplayer.getCurrentPosition();
                        handler.postDelayed(UpdateSongTime, 100);
                        String totalTime = String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)));
                        String elapsedTime = String.format("%d:%d",
                                TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                                TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))
                        );
                        tv_time.setText(elapsedTime + " / " + totalTime);
                        // Playback starts only after the label shows "0:0 / total", and the first
                        // loop run follows 100 ms later.
                        mediaplayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The play, pause and seek controls are wired only after a successful prepare.
                    // After a failure they have no listeners, and only close and Back still work.
                    iv_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mediaplayer.start();
                            handler.postDelayed(UpdateSongTime, 100);
                            iv_pause.setVisibility(View.VISIBLE);
                            iv_play.setVisibility(View.GONE);
                        }
                    });

                    iv_pause.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mediaplayer.pause();
                            iv_pause.setVisibility(View.GONE);
                            iv_play.setVisibility(View.VISIBLE);
                        }
                    });
                    seekBar_audio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                            // The update loop's own setProgress calls pass false for b, so only
                            // user drags seek, and only while audio is playing.
                            if (mediaplayer.isPlaying() && b) {
                                iv_pause.setVisibility(View.VISIBLE);
                                iv_play.setVisibility(View.GONE);
                                mediaplayer.seekTo(progress);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                            // The completion listener is installed only once the user finishes a
                            // drag on the seek bar. From then on, finishing the track resets the
                            // bar to 0, shows the play button, and sets the label to "0:0 /
                            // total".
                            mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    seekBar_audio.setProgress(0);
                                    iv_play.setVisibility(View.VISIBLE);
                                    iv_pause.setVisibility(View.GONE);
                                    String totalTime = String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)));
                                    tv_time.setText("0:0" + " / " + totalTime);
                                }
                            });
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
