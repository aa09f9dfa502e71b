/*
 * Lets a telecaller record a follow-up for one farmer and shows that farmer's earlier follow-ups.
 * init wires every view and reads the user id from the VIJAYA preferences. It takes the farmer
 * name and id from the arguments, then starts the history request. The checkbox and spinner
 * listeners keep strEnquiryStatus, strVijayaCheck and selectedItem current, and the submit button
 * sends those values only after validateInputs passes. Both network calls run asynchronously
 * behind a progress dialog the user cannot cancel, and each callback returns early once the
 * fragment has no activity.
 */
package com.fenlenor.making.fragment.telecaller;

import static android.content.Context.MODE_PRIVATE;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.adapters.FollowupHistoryAdapter;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.FollowupHistoryModel;
import com.fenlenor.utils.MyRetrofit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTelecallerFollowup extends Fragment {

    /**
     * user_id comes from preferences and the farmer fields from the arguments; each stays an empty
     * string when its source lacks it, and that empty string is still sent in both requests.
     */
    String user_id = "", farmerName = "", farmerId = "";
    View rootview;
    /**
     * Shared with the adapter by reference: the history callback refills this same list in place,
     * so assigning a new list to the field would leave the adapter showing the old one.
     */
    ArrayList<FollowupHistoryModel> followupHistoryArrayList = new ArrayList<>();
    /**
     * Mirrors check_Enquiry as the text sent for enquiry_status; the default matches an unchecked
     * box.
     */
    String strEnquiryStatus = "No";
    /**
     * Mirrors check_vijaya as "1" or "0" for vijaya_agro_farmer; the default matches an unchecked
     * box.
     */
    String strVijayaCheck = "0";
    private ProgressDialog dialog;
    CheckBox check_Enquiry, check_vijaya;
    private FollowupHistoryAdapter adapter;
    RecyclerView rvFollowupHistory;
    TextInputEditText etNextFollowupDate, et_remark;
    TextView tvFarmerName;
    TextInputLayout tilNextFollowupDate;
    Button btn_submit;
    Spinner spinner;
    /**
     * Text of the current spinner choice, "Open" or "Close"; validateInputs and the openClose
     * field both read it.
     */
    String selectedItem;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_telecaller_followup, container, false);
        init();
        return rootview;
    }

    public void init() {
        getActivity().setTitle("Telecaller Followup");

        // The stored user_id identifies the caller in both requests; a missing entry gives an
        // empty string.
        SharedPreferences shared = getActivity().getSharedPreferences("VIJAYA", MODE_PRIVATE);
        user_id = shared.getString("user_id", "");

        check_Enquiry = rootview.findViewById(R.id.check_Enquiry);
        check_vijaya = rootview.findViewById(R.id.check_vijaya);
        rvFollowupHistory = rootview.findViewById(R.id.rvFollowupHistory);
        etNextFollowupDate = rootview.findViewById(R.id.etNextFollowupDate);
        et_remark = rootview.findViewById(R.id.et_remark);
        tvFarmerName = rootview.findViewById(R.id.tvFarmerName);
        tilNextFollowupDate = rootview.findViewById(R.id.tilNextFollowupDate);
        btn_submit = rootview.findViewById(R.id.btn_submit);
        spinner = rootview.findViewById(R.id.spOpenClose);

        rvFollowupHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FollowupHistoryAdapter(getContext(), followupHistoryArrayList);
        rvFollowupHistory.setAdapter(adapter);

        check_Enquiry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strEnquiryStatus = "Yes";
                } else {
                    strEnquiryStatus = "No";
                }
            }
        });

        check_vijaya.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strVijayaCheck = "1";
                } else {
                    strVijayaCheck = "0";
                }
            }
        });
        // for spinner
        ArrayAdapter<String> spinnerAdapter= new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, Arrays.asList("Open", "Close"));
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedItem = parent.getItemAtPosition(position).toString();
                // Choosing "Close" hides the date field, and validateInputs then stops requiring a
                // date; any date already entered keeps its text and is still sent with the
                // submission.
                if (selectedItem.equals("Close")) {

                    tilNextFollowupDate.setVisibility(View.GONE);
                } else {

                    tilNextFollowupDate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Without arguments the farmer name and id stay empty and the name label keeps its layout
        // text.
        if (getArguments() != null) {
            farmerName = getArguments().getString("FarmerName", "");
            farmerId = getArguments().getString("FarmerId", "");
            tvFarmerName.setText("Farmer Name : " + farmerName);
        }

        System.out.println("FarmerNameeee===" + farmerName);
        System.out.println("FarmerNameeee===" + farmerId);

        etNextFollowupDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when validation fails; the failing check has already shown its
                // own toast.
                if (validateInputs()) {
                    submit_Follwup();
                }
            }
        });
        // The history loads once per view creation, after the adapter is attached, so the callback
        // has an adapter to notify.
        getFollowupHistory_API();
    }


    private void showDatePicker() {
        // Today's date seeds the dialog and, through setMinDate, is also the earliest selectable
        // day, so past dates cannot be chosen.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                requireContext(),
                (view, year1, month1, dayOfMonth) -> {

                    // Format: dd/MM/yyyy
                    String selectedDate = String.format(
                            "%02d/%02d/%04d",
                            dayOfMonth,
                            (month1 + 1),
                            year1
                    );

                    // DatePicker months are zero-based, hence the plus one: day 5 with month index
                    // 2 becomes "05/03/" followed by the four-digit year.
                    etNextFollowupDate.setText(selectedDate);
                },
                year,
                month,
                day
        );


        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        datePickerDialog.show();
    }

    private boolean validateInputs() {

        // Both fields are trimmed, so input of only spaces counts as empty.
        String selectedDate = etNextFollowupDate.getText().toString().trim();
        String reamrk = et_remark.getText().toString().trim();

        // A date is required only for "Open", while the remark is required either way; the checks
        // run in order, so only the first failure is reported.
        if (selectedItem.equals("Open") && selectedDate.isEmpty()) {
            Toast.makeText(requireActivity(),
                    "Please Select Next Follow up date",
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        if (reamrk.isEmpty()) {
            Toast.makeText(requireActivity(),
                    "Remark is required",
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Wraps a string as a text/plain request body, the value type of the map that submit_Follwup
     * sends.
     */
    RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Shows a progress dialog the user cannot cancel. Both callbacks dismiss it unless the screen
     * has gone and its window with it, so a new exit path must dismiss it too.
     */
    private void getFollowupHistory_API() {
        ProgressDialog pd = new ProgressDialog(requireActivity());
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();

        // The history request is keyed by the logged-in user and the farmer id from the arguments,
        // both sent as plain strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("telecaller_farmer_id", farmerId);

        // Log request body
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
        }
        Call<BaseRetroResponse<ArrayList<FollowupHistoryModel>>> call = MyRetrofit.getRetrofitAPI().getFollowupHistorylist(map);
        call.enqueue(new Callback<BaseRetroResponse<ArrayList<FollowupHistoryModel>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<FollowupHistoryModel>>> call, Response<BaseRetroResponse<ArrayList<FollowupHistoryModel>>> response) {
                if (getActivity() == null) return;
                pd.dismiss();
                if (response.body() != null && response.body().getStatus()) {
                    // Clearing before adding replaces the old rows rather than appending, so a
                    // reload does not duplicate entries.
                    followupHistoryArrayList.clear();
                    followupHistoryArrayList.addAll(response.body().getResult());
                    System.out.println("size=====" + followupHistoryArrayList.size());
                    adapter.notifyDataSetChanged();
                } else {
                    if (getContext() != null) {
                        // A null body and a false status flag both land here, so a server-side
                        // error and an empty history show the same message.
                        Toast.makeText(getContext(), "No data found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<FollowupHistoryModel>>> call, Throwable t) {
                if (getActivity() == null) return;
                pd.dismiss();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void submit_Follwup() {
        ProgressDialog pd = new ProgressDialog(requireActivity());
        pd.setTitle(R.string.app_name);
        pd.setMessage("Loading");
        pd.setCancelable(false);
        pd.show();

        // Every value, including constants, goes as a text/plain body; follow_up_flag is always
        // "1" and openClose carries the spinner text as shown.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", toRequestBody(user_id));
        map.put("telecaller_farmer_id", toRequestBody(farmerId));
        // Sent untrimmed, unlike the checks in validateInputs, and sent even when "Close" has
        // hidden the field.
        map.put("next_followup_date", toRequestBody(etNextFollowupDate.getText().toString()));
        map.put("remark", toRequestBody(et_remark.getText().toString()));
        map.put("follow_up_flag", toRequestBody("1"));
        map.put("openClose", toRequestBody(selectedItem));
        map.put("enquiry_status", toRequestBody(strEnquiryStatus));
        map.put("vijaya_agro_farmer", toRequestBody(strVijayaCheck));

        //Log the request body
        for (Map.Entry<String, RequestBody> entry : map.entrySet()) {
            RequestBody body = entry.getValue();
            try {
                // Each body is copied into a scratch Buffer so it can be logged as UTF-8 text; an
                // IOException only skips that entry's log line.
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                String string = buffer.readUtf8();
                Log.e("TAG", "Key : " + entry.getKey() + " : " + string);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Call<BaseRetroResponse<String>> call = MyRetrofit.getRetrofitAPI().submitFollowup(map);
        call.enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                if (getActivity() == null) return;
                pd.dismiss();
                // Any exception while handling the response shows the generic error message
                // instead of escaping the callback.
                try {
                    // Success means a 2xx response with a body whose status flag is true, as for
                    // the history call.
                    if (response.isSuccessful() && response.body() != null && response.body().getStatus()) {
                        String message = "Record Inserted Successfully!";
                        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
                        // Popping the back stack leaves this screen; the two flags are then reset
                        // to their unchecked defaults.
                        getActivity().getSupportFragmentManager().popBackStack();
                        strEnquiryStatus = "No";
                        strVijayaCheck = "0";
                    } else {
                        // Also reached for a 2xx reply whose status flag is false or whose body is
                        // null, which shows the HTTP code, for example "Server returned error:
                        // 200".
                        Toast.makeText(requireActivity(), "Server returned error: " + response.code(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(requireActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                if (getActivity() == null) return;
                pd.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // The title is set again every time the fragment returns to the front, not only when init
        // runs.
        getActivity().setTitle("Telecaller Followup");
        // Paired with getOnPouseBackground in onPause, so the two calls bracket the time this
        // screen is in front.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }


    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
