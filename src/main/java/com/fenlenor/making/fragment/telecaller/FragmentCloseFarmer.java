/*
 * Closes a farmer record: it shows the farmer passed in the fragment arguments, requires a remark,
 * asks for confirmation and posts a close request. init reads the stored user id and the arguments
 * and wires the button. validateInputs gates the confirmation dialog, and only its Yes calls
 * submit_Close. submit_Close sends four text parts and pops this fragment when the server
 * confirms.
 */
package com.fenlenor.making.fragment.telecaller;

import static android.content.Context.MODE_PRIVATE;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.fenlenor.R;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.utils.MyRetrofit;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCloseFarmer extends Fragment {

    View rootview;
    Button btn_submit;
    /**
     * Empty defaults mean that missing preferences or arguments send empty strings rather than
     * null.
     */
    String user_id = "", farmerName = "", farmerId = "";
    TextView tvFarmerName;
    TextInputEditText etNextFollowupDate, et_remark;
    private ProgressDialog dialog;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_close_farmer, container, false);
        init();
        return rootview;
    }

    public void init() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VIJAYA", MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");
        et_remark = rootview.findViewById(R.id.et_remark);
        tvFarmerName = rootview.findViewById(R.id.tvFarmerName);
        btn_submit = rootview.findViewById(R.id.btn_submit);

        // A missing "FarmerName" or "FarmerId" key falls back to an empty string, and the name
        // label is only set when arguments exist.
        if (getArguments() != null) {
            farmerName = getArguments().getString("FarmerName", "");
            farmerId = getArguments().getString("FarmerId", "");
            tvFarmerName.setText(farmerName);
        }

        System.out.println("FarmerNameeee===" + farmerName);
        System.out.println("FarmerNameeee===" + farmerId);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog opens only when the remark passes validation; otherwise
                // the error stays on the field.
                if (validateInputs()) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Confirm")
                            .setMessage("Are you sure you want to close this farmer?")
                            .setPositiveButton("Yes", (dialog, which) -> {
                                submit_Close();
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });


    }

    /**
     * Rejects an empty or whitespace-only remark. The trim is only for this check, so the
     * untrimmed text is what gets sent as the reason.
     */
    private boolean validateInputs() {
        if (et_remark.getText().toString().trim().isEmpty()) {
            et_remark.setError("Remark is required");
            et_remark.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * Wraps a string as a text/plain multipart part.
     */
    RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Shows a blocking loader and builds the form parts. It logs each part and then posts them,
     * and the reply either closes the screen or shows a toast.
     */
    private void submit_Close() {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading");
        dialog.setCancelable(false);
        dialog.show();

        HashMap<String, RequestBody> partMap = new HashMap<>();
        partMap.put("user_id", toRequestBody(user_id));
        partMap.put("telecaller_farmer_id", toRequestBody(farmerId));
        partMap.put("reason", toRequestBody(et_remark.getText().toString()));
        // Every close request from this screen sends status "0".
        partMap.put("status", toRequestBody("0"));

        // Writes each part into a Buffer only to read its text for the log.
        for (Map.Entry<String, RequestBody> entry : partMap.entrySet()) {
            try {
                Buffer buffer = new Buffer();
                entry.getValue().writeTo(buffer);
                String value = buffer.readUtf8();
                Log.e("TAG", "Key : " + entry.getKey() + " : " + value);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Call<BaseRetroResponse<String>> call = MyRetrofit.getRetrofitAPI().closeFollowup(partMap);
        call.enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                dialog.dismiss();
                try {
                    // Success is a 2xx reply with a body whose BaseRetroResponse status is true.
                    if (response.isSuccessful() && response.body() != null && response.body().getStatus()) {
                        Toast.makeText(getActivity(), "Farmer Closed Successfully!", Toast.LENGTH_SHORT).show();
                        getActivity().getSupportFragmentManager().popBackStack(); // Close fragment
                    } else {
                        // The HTTP code is shown even for a 2xx reply whose status is false, e.g.
                        // "Server returned error: 200".
                        Toast.makeText(getActivity(), "Server returned error: " + response.code(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply ends in the generic error toast
                    // instead of propagating.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
