/*
 * Lets a signed-in user log a farmer call, either for an existing farmer found by a server-side
 * text search or for a new farmer typed in by hand, tagged with a call source picked from a
 * spinner. onCreateView inflates the layout and init() wires the controls: radio buttons swap the
 * two entry layouts, a debounced search box calls performSearch, a dropdown pick fills the
 * existing-farmer fields, and a submit button validates the fields and then calls addFarmerCall.
 * Fields carry state between these callbacks: the user id read from preferences, the picked
 * farmer's details and the last search results. Which layout is visible decides what addFarmerCall
 * sends, and a successful save pops this screen off the back stack.
 */
package com.fenlenor.making.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.FarmerDetails;
import com.fenlenor.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentFarmerCall extends Fragment {
    /** Debounce timers of the text watchers, cancelled when the view goes. */
    private Timer timer = new Timer();

    View rootView;
    /**
     * Set from the new-farmer name field at submit time and sent by addFarmerCall only in the
     * new-farmer case; strMobileNo and strAddress work the same way.
     */
    String strFarmerName = "";
    String strMobileNo;
    String strAddress, strRegistrationType = "";

    RadioButton rbExistingFarmer, rbNewFarmer;

    EditText etNewFarmerName, etNewMobileNo, etExistMobileNo, etNewAddress, etExistAddress;
    private AutoCompleteTextView atvFarmerSearch;
    ProgressBar pbFarmerCallSearch;
    Spinner spFarmerCallType;
    LinearLayout llNewRegistration, llExistingRegistration;
    Button btnSubmit, btnExistSubmit;
    FrameLayout flLayout;

    ArrayAdapter<FarmerDetails> farmerArrayAdapter;

    /**
     * strUserId comes from preferences; the strSelected fields and strMobno are filled only by a
     * dropdown pick. A non-empty strSelectedFarmerName together with a visible flLayout is the
     * test that both submit and addFarmerCall use for the existing-farmer case.
     */
    String strUserId = "", strSelectedFarmerName = "", strMobno = "", strSelectedAddress = "", strSelectedFarmerId = "";

    /**
     * Latest trimmed text of the search box. The delayed timer task reads it when it fires, so the
     * search uses the text as of the last keystroke.
     */
    private String strSearchText = "";
    /**
     * Holds the last search results. It also works as a gate: the watcher starts a new search only
     * while this list is empty.
     */
    List<FarmerDetails> farmerArrayList = new ArrayList<>();
    /**
     * Nothing in this class reassigns it, so every search request sends 0.
     */
    private long startLimit = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_farmer_call, container, false);
        init();
        return rootView;
    }

    private void init() {

        // init runs from onCreateView while the fragment is attached, so getActivity() is set
        // here. If no user id was ever stored, the empty default is what every request sends.
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        strUserId = sharedpreferences.getString("user_id", "");

        ////////////----------------------------- Finding Layouts -----------------------------------------------//////////
        rbExistingFarmer = rootView.findViewById(R.id.rbExistingFarmer);
        rbNewFarmer = rootView.findViewById(R.id.rbNewFarmer);
        atvFarmerSearch = rootView.findViewById(R.id.atvFarmerSearch);
        etNewFarmerName = rootView.findViewById(R.id.etNewFarmerName);
        etNewMobileNo = rootView.findViewById(R.id.etNewMobileNo);
        etExistMobileNo = rootView.findViewById(R.id.etExistMobileNo);
        etNewAddress = rootView.findViewById(R.id.etNewAddress);
        etExistAddress = rootView.findViewById(R.id.etExistAddress);
        flLayout = rootView.findViewById(R.id.flLayout);
        pbFarmerCallSearch = rootView.findViewById(R.id.pbFarmerCallSearch);
        llNewRegistration = rootView.findViewById(R.id.llNewRegistration);
        llExistingRegistration = rootView.findViewById(R.id.llExistingRegistration);
        spFarmerCallType = rootView.findViewById(R.id.spFarmerCallType);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);

        ////////////----------------------------- Adding Farmer Call Types in Spinner -----------------------------------------------//////////
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.spinner_dropdown);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        adapter.addAll("Select Farmer Call Type *");
        adapter.addAll("App");
        adapter.addAll("Facebook");
        spFarmerCallType.setAdapter(adapter);

        // The box is checked before any listener is attached, so no listener fires here. The three
        // visibility calls below set the existing-farmer state by hand instead.
        rbExistingFarmer.setChecked(true);

        ////////////----------------------------- Setting Existing Farmer as a Default Layout (Layout Visibility() -----------------------------------------------//////////
        flLayout.setVisibility(View.VISIBLE);
        llNewRegistration.setVisibility(View.GONE);
        llExistingRegistration.setVisibility(View.VISIBLE);

        ////////////----------------------------- By Default Existing Farmer --  on checked radio button Existing  -----------------------------------------------//////////
        rbExistingFarmer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener runs on both check and uncheck, and only the checked case acts.
                // Unchecking the other button makes that button's listener run with an unchecked
                // state, which does nothing, so the two listeners do not loop.
                if (buttonView.isChecked()) {
                    rbExistingFarmer.setChecked(true);
                    rbNewFarmer.setChecked(false);
                    flLayout.setVisibility(View.VISIBLE);
                    llNewRegistration.setVisibility(View.GONE);
                    llExistingRegistration.setVisibility(View.VISIBLE);
                }
            }
        });

        ////////////----------------------------- on checked radio button New  -----------------------------------------------//////////
        rbNewFarmer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    rbNewFarmer.setChecked(true);
                    rbExistingFarmer.setChecked(false);
                    strRegistrationType = "New";
                    // Blanks the existing-farmer inputs. The picked farmer's fields keep their
                    // values, but hiding flLayout makes submit and addFarmerCall ignore them.
                    etExistAddress.setText("");
                    etExistMobileNo.setText("");
                    atvFarmerSearch.setText("");
                    pbFarmerCallSearch.setVisibility(View.GONE);
                    flLayout.setVisibility(View.GONE);
                    llExistingRegistration.setVisibility(View.GONE);
                    llNewRegistration.setVisibility(View.VISIBLE);
                }
            }
        });

        ////////////----------------------------- Searching Farmer by text (Auto complete)  -----------------------------------------------//////////
        atvFarmerSearch.addTextChangedListener(new TextWatcher() {

            // The search waits for 1000 ms of quiet after the last edit before it runs.
            private final long DELAY = 1000; // Milliseconds

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                try {
                    pbFarmerCallSearch.setVisibility(View.VISIBLE);
                    strSearchText = atvFarmerSearch.getText().toString().trim();
                    // Cancelling drops any task still pending from an earlier keystroke. A
                    // cancelled Timer cannot schedule again, so a fresh one is made. Typing "ram"
                    // quickly schedules three tasks, but only the last one runs, one second after
                    // the "m".
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        // The TimerTask runs on the Timer's own thread, so view
                                        // work is posted to the UI thread. If the fragment has
                                        // been detached, getActivity() is null and the catch below
                                        // absorbs the resulting exception.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A search needs more than two characters and no
                                                // results held. For example, "ra" has 2 characters
                                                // and only clears the list and hides the progress
                                                // bar, while "ram" with an empty list searches.
                                                // Picking a dropdown item sets the text, which also
                                                // fires this watcher; with results held, that run
                                                // only clears them, so the next edit can search
                                                // again.
                                                if (strSearchText.length() > 2 && farmerArrayList.size() == 0) {
                                                    performSearch(strSearchText.trim().toLowerCase());
                                                } else {
                                                    // Only an emptied box also blanks the existing
                                                    // farmer's phone and address. Every other non-search
                                                    // case falls through to the clearing below.
                                                    if (strSearchText.length() == 0 && strSearchText.isEmpty()) {
                                                        farmerArrayList.clear();
                                                        pbFarmerCallSearch.setVisibility(View.GONE);
                                                        etExistAddress.setText("");
                                                        etExistMobileNo.setText("");
                                                    }
                                                    farmerArrayList.clear();
                                                    pbFarmerCallSearch.setVisibility(View.GONE);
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

        ////////////----------------------------- on item click of farmer list dropdown -----------------------------------------------//////////
        atvFarmerSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copy the picked farmer's id, name, phone and address. The id is what addFarmerCall
                // sends for an existing farmer.
                strSelectedFarmerId = farmerArrayAdapter.getItem(position).getFarmerId();
                strSelectedFarmerName = farmerArrayAdapter.getItem(position).getFld_farmer_name();
                strMobno = farmerArrayAdapter.getItem(position).getFld_mobile_no();
                strSelectedAddress = farmerArrayAdapter.getItem(position).getFld_address();
                // The filled fields are made non-focusable so they show the picked farmer's record
                // rather than user input.
                etExistMobileNo.setText(strMobno);
                etExistMobileNo.setFocusable(false);
                etExistAddress.setText(strSelectedAddress);
                etExistAddress.setFocusable(false);
                atvFarmerSearch.dismissDropDown();
            }
        });

        ////////////----------------------------- Submit button validations -----------------------------------------------//////////
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /////////***************************** For New Farmer Layout Validations *************************************///////////
                if (llNewRegistration.getVisibility() == View.VISIBLE) {
                    strFarmerName = etNewFarmerName.getText().toString().trim();
                    strMobileNo = etNewMobileNo.getText().toString().trim();
                    strAddress = etNewAddress.getText().toString().trim();
                    if (strFarmerName.equals("")) {
                        Toast.makeText(getActivity(), "Please Enter Farmer Name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The checks run in order (empty phone, short phone, address, call type), and
                    // the first one that fails shows a toast and stops. For example, "98765" has
                    // length 5 and gets "Please Enter Proper Mob No". Only the lower bound is
                    // checked, so 11 or more digits pass.
                    if(strMobileNo.equals("") && strMobileNo.isEmpty()){
                        Toast.makeText(getActivity(), "Please Enter Mob No", Toast.LENGTH_SHORT).show();
                        return;
                    }else if(strMobileNo.length() > 0 && strMobileNo.length() < 10){
                        Toast.makeText(getActivity(), "Please Enter Proper Mob No", Toast.LENGTH_SHORT).show();
                        return;
                    }else if (etNewAddress.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "Please Enter Address", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (spFarmerCallType.getSelectedItem().equals("Select Farmer Call Type *")) {
                        Toast.makeText(getActivity(), "Select Farmer Call Type", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    addFarmerCall();

                } else {////////***************************** For existing Farmer Layout Validations *************************************///////////
                    // strSelectedFarmerName is empty until a dropdown pick happens. The phone
                    // check applies to the picked record's number: an empty number passes, while 1
                    // to 9 characters block. A record phone of "12345" shows "Please Enter Mob
                    // No".
                    if (strSelectedFarmerName.equals("") && flLayout.getVisibility() == View.VISIBLE) {
                        Toast.makeText(getActivity(), "Please Enter  name", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (strMobno.length() > 0 && strMobno.length() < 10) {
                        Toast.makeText(getActivity(), "Please Enter Mob No", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (etExistAddress.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "Please Enter Address", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (spFarmerCallType.getSelectedItem().equals("Select Farmer Call Type *")) {
                        Toast.makeText(getActivity(), "Select Farmer Call Type", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    addFarmerCall();
                }
            }
        });

    }

    ////////////----------------------------- Searching existing farmers by text -----------------------------------------------//////////
    public void performSearch(final String strSearchText) {
        try {

            // The caller has already trimmed and lower-cased the text, so the server receives for
            // example "ram" for "Ram ".
            HashMap<String, String> search = new HashMap<>();
            search.put("user_id", strUserId);
            search.put("searchText", strSearchText);
            search.put("startLimit", String.valueOf(startLimit));
            MyRetrofit.getRetrofitAPI().getFramerList(search).enqueue(new Callback<BaseRetroResponse<List<FarmerDetails>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<FarmerDetails>>> call, Response<BaseRetroResponse<List<FarmerDetails>>> response) {
                    // A null activity means the fragment is detached, so the reply is dropped
                    // without touching any views.
                    if (getActivity() == null) return;
                    // Clearing happens before the status check, so a failed or empty reply leaves
                    // no old results, and the gate in the watcher lets the next edit search again.
                    farmerArrayList.clear();
                    pbFarmerCallSearch.setVisibility(View.GONE);
                    if (response.body() != null && response.body().getStatus()) {
                        // The list is replaced by the response's list rather than filled, and that
                        // list then backs the new adapter. A reply without a list leaves it empty.
                        if (response.body().getResult() != null) farmerArrayList = response.body().getResult();
                        if (farmerArrayList != null && farmerArrayList.size() > 0) {
                            // A new adapter is built over the returned list on each reply.
                            // ArrayAdapter shows each FarmerDetails through its toString().
                            // showDropDown opens the list at once instead of waiting for further
                            // typing.
                            farmerArrayAdapter = new ArrayAdapter<FarmerDetails>(getActivity(), R.layout.spinner_dropdown, farmerArrayList);
                            farmerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                            farmerArrayAdapter.notifyDataSetChanged();
                            atvFarmerSearch.setAdapter(farmerArrayAdapter);
                            atvFarmerSearch.showDropDown();
                        } else {
                            // The status is true but no farmers came back, so the server's message
                            // is shown.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Falls back to the app's error string when the body is missing or its
                        // message is null or empty.
                        String s = (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) ? response.body().getMessage() : getResources().getString(R.string.error_message);
                        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<FarmerDetails>>> call, Throwable t) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    ////////////----------------------------- Adding farmer call for an existing or a new farmer -----------------------------------------------//////////
    private void addFarmerCall() {
        // The dialog cannot be cancelled by the user, so every path below (response, failure,
        // exception while building the call) dismisses it, unless the screen has gone and its
        // window with it.
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setTitle(R.string.app_name);
        loading.setMessage("Wait while loading..!!");
        loading.setCancelable(false);
        loading.show();
        try {
            HashMap<String, String> params = new HashMap<>();
            // The same stored user id goes out as empId here and as user_id in performSearch.
            params.put("empId", strUserId);
            // This repeats the existing-farmer test from submit. When a farmer was picked and
            // flLayout is visible, only the farmer id is sent. Otherwise the name, phone and
            // address captured at submit are sent, with the registration type fixed to "New".
            if (!strSelectedFarmerName.equals("") && flLayout.getVisibility() == View.VISIBLE) {
                params.put("strSelectedFarmerId", strSelectedFarmerId);
            } else {
                params.put("strFarmerName", strFarmerName);
                params.put("strMobileNo", strMobileNo);
                params.put("strAddress", strAddress);
                params.put("strRegistrationType", "New");
            }
            // Sends the spinner text itself, for example "App" or "Facebook". Validation has
            // already ruled out the placeholder.
            params.put("spFarmerCallType", spFarmerCallType.getSelectedItem().toString());
            MyRetrofit.getRetrofitAPI().addFarmerCall(params).enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                    if (getActivity() == null) return;
                    loading.dismiss();
                    try {
                        if (response.body() != null && response.body().getStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // On success the message is shown and this fragment is popped, which
                            // returns to the previous screen.
                            getActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            // A null body makes this line throw, and the catch below then shows
                            // the generic error instead.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                    if (getActivity() == null) return;
                    loading.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            loading.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        // The ClassGlobal hook runs before super.onResume(), paired with its counterpart in
        // onPause, which runs before super.onPause().
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a pending search task from posting work against views that are being
        // destroyed. A later view is unaffected, because the watcher replaces the timer before it
        // schedules again.
        timer.cancel();
        super.onDestroyView();
    }
}
