/*
 * Records a dealer's payment collection. When the view is created, a dialog that back and outside
 * taps cannot dismiss asks the user to pick a dealer from a network search. The form then takes an
 * amount, a payment mode, cheque or transaction details for that mode, and images picked in a
 * gallery screen. The mode spinner shows or hides the cheque and transaction sections and clears
 * fields the new mode does not use. Submit checks the fields in a fixed order, then posts them and
 * the images as one multipart request; on success the back stack is cleared and a collection form
 * fragment takes this one's place. State flows through fields: strDealerId from the dialog,
 * strChequeDate from the date picker callback, and the static mCropResults filled by
 * onActivityResult and read at upload.
 */
package com.fenlenor.making.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.making.activity.GalleryCategorynewAdapter;
import com.fenlenor.making.activity.GallerynewActivity;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.DealerName;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.DateUtils;
import com.fenlenor.utils.MyRetrofit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DateUtils.SetDateTime so the picker opened from the cheque date field reports back
 * through setDate; setTime does nothing.
 */
public class FragmentCollectionDetails extends Fragment implements DateUtils.SetDateTime {
    /** Debounce timers of the text watchers, cancelled when the view goes. */
    private Timer timer = new Timer();
    Spinner spinnerPaymentType;
    ArrayAdapter<String> arrayAdapterPaymentType;
    ImageView ivChequeImage, ivFragmentHeader;
    View rootview;
    ActHome actHome;
    TableRow trAddPhoto;
    Button btnSubmit;
    TextView tvAttachment, tvHeaderText, tvDealerName;
    EditText etTransactionNo, etChequeNo, etAmount, etBankName, etDepositedBankName, etDepositedBankBranch, etChequeDate, etGPayDetails, etPaytmDetails, etPhonePeDetails, etRTGSDetails;
    File file, compressedImageFile;
    public static ArrayList<String> mResults = new ArrayList<>();
    /**
     * Static, so it is shared by every instance. Holds the picked image paths: emptied in init and
     * before each gallery launch, filled in onActivityResult, and turned into upload parts by
     * submitPaymentdetails.
     */
    public static ArrayList<String> mCropResults = new ArrayList<>();
    String strAmount;
    String strUserId = "", strUserType = "", strDealerId = "";
    Class_ConnectionDetector classConnectionDetector;
    /**
     * Both get the spinner label on each selection; only strPaymentSelection is sent with the
     * payment.
     */
    String strPaymentType, strPaymentSelection;
    LinearLayout llCheque, llTransactionNo, llNEFT, llGpay, llPhonePe, llPaytm;
    Dialog popup_dialog;
    ImageView ivClose;
    RecyclerView recyclerViewDealerSearch;
    ArrayList<DealerName> dealerArrayList = new ArrayList<>();
    DealerSearchAdapter dealerSearchAdapter;
    private LinearLayout llOrderTypeSelection;
    /**
     * Request code that onActivityResult matches to recognise the gallery result.
     */
    private int PICK__REQUEST = 21;
    private DateUtils dateUtils;
    /**
     * strChequeDate holds the converted date from setDate, not the displayed text, and the cheque
     * date check on submit reads this field rather than etChequeDate.
     */
    String strChequeDate = "", strTransactionNo = "", strChequeNo = "", strBankName = "", strDepositedBankName = "", strDepositedBankBranch = "";
    /**
     * Path of the first picked image, shown in ivChequeImage; it keeps its old value if the first
     * entry of a new pick has an empty path.
     */
    private String imageStoragePath = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.xml_collection_details, container, false);
        classConnectionDetector = new Class_ConnectionDetector(getActivity());
        // init must run after inflation because every view lookup goes through rootview.
        init();
        return rootview;
    }

    private void init() {
        mCropResults.clear(); // a new collection starts without the previous one's images
        ivChequeImage = (ImageView) rootview.findViewById(R.id.ivChequeImage);
        trAddPhoto = (TableRow) rootview.findViewById(R.id.trAddPhoto);
        tvAttachment = (TextView) rootview.findViewById(R.id.tvAttachment);
        trAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Old paths are dropped first, so a new pick replaces the earlier one instead of
                // adding to it.
                mCropResults.clear();
                Intent intent = new Intent(getActivity(), GallerynewActivity.class);
                // Passes 6 under IMG_COUNT to the gallery screen; its result comes back to
                // onActivityResult under PICK__REQUEST.
                intent.putExtra("IMG_COUNT", 6);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityForResult(intent, PICK__REQUEST);
            }
        });
        tvDealerName = (TextView) rootview.findViewById(R.id.tvDealerName);
        spinnerPaymentType = (Spinner) rootview.findViewById(R.id.spinnerPaymentType);
        etAmount = (EditText) rootview.findViewById(R.id.etAmount);
        etChequeNo = (EditText) rootview.findViewById(R.id.etChequeNo);
        etChequeDate = (EditText) rootview.findViewById(R.id.etChequeDate);
        etBankName = (EditText) rootview.findViewById(R.id.etBankName);
        etDepositedBankName = (EditText) rootview.findViewById(R.id.etDepositedBankName);
        etDepositedBankBranch = (EditText) rootview.findViewById(R.id.etDepositedBankBranch);
        etTransactionNo = (EditText) rootview.findViewById(R.id.etTransactionNo);
        llCheque = (LinearLayout) rootview.findViewById(R.id.llCheque);
        llTransactionNo = (LinearLayout) rootview.findViewById(R.id.llTransactionNo);
        btnSubmit = (Button) rootview.findViewById(R.id.btnSubmit);
        dateUtils = new DateUtils(getActivity(), getActivity(), FragmentCollectionDetails.this);
        // A missing user type falls back to "0". Both values go with the dealer search, and the
        // user id also goes with the payment.
        SharedPreferences preferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        strUserId = preferences.getString("user_id", "");
        strUserType = preferences.getString("user_type", "0");


        // Item 0 is a prompt that submit rejects. The other labels are compared as exact strings
        // in the selection listener and in the submit checks, so a renamed label must be renamed
        // there too.
        arrayAdapterPaymentType = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterPaymentType.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapterPaymentType.addAll("Select Payment Mode *");
        arrayAdapterPaymentType.addAll("Cash");
        arrayAdapterPaymentType.addAll("Cheque");
        arrayAdapterPaymentType.addAll("RTGS");
        arrayAdapterPaymentType.addAll("NEFT");
        arrayAdapterPaymentType.addAll("GPay");
        arrayAdapterPaymentType.addAll("PhonePe");
        arrayAdapterPaymentType.addAll("Paytm");
        arrayAdapterPaymentType.addAll("Other");
        spinnerPaymentType.setAdapter(arrayAdapterPaymentType);

        // TYPE_NULL keeps the soft keyboard away, so the date can only be set through the picker
        // opened on click, which then calls setDate.
        etChequeDate.setInputType(InputType.TYPE_NULL);
        etChequeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateUtils.getDate("dd-MM-yyyy");
            }
        });

        spinnerPaymentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strPaymentType = spinnerPaymentType.getSelectedItem().toString();
                strPaymentSelection = spinnerPaymentType.getSelectedItem().toString();
                // matches takes a regular expression, but these labels contain no special
                // characters, so each works as an exact match. Cash hides both sections and clears
                // every detail field.
                if (strPaymentType.matches("Cash")) {
                    llCheque.setVisibility(View.GONE);
                    llTransactionNo.setVisibility(View.GONE);
                    etTransactionNo.getText().clear();
                    etBankName.getText().clear();
                    etChequeDate.getText().clear();
                    etChequeNo.getText().clear();
                    etDepositedBankBranch.getText().clear();
                    etDepositedBankName.getText().clear();
                } else if (strPaymentType.matches("Cheque")) {
                    llCheque.setVisibility(View.VISIBLE);
                    llTransactionNo.setVisibility(View.GONE);
                    etTransactionNo.setText("");
                } else if (strPaymentType.matches("RTGS")) {
                    llCheque.setVisibility(View.GONE);
                    llTransactionNo.setVisibility(View.VISIBLE);
                    etTransactionNo.setText("");
                    etTransactionNo.setHint("RTGS Transaction No *");
                    etBankName.getText().clear();
                    etChequeDate.getText().clear();
                    etChequeNo.getText().clear();
                    etDepositedBankBranch.getText().clear();
                    etDepositedBankName.getText().clear();
                } else if (strPaymentType.matches("NEFT")) {
                    llCheque.setVisibility(View.GONE);
                    llTransactionNo.setVisibility(View.VISIBLE);
                    etTransactionNo.setText("");
                    etTransactionNo.setHint("NEFT Transaction No *");
                    etBankName.getText().clear();
                    etChequeDate.getText().clear();
                    etChequeNo.getText().clear();
                    etDepositedBankBranch.getText().clear();
                    etDepositedBankName.getText().clear();
                } else if (strPaymentType.matches("GPay")) {
                    llCheque.setVisibility(View.GONE);
                    llTransactionNo.setVisibility(View.VISIBLE);
                    etTransactionNo.setText("");
                    etTransactionNo.setHint("GPay Transaction No *");
                    etBankName.getText().clear();
                    etChequeDate.getText().clear();
                    etChequeNo.getText().clear();
                    etDepositedBankBranch.getText().clear();
                    etDepositedBankName.getText().clear();
                } else if (strPaymentType.matches("PhonePe")) {
                    llCheque.setVisibility(View.GONE);
                    llTransactionNo.setVisibility(View.VISIBLE);
                    etTransactionNo.setText("");
                    etTransactionNo.setHint("PhonePe Transaction No *");
                    etBankName.getText().clear();
                    etChequeDate.getText().clear();
                    etChequeNo.getText().clear();
                    etDepositedBankBranch.getText().clear();
                    etDepositedBankName.getText().clear();
                } else if (strPaymentType.matches("Paytm")) {
                    llCheque.setVisibility(View.GONE);
                    llTransactionNo.setVisibility(View.VISIBLE);
                    etTransactionNo.setText("");
                    etTransactionNo.setHint("Paytm Transaction No *");
                    etBankName.getText().clear();
                    etChequeDate.getText().clear();
                    etChequeNo.getText().clear();
                    etDepositedBankBranch.getText().clear();
                    etDepositedBankName.getText().clear();
                } else {
                    llCheque.setVisibility(View.GONE);
                    llTransactionNo.setVisibility(View.GONE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are copied into fields because submitPaymentdetails reads those
                // fields, not the views.
                strAmount = etAmount.getText().toString().trim();
                strTransactionNo = etTransactionNo.getText().toString().trim();
                strChequeNo = etChequeNo.getText().toString().trim();
                strBankName = etBankName.getText().toString().trim();
                strDepositedBankName = etDepositedBankName.getText().toString().trim();
                strDepositedBankBranch = etDepositedBankBranch.getText().toString().trim();

                // Checks run in order and stop at the first failure, so one toast is shown: for
                // Cheque with a number but no date, only the date message appears. Online modes
                // need only a non-empty transaction number. The connection check comes last, so
                // field errors are shown even when offline.
                if (strAmount.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Payment Amount", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("Select Payment Mode *")) {
                    Toast.makeText(getActivity(), "Please Select Payment Mode..", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && etChequeNo.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Cheque Number", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && strChequeDate.equals("")) {
                    Toast.makeText(getActivity(), "Please Enter Cheque Date..", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && etBankName.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Bank Name..", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && etDepositedBankName.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Deposited Bank Name.", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && etDepositedBankBranch.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Branch Name..", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("RTGS") && etTransactionNo.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Valid Details..", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("NEFT") && etTransactionNo.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("GPay") && etTransactionNo.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("PhonePe") && etTransactionNo.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("Paytm") && etTransactionNo.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                } else if (classConnectionDetector.isConnectingToInternet()) {
                    submitPaymentdetails();
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        showDealerSearchDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only a successful result for PICK__REQUEST is handled, and the picked items are read
            // from the static finallist, not from the intent.
            if (resultCode == Activity.RESULT_OK && requestCode == PICK__REQUEST) {
                if (GalleryCategorynewAdapter.finallist.size() > 0) {
                    String strImagepathName = "";
                    // Builds a comma-separated list of file names for tvAttachment: paths
                    // "/a/x.jpg" and "/b/y.jpg" give "x.jpg,y.jpg". Empty paths are skipped.
                    for (int y = 0; y < GalleryCategorynewAdapter.finallist.size(); y++) {
                        String strImagepath = GalleryCategorynewAdapter.finallist.get(y).getStrImagepath();

                        System.out.println("Path is :" + strImagepath);
                        if (!strImagepath.equals("")) {
                            String mPath = strImagepath;
                            // The file name is the last path segment.
                            String[] pathSegments = mPath.split("/");
                            strImagepathName = strImagepathName + pathSegments[pathSegments.length - 1];
                            if (y == 0) {
                                imageStoragePath = strImagepath;
                            }
                            mCropResults.add(strImagepath);
                            if (y < GalleryCategorynewAdapter.finallist.size() - 1) {
                                strImagepathName = strImagepathName + ",";
                            }
                        }
                    }
                    ivChequeImage.setImageURI(Uri.parse(imageStoragePath));
                    tvAttachment.setText(strImagepathName);
                } else {
                    Toast.makeText(getActivity(), "Image is not selected", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            // Any exception while reading the list or showing the image becomes this toast instead
            // of a crash.
            Toast.makeText(getActivity(), "Please select another images...selected images may be corrupted.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a progress dialog the user cannot cancel, builds one image part per path and one text
     * part per form field, then queues the upload; each callback dismisses the dialog.
     */
    public void submitPaymentdetails() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();

        MultipartBody.Part[] fileToUploadArray = new MultipartBody.Part[mCropResults.size()];
        for (int index = 0; index < mCropResults.size(); index++) {
            File fileToUpload = new File(mCropResults.get(index));
            MultipartBody.Part fileToUploadBody = MultipartBody.Part.createFormData("pictures[]", fileToUpload.getName(), RequestBody.create(MediaType.parse("image/*"), fileToUpload));
            fileToUploadArray[index] = fileToUploadBody;
        }

        try {
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("userId", toRequestBody(strUserId));
            map.put("dealerId", toRequestBody(strDealerId));
            map.put("strPaymentMode", toRequestBody(strPaymentSelection));
            map.put("strAmount", toRequestBody(strAmount));
            // One strTransactionNo key carries either the transaction number or, when the cheque
            // number box is filled, the cheque number; the mode listener clears the unused box for
            // every mode except Other and the prompt.
            if (etChequeNo.getText().toString().isEmpty()) {
                map.put("strTransactionNo", toRequestBody(strTransactionNo));
            } else {
                map.put("strTransactionNo", toRequestBody(strChequeNo));
            }
            // The date is sent only for Cheque, because strChequeDate is not reset when the mode
            // changes.
            map.put("strChequeDate", toRequestBody("Cheque".equals(strPaymentSelection) ? strChequeDate : ""));
            map.put("strBankName", toRequestBody(strBankName));
            map.put("strDepositBankName", toRequestBody(strDepositedBankName));
            map.put("strDepositBrachName", toRequestBody(strDepositedBankBranch));

            // For logging only: each text body is written into an okio Buffer and read back as
            // UTF-8 to print its key and value.
            for (Map.Entry entry : map.entrySet()) {
                try {
                    final Buffer buffer = new Buffer();
                    ((RequestBody) entry.getValue()).writeTo(buffer);
                    String param = buffer.readUtf8();
                    Log.e("TAG", "Key : " + entry.getKey() + " : " + param);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            MyRetrofit.getRetrofitAPI().submitPaymentDetails(map, fileToUploadArray).enqueue(new Callback<BaseRetroResponse>() {
                @Override
                public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                    try {
                        dialog.dismiss();
                        ClassGlobal.hideKeyboard(getActivity());
                        // On a true status the server message is shown and replaceFragment puts
                        // FragmentCollectionWiseForm in this form's place.
                        if (response.body() != null && response.body().getStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            FragmentCollectionWiseForm formCollection = new FragmentCollectionWiseForm();
                            replaceFragment(formCollection);

                        } else {
                            String strMessage = response.body().getMessage() != null && !response.body().getMessage().isEmpty() ? response.body().getMessage() : "Something Went Wrong..!";
                            Toast.makeText(getActivity(), strMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        // Any exception inside the callback ends in the generic error toast.
                        ex.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps a value as a text/plain body for the multipart map.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Pops the whole back stack first, so this form and earlier entries are dropped. The replace
     * is then recorded under "demo", so back undoes only that replacement.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack("demo");
        fragmentTransaction.commit();
    }


    @Override
    public void setDate(String getDate) {
        etChequeDate.setText(getDate);
        strChequeDate = DateUtils.getDatabaseDateFormat(getDate);
    }

    @Override
    public void setTime(String getTime) {

    }


    /**
     * Called from init, so the dealer picker appears as soon as the view is created. Back and
     * outside taps cannot dismiss it, so the user must either pick a dealer or press close.
     */
    private void showDealerSearchDialog() {
        popup_dialog = new Dialog(getActivity());
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.dialog_search_dealer);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.setCancelable(false);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // A transparent background inset by 40 on each side leaves a margin around the dialog
        // content.
        InsetDrawable inset = new InsetDrawable(dw, 40);
        popup_dialog.getWindow().setBackgroundDrawable(inset);
        popup_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        recyclerViewDealerSearch = (RecyclerView) popup_dialog.findViewById(R.id.mRecyclerView);
        llOrderTypeSelection = (LinearLayout) popup_dialog.findViewById(R.id.llOrderTypeSelection);
        llOrderTypeSelection.setVisibility(View.GONE);
        final EditText mSearchBox = (EditText) popup_dialog.findViewById(R.id.mSearchBox);
        ivClose = (ImageView) popup_dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close also pops this fragment off the back stack instead of leaving the form
                // open without a dealer.
                popup_dialog.dismiss();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        mSearchBox.addTextChangedListener(new TextWatcher() {
            private final long DELAY = 500; // milliseconds

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                try {
                    final String strSearchText = mSearchBox.getText().toString().trim();
                    // Cancelling and replacing the timer on every edit makes only text left
                    // unchanged for DELAY run the search. A cancelled Timer cannot schedule again,
                    // hence the new instance.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        // TimerTask runs on the timer's background thread, so the
                                        // view and network work is posted to the UI thread.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A request is made only for more than two
                                                // characters. Shorter text just rebinds the
                                                // current list.
                                                if (strSearchText.length() > 2) {
                                                    getDealerDetails(strSearchText, strUserType);
                                                } else {
                                                    dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                                                    recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            },
                            DELAY
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        popup_dialog.show();
    }


    /**
     * Lists dealers by outlet name. Tapping a row shows that name in the form, stores its outlet
     * id in strDealerId (sent as dealerId on submit) and closes the dialog.
     */
    private class DealerSearchAdapter extends RecyclerView.Adapter<DealerRecyclerViewHolder> {
        ArrayList<DealerName> dealerNameArrayList;

        public DealerSearchAdapter(ArrayList<DealerName> dealerNameArrayList) {
            this.dealerNameArrayList = dealerNameArrayList;
        }

        @Override
        public DealerRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_dealer_search, viewGroup, false);
            return new DealerRecyclerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(DealerRecyclerViewHolder holder, final int position) {
            final DealerName dealerName = dealerNameArrayList.get(position);
            holder.tvDealerName.setText(dealerName.getFld_outlet_name());
            holder.llSelectDealer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvDealerName.setVisibility(View.VISIBLE);
                    tvDealerName.setText(dealerName.getFld_outlet_name());
                    strDealerId = dealerName.getOutlet_id();
                    popup_dialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            if (dealerNameArrayList != null) {
                return dealerNameArrayList.size();
            }
            return 0;
        }
    }

    private class DealerRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tvDealerName;
        LinearLayout llSelectDealer;

        private DealerRecyclerViewHolder(View itemView) {
            super(itemView);
            tvDealerName = (TextView) itemView.findViewById(R.id.tvDealerName);
            llSelectDealer = (LinearLayout) itemView.findViewById(R.id.llSelectDealer);
        }
    }

    @Override
    public void onResume() {
        // Both lifecycle hooks call ClassGlobal helpers before super.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    private void parseResponseFormData(BaseRetroResponse<ArrayList<DealerName>> body) {
        // Results are bound only when the message is non-empty. The returned list replaces
        // dealerArrayList.
        if (body != null && !body.getMessage().isEmpty()) {
            try {
                dealerArrayList = body.getResult();
                dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerViewDealerSearch.setLayoutManager(layoutManager);
                recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows a progress dialog the user cannot cancel and asks the server for outlets matching the
     * text. A true status passes the body to parseResponseFormData; otherwise the server message,
     * or a generic error if there is no body, is shown.
     */
    public void getDealerDetails(final String strSearchText, final String userType) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {


            // The user id comes from the stored preferences, and the user type is passed in.
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("user_id", strUserId);
            parameter.put("userType", (userType));
            parameter.put("searchText", (strSearchText));

            MyRetrofit.getRetrofitAPI().getTalukaWiseOutletForOrder(parameter).enqueue(new Callback<BaseRetroResponse<ArrayList<DealerName>>>() {

                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Response<BaseRetroResponse<ArrayList<DealerName>>> response) {
                    dialog.dismiss();
                    if (response.body() != null && response.body().getStatus()) {
                        parseResponseFormData(response.body());
                    } else if (response.body() != null) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }

            });


        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            // A failure while building the call shows the exception text itself.
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // A search still queued would otherwise call getActivity and touch the dialog after the
        // view is gone.
        timer.cancel();
        super.onDestroyView();
    }
}
