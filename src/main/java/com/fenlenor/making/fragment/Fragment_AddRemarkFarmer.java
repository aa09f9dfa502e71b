/*
 * Lists the remarks already recorded against one farmer and lets the user add a new one stamped
 * with the device location. On creation it reads farmer_id from the arguments and user_id from
 * preferences, then posts farmer_remark_list and fills the RecyclerView through
 * Parse_Remark_ist_farmer. Submitting is a relay: refreshLocation registers localBroadcastReceiver
 * and asks ActHome's shared location helper for updates, and showDialog arms a timeout that
 * broadcasts the best known fix. The first broadcast seen while callSubmitFunction is set calls
 * submit_remark_farmer once. The single dialog field is reused for the list load, the location
 * wait and the submit request.
 */
package com.fenlenor.making.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.location.UpdateBackgroundLocation;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.GPSTracker;
import com.fenlenor.utils.GetLocationUsingGoogleApi;
import com.fenlenor.utils.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_AddRemarkFarmer extends Fragment {
	/**
	 * Set from the text after "-" in the submit response status and passed to
	 * UpdateBackgroundLocation; it keeps its previous value when the status has no "-".
	 */
	String dailyTranId;
	private View rootview;
	RecyclerView rvRemark;
	LinearLayout ll_logo, ll_menu, ll_back,llCheckdetails;
	/**
	 * Rows parsed from the list response. Each response appends to this list without clearing it,
	 * and the adapter holds this same list object.
	 */
	ArrayList<HashMap<String, Object>> MyArrList_Remark;
	private EditText et_remark,et_date;
	private FrameLayout xml_add_remark;
	private Button btn_submit;
	/**
	 * The one progress dialog shown at a time; each step replaces it, so the receiver and the
	 * timeout runnable check isShowing before dismissing.
	 */
	private ProgressDialog dialog;
	/**
	 * str_remark is captured at click time, so getParams sends the text that passed the empty
	 * check, not later edits.
	 */
	private String user_id,farmer_id,status,str_remark;
	Class_ConnectionDetector cd;
	Utilities utilities;
	DatePickerDialog picker;
	GPSTracker gps;
	/**
	 * Filled by getLocation; 0.0 in either field is treated as no fix.
	 */
	double latitude, longitude;
	/**
	 * Seconds to wait for a fresh location before falling back to the best known one.
	 */
	int locationTryTimeout;
	/**
	 * pdCanceller and progressRunnable form the location timeout; the receiver removes the
	 * runnable so it cannot broadcast a second fix.
	 */
	private Handler pdCanceller;
	private Runnable progressRunnable;
	/**
	 * isProcessing is true from refreshLocation until the submit request answers or the location
	 * is rejected as zero; together with the disabled button it blocks double submission.
	 */
	private boolean isProcessing = false;
	/**
	 * callSubmitFunction is true only between refreshLocation and the first broadcast the receiver
	 * handles.
	 */
	private boolean callSubmitFunction = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		rootview = inflater.inflate(R.layout.xml_add_remark_farmer, container, false);
		utilities = new Utilities(getActivity());
		cd = new Class_ConnectionDetector(getActivity());

		// The app bar is shared through ClassGlobal, so this screen has to make it visible itself.
		ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);

		ll_logo = (LinearLayout) getActivity().findViewById(R.id.ll_logo);
		ll_menu = (LinearLayout) getActivity().findViewById(R.id.ll_menu);
		TextView tv_logo = (TextView) getActivity().findViewById(R.id.tv_logo);
		tv_logo.setVisibility(View.GONE);
		tv_logo.setText("FARMER REMARK");
		ll_menu.setVisibility(View.VISIBLE);
		ll_logo.setVisibility(View.VISIBLE);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// Without arguments farmer_id stays null, and both requests put that null into their
			// parameters.
			farmer_id = bundle.getString("farmer_id");
		}

		/******************* Location *******************/
		getLocation();

		SharedPreferences sp = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
		user_id = sp.getString("user_id", "");
		// Defaults to 30 seconds when no timeout has been stored.
		locationTryTimeout = sp.getInt("locationTryTimeout", 30);

		xml_add_remark = (FrameLayout) rootview.findViewById(R.id.xml_add_remark);

		rvRemark = (RecyclerView) rootview.findViewById(R.id.rv_remark);
		et_remark = (EditText) rootview.findViewById(R.id.et_remark);
		et_date = (EditText) rootview.findViewById(R.id.et_date);
		llCheckdetails = (LinearLayout) rootview.findViewById(R.id.llCheckdetails);
		// The details block is hidden for this screen.
		llCheckdetails.setVisibility(View.GONE);

		MyArrList_Remark = new ArrayList<HashMap<String, Object>>();

		Calendar myCalendar = Calendar.getInstance();
		// The date is shown as day, short month name and four-digit year. The field is disabled,
		// and the submit request does not send it.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
		String current_date = sdf.format(myCalendar.getTime());

		et_date.setText(current_date);
		et_date.setEnabled(false);

		btn_submit = (Button) rootview.findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while a submission is still in progress.
				if (!isProcessing) {
					str_remark = et_remark.getText().toString().trim();
					// The text is trimmed first, so a remark of only spaces has length 0 and is
					// refused.
					if (str_remark.length() < 1) {
						Toast.makeText(getActivity(), "Please Enter Remark..!", Toast.LENGTH_SHORT).show();
					} else {
						// When offline the tap does nothing and shows no message.
						if (cd.isConnectingToInternet()) {
							refreshLocation();
						}
					}
				}
			}
		});

		// The list is only requested when a connection is present, and there is no later retry.
		if (cd.isConnectingToInternet()) {
			get_farmer_remark_list();
		}

		return rootview;
	}

	/**
	 * Starts the location-then-submit sequence; the submission itself happens in
	 * localBroadcastReceiver.
	 */
	private void refreshLocation() {
		// The button is disabled before anything else so a fast second tap cannot start a second
		// sequence.
		btn_submit.setEnabled(false);
		isProcessing = true;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// On newer platforms the receiver is registered with RECEIVER_NOT_EXPORTED, so
				// other apps cannot deliver this broadcast to it. A registration failure is only
				// logged.
				getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), Context.RECEIVER_NOT_EXPORTED);
			} else {
				getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		showDialog();
		// The helper's static counters are reset so each submission starts a fresh round of
		// location requests.
		GetLocationUsingGoogleApi.locationCallCount = 0;
		GetLocationUsingGoogleApi.locationRequestCount = 0;
		GetLocationUsingGoogleApi.checkLocationForCount = true;
		ActHome.getLocationUsingGoogleApi.mRequestLocationUpdates();
		// Without a Handler argument, onReceive runs on the main thread after this method returns,
		// so setting the flag last still comes before any broadcast is delivered.
		callSubmitFunction = true;
	}

	private void get_farmer_remark_list() {

		// The dialog is not cancelable, so only the success or error callback clears it.
		dialog = new ProgressDialog(getActivity());
		dialog.setTitle(R.string.app_name);
		dialog.setMessage("Loading.. !");
		dialog.setCancelable(false);
		dialog.show();

		StringRequest postRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "farmer_remark_list",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The dialog is dismissed before parsing, so a parse failure still clears
						// it.
						dialog.dismiss();
						try {
							Parse_Remark_ist_farmer(response);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> param = new HashMap<String, String>();
				param.put("farmer_id", farmer_id);
				return param;
			}
		};
		// In Volley's DefaultRetryPolicy the one retry gets a longer timeout: 60000 + 60000 × 1.0
		// = 120000 ms.
		int socketTimeout = 60000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
		postRequest.setRetryPolicy(policy);
		// Requests go through the app-wide queue from ClassGlobal.
		ClassGlobal.getRequestQueue(getActivity()).add(postRequest);

	}

	private void Parse_Remark_ist(String remark_ist) {
		try {
			JSONObject json_object = new JSONObject(remark_ist);
			status = json_object.getString("status");
			if (status.equals("success")) {
				JSONArray jsonarray_Result = json_object.getJSONArray("data");
				if (jsonarray_Result.length() > 0) {
					for (int i = 0; i < jsonarray_Result.length(); i++) {
						JSONObject json_FeedList = jsonarray_Result.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<>();
						map.put("fld_adm_name", json_FeedList.getString("fld_adm_name"));
						map.put("fld_outlet_name", json_FeedList.getString("fld_outlet_name"));
						map.put("fld_date", json_FeedList.getString("fld_date"));
						map.put("fld_time", json_FeedList.getString("fld_time"));
						map.put("fld_remark", json_FeedList.getString("fld_remark"));
						MyArrList_Remark.add(map);
					}

					Remark_List_Adapter adapter = new Remark_List_Adapter(MyArrList_Remark);
					RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
					rvRemark.setLayoutManager(mLayoutManager);
					rvRemark.setItemAnimator(new DefaultItemAnimator());
					rvRemark.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(getActivity(), "No records found..!", Toast.LENGTH_SHORT).show();
				}
			} else if (status.equals("no_records")) {
				Toast.makeText(getActivity(), "No record found..!", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(getActivity(), "No internet connection..!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Expects {"status":..., "data":[...]}, and every element must carry all five string keys. A
	 * missing key or malformed JSON lands in the catch block.
	 */
	private void Parse_Remark_ist_farmer(String remark_ist) {
		try {
			JSONObject json_object = new JSONObject(remark_ist);
			status = json_object.getString("status");
			// A status other than "success" or "no_records" shows nothing.
			if (status.equals("success")) {
				JSONArray jsonarray_Result = json_object.getJSONArray("data");
				// A success with an empty array gets its own toast, separate from the "no_records"
				// status.
				if (jsonarray_Result.length() > 0) {
					for (int i = 0; i < jsonarray_Result.length(); i++) {
						JSONObject json_FeedList = jsonarray_Result.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<>();
						map.put("fld_adm_name", json_FeedList.getString("fld_adm_name"));
						// fld_farmer_name is stored, but the adapter displays only fld_adm_name,
						// fld_date, fld_time and fld_remark.
						map.put("fld_farmer_name", json_FeedList.getString("fld_farmer_name"));
						map.put("fld_date", json_FeedList.getString("fld_date"));
						map.put("fld_time", json_FeedList.getString("fld_time"));
						map.put("fld_remark", json_FeedList.getString("fld_remark"));
						MyArrList_Remark.add(map);
					}

					// A new adapter and layout manager are attached on each successful response.
					Remark_List_Adapter adapter = new Remark_List_Adapter(MyArrList_Remark);
					RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
					rvRemark.setLayoutManager(mLayoutManager);
					rvRemark.setItemAnimator(new DefaultItemAnimator());
					rvRemark.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(getActivity(), "No records found..!", Toast.LENGTH_SHORT).show();
				}
			} else if (status.equals("no_records")) {
				Toast.makeText(getActivity(), "No record found..!", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any parse exception ends up here, including a missing field, and shows the
			// connection message.
			Toast.makeText(getActivity(), "No internet connection..!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here covers the case where the fragment is destroyed before a submit
		// response arrives.
		unregisterReceiver();
	}

	public void unregisterReceiver() {
		try {
			// If the receiver was never registered, or was already removed, the exception is
			// logged and ignored.
			getActivity().unregisterReceiver(localBroadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			try {
				// A broadcast that arrives first cancels the timeout, so the timeout cannot
				// dismiss the next dialog or broadcast again.
				if (progressRunnable != null && pdCanceller != null) {
					pdCanceller.removeCallbacks(progressRunnable);
				}
				// Location updates can keep arriving; only the first one after refreshLocation
				// triggers a submission.
				if (callSubmitFunction) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					// Missing extras default to 0, which submit_remark_farmer treats as no
					// location.
					double lat = intent.getDoubleExtra("latitude", 0);
					double longi = intent.getDoubleExtra("longitude", 0);
					submit_remark_farmer(lat, longi);
					// The flag is cleared after submitting, so later broadcasts from ongoing
					// updates are ignored.
					callSubmitFunction = false;
				} else {
					callSubmitFunction = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Sends the remark with the given fix, or shows an alert when the fix is zero.
	 */
	private void submit_remark_farmer(double lat, double longi) {
		dialog = new ProgressDialog(getActivity());
		dialog.setTitle(R.string.app_name);
		dialog.setMessage("Loading..!");
		dialog.setCancelable(false);
		dialog.show();
		double lastLatitude = lat;
		double lastLongitude = longi;
		// Both coordinates must be non-zero; a fix with exactly 0.0 in either one counts as
		// missing.
		if (lastLatitude != 0.0d && lastLongitude != 0.0d) {
			StringRequest postRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "add_remark_farmer", new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					dialog.dismiss();
					// Close the local broadcast receiver
					unregisterReceiver();
					// The button is re-enabled on every answer, whether the status was success or
					// not.
					btn_submit.setEnabled(true);
					isProcessing = false;
					try {
						JSONObject jsonObject = new JSONObject(response);
						String responseString = jsonObject.getString("status");

						// For example "success-123" splits into "success" and "123": dailyTranId
						// becomes "123" and the status is compared as "success".
						String[] status = responseString.split("-");
						if (status.length > 1) {
							dailyTranId = status[1].trim();
						}
						responseString = status[0].trim();

						if (responseString.equals("success")) {
							// The id from the status goes to the background location updater.
							UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);
							// The local database is truncated only after success. The route
							// history it feeds was already read in getParams when the request was
							// built.
							Utilities.truncateDatabase();

							// The submitted fix is stored as floats so the next submission can
							// measure its distance from this one.
							SharedPreferences.Editor editor = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).edit();
							editor.putFloat("lastLatitude", (float) lastLatitude);
							editor.putFloat("lastLongitude", (float) lastLongitude);
							editor.commit();

							Toast.makeText(getActivity(), "Record Submitted Successfully.!", Toast.LENGTH_SHORT).show();
							// After success the screen pops itself off the back stack.
							getActivity().getSupportFragmentManager().popBackStack();
							try {
								InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
								// getCurrentFocus can be null; the resulting exception is caught
								// so it cannot disturb the success path.
								imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (responseString.equals("error")) {
							Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// On a network error the button and the flag are reset, so the user can tap
					// again.
					dialog.dismiss();
					// Close the local broadcast receiver
					unregisterReceiver();
					btn_submit.setEnabled(true);
					isProcessing = false;
					Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
				}
			}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> param = new HashMap<String, String>();

					Location previousLocation = new Location("");
					Location currentLocation = new Location("");
					currentLocation.setLatitude(lastLatitude);
					currentLocation.setLongitude(lastLongitude);

					SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
					// Both values default to 0.0f when nothing has been submitted before.
					previousLocation.setLatitude(sharedPreferences.getFloat("lastLatitude", 0.0f));
					previousLocation.setLongitude(sharedPreferences.getFloat("lastLongitude", 0.0f));

					// Calculate distance if a previously submitted location is stored
					double differenceByAndroid = 0.0;
					// Only the latitude is checked: on a first submission this is skipped and the
					// request sends "0.0".
					if (previousLocation.getLatitude() != 0.0) {
						// distanceTo returns metres, measured from the stored float coordinates.
						differenceByAndroid = previousLocation.distanceTo(currentLocation);
					}

					// Send the route history and the distance from the previous location
					String locationHistoryString = Utilities.getLocationRouteHistory();
					param.put("locationHistoryString", locationHistoryString);
					param.put("differenceByAndroid", String.valueOf(differenceByAndroid));

					param.put("user_id", user_id);
					param.put("farmer_id", farmer_id);
					param.put("remark", str_remark);
					param.put("latitude", String.valueOf(lastLatitude));
					param.put("longitude", String.valueOf(lastLongitude));
					// The network and GPS readings from ActHome's tracker are sent alongside the
					// fused fix, without checking them.
					param.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
					param.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
					param.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
					param.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
					// The address is looked up from the same coordinates that are sent.
					param.put("geoAddress", ClassGlobal.getGeoAddress(getActivity(), lastLatitude, lastLongitude));
					// Each parameter, the remark included, is written to the log at error level.
					for (Map.Entry<String, String> entry : param.entrySet()) {
						Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
					}
					return param;
				}
			};
			// Same timeout and retry policy as the list request.
			int socketTimeout = 60000;
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
			postRequest.setRetryPolicy(policy);
			ClassGlobal.getRequestQueue(getActivity()).add(postRequest);
		} else {
			// With no usable fix the processing state is reset here, since no request will answer.
			dialog.dismiss();
			btn_submit.setEnabled(true);
			isProcessing = false;
			AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
			ab.setTitle("Unable to get Current Location.!").setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				}
			});
			AlertDialog alert = ab.create();
			alert.show();
		}
	}

	/**
	 * Fills latitude and longitude in up to three stages: the helper's current location, a second
	 * try that may use a newly created helper, and finally the coordinates kept in preferences.
	 */
	public void getLocation() {
		// The conditions short-circuit, so a null helper is never asked for its location.
		if ((ActHome.getLocationUsingGoogleApi != null) && ActHome.getLocationUsingGoogleApi.canGetLocation() && (ActHome.getLocationUsingGoogleApi.getLocation() != null)) {

			latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
			longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();

		} else {
			// The replacement is stored in ActHome's static field, which refreshLocation later
			// uses.
			ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
		}

		// Once both values are non-zero the later stages leave them alone.
		if ((latitude != 0.0) && (longitude != 0.0)) {

		} else {
			// Runs against the helper that may have just been created above.
			if ((ActHome.getLocationUsingGoogleApi != null) && ActHome.getLocationUsingGoogleApi.canGetLocation() && (ActHome.getLocationUsingGoogleApi.getLocation() != null)) {

				latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
				longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();

			} else {
				ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
			}
		}

		if ((latitude != 0.0) && (longitude != 0.0)) {

		} else {
			SharedPreferences prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
			// These keys are stored as strings and default to "0".
			String currentLatitude = prefs.getString("currentLatitude", "0");
			String currentLongitude = prefs.getString("currentLongitude", "0");

			// An empty string gives 0.0 and "0" parses to 0.0. A non-numeric value throws
			// NumberFormatException to the caller, which the timeout runnable catches.
			latitude = (currentLatitude.trim().length() > 0) ? Double.parseDouble(currentLatitude) : 0.0d;
			longitude = (currentLongitude.trim().length() > 0) ? Double.parseDouble(currentLongitude) : 0.0d;
		}
	}

	/*************************************** Show Dialog ***************************************/
	private void showDialog() {
		// The context is captured now so the runnable can still broadcast through it when it fires
		// later.
		Context mContext = this.getActivity();
		// This replaces the field, so the receiver dismisses this dialog when a fix arrives.
		dialog = new ProgressDialog(mContext);
		dialog.setTitle(R.string.app_name);
		dialog.setMessage("Getting your current location..!");
		dialog.setCancelable(false);
		dialog.show();

		// Stop waiting for a location after the timeout and broadcast the best known one
		progressRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					// Only acts if no broadcast has dismissed the dialog first.
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
						getLocation();
						// The fallback fix is broadcast to localBroadcastReceiver, which submits
						// it; a zero fix ends in the alert in submit_remark_farmer.
						utilities.broadcastLocation(mContext, latitude, longitude);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// The handler is created on the main thread, so the runnable runs there.
		pdCanceller = new Handler();
		// The delay is locationTryTimeout seconds. With the default of 30, that is 30 s.
		pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 1000L);
	}

	@Override
	public void onResume() {
		// The ClassGlobal hook runs before super.onResume, and in onPause before super.onPause.
		ClassGlobal.getOnResumeBackground(getActivity());
		super.onResume();
	}

	@Override
	public void onPause() {
		ClassGlobal.getOnPouseBackground();
		super.onPause();
	}

	/**
	 * Shows one row per parsed remark: the name, the date with the time below it, and the remark
	 * text.
	 */
	class Remark_List_Adapter extends RecyclerView.Adapter<Remark_List_Adapter.MyViewHolder> {
		/**
		 * This is the fragment's own list object, so appending to MyArrList_Remark changes what
		 * this adapter shows.
		 */
		ArrayList<HashMap<String, Object>> remarkList;

		public class MyViewHolder extends RecyclerView.ViewHolder {
			TextView tv_date, tv_emp_name, tv_remark;

			public MyViewHolder(View view) {
				super(view);
				tv_date = (TextView) view.findViewById(R.id.tv_date);
				tv_emp_name = (TextView) view.findViewById(R.id.tv_emp_name);
				tv_remark = (TextView) view.findViewById(R.id.tv_remark);
			}
		}

		public Remark_List_Adapter(ArrayList<HashMap<String, Object>> remarkList) {
			this.remarkList = remarkList;
		}

		@Override
		public Remark_List_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_remark, parent, false);
			return new Remark_List_Adapter.MyViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(final Remark_List_Adapter.MyViewHolder holder, final int position) {

			// toString fails if a key is missing, but every row built by Parse_Remark_ist_farmer
			// sets all four keys.
			String emp_name = remarkList.get(position).get("fld_adm_name").toString();
			String date = remarkList.get(position).get("fld_date").toString();
			String time = remarkList.get(position).get("fld_time").toString();
			String remark = remarkList.get(position).get("fld_remark").toString();

			String finalDate = "-";
			// The all-zero date is shown as "-".
			if (!date.equals("0000-00-00")) {
				try {
					String[] splitDate = date.split("-");
					// The three dash-separated parts are reversed, so a value like "Y-M-D" is
					// shown as "D-M-Y". With fewer than three parts the index exception is caught
					// and "-" is kept.
					finalDate = splitDate[2] + "-" + splitDate[1] + "-" + splitDate[0];
				} catch (Exception e) {
				}
			}

			holder.tv_emp_name.setText(emp_name);
			holder.tv_date.setText(finalDate + "\n" + time);
			holder.tv_remark.setText(remark);
		}

		@Override
		public int getItemCount() {
			// A null list counts as empty.
			return (remarkList != null) ? remarkList.size() : 0;
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}
	}

}
