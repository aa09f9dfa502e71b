/*
 * Shows an enquiry form, checks its fields in a fixed order, and posts them with Volley to the
 * server's submit_enquiry_details endpoint. onCreateView reads optional product arguments into
 * product_id and product_name, then init wires the submit button. The click handler copies the
 * trimmed field text into the str_ fields. Volley reads those fields later in getParams when it
 * builds the POST body, so they must be filled before submit_enquiry_details runs. A "success"
 * status pops this fragment off the back stack; any other reply leaves the form in place and shows
 * a toast.
 */
package com.fenlenor.making.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.utils.Class_ConnectionDetector;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Enquiry extends Fragment {
    EditText et_farmer_name,et_address,et_mobile_no,et_requriment_details,et_village,et_email;
    Button btn_submit;
    private String regEx = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Trimmed snapshot of the form, refreshed on every click and read by getParams when the
     * request body is built.
     */
    String str_name,str_address,str_mobile_no,str_requriment_details,str_email,str_village;
    Class_ConnectionDetector cd;
    View rootview;
    /**
     * These defaults stay when no arguments bundle is passed or a key is missing, and they are
     * sent to the server unchanged.
     */
    String product_id="0";
    String product_name="";
    String user_name;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.xml_enquiry, container, false);
        // getArguments() is null when the fragment was created without a bundle; in that case the
        // defaults above are kept.
        if (getArguments() != null) {
            product_id = getArguments().getString("product_id", "0");
            product_name = getArguments().getString("product_name", "");
        }
        // init runs after inflation because every form lookup goes through rootview.
        init();
        return rootview;
    }

    private void init() {
        ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
        // These lookups search the host activity's layout, not rootview, so that activity must
        // contain ll_logo and ll_menu.
        LinearLayout ll_logo = (LinearLayout) getActivity().findViewById(R.id.ll_logo);
        LinearLayout ll_menu = (LinearLayout) getActivity().findViewById(R.id.ll_menu);
        ll_menu.setVisibility(View.VISIBLE);
        ll_logo.setVisibility(View.VISIBLE);
        cd = new Class_ConnectionDetector(getActivity());

        et_farmer_name = (EditText) rootview.findViewById(R.id.et_farmer_name);
        et_address = (EditText) rootview.findViewById(R.id.et_address);
        et_mobile_no = (EditText) rootview.findViewById(R.id.et_mobile_no);
        et_requriment_details = (EditText) rootview.findViewById(R.id.et_requriment_details);
        et_village = (EditText) rootview.findViewById(R.id.et_village);
        et_email = (EditText) rootview.findViewById(R.id.et_email);

        btn_submit = (Button) rootview.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_name = et_farmer_name.getText().toString().trim();
                str_address = et_address.getText().toString().trim();
                str_mobile_no = et_mobile_no.getText().toString().trim();
                str_requriment_details = et_requriment_details.getText().toString().trim();
                str_village = et_village.getText().toString().trim();
                str_email = et_email.getText().toString().trim();

                // Checks run in order, and only the first failing field gets a toast and focus.
                // With both name and address empty, only the name is reported.
                if (str_name.length()==0){
                    Toast.makeText(getActivity(),"Please Enter Name",Toast.LENGTH_SHORT).show();
                    et_farmer_name.requestFocus();
                }
                else if (str_address.length()==0){
                    Toast.makeText(getActivity(),"Please Enter Address",Toast.LENGTH_SHORT).show();
                    et_address.requestFocus();
                }
                else if (str_village.length()==0){
                    et_village.requestFocus();
                    Toast.makeText(getActivity(),"Please Enter City Name",Toast.LENGTH_SHORT).show();
                }
                else if (str_mobile_no.length()<10){
                    Toast.makeText(getActivity(),"Please Enter Valid Mobile No.",Toast.LENGTH_SHORT).show();
                    et_mobile_no.requestFocus();
                }
                else if (str_email.length()>0 && !str_email.matches(regEx)){
                    Toast.makeText(getActivity(),"Please Enter Valid Email Id.!",Toast.LENGTH_SHORT).show();
                    et_email.requestFocus();
                }

                else if (str_requriment_details.length()==0){
                    Toast.makeText(getActivity(),"Please Enter Requriment Details",Toast.LENGTH_SHORT).show();
                    et_requriment_details.requestFocus();
                }else{
                    // A request is sent only when every check passes and a connection is present;
                    // otherwise nothing goes out.
                    if(cd.isConnectingToInternet()){
                        submit_enquiry_details();
                    }else{
                        Toast.makeText(getActivity(),"No Internet Connection",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    private void submit_enquiry_details() {
        // The dialog cannot be cancelled, so the screen stays blocked until one of the two
        // listeners below dismisses it. Both listeners do.
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setTitle(R.string.app_name);
        pd.setMessage("Loading");
        pd.setCancelable(false);
        pd.show();
        // The full address is Base_Url followed directly by the path, so Base_Url must supply any
        // separator.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url+"submit_enquiry_details",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only status "success" closes the form. A reply that is not JSON or
                            // lacks "status" ends in the catch below, with the dialog already gone
                            // and an error message shown.
                            if (object.getString("status").equals("success")){
                                Toast.makeText(getActivity(), "Record Inserted Successfully.!", Toast.LENGTH_SHORT).show();
                                ClassGlobal.hideKeyboard(getActivity());
                                // Returns to the previous screen after a successful insert.
                                getActivity().getSupportFragmentManager().popBackStack();

                            }else{
                                Toast.makeText(getActivity(), "Error While Submitting Record", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Error While Submitting Record", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                {
                    pd.dismiss();
                    Toast.makeText(getActivity(), "Internal Server Error.!\nPlease Try Again..!!", Toast.LENGTH_SHORT).show();

                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("full_name", str_name);
                params.put("address", str_address);
                params.put("mobile_no", str_mobile_no);
                params.put("message", str_requriment_details);
                params.put("email", str_email);
                params.put("product_id", product_id);
                params.put("product_name", product_name);
                params.put("city", str_village);
                // Writes every key and value, including phone and email, to the log at error
                // level.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
                }
                return params;
            }
        };
        // Each attempt waits up to 25000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new
                DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //adding the string request to the app's request queue
        ClassGlobal.getRequestQueue(getActivity()).add(stringRequest);
    }

    @Override
    public void onResume() {
        // Calls the ClassGlobal background hook before super, paired with the pause hook in
        // onPause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

}
