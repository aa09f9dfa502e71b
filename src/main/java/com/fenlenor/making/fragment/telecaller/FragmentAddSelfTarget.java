/*
 * Lets a user choose a month and year, enter quantities against a server-loaded, searchable
 * product list, and post them as a self target. On view creation, inits reads the stored user id,
 * wires the views and starts the product fetch. The fetched list becomes the adapter, which the
 * search box filters and which submitData_API reads back as JSON. The month dialog leads into the
 * year dialog, and only the year dialog's OK commits both values into selectedMonth and
 * selectedYear, which submit requires. A successful submit pops this fragment off the back stack.
 */
package com.fenlenor.making.fragment.telecaller;

import static android.content.Context.MODE_PRIVATE;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.adapters.ProductAdapterForSelfTarget;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.ProductItem;
import com.fenlenor.utils.MyRetrofit;

import java.io.IOException;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAddSelfTarget extends Fragment {

    Button btnSubmit;
    SwipeRefreshLayout srProductSelfTarget;
    View rootview;
    String userId;
    TextView tvSelectMonthYear;

    /**
     * -1 means "not chosen yet", and submitData_API refuses to send while either value is still
     * -1. selectedMonth is 0-based (first month = 0), so it is shifted by one wherever it is shown
     * or sent.
     */
    int selectedMonth = -1;
    int selectedYear = -1;
    /**
     * Holds the month tapped in the first dialog until the year dialog's OK copies it into
     * selectedMonth, so cancelling the year dialog leaves the last committed selection untouched.
     */
    private int pendingMonth = -1;
    RecyclerView rvSelfTargetProduct;
    EditText etSearch;
    ImageView ivClear;
    ProductAdapterForSelfTarget adapter;

    List<ProductItem> productList = new ArrayList<>();
    /**
     * Set by submitData_API so its response callbacks can dismiss the same loader.
     */
    private ProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_add_self_target, container, false);
        inits();
        return rootview;
    }

    private void inits() {

        // If no user id was ever stored this is an empty string, and that empty value is what gets
        // sent on submit.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VIJAYA", MODE_PRIVATE);
        userId = sharedPreferences.getString("user_id", "");

        tvSelectMonthYear = rootview.findViewById(R.id.tvSelectMonthYear);
        rvSelfTargetProduct = rootview.findViewById(R.id.rvSelfTargetProduct);
        etSearch = rootview.findViewById(R.id.etSearch);
        ivClear = rootview.findViewById(R.id.ivClear);
        btnSubmit = rootview.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData_API();
            }
        });

        // Gives the list a layout manager before any adapter exists; the fetch callback sets
        // another one when data arrives.
        rvSelfTargetProduct.setLayoutManager(new LinearLayoutManager(getContext()));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // adapter stays null until the product fetch succeeds, so typing earlier does
                // nothing. Each keystroke passes the whole current text, not just the change.
                if (adapter != null) {
                    adapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Clearing the text triggers onTextChanged, so the adapter is filtered with an empty
        // string.
        ivClear.setOnClickListener(v -> etSearch.setText(""));

        tvSelectMonthYear.setOnClickListener(v -> showMonthPicker());

        getProductForSelfTarget();

    }

    private void showMonthPicker() {
        // Month names follow the default locale, and the tapped index matches the 0-based month
        // number used below.
        String[] months = new DateFormatSymbols().getMonths();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select Month");
        builder.setItems(months, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Applied only once a year is confirmed.
                pendingMonth = which; // 0-based
                showYearPicker();
            }
        });
        builder.show();
    }

    private void showYearPicker() {
        // If the current year is Y, the picker spans 2000 to Y+10 and opens on Y.
        final NumberPicker yearPicker = new NumberPicker(getContext());
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker.setMinValue(2000);
        yearPicker.setMaxValue(currentYear + 10);
        yearPicker.setValue(currentYear);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select Year");
        builder.setView(yearPicker);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedMonth = pendingMonth;
                selectedYear = yearPicker.getValue();
                // Example: a tapped index of 2 with year Y shows "03-Y", a two-digit 1-based
                // month.
                String formattedMonth = String.format(Locale.getDefault(), "%02d", selectedMonth + 1);
                tvSelectMonthYear.setText(formattedMonth + "-" + selectedYear);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * Blocks the screen with a loader while the product list loads. A reply with status true
     * builds the adapter, which enables search and submit. Anything else leaves adapter null, so a
     * later submit reports that the list is not loaded.
     */
    private void getProductForSelfTarget() {

        // Show initial loader
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();

        Call<BaseRetroResponse<ArrayList<ProductItem>>> call = MyRetrofit.getRetrofitAPI().getProductForSelfTarget();
        call.enqueue(new Callback<BaseRetroResponse<ArrayList<ProductItem>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseRetroResponse<ArrayList<ProductItem>>> call, @NonNull Response<BaseRetroResponse<ArrayList<ProductItem>>> response) {
                dialog.dismiss();
                // A missing body and a false status are both treated as "no data".
                if (response.body() != null && response.body().getStatus()) {
                    ArrayList<ProductItem> result = response.body().getResult();
                    System.out.println("sizePrint===" + result.size());
                    // The adapter is built on the server's list as received.
                    adapter = new ProductAdapterForSelfTarget(getContext(), result);
                    rvSelfTargetProduct.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvSelfTargetProduct.setAdapter(adapter);

                } else {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "No data found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseRetroResponse<ArrayList<ProductItem>>> call, @NonNull Throwable t) {
                dialog.dismiss();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Runs its checks in order (period chosen, list loaded, at least one quantity), stopping at
     * the first that fails with a toast. It then sends four text parts and waits on a loader until
     * the reply.
     */
    private void submitData_API() {
        if (selectedMonth == -1 || selectedYear == -1) {
            Toast.makeText(getContext(), "Please select month and year", Toast.LENGTH_SHORT).show();
            return;
        }

        if (adapter == null) {
            Toast.makeText(getContext(), "Product list not loaded", Toast.LENGTH_SHORT).show();
            return;
        }

        // The adapter decides which rows go into this array; an empty array means no quantity was
        // entered.
        JSONArray submittedArray = adapter.getSubmittedDataAsJson();

        if (submittedArray.length() == 0) {
            Toast.makeText(getContext(), "Please enter at least one product quantity", Toast.LENGTH_SHORT).show();
            return;
        }

        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        Map<String, RequestBody> partMap = new HashMap<>();
        partMap.put("userId", toRequestBody(userId));
        partMap.put("productJsonString", toRequestBody(submittedArray.toString()));
        // Converts back to a 1-based month without padding, e.g. index 2 is sent as "3", while the
        // label shows "03".
        partMap.put("month", toRequestBody(String.valueOf(selectedMonth + 1)));
        partMap.put("year", toRequestBody(String.valueOf(selectedYear)));


        // ✅ Log the partMap content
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

        Call<BaseRetroResponse<String>> call = MyRetrofit.getRetrofitAPI().submitSelfTarget(partMap);
        call.enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                dialog.dismiss();
                btnSubmit.setClickable(true);
                if (response.body() != null && response.body().getStatus()) {
                    // Falls back to a fixed text when the server message is null or empty.
                    String message = response.body().getMessage() != null && !response.body().getMessage().isEmpty()
                            ? response.body().getMessage()
                            : "Submitted successfully!";
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    // Returns to the previous screen after a successful submit.
                    getActivity().getSupportFragmentManager().popBackStack();
                    ClassGlobal.hideKeyboard(getActivity());
                } else {
                    Toast.makeText(getActivity(), "Submission failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Wraps a plain string as a text/plain multipart part; every field in the submit map goes
     * through it.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

}
