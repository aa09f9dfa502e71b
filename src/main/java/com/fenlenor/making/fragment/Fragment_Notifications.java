/*
 * Reads user_id and is_login from the private preferences written at login, posts them to the
 * getNotificationList endpoint, and lists the returned JSON array in a RecyclerView with one
 * numbered row per entry. The request starts from onCreateView only when a connection is reported;
 * otherwise a toast is shown. parseResponse rebuilds the fragment's notificationsArrayList, which
 * the inner adapter reads directly instead of holding its own copy, so the list is filled before
 * the adapter is attached.
 */
package com.fenlenor.making.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.Notifications;
import com.fenlenor.utils.Class_ConnectionDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Notifications extends Fragment {

    /**
     * Shared by parseResponse and RecyclerViewAdapterGrid; row count and row contents come
     * straight from this list.
     */
    ArrayList<Notifications> notificationsArrayList = new ArrayList<>();

    Class_ConnectionDetector cd;
    View rootview;
    /**
     * With no saved login, userId is "" and isLogin is false; isLogin is sent as the text "true"
     * or "false".
     */
    boolean isLogin;

    String userId;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.xml_notifications, container, false);

        init();

        return rootview;
    }

    public void init() {
        cd = new Class_ConnectionDetector(getActivity());
        SharedPreferences sp = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        userId = sp.getString("user_id", "");
        isLogin = sp.getBoolean("is_login", false);

        TextView tv_logo = (TextView) getActivity().findViewById(R.id.tv_logo);
        recyclerView = (RecyclerView) rootview.findViewById(R.id.recyclerView);

        if (cd.isConnectingToInternet()) {
            getNotificationList();
        } else {
            Toast.makeText(getActivity(), "No internet connection..!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog is final so both listeners can dismiss it; either callback closes it.
     */
    private void getNotificationList() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading Notifications..");
        dialog.setCancelable(false);
        dialog.show();

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                parseResponse(response);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "Internal server error..\nPlease try again..", Toast.LENGTH_SHORT).show();
            }
        };

        // POST with form fields userId and isLogin; same 25000 ms timeout and default retries as
        // the login request.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "getNotificationList", responseListener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", userId);
                params.put("isLogin", String.valueOf(isLogin));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ClassGlobal.getRequestQueue(getActivity()).add(stringRequest);

    }

    /**
     * Clearing first stops a repeated load from appending duplicates. Any exception, such as a
     * body that is not a JSON array or a missing key, shows a toast and attaches no adapter.
     */
    private void parseResponse(String response) {
        try {
            notificationsArrayList.clear();
            JSONArray jsonArray = new JSONArray(response);
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                Notifications notifications = new Notifications();
                notifications.setFld_notification_id(jsonObject.getString("fld_notification_id"));
                notifications.setFld_title(jsonObject.getString("fld_title"));
                notifications.setFld_message(jsonObject.getString("fld_message"));
                notifications.setNotificationDate(jsonObject.getString("notificationDate"));
                notifications.setNotificationTime(jsonObject.getString("notificationTime"));
                notificationsArrayList.add(notifications);
            }
            // An empty array gives a toast and leaves the RecyclerView with no adapter.
            if (notificationsArrayList.size() > 0) {
                RecyclerViewAdapterGrid adapter = new RecyclerViewAdapterGrid(getActivity());
                LinearLayoutManager eLayoutManagerMain = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(eLayoutManagerMain);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getActivity(), "No notifications found..!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Internal Server Error.!\nPlease Try Later.!", Toast.LENGTH_SHORT).show();
        }
    }

    public class RecyclerViewAdapterGrid extends RecyclerView.Adapter<RecyclerViewHolder> {
        private Context context;

        public RecyclerViewAdapterGrid(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // The list is created with the fragment, so this returns its size.
            if (notificationsArrayList != null) {
                return notificationsArrayList.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {

            // Rows are numbered from 1, and the date and time are joined by a single space.
            holder.tv_sr_no.setText(String.valueOf(position + 1));
            holder.tv_noti_date.setText(notificationsArrayList.get(position).getNotificationDate() + " " + notificationsArrayList.get(position).getNotificationTime());
            holder.tv_noti_title.setText(notificationsArrayList.get(position).getFld_title());
            holder.tv_noti.setText(notificationsArrayList.get(position).getFld_message());

        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notifications, parent, false);
            return new RecyclerViewHolder(v);
        }

        /**
         * Returning the position makes every row its own view type, so a row view is only reused
         * for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Caches the four text views found in one inflated row so binding does not look them up again.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sr_no, tv_noti_date, tv_noti_title, tv_noti;
        View view;

        public RecyclerViewHolder(View view) {
            super(view);
            tv_sr_no = (TextView) view.findViewById(R.id.tv_sr_no);
            tv_noti_date = (TextView) view.findViewById(R.id.tv_noti_date);
            tv_noti_title = (TextView) view.findViewById(R.id.tv_noti_title);
            tv_noti = (TextView) view.findViewById(R.id.tv_noti);
            this.view = view;
        }
    }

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
}
