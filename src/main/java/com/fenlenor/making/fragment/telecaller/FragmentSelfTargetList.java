/*
 * Lists the user's self targets, fetched from the server by user id and shown through
 * SelfTargetAdapter. inits binds the views, sets up pull-to-refresh and the add button, and starts
 * one load. A load replaces the rows only when the reply's status is true; otherwise the old rows
 * stay and a toast is shown. The add button opens FragmentAddSelfTarget on the back stack in the
 * same container.
 */
package com.fenlenor.making.fragment.telecaller;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenlenor.R;
import com.fenlenor.making.adapters.SelfTargetAdapter;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.SelfTarget;
import com.fenlenor.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentSelfTargetList extends Fragment {

    private RecyclerView rvSelfTargetList;
    String user_id = "";
    SwipeRefreshLayout srSelfTargetList;
    RecyclerView.LayoutManager layoutManager;
    View rootview;
    Calendar calendar;
    TextView tvFromDate, tvToDate;
    Button btnSearch;

    String selectedFromDate = "", selectedToDate = "";

    /**
     * Created with the fragment, not the view, so rows from an earlier load survive a view rebuild
     * and show until the next reply arrives.
     */
    ArrayList<SelfTarget> selfTargetArrayList = new ArrayList<>();
    private SelfTargetAdapter adapter;
    FloatingActionButton selfTargetAdd;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_self_target_list, container, false);
        inits();
        return rootview;
    }

    public void inits() {
        // The stored user id, or "" when none is saved, is the only request parameter.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");
        layoutManager = new LinearLayoutManager(getActivity());
        rvSelfTargetList = rootview.findViewById(R.id.rvSelfTargetList);
        srSelfTargetList = rootview.findViewById(R.id.srSelfTargetList);
        selfTargetAdd = rootview.findViewById(R.id.selfTargetAdd);
        tvFromDate = rootview.findViewById(R.id.tvFromDate);
        tvToDate = rootview.findViewById(R.id.tvToDate);
        btnSearch = rootview.findViewById(R.id.btnSearch);

        calendar = Calendar.getInstance();

        rvSelfTargetList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets this list object itself, so clear and addAll followed by
        // notifyDataSetChanged are enough to redraw it.
        adapter = new SelfTargetAdapter(getContext(), selfTargetArrayList);
        rvSelfTargetList.setAdapter(adapter);

        srSelfTargetList.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE, Color.YELLOW);

        // The spinner always stops after 3 s, and then a request with its own blocking dialog
        // starts, unless the list was left meanwhile; it loads again when shown again. There is
        // no connectivity check before it.
        srSelfTargetList.setOnRefreshListener(() -> new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                srSelfTargetList.setRefreshing(false);
                if (!isAdded()) return;
                getSelfTargetList_API();
            }
        }, 3000));

        selfTargetAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The replace removes this view from content_frame, and addToBackStack lets Back
                // return, which rebuilds the view through onCreateView and inits.
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.content_frame, new FragmentAddSelfTarget());
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        getSelfTargetList_API();
    }

    private void getSelfTargetList_API() {

        // The dialog cannot be cancelled and blocks input until a callback runs. Both callbacks
        // dismiss it unless the screen has gone and its window with it.
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", user_id);

        // Each request parameter is written to the error log before sending.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
        }

        MyRetrofit.getRetrofitAPI().getSelfTargetList(params).enqueue(new Callback<BaseRetroResponse<ArrayList<SelfTarget>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<SelfTarget>>> call, Response<BaseRetroResponse<ArrayList<SelfTarget>>> response) {
                if (getActivity() == null) return;
                progressDialog.dismiss();
                // Rows are swapped only for a body whose status is true; a null body or false
                // status falls through to the toast.
                if (response.body() != null && response.body().getStatus()) {
                    selfTargetArrayList.clear();
                    // addAll assumes getResult is non-null whenever the status is true.
                    selfTargetArrayList.addAll(response.body().getResult());
                    System.out.println("size=====" + selfTargetArrayList.size());
                    adapter.notifyDataSetChanged();
                } else {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "No data found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<SelfTarget>>> call, Throwable t) {
                if (getActivity() == null) return;
                progressDialog.dismiss();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void replaceFragment(Fragment someFragment) {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        // The whole back stack is popped first, so after this Back undoes only this one replace,
        // recorded under the name "demo".
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(R.id.content_frame, someFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack("demo");
        transaction.commit();
    }

}
