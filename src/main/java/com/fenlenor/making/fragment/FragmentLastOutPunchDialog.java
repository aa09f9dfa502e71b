/*
 * Shows a dialog that cannot be cancelled, for closing a day's open in-punch. It displays the last
 * in-punch date and time, takes an out-punch time and, when the transaction has a starting
 * kilometre reading, a closing reading. The in-punch record arrives as the serializable
 * "dailyTransaction" argument, usually through showAsDialog, and without it the dialog dismisses
 * itself before any view is bound. Picked times come back through setTime, the SetDateTime
 * callback handed to DateTimeUtils, which checks them against the in-punch time and keeps the
 * result in outPunchTime. Submit runs validate, then submitOutPunch passes that time, the remark
 * and the closing reading to ActHome and finishes the host activity.
 */
package com.fenlenor.making.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.InOutStatusResponse;
import com.fenlenor.utils.DateTimeUtils;
import com.fenlenor.utils.SharedPreferencesGlobal;

import java.util.Date;

public class FragmentLastOutPunchDialog extends DialogFragment implements DateTimeUtils.SetDateTime {

    InOutStatusResponse dailyTransaction;
    String userId, modifiedTime;
    Button btnSubmit;
    EditText etDate,etTime, etRemark, etLastTime, etOpeningKm,etClosingKm;
    ImageView ivClose;
     DateTimeUtils dateTimeUtils;
   /**
    * outPunchTime is set by isOutPunchAfterInPunch on every pick, even a rejected one, and is the
    * only time submitOutPunch sends.
    */
   Date outPunchTime,modifiedOutPunchTime;
    TextInputLayout  textInputLayoutOpeningKm,textInputLayoutClosingKm;

    /**
     * The bundle must carry an InOutStatusResponse under "dailyTransaction", or onViewCreated
     * closes the dialog straight away.
     */
    public static void showAsDialog(FragmentManager fragmentManager, Bundle bundle) {

        FragmentLastOutPunchDialog fragment = new FragmentLastOutPunchDialog();

        // Pass data if needed
        fragment.setArguments(bundle);

        // Show fragment as dialog
        fragment.show(fragmentManager, "FragmentLastOutPunchDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xml_last_out_punch, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            SharedPreferences prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
            userId = prefs.getString("user_id", "");
        }

        if (getArguments() != null) {
            dailyTransaction = (InOutStatusResponse) getArguments().getSerializable("dailyTransaction");

        }
        // init reads dailyTransaction on every path, so returning here keeps it from running on a
        // null record.
        if (getDialog() != null && dailyTransaction == null) {
            getDialog().dismiss();
            return;
        }
        init(view);


    }

    String openingKm ="";

    private void init(View view) {
        etDate = view.findViewById(R.id.etDate);
        etTime = view.findViewById(R.id.etTime);
        etRemark = view.findViewById(R.id.etPunchRemark);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        etLastTime = view.findViewById(R.id.etLastTime);
        ivClose = view.findViewById(R.id.ivClose);
        textInputLayoutOpeningKm = view.findViewById(R.id.textInputLayoutOpeningKm);
        etOpeningKm = view.findViewById(R.id.etOpeningKm);
        textInputLayoutClosingKm = view.findViewById(R.id.textInputLayoutClosingKm);
        etClosingKm = view.findViewById(R.id.etClosingKm);

        // Passing this dialog as the listener lets DateTimeUtils report picked values through
        // setDate and setTime.
        dateTimeUtils = new DateTimeUtils(getActivity(), getContext(), this);
        etTime.setOnClickListener(v-> DateTimeUtils.getTime("hh:mm a")
        );



        // A starting reading of exactly "0" means no kilometres were logged at in-punch, so both
        // km fields are hidden and validate skips their checks. Any other value becomes the
        // opening reading, which the user cannot edit.
        String lstKm = dailyTransaction.getFld_starting_km();//Checking Last KM Entered By The User
        if (lstKm.equals("0")) {
            textInputLayoutOpeningKm.setVisibility(View.GONE);
            textInputLayoutClosingKm.setVisibility(View.GONE);
        } else {
            textInputLayoutOpeningKm.setVisibility(View.VISIBLE);
            textInputLayoutClosingKm.setVisibility(View.VISIBLE);
            etOpeningKm.setText(lstKm);
            etOpeningKm.setFocusable(false);
        }

        ivClose.setOnClickListener(v->{
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        });

        btnSubmit.setOnClickListener(v -> {
            if (validate()) {
                submitOutPunch();
            }
        });
        String lastInTime = dailyTransaction.getFld_time();
        // Drops a two-digit seconds part that follows a digit and precedes whitespace, then
        // uppercases the meridiem. For example, "10:30:45 am" becomes "10:30 AM": ":30" is kept
        // because a colon, not a space, follows it.
        String cleanedTime = lastInTime.toString().replaceAll("(?<=\\d):\\d{2}(?=\\s)", "");
        String updatedTime = cleanedTime.replaceAll("(?i)am", "AM").replaceAll("(?i)pm", "PM");
        etLastTime.setText(updatedTime);
        // The transaction date is stored as yyyy-MM-dd and shown as dd-MM-yyyy. If it does not
        // parse, the field stays empty.
        Date utilDate = DateTimeUtils.getDateFromString("yyyy-MM-dd", dailyTransaction.getFld_date());
        if (utilDate != null) {
            etDate.setText(DateTimeUtils.getFormattedDate(utilDate, "dd-MM-yyyy"));
        }
    }

