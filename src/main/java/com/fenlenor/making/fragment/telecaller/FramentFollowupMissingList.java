/*
 * Lists follow-up-missing records for the logged-in user. init reads the user id from the "VIJAYA"
 * preferences into the static user_id, attaches FollowupMissingAdapter over
 * telecallerFollowupMissingArrayList and loads the list at once. A swipe refresh loads it again
 * three seconds later. getFollowupMissingFarmerList_API posts the user id and, when the status is
 * true, replaces the list contents in place, so the adapter, which holds that same list, redraws.
 */
package com.fenlenor.making.fragment.telecaller;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlenor.R;
import com.fenlenor.making.adapters.FollowupMissingAdapter;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.TelecallerFollowupMissing;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FramentFollowupMissingList extends Fragment {

    /**
     * Because this field is static, its value is shared by all instances; init reloads it from
     * preferences each time the view is created.
     */
    public static String user_id = "";
    View rootview;
    Class_ConnectionDetector cd;
    private RecyclerView rvTelecalleFollowupMissing;
    private FollowupMissingAdapter adapter;
    SwipeRefreshLayout srlFarmerFollowupMissingList;
    boolean isLogin;
    TextView tvDealerName;
    /**
     * The adapter is given this exact list, so the list is only cleared and refilled, never
     * reassigned.
     */
    ArrayList<TelecallerFollowupMissing> telecallerFollowupMissingArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_frament_followup_missing_list, container, false);
        init();
        return rootview;
    }

    public void init() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");
        rvTelecalleFollowupMissing = rootview.findViewById(R.id.rvTelecalleFollowupMissing);
        srlFarmerFollowupMissingList = rootview.findViewById(R.id.srlFarmerFollowupMissingList);
        rvTelecalleFollowupMissing.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FollowupMissingAdapter(getContext(), telecallerFollowupMissingArrayList);
        rvTelecalleFollowupMissing.setAdapter(adapter);

        srlFarmerFollowupMissingList.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE, Color.YELLOW);
        // The refresh spinner stops after 3000 ms, and the reload then shows its own progress
        // dialog instead.
        srlFarmerFollowupMissingList.setOnRefreshListener(() -> {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    srlFarmerFollowupMissingList.setRefreshing(false);
                    getFollowupMissingFarmerList_API();
                }
            }, 3000);
        });
        getFollowupMissingFarmerList_API();
    }

    private void getFollowupMissingFarmerList_API() {
        ProgressDialog prg = new ProgressDialog(getActivity());
        prg.setMessage("Please wait...");
        prg.setCancelable(false);
        prg.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);

        System.out.println("userId====" + user_id);
        MyRetrofit.getRetrofitAPI().getFollowupMissingFarmerList(map).enqueue(new Callback<BaseRetroResponse<ArrayList<TelecallerFollowupMissing>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<TelecallerFollowupMissing>>> call, Response<BaseRetroResponse<ArrayList<TelecallerFollowupMissing>>> response) {
                prg.dismiss();
                // Rows are replaced only when the body is present and its status is true. A false
                // status or an empty body keeps the old rows and shows a toast.
                if (response.body() != null && response.body().getStatus()) {
                    telecallerFollowupMissingArrayList.clear();
                    telecallerFollowupMissingArrayList.addAll(response.body().getResult());
                    System.out.println("size=====" + telecallerFollowupMissingArrayList.size());
                    adapter.notifyDataSetChanged();
                } else {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "No data found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<TelecallerFollowupMissing>>> call, Throwable t) {
                // The dialog is dismissed before the context check, so a failure closes it even
                // when the fragment is detached.
                prg.dismiss();
                // The toast is skipped when the fragment has no context left.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
