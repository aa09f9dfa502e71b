/*
 * Shows a daily travel-expense form and submits it as a multipart request, with up to the
 * gallery's selection of compressed photos attached. The user id comes from shared preferences
 * when the view is created. Text watchers keep total kilometres and total amount in step with the
 * fields as the user types. The photo row clears the static mCropResults list and opens the
 * gallery activity. onActivityResult then reads the picks from
 * GalleryCategorynewAdapter.finallist, compresses each one and stores the paths in mCropResults.
 * On submit, onClick copies the fields into string fields, checks them in a fixed order and calls
 * add_details_expenses_master, which turns those strings and mCropResults into Retrofit parts and
 * pops the back stack on success.
 */
package com.fenlenor.making.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.making.activity.GalleryCategorynewAdapter;
import com.fenlenor.making.activity.GallerynewActivity;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Expense_Master extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; init and every findViewById on the form read from it, so
     * it must be set before init runs.
     */
    private View myview;
    /**
     * These strings hold the form values as they were when submit was pressed; onClick fills them
     * and add_details_expenses_master reads them, so they are only meaningful after a submit
     * click.
     */
    private String user_id, expenses_date, starting_kilometer, visited_place, closing_kilometer,
            total_kilometer, travaling_amount, other_expenses, carpenter_meet_expenses,
            daily_total, total_amount, status, user_name;
    EditText et_total_amount, et_starting_kilometer, et_closing_kilometer,
            et_travaling_amount, et_other_expenses, etRemark, et_visited_place, et_expenses_date;
    TextView tvAttachment;
    TableRow trAddPhoto;
    Button bt_submit;
    ImageView ivChequeImage;
    public static ArrayList<String> mResults = new ArrayList<>();
    /**
     * Paths of the compressed images that become the "pictures[]" parts. Being static, the list
     * outlives this fragment instance and is shared by all instances. It is cleared on each
     * photo-row tap and appended to in onActivityResult.
     */
    public static ArrayList<String> mCropResults = new ArrayList<>();

    private LinearLayout coordinatorLayout;
    private Class_ConnectionDetector cd;

    Double travaling_amount1, other_expenses1, miscellaneous_expenses1, outstation_allowance1,
            stataionary1 = 0.0, xerox1 = 0.0, courier1 = 0.0;
    TextView tv_expenses_date_text,
            tv_expenses_date,
            tv_starting_kilometer,
            tv_closing_kilometer,
            tv_total_kilometer,
            tv_travaling_amount,
            tv_other_expenses,
            tv_total_amount,
            tv_daily_total,
            tv_carpenter_meet_expenses,
            tv_total_amount_text, tv_date_text, tv_visited_place;
    private ClassGlobal class_global;

    private int fractionLimit;
    /**
     * strExpenseDate keeps the yyyy-MM-dd form that is sent to the server, while tv_expenses_date
     * shows dd-MM-yyyy with the weekday name; both are always written together.
     */
    private String strExpenseDate, strRemark;
    private int year, month, day;
    /**
     * Made fresh on each tap of the date field; the date listener writes the picked day into it.
     */
    private Calendar myCalendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        myview = inflater.inflate(R.layout.xml_expense_master, container, false);
        cd = new Class_ConnectionDetector(getActivity());
        class_global = new ClassGlobal();

        // Missing keys yield empty strings, so user_id is "" if no login was saved under "VIJAYA".
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");
        user_name = sharedPreferences.getString("user_name", "");

        init();
        // Replaces the calling thread's StrictMode policy with one that permits everything, disk
        // and network access included.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        return myview;
    }

    public void init() {

        // Shows the app bar and the logo and menu views of the host activity, so the fragment
        // needs a host whose layout has ll_logo and ll_menu, or these calls fail with a null view.
        ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
        LinearLayout logo = (LinearLayout) getActivity().findViewById(R.id.ll_logo);
        LinearLayout menu = (LinearLayout) getActivity().findViewById(R.id.ll_menu);
        menu.setVisibility(View.VISIBLE);
        logo.setVisibility(View.VISIBLE);
        tv_expenses_date = (TextView) myview.findViewById(R.id.tv_expenses_date);
        tv_expenses_date_text = (TextView) myview.findViewById(R.id.tv_expenses_date_text);
        tv_starting_kilometer = (TextView) myview.findViewById(R.id.tv_starting_kilometer);
        tv_visited_place = (TextView) myview.findViewById(R.id.tv_visited_place);
        tv_closing_kilometer = (TextView) myview.findViewById(R.id.tv_closing_kilometer);
        tv_total_kilometer = (TextView) myview.findViewById(R.id.tv_total_kilometer);
        tv_travaling_amount = (TextView) myview.findViewById(R.id.tv_travaling_amount);
        tv_other_expenses = (TextView) myview.findViewById(R.id.tv_other_expenses);

        tv_expenses_date_text = (TextView) myview.findViewById(R.id.tv_expenses_date_text);

        tv_total_amount = (TextView) myview.findViewById(R.id.tv_total_amount);
        tv_total_amount_text = (TextView) myview.findViewById(R.id.tv_total_amount_text);
        coordinatorLayout = (LinearLayout) myview.findViewById(R.id.coordinatorLayout);
        TextView toolbattitle = (TextView) getActivity().findViewById(R.id.tv_logo);

        et_starting_kilometer = (EditText) myview.findViewById(R.id.et_starting_kilometer);
        et_visited_place = (EditText) myview.findViewById(R.id.et_visited_place);
        et_closing_kilometer = (EditText) myview.findViewById(R.id.et_closing_kilometer);
        et_travaling_amount = (EditText) myview.findViewById(R.id.et_travaling_amount);
        et_other_expenses = (EditText) myview.findViewById(R.id.et_other_expenses);
        etRemark = (EditText) myview.findViewById(R.id.etRemark);

        ivChequeImage = (ImageView) myview.findViewById(R.id.ivChequeImage);

        // Each kilometre field recalculates tv_total_kilometer on every keystroke.
        calTexhChangeListeners(et_starting_kilometer);
        calTexhChangeListeners(et_closing_kilometer);

        // Both amount fields share one array, so editing either one re-sums both into
        // tv_total_amount.
        addTexhChangeListeners(new EditText[]{et_travaling_amount, et_other_expenses});

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        // The date defaults to today, shown with the day name and also stored in server form.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy EEEE");
        String formattedDate = df.format(c.getTime());
        tv_expenses_date.setText(formattedDate);
        strExpenseDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());

        bt_submit = (Button) myview.findViewById(R.id.bt_submit);
        trAddPhoto = myview.findViewById(R.id.trAddPhoto);

        tvAttachment = myview.findViewById(R.id.tvAttachment);

        bt_submit.setOnClickListener(this);


        // Tapping the row discards the earlier selection before the gallery opens. A cancelled
        // pick therefore leaves mCropResults empty.
        trAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mCropResults.clear();

                Intent intent = new Intent(getActivity(), GallerynewActivity.class);
                intent.putExtra("IMG_COUNT", 6);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // PICK__REQUEST is what onActivityResult checks to recognise this result. The
                // chosen images are read from a static adapter list, not from the returned intent.
                startActivityForResult(intent, PICK__REQUEST);
            }
        });

        tv_expenses_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                myCalendar = Calendar.getInstance();

                DatePickerDialog dialog = new DatePickerDialog(
                        getActivity(),
                        date,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

                // Allow picking at most two days back
                Calendar minDate = Calendar.getInstance();
                // Only a lower bound is set, so future days stay selectable.
                minDate.add(Calendar.DAY_OF_YEAR, -2);
                dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                dialog.show();
            }
        });

        // Keeps the date text from taking focus, so a tap goes straight to the click listener that
        // opens the picker.
        tv_expenses_date.setFocusable(false);


    }

    /**
     * Copies the picked day into myCalendar, which the tap handler created, and refreshes both the
     * shown date and strExpenseDate from it. The time of day is left as it was.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd-MM-yyyy EEEE";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

            tv_expenses_date.setText(sdf.format(myCalendar.getTime()));
            strExpenseDate = new SimpleDateFormat("yyyy-MM-dd").format(myCalendar.getTime());
        }
    };


    /**
     * Progress dialog for the upload; it is created per submit and dismissed in both Retrofit
     * callbacks.
     */
    private ProgressDialog dialog;

    /**
     * Builds one "pictures[]" part per path in mCropResults and one text part per form value, then
     * sends them asynchronously. For example, two picked images give a two-element part array.
     * With no images the array is empty and only the text fields are sent.
     */
    private void add_details_expenses_master() {

        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        MultipartBody.Part[] surveyImagesParts = new MultipartBody.Part[mCropResults.size()];

        for (int index = 0; index < mCropResults.size(); index++) {
            File file = new File(mCropResults.get(index));
            RequestBody surveyBody = RequestBody.create(MediaType.parse("image/*"), file);
            surveyImagesParts[index] = MultipartBody.Part.createFormData("pictures[]", file.getName(), surveyBody);
        }

        // Keys are the server's field names; visited_place is sent twice, under visited_place and
        // journy_from.
        Map<String, RequestBody> args = new HashMap<>();
        args.put("user_id", toRequestBody(user_id));
        args.put("expenses_date", toRequestBody(strExpenseDate));
        args.put("starting_kilometer", toRequestBody(starting_kilometer));
        args.put("visited_place", toRequestBody(visited_place));
        args.put("closing_kilometer", toRequestBody(closing_kilometer));
        args.put("total_kilometer", toRequestBody(total_kilometer));
        args.put("travaling_amount", toRequestBody(travaling_amount));
        args.put("other_expenses", toRequestBody(other_expenses));
        args.put("total_amount", toRequestBody(total_amount));
        args.put("journy_from", toRequestBody(visited_place));
        args.put("strRemark", toRequestBody(strRemark));

        // enqueue returns at once; Retrofit on Android delivers the callbacks on the main thread,
        // which is why they can touch views and show toasts.
        Call<BaseRetroResponse<String>> call = MyRetrofit.getRetrofitAPI().add_expense_details(args, surveyImagesParts);
        call.enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                dialog.dismiss();
                try {

                    // Success means a non-null body whose status is true. A non-empty server
                    // message replaces the default toast text in either branch.
                    if (response.body() != null && response.body().getStatus()) {
                        String msg = "Record Inserted Successfully.!";
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            msg = response.body().getMessage();
                        }
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        // Returns to the previous screen in the fragment back stack and closes the
                        // soft keyboard.
                        getActivity().getSupportFragmentManager().popBackStack();
                        ClassGlobal.hideKeyboard(getActivity());
                    } else {
                        String msg = "Something went wrong..!";
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            msg = response.body().getMessage();
                        }
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                // Transport failures, such as no network or a timeout, land here rather than in
                // onResponse.
                dialog.dismiss();
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Wraps one form value as a text/plain part; every field in add_details_expenses_master goes
     * through it.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }


    private void ParseJSON(String jsonResult) {

        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            status = jsonObject.getString("status");
            if (status.equals("success")) {
                Intent send = new Intent(getActivity(), ActHome.class);
                startActivity(send);
                getActivity().finish();
                Toast.makeText(getActivity(), "Record Inserted Successfully.!", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getActivity(), "Internal Server Error.!\nPlease Try Again..!!", Toast.LENGTH_SHORT).show();

            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Internal Server Error.!\nPlease Try Again..!!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Request code that ties the gallery launch to its result in onActivityResult.
     */
    private int PICK__REQUEST = 21;

    @Override
    public void onClick(View v) {

        // Only the submit button is routed here; other ids fall through without action.
        switch (v.getId()) {
            case R.id.bt_submit:

                // A blank other-expenses field becomes "0" before the snapshot. Setting the text
                // fires the amount watcher, so tv_total_amount is recalculated first.
                if (et_other_expenses.getText().toString().equals("")) {
                    et_other_expenses.setText("0");
                }

                expenses_date = tv_expenses_date_text.getText().toString().trim();
                starting_kilometer = et_starting_kilometer.getText().toString().trim();
                visited_place = et_visited_place.getText().toString().trim();
                closing_kilometer = et_closing_kilometer.getText().toString().trim();
                total_kilometer = tv_total_kilometer.getText().toString().trim();
                travaling_amount = et_travaling_amount.getText().toString().trim();
                other_expenses = et_other_expenses.getText().toString().trim();
                total_amount = tv_total_amount.getText().toString().trim();
                strRemark = etRemark.getText().toString().trim();

                // Empty kilometre fields leave 0. Text that cannot be parsed shows a toast and
                // breaks out of the switch, so no other check runs and nothing is sent.
                double fromKm = 0;
                double toKm = 0;
                try {
                    if (starting_kilometer != null && !starting_kilometer.isEmpty())
                        fromKm = Double.parseDouble(starting_kilometer);
                    if (closing_kilometer != null && !closing_kilometer.isEmpty())
                        toKm = Double.parseDouble(closing_kilometer);
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), "Please Enter Valid Kilometer..!", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The checks run in order, and the first failure shows its toast and stops the
                // chain. For example, starting 250 and closing 200 passes the empty and "0" checks
                // but fails toKm < fromKm. Total amount is compared as text with "0", the rounded
                // value calculateTotalExpenses wrote. So amounts of 0.3 and 0.1 sum to 0.4, show
                // "0" and are rejected.
                if (expenses_date.equals("") || expenses_date.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Expenses Date..!", Toast.LENGTH_SHORT).show();
                    et_expenses_date.requestFocus();
                } else if (visited_place.equals("0") || visited_place.equals("")) {
                    Toast.makeText(getActivity(), "Please Enter Place visited!", Toast.LENGTH_SHORT).show();
                    et_visited_place.requestFocus();
                } else if (starting_kilometer.equals("0") || starting_kilometer.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Starting Kilometer..!", Toast.LENGTH_SHORT).show();
                    et_starting_kilometer.requestFocus();
                } else if (closing_kilometer.equals("0") || closing_kilometer.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Closing Kilometer..!", Toast.LENGTH_SHORT).show();
                    et_closing_kilometer.requestFocus();
                } else if (toKm < fromKm) {
                    Toast.makeText(getActivity(), "Closign Km Cannot be less than Starting Km", Toast.LENGTH_SHORT).show();
                    et_closing_kilometer.requestFocus();
                } else if (total_amount.equals("0")) {
                    Toast.makeText(getActivity(), "Total Amount should be greater than 0  ....!", Toast.LENGTH_SHORT).show();
                } else if (strRemark.equals("")) {
                    Toast.makeText(getActivity(), "Please Enter Remark...!", Toast.LENGTH_SHORT).show();
                } else if (cd.isConnectingToInternet()) {
                    add_details_expenses_master();
                }
                break;
        }


    }


    /**
     * Path of the most recently processed image; after the loop it is the one shown in the
     * preview.
     */
    private String imageStoragePath = "";
    File compressedImageFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {

            // Only results for PICK__REQUEST with RESULT_OK are handled. The selection itself
            // comes from the static GalleryCategorynewAdapter.finallist.
            if (resultCode == Activity.RESULT_OK && requestCode == PICK__REQUEST) {

                if (GalleryCategorynewAdapter.finallist.size() > 0) {

                    String path = "";
                    // For each non-empty path, the file name is appended to the display text and
                    // the image is compressed. The compressed path is added to mCropResults, or
                    // the original path if compression gave no file. Names are comma-joined, so
                    // two picks shown as a.jpg and b.jpg read "a.jpg,b.jpg".
                    for (int i = 0; i < GalleryCategorynewAdapter.finallist.size(); i++) {

                        String str = GalleryCategorynewAdapter.finallist.get(i).getStrImagepath();

                        System.out.println("Path is :" + str);

                        if (!str.equals("")) {

                            // The name is the part after the last '/', so
                            // "/storage/emulated/0/DCIM/a.jpg" gives "a.jpg".
                            String name = str.substring(str.lastIndexOf('/') + 1);

                            path = path + name;
                            if (i == 0) {
                                imageStoragePath = str;
                            }
                            compressedImageFile = new File(str);
                            file = null;
                            try {
                                // An IOException leaves file null, and the code below then falls
                                // back to the uncompressed path.
                                file = new Compressor(getActivity()).compressToFile(compressedImageFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            if (file != null) {
                                imageStoragePath = file.getAbsolutePath();
                            } else {
                                imageStoragePath = str;
                            }
                            mCropResults.add(imageStoragePath);


                            if (i < GalleryCategorynewAdapter.finallist.size() - 1) {

                                path = path + ",";
                            }
                        }

                    }
                    // The preview shows only the last image processed, and tvAttachment lists all
                    // the names.
                    ivChequeImage.setImageURI(Uri.parse((imageStoragePath)));
                    tvAttachment.setText(path);

                } else {
                    Toast.makeText(getActivity(), "Image is not selected", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Please select another images...selected images may be corrupted.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Attaches to each field a watcher that re-sums the whole array, so a change in any one field
     * updates the shared total.
     */
    public void addTexhChangeListeners(final EditText[] editText) {

        for (int i = 0; i < editText.length; i++) {

            editText[i].addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    calculateTotalExpenses(editText);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Blank or unparseable fields count as 0, and the sum is rounded half up to a whole number.
     * For example, 150.5 and 20 sum to 170.5 and display 171.
     */
    public void calculateTotalExpenses(EditText[] editText) {
        double total = 0;

        for (int i = 0; i < editText.length; i++) {
            String amount = editText[i].getText().toString().trim();
            double data;
            try {
                if (amount.length() != 0) {
                    data = Double.parseDouble(amount);
                } else {
                    data = 0;
                }

            } catch (Exception e) {
                data = 0;
                e.printStackTrace();
            }
            total = total + data;
        }

        try {
            long finalTotal = Math.round(total);

            tv_total_amount.setText(String.valueOf(finalTotal));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Hooks one kilometre field to calculate_total_kilometer on every text change.
     */
    public void calTexhChangeListeners(EditText editText) {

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

    /**
     * Total is closing minus starting, computed only when both fields are non-empty; otherwise it
     * stays 0. If either parse fails, the subtraction never assigns and 0 is shown. The value can
     * be negative mid-typing: starting 250 with closing still at 2 shows -248. It is rounded to an
     * int.
     */
    public void calculate_total_kilometer() {

        String closing_kilometer = et_closing_kilometer.getText().toString().trim();
        String starting_kilometer = et_starting_kilometer.getText().toString().trim();

        double total_km = 0;

        try {
            if (closing_kilometer.length() != 0 && starting_kilometer.length() != 0) {

                total_km = Double.parseDouble(closing_kilometer) - Double.parseDouble(starting_kilometer);

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {

            int totalKm_final = (int) Math.round(total_km);

            tv_total_kilometer.setText(String.valueOf(totalKm_final));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Output of Compressor for the image being processed; it is reset to null before each attempt.
     */
    File file;

    @Override
    public void onResume() {
        // ClassGlobal's resume hook runs before super.onResume, and its pause hook before
        // super.onPause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
