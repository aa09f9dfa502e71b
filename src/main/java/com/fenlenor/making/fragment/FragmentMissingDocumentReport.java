/*
 * Lists the documents still missing for one dealer, whose id and name come from the fragment
 * arguments. onCreateView inflates the layout and calls init. init shows the dealer name, attaches
 * an adapter over an empty list, and then asks the server for that dealer's list. A successful
 * reply swaps in an adapter over the returned items. An unsuccessful or failed call keeps the
 * empty list and shows a toast, while a blocking progress dialog covers the request.
 */
package com.fenlenor.making.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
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

import com.fenlenor.R;
import com.fenlenor.making.adapters.MissingDocAdapter;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.MissingDocumentItem;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentMissingDocumentReport extends Fragment {
    View rootview;
    boolean isLogin;
    String userId;
    TextView tvDealerName;
    RecyclerView recyclerView;
    Class_ConnectionDetector cd;
    /**
     * Starts as an empty string so a fragment opened without arguments still sends a dealerId
     * parameter and builds its adapter.
     */
    String dealerId = "";
    String dealerName;
    ArrayList<MissingDocumentItem> missingDocumentItemsArrayList = new ArrayList<>();
    private MissingDocAdapter adapter;
    private RecyclerView recyclerDocs;
    private ArrayList<MissingDocumentItem> docList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_missing_document_report, container, false);
        // init reads views from rootview, so it must run after the inflate.
        init();
        return rootview;
    }
      public void init(){
          tvDealerName = rootview.findViewById(R.id.tvDealerName);
          if (getArguments() != null) {
              dealerId = getArguments().getString("dealerId");
              dealerName = getArguments().getString("dealerName");
              System.out.println("dealerId===" + dealerId);
              System.out.println("dealerName===" + dealerName);

          }
          tvDealerName.setText(dealerName);

          recyclerDocs = rootview.findViewById(R.id.recyclerDocs);
          recyclerDocs.setLayoutManager(new LinearLayoutManager(getContext()));

          // Shows an empty list until the request returns. The fields adapter and docList are not
          // updated when the reply arrives.
          adapter = new MissingDocAdapter(getContext(), docList,dealerId);
          recyclerDocs.setAdapter(adapter);
          getMissingDocumentItem_API();

      }

    private void getMissingDocumentItem_API() {
        // The dialog cannot be cancelled by the user. Both callbacks dismiss it unless the screen
        // has gone and its window with it.
        ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setTitle("Loading");
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();
        HashMap<String, String> params = new HashMap<>();
        // The dealer id is the only request parameter.
        params.put("dealerId", dealerId);

        MyRetrofit
                .getRetrofitAPI()
                .getMissingDocumentItem(params)
                .enqueue(new Callback<BaseRetroResponse<ArrayList<MissingDocumentItem>>>() {
                    @Override
                    public void onResponse(Call<BaseRetroResponse<ArrayList<MissingDocumentItem>>> call, Response<BaseRetroResponse<ArrayList<MissingDocumentItem>>> response) {
                        // A detached fragment has no screen to update, so the reply is dropped.
                        if (getActivity() == null) return;
                        pd.dismiss();
                        // A null body, which covers HTTP error replies, is treated the same as a
                        // false status and falls through to "No data found".
                        if (response.body() != null && response.body().getStatus()) {
                            // This local list hides the docList field, and the new adapter takes
                            // the place of the one set in init.
                            ArrayList<MissingDocumentItem> docList = response.body().getResult();
                            recyclerDocs.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerDocs.setAdapter(new MissingDocAdapter(getContext(), docList,dealerId));
                        } else {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "No data found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRetroResponse<ArrayList<MissingDocumentItem>>> call, Throwable t) {
                        // Called for network or conversion failures, not for HTTP error codes,
                        // which go to onResponse.
                        if (getActivity() == null) return;
                        pd.dismiss();
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }
}
