/*
 * Drives a daily expense-entry screen. It checks the expense status for the chosen date, then
 * loads the user's vehicles and, after them, the expense parameter rows, and it fetches the DA
 * amount separately. Kilometer fields give a distance × rate travelling amount, and debounced
 * watchers add the parameter amounts, the travelling amount and DA into the shown total. Images
 * picked for a parameter row are compressed, Base64-encoded off the UI thread and kept in the
 * static mEncodedImages as "rowId~data" strings, keyed through static positions held in
 * ExpenseParametersAdapter. Submit validates the form and posts it as one multipart request,
 * including a JSON array built from finalListExpenseParameters.
 */
package com.fenlenor.making.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.location.UpdateBackgroundLocation;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.making.activity.GalleryCategorynewAdapter;
import com.fenlenor.making.activity.GallerynewActivity;
import com.fenlenor.making.adapters.ExpenseParametersAdapter;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.ExpenseDate;
import com.fenlenor.model.ExpenseParameters;
import com.fenlenor.model.ModelExpenseDa;
import com.fenlenor.model.Vehicle;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.DateTimeUtils;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.SharedPreferencesGlobal;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentExpenseMaster extends Fragment implements View.OnClickListener, ExpenseParametersAdapter.OnExpenseEventListener {
    /** Debounce timers of the text watchers, cancelled when the view goes. */
    private Timer timer = new Timer();
    private Timer daTimer = new Timer();
    //Constants
    private final int PICK__REQUEST = 1;
    //Widgets
    TextView tvHeaderText;
    TextView tv_expenses_date, tv_total_amount;
    @SuppressLint("StaticFieldLeak")
    public static Handler handler, handlerremoveimaag;
    TableRow tbOpeningKM, tbClosingKM, tbFuelType, tbFuelRate, tbTotalKM, trTravellingAmt;
    TextView tvVehicleType, tvVehicleNumber, tvAttachment, viewFuelExpense, tvTravellingAmt;
    ImageView ivEdit;
    View viewFuelType, viewOpeningKM, viewFuelRate, viewClosingKM, viewTotalKM;
    LinearLayout ll_expenses_master, llExpenseDialog, ll_Outpunch;
    EditText et_total_kilometer, et_journy_from, et_journy_to, et_starting_kilometer, et_closing_kilometer, et_traveling_amount, etRemark;
    Spinner spinner_traveling_mode, spinnerFuleType, spinnerDaType;
    public static String imageStoragePath1 = "";
    public static String imageStoragePath = "";

    Button btnSubmit;

    EditText daTypeAmount;
    /**
     * Static, so it is shared across instances. Each entry is "expenseId~Base64Jpeg": MyTask
     * appends entries, and they are filtered by that id prefix when an image is removed, replaced
     * or submitted. It is cleared when the view is created and after a successful submit.
     */
    public static ArrayList<String> mEncodedImages = new ArrayList<>();
    public static ArrayList<String> expImagesList = new ArrayList<>();
    public static ArrayList<String> mResults = new ArrayList<>();
    /**
     * Compressed file paths of the images from the latest gallery pick. MyTask copies this list
     * before encoding, and addMedia clears it before a new pick.
     */
    public static ArrayList<String> mCropResults = new ArrayList<>();
    ArrayAdapter<String> arrayAdapterFuelType, arrayAdapterLodgingType, daArrayAdapter;
    ProgressDialog progressDialog;
    File compressedImageFile, file;
    private Class_ConnectionDetector cd;
    //========== Declare Local Fields For Use =================//
    String str_journy_from = "", str_journy_to = "", str_starting_kilometer = "", str_closing_kilometer = "";
    String str_traveling_mode = "", str_traveling_amount = "", str_total_kilometer = "";
    String str_expenses_date = "", str_total_amount = "", strFuelType = "", strExpenseRate = "", strRemark = "";
    String strDAType, strDATypeId = "", strDAAndAmount, daAmountwithTotal = "";
    private String userId, attachment_path_OpeningKm = "", attachment_path_ClosingKm = "", attachment_path = "";
    SharedPreferences prefss;
    String adminVehicleTypeId = "", vehicleTypeId = "", Route = "";
    @SuppressLint("StaticFieldLeak")
    public static String Exp_Id;
    String strDA = "", localDa, nightHaltDa;
    /**
     * expStatus picks which panel CheckExpenseLimitDate shows. AddEpenseDate is how many days
     * before today the date picker may go back; it stays 0 until that call succeeds, which limits
     * the picker to today.
     */
    int expStatus, AddEpenseDate;
    Date expDate;
    /**
     * Last total from calculateTotalExpense, sent as total_amount. It stays 0 until a
     * recalculation runs with a non-empty parameter list.
     */
    double totalSum = 0;
    private Calendar myCalendar;
    private View myview;
    private RecyclerView rvExpenseParameters;
    private ExpenseParametersAdapter expenseParametersAdapter;
    /**
     * listExpenseParameters holds every row from the server and is the list the dialog adapter
     * edits. finalListExpenseParameters is rebuilt from it each time the dialog closes and is what
     * gets submitted, so it stays empty if the dialog is never opened and closed.
     */
    private ArrayList<ExpenseParameters> listExpenseParameters = new ArrayList<>(),
            finalListExpenseParameters = new ArrayList<>();
    ExpenseParameters expenseParameters;
    ProgressBar pbExpense;
    ImageView ivAllReadyRegister, ivEmptyInpunch, ivFragmentHeader;
    TextView tvAllReadyRegister, tvEmptyInpunch;
    ArrayAdapter<Vehicle> vehicleArrayAdapter;
    private boolean isPublicTransport;
    /**
     * Set while closing the dialog when a row has an image but a zero amount; it keeps the dialog
     * open.
     */
    private boolean isEntered = false;
    StringBuilder param = new StringBuilder();
    private String strExpenseDate;
    ArrayList<ExpenseParameters> arrayListnew = new ArrayList<>();
    String strTotalKM = "";

    @SuppressLint("SimpleDateFormat")
    private DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The new date is applied only with a connection; without one the pick is ignored and
            // the shown date stays as it was.
            if (cd.isConnectingToInternet()) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy EEEE", Locale.ENGLISH);
                expDate = myCalendar.getTime();
                tv_expenses_date.setText(DateTimeUtils.getFormattedDate(expDate, "dd-MM-yyyy EEEE"));
                // Running the status check for the new date also reloads vehicles and parameters,
                // because its success path calls getVehicleType, which sends expDate as lastDate.
                CheckExpenseLimitDate();
            }
        }
    };

    public FragmentExpenseMaster() {
        /*Empty Constructor*/
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.xml_expense_master_focusbio, container, false);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();

        Log.e("inExpense1", "inExpense");

        // A fresh list per view, so rows from an earlier view are not reused. mEncodedImages is
        // static and is cleared here so encodings from a former visit are not submitted.
        listExpenseParameters = new ArrayList<>();
        mEncodedImages.clear();

        cd = new Class_ConnectionDetector(getActivity());
        prefss = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        // An empty user id is used when none is stored, and it goes into every request made by
        // this screen.
        userId = prefss.getString("user_id", "");
        prefss.getString("user_name", "");
        init();
        // Lifting all thread-policy checks lets disk and network work on the main thread run
        // without StrictMode penalties from here on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        return myview;
    }

    //Initialize all views
    @SuppressLint({"SetTextI18n", "WrongThread", "UseCompatLoadingForDrawables"})
    public void init() {
        ((ActHome) requireActivity()).getInOutStatus();

        tvAllReadyRegister = myview.findViewById(R.id.tvAllreadyRegister);
        ivAllReadyRegister = myview.findViewById(R.id.ivAllReadyRegister);
        ivEmptyInpunch = myview.findViewById(R.id.ivEmptyInpunch);
        tvEmptyInpunch = myview.findViewById(R.id.tvEmptyInpunch);
        ll_Outpunch = myview.findViewById(R.id.llOutpunch);
        // The out-punch layout starts hidden; CheckExpenseLimitDate shows it only for status 2.
        ll_Outpunch.setVisibility(View.GONE);
        pbExpense = myview.findViewById(R.id.pbExpense);
        ll_expenses_master = myview.findViewById(R.id.ll_expenses_master);
        rvExpenseParameters = myview.findViewById(R.id.rvExpenseParameters);
        llExpenseDialog = myview.findViewById(R.id.llexpenseDialog);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvExpenseParameters.setLayoutManager(layoutManager);
        // On a first view expenseParametersAdapter has not been assigned yet, so this list starts
        // without an adapter. getExpenseParameters and the dialog later create adapters over
        // listExpenseParameters.
        rvExpenseParameters.setAdapter(expenseParametersAdapter);

        // Fixed fuel choices. The fuel spinner is bound to this adapter near the end of init, and
        // onClick reads its selection.
        arrayAdapterFuelType = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown_updated);
        arrayAdapterFuelType.setDropDownViewResource(R.layout.spinner_dropdown_updated);
        arrayAdapterFuelType.addAll("Petrol");
        arrayAdapterFuelType.addAll("Diesel");

        arrayAdapterLodgingType = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown_updated);
        arrayAdapterLodgingType.setDropDownViewResource(R.layout.spinner_dropdown_updated);
        arrayAdapterLodgingType.addAll("Plan 1");
        arrayAdapterLodgingType.addAll("Plan 2");
        arrayAdapterLodgingType.addAll("Plan 3");
        // ================ Find View By Id Start  ================= //
        tv_expenses_date = myview.findViewById(R.id.tv_expenses_date);
        et_total_kilometer = myview.findViewById(R.id.et_total_kilometer);
        tv_total_amount = myview.findViewById(R.id.tvTotal);
        et_journy_from = myview.findViewById(R.id.et_journy_from);
        et_journy_to = myview.findViewById(R.id.et_journy_to);
        et_starting_kilometer = myview.findViewById(R.id.et_starting_kilometer);
        et_closing_kilometer = myview.findViewById(R.id.et_closing_kilometer);
        et_traveling_amount = myview.findViewById(R.id.et_traveling_amount);
        etRemark = myview.findViewById(R.id.etRemark);
        spinner_traveling_mode = myview.findViewById(R.id.spinner_traveling_mode);
        spinnerFuleType = myview.findViewById(R.id.spinnerFuleType);
        tbFuelType = myview.findViewById(R.id.tbFuelType);
        tbFuelRate = myview.findViewById(R.id.tbFuelRate);
        tbOpeningKM = myview.findViewById(R.id.tbOpeningKM);
        tbClosingKM = myview.findViewById(R.id.tbClosingKM);
        tbTotalKM = myview.findViewById(R.id.tbTotalKM);
        viewOpeningKM = myview.findViewById(R.id.viewOpeningKM);
        viewClosingKM = myview.findViewById(R.id.viewClosingKM);
        viewTotalKM = myview.findViewById(R.id.viewTotalKM);
        viewFuelType = myview.findViewById(R.id.viewFuelType);
        viewFuelRate = myview.findViewById(R.id.viewFuelRate);
        tvVehicleType = myview.findViewById(R.id.tvVehicleType);
        tvVehicleNumber = myview.findViewById(R.id.tvVehicleNumber);
        tvAttachment = myview.findViewById(R.id.tvAttachment);
        ivEdit = myview.findViewById(R.id.ivEdit);
        viewFuelExpense = myview.findViewById(R.id.viewFuelExpense);
        tvTravellingAmt = myview.findViewById(R.id.tvTravellingAmt);
        // ================== Find View By Id End  ================= //
        daTypeAmount = myview.findViewById(R.id.et_of_local_outstation);

        // Messages with what == 0 open the gallery for the row recorded in
        // ExpenseParametersAdapter, and other messages are ignored. Returning false lets the
        // Handler's own handleMessage run as well.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    addMedia(ClassGlobal.EXPENSE_IMAGES, getActivity(), 0);
                }
                return false;
            }
        });
        //Removes the encoded images of the current expense and clears its image name in the expense parameters list.
        handlerremoveimaag = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    for (int i = 0; i < mEncodedImages.size(); i++) {
                        // remove(i--) steps the index back after a removal, so the element that
                        // slides into slot i is still checked. For example, with
                        // ["5~a","5~b","7~c"] and Exp_Id "5", both "5~" entries go and "7~c"
                        // stays.
                        if (mEncodedImages.get(i).startsWith(Exp_Id + "~")) {
                            mEncodedImages.remove(i--);
                        }
                    }
                    for (int i = 0; i < mEncodedImages.size(); i++) {
                        if (mEncodedImages.get(i).startsWith(Exp_Id + "~")) {
                            mEncodedImages.remove(i--);
                        }
                    }
                    // The row is found through the adapter's static adapterPosition, so that
                    // position must be valid for this list when the message arrives.
                    listExpenseParameters.get(ExpenseParametersAdapter.adapterPosition).setFldImageName(null);
                }
                return false;
            }
        });

        //========= OnClickListener on llExpenseDialog Layout start ==============//
        llExpenseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Made unclickable while the dialog is open so repeated taps cannot stack dialogs;
                // onSubmitClick makes it clickable again.
                llExpenseDialog.setClickable(false);
                // Total kilometer and travelling mode are captured now and handed to the new
                // adapter, so changes to them while the dialog is open do not reach it.
                strTotalKM = et_total_kilometer.getText().toString();
                str_traveling_mode = spinner_traveling_mode.getSelectedItem() != null
                        ? spinner_traveling_mode.getSelectedItem().toString() : "";
                final Dialog expenseDialog = new Dialog(getActivity());
                expenseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                expenseDialog.setContentView(R.layout.expense_dialog_synwood);
                // The dialog cannot be cancelled by back or by outside taps, so the only ways out
                // are the close icon and submit, which run the same checks.
                expenseDialog.setCancelable(false);
                ImageView ivClose = expenseDialog.findViewById(R.id.ivClose);
                TextView tvSubmit = expenseDialog.findViewById(R.id.tvSubmit);

                //========== Recyclerview which will show the list of expense parameters ========//
                RecyclerView recyclerViewExpense = expenseDialog.findViewById(R.id.rvExpenseParameters);

                //========= Get travelling amount from front end ================//
                String tra_amt = et_traveling_amount.getText().toString().trim();

                //========= initialize ExpenseParametersAdapter class and pass parameters ==============//
                expenseParametersAdapter = new ExpenseParametersAdapter(getActivity(), listExpenseParameters,
                        FragmentExpenseMaster.this, Double.parseDouble(tra_amt.isEmpty() ? "0.0" : tra_amt),
                        strTotalKM, str_traveling_mode, strDA);

                // Each opening builds a new adapter over the same listExpenseParameters, so
                // amounts and images set on rows during an earlier opening still show. An empty
                // travelling amount is passed as 0.0.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerViewExpense.setLayoutManager(layoutManager);
                recyclerViewExpense.setAdapter(expenseParametersAdapter);
                expenseParametersAdapter.notifyDataSetChanged();
                //========= Onclick listener on close icon ==========//
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSubmitClick(expenseDialog);
                    }
                });

                //========== OnClick listener on tvSubmit textview ===============//
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       onSubmitClick(expenseDialog);
                    }
                });
                //============= set Window Layout Size ================//
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Width fills the screen and height wraps the content. The attributes are applied
                // after show() so they hold for the shown window.
                params.copyFrom(expenseDialog.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                expenseDialog.show();
                expenseDialog.getWindow().setAttributes(params);

            }

            // Close and Submit both route here. A row with an image but amount 0 keeps the dialog
            // open. Every row with a non-zero amount, with or without an image, is copied into
            // finalListExpenseParameters. With an empty parameter list the dialog is just closed.
            private void onSubmitClick(Dialog expenseDialog) {
                // Reset on each close, so a warning from an earlier close does not block this one.
                isEntered = false;
                llExpenseDialog.setClickable(true);
                // Rebuilt from scratch on every close. Rows A(100, image), B(0, no image) and
                // C(50, no image) give [A, C] and the dialog closes. With A(0, image) instead, the
                // warning shows and the dialog stays open, yet C is still copied.
                finalListExpenseParameters.clear();

                if (listExpenseParameters.size() > 0) {
                    for (ExpenseParameters parameters : listExpenseParameters) {
                        System.out.println("getamount==" + parameters.getAmount());
                        System.out.println("getamount==" + parameters.getFldImageName());
                        // Only the first row with an image and a zero amount is reported; the loop
                        // stops there.
                        if (parameters.getFldImageName() != null) {
                            if (parameters.getAmount() == 0) {
                                if (getActivity() != null)
                                    ClassGlobal.showWarningDialog(getActivity(), "Please insert amount for selected image..!", null, false);
                                isEntered = true;
                                break;
                            }
                        }
                    }

                    if (listExpenseParameters.size() > 0) {
                        int count = 0;
                        for (ExpenseParameters parameters : listExpenseParameters) {
                            if (parameters.getAmount() != 0 && parameters.getFldImageName() != null && !parameters.getFldImageName().isEmpty()) {
                                finalListExpenseParameters.add(listExpenseParameters.get(count));
                            }else if (parameters.getAmount() != 0) {
                                finalListExpenseParameters.add(listExpenseParameters.get(count));
                            }
                            count++;
                        }
                    }

                    if (!isEntered) {
                        expenseDialog.dismiss();
                      isEntered = false;
                    }
                } else {
                    // With no rows loaded there is nothing to check, so the dialog just closes.
                    expenseDialog.dismiss();
                }
            }
        });
        //========= OnClickListener on llExpenseDialog Layout end ==============//
        //==========spinnerdatype =============//
        spinnerDaType = myview.findViewById(R.id.spinnerDaType);
        daArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinners_dropdowns);
        daArrayAdapter.setDropDownViewResource(R.layout.spinners_dropdowns);
        // Position 0 is a placeholder. onClick rejects a submit while it is selected, and the DA
        // watcher clears any amount typed under it.
        daArrayAdapter.add("Select DA Type *");
        daArrayAdapter.add("DA");

        spinnerDaType.setAdapter(daArrayAdapter);
        spinnerDaType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    strDAType = spinnerDaType.getSelectedItem().toString();
                    // ArrayAdapter reports each item's position as its id, so this is "0" for the
                    // placeholder and "1" for DA.
                    strDATypeId = String.valueOf(spinnerDaType.getSelectedItemId());

                    // Choosing DA fills the amount from localDa rounded to two places. If getDA
                    // has not answered yet, localDa is null, parsing throws, and the catch leaves
                    // the field as it was. Going back to the placeholder clears the field.
                    if (spinnerDaType.getSelectedItemPosition() == 1) {
                        double amnt = Double.parseDouble(localDa);
                        daTypeAmount.setText(ClassGlobal.roundTarget(amnt, 2));

                    } else daTypeAmount.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Do Nothing
            }
        });

        //========= TextWatcher On et_starting_kilometer  ==========//
        totalKilometerTextChangeListener(et_starting_kilometer);

        //========= TextWatcher On et_closing_kilometer ==========//
        totalKilometerTextChangeListener(et_closing_kilometer);
        //========= TextWatcher On et_traveling_amount Start ==========//
        et_traveling_amount.addTextChangedListener(new TextWatcher() {

            // A 500 ms pause in typing triggers one recalculation instead of one per keystroke.
            private final long DELAY = 500; // milliseconds

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    final String travellingAmt = et_traveling_amount.getText().toString().trim();
                    // A cancelled Timer cannot schedule again, so each change cancels the pending
                    // task and creates a new Timer. Only the last change within the delay gets to
                    // run.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                if (getActivity() != null) {
                                    // A TimerTask runs on the timer's own thread, so the total is
                                    // computed back on the UI thread. Once the fragment is
                                    // detached, getActivity() is null and the task does nothing.
                                    getActivity().runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // An emptied travelling amount does not trigger a
                                            // recalculation, so the shown total keeps its old
                                            // value until another field changes.
                                            if (travellingAmt.length() > 0) {
                                                calculateTotalExpense();
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        //==========TextWatcher on assign DA EditText==========//
        daTypeAmount.addTextChangedListener(new TextWatcher() {

            // The DA amount uses a longer debounce of 1000 ms.
            private final long DELAY = 1000; // milliseconds

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    final String da = daTypeAmount.getText().toString();
                    daTimer.cancel();
                    daTimer = new Timer();
                    daTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (da.length() > 0) {
                                            // Typing an amount while the placeholder is selected
                                            // clears the field and shows a toast. That clearing
                                            // fires this watcher again with empty text, which then
                                            // recalculates the total without DA.
                                            if (spinnerDaType.getSelectedItemPosition() == 0) {
                                                daTypeAmount.setText("");
                                                Toast.makeText(getActivity(), "Please select first DA Type", Toast.LENGTH_SHORT).show();
                                            } else calculateTotalExpense();

                                        } else calculateTotalExpense();
                                    }
                                });
                            }
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // ===================== Current Date Added ===================== //
        Calendar currentCal = Calendar.getInstance();
        // Today's date is shown in the same "dd-MM-yyyy EEEE" form the date picker writes, with
        // English day names whatever the device locale.
        SimpleDateFormat currentSmpl = new SimpleDateFormat("dd-MM-yyyy EEEE", Locale.ENGLISH);
        String dateTime = currentSmpl.format(currentCal.getTime());
        tv_expenses_date.setText(dateTime);

        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        strExpenseDate = simpleDateFormat.format(currentCal.getTime());
        // ===================== Current Date Added ===================== //
        String stDateExpense = tv_expenses_date.getText().toString();
        expDate = stDateExpense != null ? DateTimeUtils.getDateFromString("dd-MM-yyyy", stDateExpense)
                : Calendar.getInstance().getTime();

        btnSubmit = myview.findViewById(R.id.bt_submit);
        btnSubmit.setOnClickListener(this);

        tv_expenses_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only with a connection and starts on today's date.
                if (cd.isConnectingToInternet()) {
                    myCalendar = Calendar.getInstance();

                    DatePickerDialog dibJoining = new DatePickerDialog(getActivity(), date,
                            myCalendar.get(Calendar.YEAR),
                            myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));

                    Calendar minusCalenderDate = Calendar.getInstance();
                    // The earliest date is today minus AddEpenseDate days, so a value of 3 lets
                    // the user go back three days. The latest is now, so future dates cannot be
                    // picked.
                    minusCalenderDate.add(Calendar.DAY_OF_YEAR, -(AddEpenseDate));
                    dibJoining.getDatePicker().setMinDate(minusCalenderDate.getTimeInMillis());
                    dibJoining.getDatePicker().setMaxDate(System.currentTimeMillis());
                    dibJoining.show();
                }
            }
        });

        // ================= Accesing Web Data ======================== //
        if (cd.isConnectingToInternet()) {
            // With a connection, vehicles and DA are fetched right away. CheckExpenseLimitDate at
            // the end of init requests vehicles again on success, so getVehicleType can run twice
            // for one view. Without a connection nothing is loaded here.
            getVehicleType();
            getDA();
        }
        tv_expenses_date.setFocusable(false);
        // ===================== Vehicle Type Adapter =============================== //
        spinner_traveling_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint({"SetTextI18n", "WrongThread"})
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner's items are Vehicle objects, so the selected item is cast back, and
                // its opening/closing-km flag decides the layout.
                Vehicle vehicle = (Vehicle) spinner_traveling_mode.getSelectedItem();
                if (vehicle != null) {
                    String kmType = vehicle.getFld_opening_closing_km();
                    isPublicTransport = vehicle.getFld_opening_closing_km().equals("0");
                    strExpenseRate = vehicle.getFld_vehicle_rate_admin();

                    // Flag "0" hides the km rows, clears the fields and makes the travelling
                    // amount and total km typed by hand. calculate_total_kilometer then writes 0
                    // km and a 0.00 amount into them, because both readings are empty.
                    if (kmType.equals("0")) {
                        et_starting_kilometer.setText("");
                        et_closing_kilometer.setText("");
                        et_traveling_amount.setText("");

                        tbOpeningKM.setVisibility(View.GONE);
                        tbClosingKM.setVisibility(View.GONE);
                        tbFuelType.setVisibility(View.GONE);
                        tbFuelRate.setVisibility(View.GONE);
                        tbTotalKM.setVisibility(View.GONE);

                        viewOpeningKM.setVisibility(View.GONE);
                        viewClosingKM.setVisibility(View.GONE);
                        viewFuelType.setVisibility(View.GONE);
                        viewFuelRate.setVisibility(View.GONE);

                        et_traveling_amount.setEnabled(true);
                        et_total_kilometer.setEnabled(true);

                        calculate_total_kilometer();
                    } else {

                        // Otherwise the readings come from the vehicle record and the amount is
                        // derived from them, so manual entry of amount and total km is turned off.
                        // Closing km stays editable only when the record's closing km is "0".
                        et_starting_kilometer.setText(vehicle.getFld_starting_km());
                        et_closing_kilometer.setText(vehicle.getFld_closing_km());
                        et_closing_kilometer.setClickable(vehicle.getFld_closing_km().equals("0"));
                        et_closing_kilometer.setFocusable(vehicle.getFld_closing_km().equals("0"));
                        et_traveling_amount.setText("");
                        tbOpeningKM.setVisibility(View.VISIBLE);
                        tbClosingKM.setVisibility(View.VISIBLE);
                        viewOpeningKM.setVisibility(View.VISIBLE);
                        viewClosingKM.setVisibility(View.VISIBLE);
                        tbTotalKM.setVisibility(View.VISIBLE);

                        et_traveling_amount.setEnabled(false);
                        et_total_kilometer.setEnabled(false);
                        calculate_total_kilometer();
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        spinnerFuleType.setAdapter(arrayAdapterFuelType);
        tv_expenses_date.setFocusable(false);

        // Decides which panel is visible for today's date and, on success, loads vehicles and then
        // parameters.
        CheckExpenseLimitDate();

    }

    /**
     * Fetches the user's vehicles up to expDate, picks and possibly locks the selection, and fills
     * the route and km fields. It then chains to getExpenseParameters unless the reply had no
     * body, had a false status or an exception was thrown.
     */
    private void getVehicleType() {
        if (pbExpense.getVisibility() == View.GONE)
            pbExpense.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // lastDate is expDate as yyyy-MM-dd, so a new date from the picker changes the vehicles
        // returned.
        params.put("lastDate", DateTimeUtils.getFormattedDate(expDate, "yyyy-MM-dd"));
        try {
            Call<BaseRetroResponse<ArrayList<Vehicle>>> call = MyRetrofit.getRetrofitAPI().getVehicleType(params);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<Vehicle>>>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse
                        (Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Response<BaseRetroResponse<ArrayList<Vehicle>>> response) {
                    if (pbExpense.getVisibility() == View.VISIBLE)
                        pbExpense.setVisibility(View.GONE);
                    try {
                        // A missing body or a false status shows the server message, or a default
                        // one, and stops before parameters are loaded.
                        if (response.body() == null
                                || !response.body().getStatus()) {
                            String errorMessage = response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()
                                    ? response.body().getMessage() : "Unable to get vehicle details";
                            ClassGlobal.showWarningDialog(getActivity(), errorMessage, null, false);
                            return;
                        }

                        ArrayList<Vehicle> vehicleList = response.body().getResult();

                        if (vehicleList.size() > 0) {
                            //Selection Logic

                            for (int i = 0; i < vehicleList.size(); i++) {

                                //Setting Common Fields
                                adminVehicleTypeId = vehicleList.get(i).getFld_vehicle_type_id_admin();
                                // These fields are overwritten on every pass, so after the loop
                                // they hold the values of the last entry visited.
                                vehicleTypeId = vehicleList.get(i).getVehicle_type_id();
                                Route = vehicleList.get(i).getFld_todays_route();
                                // The visited place comes from the route and is locked against
                                // editing.
                                if (et_journy_from != null) {
                                    et_journy_from.setText(Route);
                                }
                                et_journy_from.setFocusable(false);
                                et_journy_from.setClickable(false);

                                //No vehicle type assigned by admin
                                if (adminVehicleTypeId == null || adminVehicleTypeId.equals("0")) {
                                    //Hiding Edit Option
                                    ivEdit.setVisibility(View.GONE);

                                    // With no admin assignment, the spinner is rebound, entry i is
                                    // selected and the loop goes on. With three unassigned
                                    // vehicles the adapter is built three times, and index 2 ends
                                    // up selected and still enabled for the user to change.
                                    vehicleArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown_updated,
                                            R.id.text1, vehicleList);
                                    spinner_traveling_mode.setAdapter(vehicleArrayAdapter);
                                    vehicleArrayAdapter.notifyDataSetChanged();

                                    spinner_traveling_mode.setEnabled(true);
                                    spinner_traveling_mode.setSelection(i);

                                } else {

                                    //Checking Opening and Closing KM
                                    if (vehicleList.get(i).getFld_opening_closing_km().equals("0")) {
                                        tbOpeningKM.setVisibility(View.GONE);
                                        tbClosingKM.setVisibility(View.GONE);
                                        tbFuelType.setVisibility(View.GONE);
                                        tbFuelRate.setVisibility(View.GONE);

                                        viewOpeningKM.setVisibility(View.GONE);
                                        viewClosingKM.setVisibility(View.GONE);
                                        viewFuelType.setVisibility(View.GONE);
                                        viewFuelRate.setVisibility(View.GONE);
                                    } else {
                                        // Km readings of an assigned vehicle are held in these
                                        // fields and written to the km inputs after the loop. For
                                        // a vehicle without readings, the fields keep their
                                        // earlier values.
                                        str_starting_kilometer = vehicleList.get(i).getFld_starting_km();
                                        str_closing_kilometer = vehicleList.get(i).getFld_closing_km();
                                        tbOpeningKM.setVisibility(View.VISIBLE);
                                        tbClosingKM.setVisibility(View.VISIBLE);

                                        viewOpeningKM.setVisibility(View.VISIBLE);
                                        viewClosingKM.setVisibility(View.VISIBLE);

                                    }

                                    //Rebind data with Vehicle Type
                                    ivEdit.setVisibility(View.VISIBLE);
                                    vehicleArrayAdapter = new ArrayAdapter<>(getActivity(),
                                            R.layout.spinner_dropdown_updated, R.id.text1, vehicleList);
                                    spinner_traveling_mode.setAdapter(vehicleArrayAdapter);
                                    vehicleArrayAdapter.notifyDataSetChanged();

                                    // An assigned vehicle is selected and the spinner is locked.
                                    // The break ends the loop at the first such entry: if only
                                    // entry 1 of 3 is assigned, entry 1 stays selected and entry 2
                                    // is never visited.
                                    spinner_traveling_mode.setSelection(i);
                                    spinner_traveling_mode.setEnabled(false);

                                    break;
                                }
                            }

                            //Selecting the assigned vehicle type directly
                            for (int i = 0; i < vehicleList.size(); i++) {
                                // A non-zero vehicleTypeId from the last visited entry overrides
                                // the pick with the matching entry and locks both the spinner and
                                // the edit icon. If several entries match, the last one is
                                // selected.
                                if (vehicleTypeId != null && !vehicleTypeId.equals("0")
                                        && vehicleList.get(i).getFld_vehicle_type_id().equals(vehicleTypeId)) {
                                    spinner_traveling_mode.setSelection(i);
                                    spinner_traveling_mode.setEnabled(false);
                                    ivEdit.setClickable(false);
                                }
                            }
                            // Setting these texts fires the kilometer watchers, which recompute
                            // total km and the travelling amount.
                            et_starting_kilometer.setText(str_starting_kilometer);
                            et_closing_kilometer.setText(str_closing_kilometer);

                            //End of Selection Logic

                        } else {
                            ClassGlobal.showWarningDialog(getActivity(), "No record found for vehicles", null, false);
                        }
                        // Parameters are requested only after the vehicle reply, and also when the
                        // vehicle list was empty.
                        getExpenseParameters();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Throwable t) {
                    if (pbExpense.getVisibility() == View.VISIBLE)
                        pbExpense.setVisibility(View.GONE);
                }
            });
            // If the request is still running after 60 seconds it is cancelled, which Retrofit
            // reports through onFailure; there that only hides the progress bar.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (call != null)
                        call.cancel();
                }
            }, 60000);
        } catch (Exception e) {
            if (pbExpense.getVisibility() == View.VISIBLE)
                pbExpense.setVisibility(View.GONE);
            e.printStackTrace();
            ClassGlobal.showErrorDialog(getActivity(), e.getMessage(), null);
        }
    }

    /**
     * Loads the parameter rows into listExpenseParameters. A non-OK code, a false status or an
     * empty result shows a warning whose button pops this fragment off the back stack.
     */
    private void getExpenseParameters() {
        if (pbExpense.getVisibility() == View.GONE)
            pbExpense.setVisibility(View.VISIBLE);
        // The map stays empty, so the request carries no user or date.
        HashMap<String, String> params = new HashMap<>();
        try {
            Call<BaseRetroResponse<ArrayList<ExpenseParameters>>> call = MyRetrofit.getRetrofitAPI().getExpenseParameters(params);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<ExpenseParameters>>>() {
                @SuppressLint({"SetTextI18n", "WrongThread"})
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ExpenseParameters>>> call, Response<BaseRetroResponse<ArrayList<ExpenseParameters>>> response) {
                    if (pbExpense.getVisibility() == View.VISIBLE)
                        pbExpense.setVisibility(View.GONE);

                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        BaseRetroResponse<ArrayList<ExpenseParameters>> baseResponse = response.body();
                        if (baseResponse == null || !baseResponse.getStatus()) {
                            String message = baseResponse != null ? baseResponse.getMessage() : getString(R.string.error_message);
                            ClassGlobal.showWarningDialog(getActivity(), message, view -> {
                                FragmentActivity fragmentActivity = getActivity();

                                fragmentActivity.getSupportFragmentManager().popBackStack();
                            }, false);

                            Log.i("ERROR:", message);

                            return;
                        }
                        String amt = et_traveling_amount.getText().toString().trim();
                        if (baseResponse.getResult() != null && !baseResponse.getResult().isEmpty()) {
                            // The rows are copied into the existing list object rather than
                            // replacing it, so adapters that already hold this list see them.
                            listExpenseParameters.clear();
                            listExpenseParameters.addAll(baseResponse.getResult());
                            // This adapter gets "0" as total km and the current travelling amount;
                            // the dialog replaces it with its own adapter each time it opens.
                            expenseParametersAdapter = new ExpenseParametersAdapter(getActivity(), listExpenseParameters,
                                    FragmentExpenseMaster.this, Double.parseDouble(amt.isEmpty() ? "0.0" : amt), "0",
                                    str_traveling_mode, strDA);
                            expenseParametersAdapter.notifyDataSetChanged();
                        } else {
                            ClassGlobal.showWarningDialog(getActivity(),
                                    getString(R.string.msg_no_records_exclamation),
                                    view -> getActivity().getSupportFragmentManager().popBackStack(), false);
                        }
                    } else {
                        ClassGlobal.showWarningDialog(getActivity(),
                                response.message(),
                                view -> getActivity().getSupportFragmentManager().popBackStack(), false);
                        Log.i("ERROR:", response.message());
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ExpenseParameters>>> call, Throwable t) {
                    if (pbExpense.getVisibility() == View.VISIBLE)
                        pbExpense.setVisibility(View.GONE);
                }
            });
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (call != null)
                        call.cancel();
                }
            }, 60000);

        } catch (Exception e) {
            if (pbExpense.getVisibility() == View.VISIBLE)  // if visible
                pbExpense.setVisibility(View.GONE);
            e.printStackTrace();
            ClassGlobal.showErrorDialog(getActivity(), e.getMessage(),
                    view -> getActivity().getSupportFragmentManager().popBackStack());
        }
    }

    /**
     * Builds the expenseJson array from finalListExpenseParameters and the static mEncodedImages,
     * then posts the whole form as multipart without waiting. The progress dialog opened in
     * Uploaddata is closed in the OkHttp callback, not here.
     */
    private void add_details_expenses_master(final ArrayList<ExpenseParameters> finalListExpenseParameters) {
        // Rebuilt on every submit. Each selected row becomes new ExpenseParameters objects with
        // only id, amount and image data set, for the JSON array.
        arrayListnew = new ArrayList<>();
        arrayListnew.clear();
        for (int i = 0; i < finalListExpenseParameters.size(); i++) {
            String fldExpId = finalListExpenseParameters.get(i).getFldExpId();
            String amount = String.valueOf(finalListExpenseParameters.get(i).getAmount());
            boolean Imcheck = false; //true once an image for this expense was found
            if (!mEncodedImages.isEmpty()) { //runs when encoded images are available
                for (int j = 0; j < mEncodedImages.size(); j++) {
                    String cr = mEncodedImages.get(j); //entry in the form "expenseId~encodedImage"
                    String strImageName;
                    // split("~") drops trailing empty strings, so an entry "5~" from an image that
                    // failed to decode has one part and is only logged below.
                    String[] ss = cr.split("~");
                    if (ss.length == 2) {
                        String imageId = ss[0];
                        String strImagepath = ss[1];
                        if (imageId.equals(fldExpId)) {
                            ExpenseParameters expenseParameters = new ExpenseParameters();
                            Imcheck = true;
                            // Base64.DEFAULT breaks its output into lines, so newlines are
                            // stripped before the data goes into the JSON.
                            expenseParameters.setFldImageName(strImagepath.replace("\n", ""));
                            expenseParameters.setFldExpId(fldExpId);
                            expenseParameters.setAmount(Double.parseDouble(amount));
                            arrayListnew.add(expenseParameters);
                        } else {
                            ExpenseParameters expenseParameters = new ExpenseParameters();
                            expenseParameters.setFldImageName("");
                            expenseParameters.setFldExpId(fldExpId);
                            expenseParameters.setAmount(Double.parseDouble(amount));
                            arrayListnew.add(expenseParameters);
                        }
                    } else {
                        System.err.println("Unexpected ImageId format: " + cr);
                    }
                }

            } else {
                // With no encoded images at all, the row is sent with an empty image name.
                ExpenseParameters expenseParameters = new ExpenseParameters();
                expenseParameters.setFldImageName("");
                expenseParameters.setFldExpId(fldExpId);
                expenseParameters.setAmount(Double.parseDouble(amount));
                arrayListnew.add(expenseParameters);
            }
            if (!Imcheck) {
                ExpenseParameters expenseParameters = new ExpenseParameters();
                expenseParameters.setFldImageName("");
                expenseParameters.setFldExpId(fldExpId);
                expenseParameters.setAmount(Double.parseDouble(amount));
                arrayListnew.add(expenseParameters);
            }
        }
        System.out.println("Arraylist:" + arrayListnew.size());
        // Serialised with a List<ExpenseParameters> type token, and the tree is then taken as a
        // JSON array for the expenseJson field.
        Gson gson = new Gson();
        JsonArray jsonArray = gson.toJsonTree(arrayListnew, new TypeToken<List<ExpenseParameters>>() {
        }.getType()).getAsJsonArray();
        System.out.println("Arraylist:" + jsonArray.toString());
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        // Every value is a plain form field. The str_* fields hold what onClick read from the
        // form, daAmount is read from the view here, and total_amount is the last computed
        // totalSum.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("expenseJson", jsonArray.toString())
                .addFormDataPart("user_id", String.valueOf(userId))
                .addFormDataPart("expenses_date", DateTimeUtils.getFormattedDate(expDate, "yyyy-MM-dd"))
                .addFormDataPart("starting_kilometer", str_starting_kilometer)
                .addFormDataPart("visited_place", str_journy_from)
                .addFormDataPart("closing_kilometer", str_closing_kilometer)
                .addFormDataPart("travaling_amount", str_traveling_amount)
                .addFormDataPart("travaling_mode", str_traveling_mode)
                .addFormDataPart("journy_from", str_journy_from)
                .addFormDataPart("journy_to", str_journy_to)
                .addFormDataPart("total_kilometer", str_total_kilometer)
                .addFormDataPart("total_amount", String.valueOf(totalSum))
                .addFormDataPart("remark", strRemark)
                .addFormDataPart("daAmount", daTypeAmount.getText().toString())
                .addFormDataPart("daType", strDAType);

// Log the multipart parameters
        Log.e("MULTIPART_PARAMS", "expenseJson: " + jsonArray.toString());
        Log.e("MULTIPART_PARAMS", "user_id: " + userId);
        Log.e("MULTIPART_PARAMS", "expenses_date: " + DateTimeUtils.getFormattedDate(expDate, "yyyy-MM-dd"));
        Log.e("MULTIPART_PARAMS", "starting_kilometer: " + str_starting_kilometer);
        Log.e("MULTIPART_PARAMS", "closing_kilometer: " + str_closing_kilometer);
        Log.e("MULTIPART_PARAMS", "travaling_amount: " + str_traveling_amount);
        Log.e("MULTIPART_PARAMS", "travaling_mode: " + str_traveling_mode);
        Log.e("MULTIPART_PARAMS", "journy_from: " + str_journy_from);
        Log.e("MULTIPART_PARAMS", "journy_to: " + str_journy_to);
        Log.e("MULTIPART_PARAMS", "total_kilometer: " + str_total_kilometer);
        Log.e("MULTIPART_PARAMS", "total_amount: " + totalSum);
        Log.e("MULTIPART_PARAMS", "remark: " + strRemark);
        Log.e("MULTIPART_PARAMS", "daAmount: " + daTypeAmount.getText().toString());
        Log.e("MULTIPART_PARAMS", "daType: " + strDAType);

        // The URL is ClassGlobal.Base_Url plus add_expense_details, and a new OkHttpClient is
        // built for each submit.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(ClassGlobal.Base_Url + "add_expense_details")
                .post(multipartBuilder.build())
                .build();

        // enqueue returns at once, so Uploaddata's background step ends before the reply arrives.
        // Both OkHttp callbacks run on an OkHttp worker thread, and UI work goes through
        // runOnUiThread or showDialog.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                progressDialog.dismiss();
                e.printStackTrace();
                Activity activity = getActivity();
                if (activity != null)
                    activity.runOnUiThread(() -> showError("Unable to submit expenses. Please try again..!"));
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) throws IOException {
                progressDialog.dismiss();

                // A non-2xx reply only closes the progress dialog and the response, with no message and the images
                // kept.
                if (response.isSuccessful()) {
                    // A response body can be read only once; it is read here and parsed below.
                    String jsonData = response.body().string();

                    // Images are cleared as soon as a 2xx reply arrives, before its status is
                    // checked, so after a rejected submit the images have to be picked again.
                    mEncodedImages.clear();
                    mCropResults.clear();

                    btnSubmit.setFocusable(true);
                    btnSubmit.setClickable(true);

                    // Parsed to the raw BaseRetroResponse class, and only the status and message
                    // are used from it.
                    BaseRetroResponse<Object> baseResponse = gson.fromJson(jsonData, BaseRetroResponse.class);
                    String message = (baseResponse != null && baseResponse.getMessage() != null && !baseResponse.getMessage().isEmpty())
                            ? baseResponse.getMessage() : "Something went wrong..!";
                    // Log the JSON response
                    Log.d("JSON Response", jsonData);
                    System.out.println("Body is :" + message);

                    // Both outcomes show the message in the same success-style dialog. Only on
                    // success is the stored last date removed and the background location updated
                    // with "0".
                    if (baseResponse == null || !baseResponse.getStatus()) {
                        // showDialog posts its work to the UI thread itself, so starting it from a
                        // new thread still draws on the UI thread.
                        new Thread(new Runnable() {
                            public void run() {
                                showDialog(message);
                            }
                        }).start();
                        progressDialog.dismiss();
                        return;
                    } else {
                        SharedPreferencesGlobal.getInstance(getContext()).removeLastDate();
                        new Thread(new Runnable() {
                            public void run() {
                                showDialog(message);
                            }
                        }).start();
                        UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), "0");
                        ClassGlobal.hideKeyboard(getActivity());
                    }
                } else {
                    progressDialog.dismiss();
                    response.close();
                }
            }
        });
    }

    /**
     * Short toast. The OkHttp failure path posts it to the UI thread before calling.
     */
    private void showError(final String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

    }

    /**
     * Can be called from any thread, since all its work is posted to the UI thread. The dialog's
     * button starts ActHome and finishes the host activity.
     */
    private void showDialog(String message) {
        getActivity().runOnUiThread(() -> {
            // Create a single AlertDialog.Builder instance
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_success_dailog, null);
            builder.setView(view);

            ((TextView) view.findViewById(R.id.textTitle)).setText(getActivity().getString(R.string.app_name));
            ((TextView) view.findViewById(R.id.textMessage)).setText(message);
            ((Button) view.findViewById(R.id.buttonAction)).setText(getActivity().getString(R.string.okay));
            ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.done);

            AlertDialog alertDialog = builder.create();

            view.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActHome.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            // Check if the window is not null before setting cancelable and background
            if (alertDialog.getWindow() != null) {
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // Check if the dialog is not showing and the fragment is currently added to its activity
            if (isAdded() && !isDetached() && !isRemoving()) {
                // The dialog is shown only while the fragment is attached and its activity is not
                // finishing; otherwise the message is dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return; // Ensure the activity context is still valid
                }
                if (alertDialog != null && !alertDialog.isShowing()) {
                    alertDialog.show(); // Show the dialog
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Copies the form values into the str_* fields and validates them in order: DA value,
        // entered DA, numeric fields, visited place, DA type, DA limit. It then starts Uploaddata.
        // The first failing check shows a warning and stops.
        if (v.getId() == R.id.bt_submit) {
            str_expenses_date = tv_expenses_date.getText().toString().trim();

            str_total_kilometer = et_total_kilometer.getText().toString().trim();
            str_total_amount = tv_total_amount.getText().toString().trim();
            str_journy_from = et_journy_from.getText().toString().trim();
            str_journy_to = et_journy_to.getText().toString().trim();
            str_starting_kilometer = et_starting_kilometer.getText().toString().trim();
            str_closing_kilometer = et_closing_kilometer.getText().toString().trim();
            str_traveling_mode = spinner_traveling_mode.getSelectedItem() != null
                    ? spinner_traveling_mode.getSelectedItem().toString() : "";
            str_traveling_amount = et_traveling_amount.getText().toString().trim();
            strRemark = etRemark.getText().toString().trim();
            strFuelType = spinnerFuleType.getSelectedItem().toString();
            // Validate localDa
            if (localDa == null || localDa.isEmpty()) {
                // localDa comes from getDA, so every submit stops here until that reply arrives.
                ClassGlobal.showWarningDialog(getActivity(), "Local DA amount cannot be empty", null, false);
                return;
            }

            // Validate localDa as a valid number
            double totDA, enteredDa;
            try {
                totDA = Double.parseDouble(localDa);
            } catch (NumberFormatException e) {
                ClassGlobal.showWarningDialog(getActivity(), "Please enter a valid Local DA amount", null, false);
                return;
            }

            // Validate daTypeAmount
            String strEnteredDa = daTypeAmount.getText().toString().trim();
            if (strEnteredDa.isEmpty()) {
                ClassGlobal.showWarningDialog(getActivity(), "DA amount cannot be empty", null, false);
                return;
            }

            // Validate daTypeAmount as a valid number
            try {
                enteredDa = Double.parseDouble(strEnteredDa);
            } catch (NumberFormatException e) {
                ClassGlobal.showWarningDialog(getActivity(), "Please enter a valid DA amount", null, false);
                return;
            }

            // Ensure str_total_amount, str_closing_kilometer, and str_starting_kilometer are parsed correctly
            try {
                // These parses only check the format, and their results are discarded. The
                // grouping commas that calculateTotalExpense writes into the total are stripped
                // first, so "1,250.00" checks as 1250.0.
                if (!str_total_amount.replace(",", "").isEmpty()) {
                    Double.parseDouble(str_total_amount.replace(",", ""));
                }

                if (!str_closing_kilometer.isEmpty()) {
                    Double.parseDouble(str_closing_kilometer);
                }

                if (!str_starting_kilometer.isEmpty()) {
                    Double.parseDouble(str_starting_kilometer);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ClassGlobal.showWarningDialog(getActivity(), "Please enter valid numbers for the amounts and kilometers", null, false);
                return;
            }

            String strJrnyFrom = et_journy_from.getText().toString().trim();
            // Takes the adapter's list when an adapter exists. What gets sent is
            // finalListExpenseParameters, not this list.
            if (expenseParametersAdapter != null)
                listExpenseParameters = expenseParametersAdapter.getList();

            if (strJrnyFrom.isEmpty()) {
                if (getActivity() != null)
                    ClassGlobal.showWarningDialog(getActivity(), "Please Enter Visited Place!", null, false);
                et_journy_from.requestFocus();
                return;
            } else if (spinnerDaType.getSelectedItem().equals("Select DA Type *")) {
                if (getActivity() != null)
                    ClassGlobal.showWarningDialog(getActivity(), "Please Select DA Type", null, false);
                return;
            } else if (totDA < enteredDa) {
                // Submit is blocked when the entered DA exceeds localDa: with localDa 300,
                // entering 350 stops here and 300 passes.
                ClassGlobal.showWarningDialog(getActivity(), "Please Enter DA To Greater Than Assign DA", null, false);
                return;
            } else {
                // Without a connection, the submit does nothing and shows no message.
                if (cd.isConnectingToInternet()) {
                    new Uploaddata().execute();
                }
            }
        }
    }

    /**
     * Wraps a string as a text/plain request body.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody
                .create(MediaType.parse("text/plain"), value);
    }


    //Recalculates total kilometer and travelling amount whenever the kilometer text changes.
    public void totalKilometerTextChangeListener(EditText editText) {
        // Listens on onTextChanged, so every keystroke recalculates at once, without the debounce
        // the other watchers use.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculate_total_kilometer();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // calculate total km from starting and closing km
    @SuppressLint("SetTextI18n")
    private void calculate_total_kilometer() {

        String str_starting_relation = et_starting_kilometer.getText().toString().trim();
        String str_closing_relation = et_closing_kilometer.getText().toString().trim();

        double kmTravelled = 0;

        try {
            // Both readings must be present and closing must exceed starting. Otherwise, or if
            // either is not a number, the distance stays 0.
            if (str_starting_relation.length() != 0 && str_closing_relation.length() != 0) {

                if (Double.parseDouble(str_starting_relation) < Double.parseDouble(str_closing_relation)) {
                    kmTravelled = Double.parseDouble(str_closing_relation) - Double.parseDouble(str_starting_relation);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {

            // Distance is rounded to whole km before pricing: starting 100 and closing 145.6 give
            // 45.6, then 46.
            int total_km = (int) Math.round(kmTravelled);

            float tot = 0;
            // An empty rate or exactly "0.00" leaves the amount at 0. Otherwise it is km × rate,
            // so 46 × "8.5" = 391.0.
            if (strExpenseRate != null && !strExpenseRate.isEmpty()
                    && !strExpenseRate.equals("0.00"))
                tot = total_km *  Float.parseFloat(strExpenseRate);
            // Going through String.valueOf keeps the float's short decimal form: 0.1f becomes 0.1,
            // not the 0.10000000149... that a direct widening gives.
            double doubleValue = Double.parseDouble(String.valueOf(tot));
            // Writing the amount fires the travelling-amount watcher, so the total updates about
            // 500 ms later whenever the amount is not empty.
            et_traveling_amount.setText(ClassGlobal.roundTarget(doubleValue, 2));
            et_total_kilometer.setText(String.valueOf(total_km));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called back by ExpenseParametersAdapter when a row's amount changes. The position is not
     * used because the whole list is summed again.
     */
    @Override
    public void onExpTextChange(int position) {
        calculateTotalExpense();
    }

    /**
     * Total = parameter amounts except row id "1" + travelling amount + DA, where an empty or
     * non-numeric field counts as 0. With rows {"1":200, "2":150, "3":50}, travelling 391 and DA
     * 300, the sum is 200 + 391 + 300 = 891.00. Nothing is recomputed while no rows are loaded.
     */
    @SuppressLint("DefaultLocale")
    public void calculateTotalExpense() {
        if (listExpenseParameters != null && listExpenseParameters.size() > 0) {

            double totExp = 0;
            for (ExpenseParameters parameters : listExpenseParameters) {
                if (!parameters.getFldExpId().equals("1"))
                    totExp += parameters.getAmount();
            }

            double travellingAmount = 0, daAmount = 0;
            try {
                travellingAmount = Double.parseDouble(et_traveling_amount.getText().toString().trim());
            } catch (NumberFormatException ignored) {
            }
            try {
                daAmount = Double.parseDouble(daTypeAmount.getText().toString().trim());
            } catch (NumberFormatException ignored) {
            }

            totalSum = totExp + travellingAmount + daAmount; // calculating total sum

            DecimalFormatSymbols customSymbol = new DecimalFormatSymbols(Locale.ENGLISH);
            customSymbol.setGroupingSeparator(',');
            // DecimalFormat uses only the grouping interval nearest the decimal point, so this
            // pattern groups by threes: 1234567.5 shows as "1,234,567.50".
            DecimalFormat formatter = new DecimalFormat("#,##,##0.00", customSymbol);
            // format total sum to two decimal places
            String formatStr = formatter.format(totalSum);
            tv_total_amount.setText(formatStr);
        }
    }

    /* Method to pick multiple images from gallery */
    public void addMedia(int addMedia, Activity activity, int Docpos) {
        // Before a new pick, the row at adapterPosition loses its image name, and the encoded
        // entries keyed by strImagename are dropped, so picking again replaces images instead of
        // adding to them.
        ActHome.Flag = 1;
        expImagesList.clear();
        mCropResults.clear();
        listExpenseParameters.get(ExpenseParametersAdapter.adapterPosition).setFldImageName(null);
        mEncodedImages.removeIf(s -> s.startsWith(ExpenseParametersAdapter.strImagename + "~"));

        Intent intent = new Intent(getActivity(), GallerynewActivity.class);
        // Passes 3 as IMG_COUNT to the gallery. The picks come back through
        // GalleryCategorynewAdapter.finallist.
        intent.putExtra("IMG_COUNT", 3);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(intent, PICK__REQUEST);
    }

    /**
     * The picked paths are read from the static finallist. requestCode, resultCode and data are
     * not looked at, so any activity result delivered here runs this.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (GalleryCategorynewAdapter.finallist.size() > 0) {
            mCropResults.clear();


            for (int i = 0; i < GalleryCategorynewAdapter.finallist.size(); i++) {
                String strImagepath = GalleryCategorynewAdapter.finallist.get(i).getStrImagepath();
                if (!strImagepath.equals("")) {
                    compressedImageFile = new File(strImagepath);
                    try {
                        // If compression fails, the original file is used as it is.
                        file = new Compressor(getActivity()).compressToFile(compressedImageFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        file = compressedImageFile;
                    }
                    if (file != null) {
                        imageStoragePath = "";
                        imageStoragePath = file.getAbsolutePath();
                    }

                    mCropResults.add(imageStoragePath);
// Check if the adapterPosition is within bounds
                    if (listExpenseParameters != null && ExpenseParametersAdapter.adapterPosition >= 0 && ExpenseParametersAdapter.adapterPosition < listExpenseParameters.size()) {
                        // Every picked image writes its path into the same row, so with three
                        // picks the row keeps the last path while all three go into mCropResults.
                        listExpenseParameters.get(ExpenseParametersAdapter.adapterPosition).setFldImageName(imageStoragePath);
                        expenseParametersAdapter.notifyDataSetChanged();
                    } else {
                        Log.e("Error", "Invalid adapter position or listExpenseParameters is empty");
                    }
                }
            }
            // Encoding runs asynchronously, so mEncodedImages fills in after this method returns.
            new MyTask().execute();
        } else {
            // An empty pick shows a toast and leaves the row without an image, since addMedia
            // already cleared it.
            Toast.makeText(getActivity(), "Image is not select", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the progress dialog on the UI thread, then starts the submit. The dialog is closed by
     * the OkHttp callbacks, not by this task.
     */
    private class Uploaddata extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ClassGlobal.showProgressDialog(getContext(), "Loading please wait..");
        }

        @Override
        protected String doInBackground(String... arg0) {
            add_details_expenses_master(finalListExpenseParameters);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.dismiss();

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Encodes the latest picks for the row that is current when the task starts, and adds them to
     * mEncodedImages when done.
     */
    private class MyTask extends AsyncTask<String, Integer, String> {
        private final ArrayList<String> paths = new ArrayList<>();
        private final ArrayList<String> encoded = new ArrayList<>();
        private String imageId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Paths and row id are copied on the UI thread before the background step, so a new
            // pick or a row change meanwhile does not alter this run.
            paths.addAll(mCropResults);
            imageId = String.valueOf(ExpenseParametersAdapter.strImagename);
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Runs off the UI thread and decodes a copy of the paths picked last, in mCropResults. A file
            // that cannot be decoded gives a null bitmap and an empty encoding.
            for (int i = 0; i < paths.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(paths.get(i)));
                String encodedImage = encodeImage(bitmap);
                // Each image becomes one "rowId~data" entry, the form that handlerremoveimaag,
                // addMedia and add_details_expenses_master split on.
                encoded.add(imageId + "~" + encodedImage);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Added on the UI thread after all encodings finish; a submit started before this
            // point goes out without these images.
            mEncodedImages.addAll(encoded);
        }
    }

    /**
     * Asks the server for the expense status of expDate and the allowed days back, switches the
     * visible panel, then loads vehicles. A missing body or a false status stops quietly, with
     * nothing else loaded.
     */
    private void CheckExpenseLimitDate() {
        Map<String, String> data = new HashMap<>(); //key_value_pair
        data.put("user_id", String.valueOf(userId));
        data.put("expenses_date", DateTimeUtils.getFormattedDate(expDate, "yyyy-MM-dd"));

        Call<BaseRetroResponse<ExpenseDate>> call = MyRetrofit.getRetrofitAPI().getExpensesDateStatus(data);
        call.enqueue(new Callback<BaseRetroResponse<ExpenseDate>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ExpenseDate>> call, Response<BaseRetroResponse<ExpenseDate>> response) {
                try {
                    if (response.body() == null
                            || !response.body().getStatus()) {
                        return;
                    }
                    ExpenseDate result = response.body().getResult();
                    expStatus = result.getExp_status();
                    AddEpenseDate = result.getAllow_day();
                    Log.e("expStatus", "" + expStatus);

                    // Status 0 shows the form, 1 the already-registered views, 2 the out-punch
                    // layout and 3 the empty in-punch views. Any other value leaves visibility as
                    // it was. Status 2 does not touch the empty in-punch views.
                    if (expStatus == 0) {
                        tvAllReadyRegister.setVisibility(View.GONE);
                        ivAllReadyRegister.setVisibility(View.GONE);
                        tvEmptyInpunch.setVisibility(View.GONE);
                        ivEmptyInpunch.setVisibility(View.GONE);
                        ll_Outpunch.setVisibility(View.GONE);
                        ll_expenses_master.setVisibility(View.VISIBLE);
                    } else if (expStatus == 1) {
                        ll_expenses_master.setVisibility(View.GONE);
                        tvAllReadyRegister.setVisibility(View.VISIBLE);
                        ivAllReadyRegister.setVisibility(View.VISIBLE);
                        tvEmptyInpunch.setVisibility(View.GONE);
                        ivEmptyInpunch.setVisibility(View.GONE);
                        ll_Outpunch.setVisibility(View.GONE);
                    } else if (expStatus == 2) {
                        tvAllReadyRegister.setVisibility(View.GONE);
                        ivAllReadyRegister.setVisibility(View.GONE);
                        ll_expenses_master.setVisibility(View.GONE);
                        ll_Outpunch.setVisibility(View.VISIBLE);
                    } else if (expStatus == 3) {
                        ll_expenses_master.setVisibility(View.GONE);
                        tvAllReadyRegister.setVisibility(View.GONE);
                        ivAllReadyRegister.setVisibility(View.GONE);
                        tvEmptyInpunch.setVisibility(View.VISIBLE);
                        ivEmptyInpunch.setVisibility(View.VISIBLE);
                        ll_Outpunch.setVisibility(View.GONE);
                    }

                    // Vehicles load whatever the status, so form data is fetched even while the
                    // form is hidden.
                    getVehicleType();

                } catch (Exception e) {
                    e.printStackTrace();
                    ClassGlobal.showErrorDialog(getActivity(), getString(R.string.msg_something_wrong_exclamation), null);
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ExpenseDate>> call, Throwable t) {
                // The 60-second timeout below cancels the call, which arrives here as a cancelled
                // call and shows the connectivity message.
                if (call.isCanceled()) {
                    ClassGlobal.showErrorDialog(getActivity(),
                            "Poor internet connectivity. Please Try Again..!", null);
                } else {
                    ClassGlobal.showResponseError(getActivity(), t, null);
                }
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (call != null)
                    call.cancel();
            }
        }, 60000);
    }

    /**
     * Fetches the user's DA amounts. localDa feeds both the DA spinner and the submit limit check,
     * and nightHaltDa is stored alongside it.
     */
    private void getDA() {
        Map<String, String> data = new HashMap<>(); //key_value_pair
        data.put("userId", String.valueOf(userId));

        Call<BaseRetroResponse<List<ModelExpenseDa>>> call = MyRetrofit.getRetrofitAPI().getDaAmount(data);
        call.enqueue(new Callback<BaseRetroResponse<List<ModelExpenseDa>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<List<ModelExpenseDa>>> call, Response<BaseRetroResponse<List<ModelExpenseDa>>> response) {
                try {
                    if (response.body() == null
                            || !response.body().getStatus()) {
                        String errorMessage = response.body().getMessage() != null && !response.body().getMessage().isEmpty()
                                ? response.body().getMessage() : "Unable to get vehicle details";
                        ClassGlobal.showWarningDialog(getActivity(), errorMessage, null, false);
                        return;
                    }

                    List<ModelExpenseDa> expenseDaList = response.body().getResult();

                    // With several records, each pass overwrites the values, so the last record's
                    // DA is the one used.
                    if (expenseDaList.size() > 0) {
                        for (ModelExpenseDa expenseDa : expenseDaList) {
                            localDa = expenseDa.getFldDa();
                            System.out.println("da==" + localDa);
                            nightHaltDa = expenseDa.getFldNightHaltDa();
                        }
                    } else {
                        if (getActivity() != null)
                            ClassGlobal.showWarningDialog(getActivity(), "No Record Found..!", null, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ClassGlobal.showErrorDialog(getActivity(), getString(R.string.msg_something_wrong_exclamation), null);
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<List<ModelExpenseDa>>> call, Throwable t) {
                if (call.isCanceled()) {
                    ClassGlobal.showErrorDialog(getActivity(),
                            "Poor internet connectivity. Please Try Again..!", null);
                } else {
                    ClassGlobal.showResponseError(getActivity(), t, null);
                }
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (call != null)
                    call.cancel();
            }
        }, 60000);
    }

    /**
     * The background service starts before the parent's onResume runs.
     */
    @Override
    public void onResume() {
        // Start Background Service
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    /**
     * Stopped on each pause and started again in onResume.
     */
    @Override
    public void onPause() {
        // Stop background service
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    /**
     * Produces a full-quality JPEG in Base64.DEFAULT form, which ends each output line with a
     * newline. A null bitmap gives an empty string.
     */
    private String encodeImage(Bitmap selectedImage) {
        if (selectedImage != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] profileImage = byteArrayOutputStream.toByteArray();
            return Base64.encodeToString(profileImage, Base64.DEFAULT);
        } else return "";
    }

    /**
     * Cancelling both debounce timers stops a pending recalculation from touching views that are
     * being torn down.
     */
    @Override
    public void onDestroyView() {
        timer.cancel();
        daTimer.cancel();
        super.onDestroyView();
    }
}