    private void submitOutPunch() {
        System.out.println("Time is  :" + outPunchTime);
        if (outPunchTime == null) {
            Toast.makeText(getContext(), "Date Exception :" + outPunchTime, Toast.LENGTH_SHORT).show();
        } else {
            // The saved last date is the displayed dd-MM-yyyy text, not the transaction's
            // yyyy-MM-dd value.
            SharedPreferencesGlobal.getInstance(getContext()).setLastDate(etDate.getText().toString());
            String strKm = etClosingKm.getText().toString();

            Intent intent = new Intent(getActivity(), ActHome.class);
            if (outPunchTime != null) {
                // Date is Serializable, so the out-punch time travels to ActHome as a Serializable
                // extra. The closing reading goes as raw text, not trimmed.
                intent.putExtra("lastOutPunchTime", outPunchTime);
            }
            intent.putExtra("isForceOutPunch", true);
            intent.putExtra("strPunchRemark", etRemark.getText().toString().trim());
            intent.putExtra("strInOutKm", strKm);
            startActivity(intent);
            requireActivity().finish();
        }
    }
    private boolean validate() {
        String openKm = etOpeningKm.getText().toString();
        double openingKm1 = 0;
        double closingKm1 = 0;
        boolean closingKmInvalid = true;
        // If the closing reading does not parse, closingKmInvalid stays true and both numbers stay
        // 0. If only the opening reading fails, it alone stays 0. With the km fields hidden, both
        // parses fail on empty text, and the final check compares 0 with 0 and passes.
        try{
            closingKm1 = Double.parseDouble(etClosingKm.getText().toString().trim());
            closingKmInvalid = false;
            openingKm1 =  Double.parseDouble(openKm);
        }catch (Exception e){
            e.printStackTrace();
        }

        // setTime writes a single space after a rejected time, and the trim here turns that back
        // into an empty field.
        if (etTime.getText().toString().trim().isEmpty()) {
            showError(etTime, "Please select Time");
            etTime.requestFocus();
            return false;
        }

        else if (textInputLayoutOpeningKm.getVisibility() == View.VISIBLE && etOpeningKm.getText().toString().trim().length() == 0) {
            ClassGlobal.showErrorDialog(getActivity(), "Please Enter Kilometer Manually..!", null);
            etOpeningKm.requestFocus();
            return false;

        }
        else if (textInputLayoutClosingKm.getVisibility() == View.VISIBLE && etClosingKm.getText().toString().trim().length() == 0) {
            ClassGlobal.showErrorDialog(getActivity(), "Please Enter Closing Km..!", null);
            etClosingKm.requestFocus();
            return false;

        }
        else if (textInputLayoutClosingKm.getVisibility() == View.VISIBLE && closingKmInvalid) {
            ClassGlobal.showErrorDialog(getActivity(), "Please Enter Closing Km..!", null);
            etClosingKm.requestFocus();
            return false;
        }

        else if (openingKm1 > closingKm1) {
            ClassGlobal.showErrorDialog(getActivity(), "Closing KM cannot be less than opening KM..!", null);
            etClosingKm.requestFocus();
            return false;
        }


        return true;
    }
    private void showError(EditText editText, String errorMsg) {
        // Relies on the field sitting two levels below its TextInputLayout, as in the Material
        // text field structure.
        TextInputLayout til = (TextInputLayout) editText.getParent().getParent();
        if (til != null) {
            til.setError(errorMsg);
            til.setErrorEnabled(true);
        }
    }

    private void removeError(EditText editText) {
        TextInputLayout til = (TextInputLayout) editText.getParent().getParent();
        if (til != null) {
            til.setError(null);
            til.setErrorEnabled(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // With both outside touch and back cancelling turned off, the dialog closes only
            // through the close icon or a successful submit.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // Widens the window to the screen width, which a dialog window does not take by
            // default.
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
    }
    @Override
    public void setDate(String date) {

    }
    @Override
    public void setTime(String time) {
        // Clears any "Please select Time" error left from an earlier submit before the new pick is
        // checked.
        removeError(etTime);
        if(!isOutPunchAfterInPunch(time)){
            Toast.makeText(getContext(), "Out-Punch time can not be less than last Activity time", Toast.LENGTH_SHORT).show();
            etTime.setText(" ");
        } else {
            modifiedTime = time.replaceAll("(?i)am", "AM").replaceAll("(?i)pm", "PM");
            // Combines the transaction date with the uppercased time. submitOutPunch uses
            // outPunchTime, not this value.
            modifiedOutPunchTime = DateTimeUtils.getDateFromString("yyyy-MM-dd hh:mm a", dailyTransaction.getFld_date()+" "+modifiedTime);
            System.out.println("lasttime=1="+ modifiedOutPunchTime);
            etTime.setText(modifiedTime);
        }
    }
    private boolean isOutPunchAfterInPunch(String time) {
        // Builds the out-punch moment on the in-punch day from the time as picked, before its
        // am/pm is uppercased.
        outPunchTime = DateTimeUtils.getDateFromString("yyyy-MM-dd hh:mm a", dailyTransaction.getFld_date()+" "+time);
        System.out.println("lasttime=2="+ outPunchTime);
        // Uses a strict comparison, so an out-punch at the same instant as the in-punch is
        // rejected.
        return outPunchTime.after(dailyTransaction.getInPunchTime());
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
