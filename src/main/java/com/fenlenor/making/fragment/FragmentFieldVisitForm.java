/*
 * Runs a field-visit entry form. The user searches a farmer and a dealer through server lookups
 * that fill two autocomplete fields, ticks crops in a checkbox dialog, takes a photo through a
 * separate activity, and submits everything as one multipart request. onCreateView wires the
 * listeners and starts the crop-list request, and the crop dialog opens only after that request
 * has filled the crop list. The selections meet in shared fields: the picked farmer and dealer
 * ids, the crop name and id strings, the shared checked-position array, and the photo path with
 * its taken flag. validateForm must pass before submitFieldVisitForm builds and sends the request,
 * and a true status in the reply pops the fragment off the back stack.
 */
package com.fenlenor.making.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.camera.PhotoActivity;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.CropDetails;
import com.fenlenor.model.DealerName;
import com.fenlenor.model.IrrigationDetails;
import com.fenlenor.model.ModelCrop;
import com.fenlenor.model.ModelFarmer;
import com.fenlenor.model.ProductDetails;
import com.fenlenor.utils.CameraUtils;
import com.fenlenor.utils.FileUtils;
import com.fenlenor.utils.MyRetrofit;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All form state lives in instance fields that the listeners, the network callbacks and the nested
 * crop adapter read and write. The timer tasks switch to the UI thread before touching any of it.
 */
public class FragmentFieldVisitForm extends Fragment {
    /** Debounce timers of the text watchers, cancelled when the view goes. */
    private Timer timer = new Timer();
    /**
     * The dealer field has its own timer so that typing in one search field never cancels a
     * pending search in the other.
     */
    private Timer dealerTimer = new Timer();

    /**
     * Request code for PhotoActivity, started by tapping the photo view. onActivityResult reads
     * the returned image URI from the result extras under this code.
     */
    private static final int REQ_INOUT_PHOTO = 1001;
    public static ArrayList<String> mResultsImage1=new ArrayList<>();
    View view;
    String strUserId, user_name;
    private AutoCompleteTextView atvFarmerSearch, atvDealerSearch;
    ImageView ivSelfieImage;
    TableRow trFieldvisit;
    /**
     * onActivityResult handles this code by compressing compressedImageFile with Luban and showing
     * the result.
     */
    private final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Set to true once a photo has been shown in ivSelfieImage. validateForm refuses to submit
     * while it is false.
     */
    private boolean isSelfieTaken = false;
    /**
     * Path of the photo that submit uploads. While it is empty, prepareImagePart returns null and
     * the request carries no image part.
     */
    String imageStoragePath = "";
    private File photoFile;
    ArrayAdapter<ModelFarmer> arrayAdapterFarmer;
    ArrayList<ModelFarmer> modelFarmerArrayList = new ArrayList<>();
    /**
     * Empty until the user picks an entry from the matching dropdown. While an id is set, the
     * debounced search stops querying the server; clearing the field to zero characters resets the
     * id to empty. Both ids are sent as they are, so an unpicked entry goes out as an empty
     * string.
     */
    String strFarmerId = "", strDealerId = "";
    ArrayList<DealerName> modelDealerArrayList = new ArrayList<>();
    ArrayAdapter<DealerName> arrayAdapterDealer;
    /**
     * Time of the last accepted tap on the crop label, on the elapsedRealtime clock, used for the
     * 2000 ms double-tap guard.
     */
    private long mLastClickTime = 0;
    TextInputEditText et_farmer_name,  et_mobileno, et_village, et_CropAcrage, et_LinkedDealer,et_Cropname;
    TextView tvBackCamera, tvCrop;
    private final ArrayList<CropDetails> arrayListCropDetailsLand = new ArrayList<>();
    /**
     * Checked flags keyed by row position in arrayListCropDetailsLand. Every crop adapter instance
     * gets this same object, so ticks persist across dialog openings, and a missing key reads as
     * unchecked.
     */
    private SparseBooleanArray sparseBooleanArrayLand = new SparseBooleanArray();
    /**
     * Selected crop names joined by ", " and crop ids joined by ",", in matching order. The
     * adapter builds them row by row, and the OK button rebuilds them from the checked flags.
     * selectedCropId is what submit sends as cropIds.
     */
    String selectedCrrop = "", selectedCropId = "";
    /**
     * Filled during submit from the checked crops in modelCropArrayList.
     */
    String strAppendedCropIds = "";
    /**
     * Both lists are filled by getCropAndIrigationDetails. The irrigation list gets a "Select
     * Type" entry with id "0" at index 0, ahead of the server rows.
     */
    private final ArrayList<IrrigationDetails> arrayListIrrigationDetails = new ArrayList<>();
    private final ArrayList<ProductDetails> arrayListProductDetails = new ArrayList<>();
    /**
     * Progress dialog of submit. It is kept in a field so that the response callbacks can dismiss
     * it.
     */
    ProgressDialog dialog;
    /**
     * compressedSelfieImage holds the Compressor output for the photo returned by PhotoActivity.
     * compressedImageFile is the input of the Luban branch in onActivityResult.
     */
    File compressedImageFile, compressedSelfieImage;
    private RecyclerViewAdapterCrop recyclerViewAdapterCrop;
    /**
     * After the crop list loads, getCropAndIrigationDetails builds an adapter only when this is
     * true. openMultiSelectionDialogCrop builds its own adapter regardless.
     */
    boolean isUpdate;
    private ImageView ivCancel;
    Dialog dialogGallery;
    public static final int REQUEST_ID_LOC_PERMISSIONS = 2;

    /**
     * Image part built at submit time. It is null when there is no usable photo file.
     */
    MultipartBody.Part cameraSelfieImageUpload = null;
    /**
     * Submit reads the checked crops and selected varieties from modelCropArrayList. When the list
     * is empty, strAppendedCropIds becomes an empty string.
     */
    ArrayList<ModelCrop> modelCropArrayList = new ArrayList<>(), modelFilteredCropArrayList = new ArrayList<>();


    /**
     * The fragment framework recreates fragments through a public no-argument constructor, so this
     * one must stay.
     */
    public FragmentFieldVisitForm() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the form, reads the user id and name from the "VIJAYA" preferences (an empty
        // string when absent), wires every listener, and fires the crop-list request.
        view = inflater.inflate(R.layout.fragment_field_visit_form, container, false);

        strUserId = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).getString("user_id", "");
        user_name = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).getString("user_name", "");
        trFieldvisit = (TableRow) view.findViewById(R.id.trFieldvisit);
        ivSelfieImage = view.findViewById(R.id.ivSelfieImage);

        // The photo view doubles as the capture button. The chosen image comes back through
        // onActivityResult under REQ_INOUT_PHOTO.
        ivSelfieImage.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), PhotoActivity.class);
            startActivityForResult(intent, REQ_INOUT_PHOTO);

        });
        atvFarmerSearch = (AutoCompleteTextView) view.findViewById(R.id.atvFarmerSearch);
        atvDealerSearch = (AutoCompleteTextView) view.findViewById(R.id.atvDealerSearch);
        et_mobileno = (TextInputEditText) view.findViewById(R.id.et_mobileno);

        et_village = (TextInputEditText) view.findViewById(R.id.et_village);
        tvCrop = (TextView) view.findViewById(R.id.tvCrop);

        // The crop request is asynchronous. Until its response fills arrayListCropDetailsLand,
        // tapping the crop label only logs and opens no dialog.
        getCropAndIrigationDetails();

        et_CropAcrage = (TextInputEditText) view.findViewById(R.id.et_CropAcrage);

        // The request is sent only when every check in validateForm passes. Otherwise validateForm
        // has already shown its message.
        view.findViewById(R.id.btn_submit).setOnClickListener(view -> {
            if (validateForm())
            {
                submitFieldVisitForm();
            }

        });

        // Debounces the farmer search. Each edit cancels the pending timer and schedules a fresh
        // one 2000 ms later, so only the text present after a 2-second pause is looked up. For
        // example, typing "Ram" quickly and then pausing sends a single search, not three.
        atvFarmerSearch.addTextChangedListener(new TextWatcher() {

            private final long DELAY = 2000; // milliseconds
            private String strSearchName;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // The trimmed text is captured at edit time. Each later edit overwrites it and
                    // cancels the older task, so the task that finally runs sees the newest text.
                    strSearchName = atvFarmerSearch.getText().toString().trim();

                    // A cancelled java.util.Timer rejects any further schedule call, so a new
                    // Timer is created after every cancel.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {

                                    // The task runs on the timer thread after the delay. By then
                                    // the fragment may have detached, and with no activity the
                                    // search is skipped.
                                    Activity activity = getActivity();
                                    if (activity == null) {
                                        return;
                                    }
                                    // getFarmers shows a dialog and sets an adapter on the view,
                                    // so the work moves to the UI thread.
                                    activity.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {

                                            try {
                                                // A search is sent only for more than 2 characters
                                                // while no farmer is picked. "Ra" sends nothing and
                                                // "Ram" searches. After a pick, edits do not search
                                                // again until the field is emptied, which clears
                                                // strFarmerId; lengths 1 to 2 change nothing.
                                                if (strSearchName.length() > 2 && strFarmerId.equals("")) {
                                                    getFarmers(strSearchName);
                                                } else if (strSearchName.length() == 0) {
                                                    strFarmerId = "";
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                }
                            },
                            DELAY
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Picking a suggestion stores its farmer id. The text change caused by the pick schedules
        // a debounced check, but by the time it runs 2000 ms later the id is set, so no new search
        // is sent.
        atvFarmerSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModelFarmer selectedFarmer = arrayAdapterFarmer.getItem(position);
                strFarmerId = arrayAdapterFarmer.getItem(position).getStrFarmerId();
                if (selectedFarmer != null) {
                    String mobile = selectedFarmer.getFld_mobile_no();
                    String address = selectedFarmer.getFld_address();

                    // Only the mobile number is copied into the form. The address is written to
                    // the log only.
                    et_mobileno.setText(mobile);

                    Log.d("SELECTED", "Mobile: " + mobile + ", Address: " + address);
                }
            }
        });

        /*Dealer*/

        atvDealerSearch.addTextChangedListener(new TextWatcher() {

            private final long DELAY = 2000; // milliseconds
            private String strSearchName;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    strSearchName = atvDealerSearch.getText().toString().trim();

                    // Same debounce as the farmer field, with its own timer, so the two fields
                    // never cancel each other's searches.
                    dealerTimer.cancel();
                    dealerTimer = new Timer();
                    dealerTimer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    Activity activity = getActivity();
                                    if (activity == null) {
                                        return;
                                    }
                                    activity.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {

                                            try {
                                                // Same rule as the farmer field: more than 2
                                                // characters and no dealer picked yet, with an empty
                                                // field clearing strDealerId.
                                                if (strSearchName.length() > 2 && strDealerId.equals("")) {
                                                    getDealers(strSearchName);
                                                } else if (strSearchName.length() == 0) {
                                                    strDealerId = "";
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                }
                            },
                            DELAY
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Picking a dealer stores only its outlet id as strDealerId. No other form field is
        // filled.
        atvDealerSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DealerName selected = arrayAdapterDealer.getItem(position);
                strDealerId = arrayAdapterDealer.getItem(position).getOutlet_id();
                if (selected != null) {
                    String mobile = selected.getFld_outletper_mobile();
                    String address = selected.getFld_outlet_address();

                    Log.d("SELECTED", "Mobile: " + mobile + ", Address: " + address);
                }
            }
        });

        tvCrop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Ignores taps within 2000 ms of the last accepted one, so a double tap cannot
                // open two dialogs. For example, with a tap accepted at 10000 ms, a tap at 11500
                // (1500 apart) is dropped and a tap at 12100 opens the dialog.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000)
                {
                    return;
                }

                mLastClickTime = SystemClock.elapsedRealtime();
                openMultiSelectionDialogCrop(tvCrop);
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
         // Only successful results are handled. Cancelled or failed results fall through to super
         // unchanged.
         if (resultCode == Activity.RESULT_OK) {
             if (requestCode == REQ_INOUT_PHOTO) {
                 if (data != null) {
                     Bundle bundle = data.getExtras();
                     // PhotoActivity returns the image as a Uri extra. It is copied to a local
                     // file, compressed, and shown by updateSelfieView, which also sets the upload
                     // path.
                     Uri uri2 = (Uri) bundle.get("androidx.multidex.IMAGE_URI");
                     try {
                         File file = FileUtils.getFileFromUri(getContext(), uri2);
                         Log.i("TAG", "onActivityResult: " + file.length());
                         // The compressed copy, not the original, becomes the file that submit
                         // uploads.
                         compressedSelfieImage = new Compressor(getContext()).compressToFile(file);
                         ClassGlobal.hideKeyboard(getActivity());
                         updateSelfieView();
                     }
                     catch (Exception e)
                     {
                         // On any failure the previous photo state is kept, so validateForm still
                         // blocks if no photo was taken before.
                         e.printStackTrace();
                        Log.i("TAG", "onActivityResult: ",e);
                     }
                 }
             } else if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {

                 // The path is set to the input file first. In onSuccess, refreshGallery runs on
                 // that input path before the path is replaced by Luban's output, which is the one
                 // uploaded.
                 if (compressedImageFile != null) {
                     imageStoragePath = compressedImageFile.getAbsolutePath();
                 }
                 ClassGlobal.hideKeyboard(getActivity());
                 // Compresses toward at most 500 KB using the library's custom gear. The result
                 // arrives through the listener.
                 Luban.compress(getContext(), compressedImageFile)
                         .setMaxSize(500)                 // limit the final image size（unit：Kb）
                         .putGear(Luban.CUSTOM_GEAR)
                         .launch(new OnCompressListener() {
                             @Override
                             public void onStart() {
                             }

                             @Override
                             public void onSuccess(File file) {
                                 Bitmap bitmapPhoto = BitmapFactory.decodeFile(file.getAbsolutePath());

                                 ivSelfieImage.setVisibility(View.VISIBLE);
                                 ivSelfieImage.setImageBitmap(bitmapPhoto);
                                 isSelfieTaken = true;
                                 if (file != null) {
                                     CameraUtils.refreshGallery(getContext(), imageStoragePath);
                                     imageStoragePath = file.getAbsolutePath();
                                 }
                             }

                             @Override
                             public void onError(Throwable e) {
                             }
                         });
             } else {
                 // Any other request code is passed on to every other fragment in the host
                 // activity.
                 List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
                 for (Fragment fragment : fragmentList) {
                     // The fragment skips itself while forwarding, so the result does not loop
                     // back into this method.
                     if (fragment != this) {
                         fragment.onActivityResult(requestCode, resultCode, data);
                     }
                 }
             }
         }
        // Runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Copies the content behind a Uri into the cache subfolder "picked" and returns the copy's
     * absolute path. The file keeps the display name, or "temp_" plus the current millis when no
     * name is found, and any existing file of that name is overwritten.
     */
    public static String getFileFromUri(Context context, Uri uri) throws IOException {
        // Get file name
        String fileName = getFileName(context, uri);
        if (fileName == null) fileName = "temp_" + System.currentTimeMillis();

        // Create a temp file in cache directory
        File cacheDir = new File(context.getCacheDir(), "picked");
        if (!cacheDir.exists()) cacheDir.mkdirs();
        File file = new File(cacheDir, fileName);

        // Try-with-resources closes both streams even when the copy throws, and the IOException
        // reaches the caller.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(file)) {

            // Copies in 4 KB chunks until read returns -1 at end of stream, writing only the bytes
            // actually read.
            byte[] buffer = new byte[4 * 1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        }

        return file.getAbsolutePath();
    }

    /**
     * For content URIs, asks the resolver for the DISPLAY_NAME column. Otherwise, or when that is
     * missing, falls back to the last path segment, which can still be null; getFileFromUri then
     * uses a temp name.
     */
    private static String getFileName(Context context, Uri uri) {
        String result = null;
        if ("content".equals(uri.getScheme())) {
            // A null cursor is allowed in try-with-resources: nothing is closed, and the null
            // check below skips the lookup.
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
                    // getColumnIndex returns -1 when the provider has no such column, and the
                    // lookup is then skipped.
                    if (index >= 0) {
                        result = cursor.getString(index);
                    }
                }
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    private void updateSelfieView() {

        // Does nothing when compression produced no file, leaving isSelfieTaken and the path as
        // they were.
        if (compressedSelfieImage != null) {

            // Picasso loads into the view asynchronously. The flag and path below are set at once,
            // without waiting for the image to appear.
            Picasso.with(getContext())
                    .load(compressedSelfieImage)
                    .into(ivSelfieImage);

            ivSelfieImage.setVisibility(View.VISIBLE);
            isSelfieTaken = true;
            imageStoragePath = compressedSelfieImage.getAbsolutePath();
            CameraUtils.refreshGallery(getContext(), imageStoragePath);
        }
    }

    /**
     * Runs the checks top to bottom and stops at the first failure, showing one message and, for
     * most fields, moving focus there. With both the farmer and mobile fields empty, only the
     * farmer message appears.
     */
    private boolean validateForm() {
        String mobile = et_mobileno.getText().toString().trim();

        // Checks only that the search text is not empty. strFarmerId may still be empty, and it is
        // then sent as an empty farmerId.
        if(atvFarmerSearch.getText().toString().trim().isEmpty())
        {
            showToast("Please search farmer name");
            atvFarmerSearch.requestFocus();
            return false;
        }

        if (mobile.isEmpty()) {
            showToast("Please enter mobile number");
            et_mobileno.requestFocus();
            return false;
        } else if (mobile.length() != 10) {
            showToast("Please enter valid 10-digit mobile number");
            et_mobileno.requestFocus();
            return false;
        }

        if (et_village.getText().toString().trim().isEmpty()) {
            showToast("Please enter village");
            et_village.requestFocus();
            return false;
        }

        // The OK handler of the crop dialog writes this exact placeholder when nothing is ticked,
        // and any other label text passes. This check shows a direct Toast and moves no focus.
        if (tvCrop.getText().toString().equals("Select Suggested Crop *"))
        {
            Toast.makeText(getActivity(), "Please Select Crop", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (et_CropAcrage.getText().toString().trim().isEmpty()) {
            showToast("Please enter crop acreage");
            et_CropAcrage.requestFocus();
            return false;
        }
        if (atvDealerSearch.getText().toString().trim().isEmpty()) {
            showToast("Please enter linked dealer name");
            atvDealerSearch.requestFocus();
            return false;
        }

        // Set only when a photo has been shown, through updateSelfieView or the Luban success
        // path.
        if (!isSelfieTaken) {
            showToast("Please capture field visit photo");
            return false;
        }

        return true;
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /*get Farmers*/

    public void getFarmers(final String strSearchText) {

        // Posts user_id and searchText, then swaps in a new adapter built on the returned farmers
        // and opens the dropdown. The non-cancelable dialog blocks the screen until the response
        // or failure dismisses it, and each debounced search creates its own dialog.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();

        /*Service Call*/
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", strUserId);
            hashMap.put("searchText", strSearchText);

            Call<BaseRetroResponse<ArrayList<ModelFarmer>>> call = MyRetrofit.getRetrofitAPI().getFarmers(hashMap);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<ModelFarmer>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ModelFarmer>>> call, Response<BaseRetroResponse<ArrayList<ModelFarmer>>> response) {

                    dialog.dismiss();
                    // Empties the previous result list, which the current adapter wraps, so stale
                    // suggestions vanish even when the new search returns nothing.
                    if (modelFarmerArrayList != null) {
                        modelFarmerArrayList.clear();
                    }
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            // The field now points at the server's list, and the new adapter wraps
                            // that same list object, so the next search's clear empties it too.
                            modelFarmerArrayList = response.body().getResult();
                            // A null or empty result shows "no record". The previous adapter stays
                            // attached with its list already cleared.
                            if (modelFarmerArrayList != null && modelFarmerArrayList.size() > 0) {

                                /*Set Adapter*/

                                arrayAdapterFarmer = new ArrayAdapter<ModelFarmer>(getActivity(),
                                        R.layout.spinner_dropdown, modelFarmerArrayList);

                                atvFarmerSearch.setAdapter(arrayAdapterFarmer);
                                atvFarmerSearch.showDropDown();

                            } else {
                                Toast.makeText(getActivity(), R.string.noRecordFound, Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            // With a false status, the server's message is shown if present.
                            // Otherwise the generic error string is shown.
                            String strMsg = "";
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                strMsg = response.body().getMessage();
                            } else {
                                strMsg = getResources().getString(R.string.error_message);
                            }
                            Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ModelFarmer>>> call, Throwable t) {
                    // Network or parsing failure: dismisses the dialog and shows the generic
                    // error.
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            // Catches errors thrown while building or enqueuing the call. The toast shows the
            // exception text itself.
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();

        }
    }

    /*get Dealers*/

    public void getDealers(final String strSearchText) {

        // Same flow as getFarmers but for dealers, with an extra startLimit parameter sent fixed
        // at "0". Results go to modelDealerArrayList and a new dealer adapter.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();

        /*Service Call*/
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", strUserId);
            hashMap.put("searchText", strSearchText);
            hashMap.put("startLimit", "0");

            Call<BaseRetroResponse<ArrayList<DealerName>>> call = MyRetrofit.getRetrofitAPI().getDealersForFieldVisit(hashMap);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<DealerName>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Response<BaseRetroResponse<ArrayList<DealerName>>> response) {

                    dialog.dismiss();
                    // Same clearing as in getFarmers, so the old dealer suggestions disappear
                    // before the new list is attached.
                    if (modelDealerArrayList != null) {
                        modelDealerArrayList.clear();
                    }
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            modelDealerArrayList = response.body().getResult();
                            if (modelDealerArrayList != null && modelDealerArrayList.size() > 0) {

                                /*Set Adapter*/

                                arrayAdapterDealer = new ArrayAdapter<DealerName>(getActivity(),
                                        R.layout.spinner_dropdown, modelDealerArrayList);

                                atvDealerSearch.setAdapter(arrayAdapterDealer);
                                atvDealerSearch.showDropDown();

                            } else {
                                Toast.makeText(getActivity(), R.string.noRecordFound, Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            String strMsg = "";
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                strMsg = response.body().getMessage();
                            } else {
                                strMsg = getResources().getString(R.string.error_message);
                            }
                            Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
                        }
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
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();

        }
    }

    private void getCropAndIrigationDetails() {


        // POSTs with no form fields and parses three arrays into the crop, irrigation and product
        // lists. Each array is parsed in its own try, so a missing or malformed array leaves only
        // its own list empty or partly filled.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "getCropAndIrigationDetails",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject objectData;
                            // Cleared before parsing, so a repeated load replaces the crops
                            // instead of appending duplicates.
                            arrayListCropDetailsLand.clear();
                            try {
                                JSONArray jsonArrayCropDetails = jsonObject.getJSONArray("cropDetailsData");
                                for (int i = 0; i < jsonArrayCropDetails.length(); i++) {
                                    objectData = jsonArrayCropDetails.getJSONObject(i);
                                    arrayListCropDetailsLand.add(new CropDetails(objectData.getString("fld_crop_id"),
                                            objectData.getString("fld_crop_name")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            arrayListIrrigationDetails.clear();
                            try {
                                JSONArray jsonArrayIrrigationDetails = jsonObject.getJSONArray("irrigationDetailsData");
                                // The "Select Type" placeholder is added only after the array
                                // itself was found. If the array is missing, the irrigation list
                                // stays empty with no placeholder.
                                arrayListIrrigationDetails.add(new IrrigationDetails("0", "Select Type"));
                                for (int i = 0; i < jsonArrayIrrigationDetails.length(); i++) {
                                    objectData = jsonArrayIrrigationDetails.getJSONObject(i);
                                    arrayListIrrigationDetails.add(new IrrigationDetails(objectData.getString("fld_id"),
                                            objectData.getString("fld_irrigation_name")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            arrayListProductDetails.clear();
                            try {
                                JSONArray jsonArrayProductDetails = jsonObject.getJSONArray("productDetailsData");
                                for (int i = 0; i < jsonArrayProductDetails.length(); i++) {
                                    objectData = jsonArrayProductDetails.getJSONObject(i);
                                    arrayListProductDetails.add(new ProductDetails(objectData.getString("fld_product_id"),
                                            objectData.getString("fld_product_name")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            // Reached when the response is not valid JSON. The clears above never
                            // ran in that case, so all three lists keep their earlier contents.
                            e.printStackTrace();
                        }
                        // A crop adapter is built here only when crops arrived and isUpdate is
                        // true.
                        if (arrayListCropDetailsLand.size() > 0) {
                            try {
                                if (isUpdate == true) {

                                    recyclerViewAdapterCrop = new RecyclerViewAdapterCrop(getActivity(),
                                            arrayListCropDetailsLand, sparseBooleanArrayLand);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismisses the dialog and hands the Volley error to ClassGlobal.showResponseError
                // for display.
                dialog.dismiss();
                ClassGlobal.showResponseError(getActivity(), error, null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // An empty map means the POST carries no form parameters.
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        // Each attempt waits up to 25000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                25000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's one RequestQueue.
        ClassGlobal.getRequestQueue(getActivity()).add(stringRequest);
    }

    /*Crop Type*/
    private void openMultiSelectionDialogCrop(final TextView tvCrop) {
        try {
            // Both strings are reset because the new adapter appends every checked row as it
            // binds. Starting from empty keeps rows from earlier openings from piling up.
            selectedCrrop = "";
            selectedCropId = "";
            // The new adapter shares the fragment's crop list and checked flags, so ticks from
            // earlier openings appear again.
            recyclerViewAdapterCrop = new RecyclerViewAdapterCrop(getActivity(), arrayListCropDetailsLand, sparseBooleanArrayLand);
            // Opens no dialog while the crop list is empty, for example before the crop request
            // has answered.
            if (arrayListCropDetailsLand != null && arrayListCropDetailsLand.size() != 0) {
                final Dialog cropDialog = new Dialog(getActivity());
                cropDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                cropDialog.setContentView(R.layout.xml_popup_spinner_farmer_meeting_multiselect_for_new_field_visit);
                // Taps outside are ignored, so the dialog closes only through OK or Cancel.
                cropDialog.setCanceledOnTouchOutside(false);
                RecyclerView rvCrop = (RecyclerView) cropDialog.findViewById(R.id.rv_crop);
                TextView tvOk = (TextView) cropDialog.findViewById(R.id.tv_ok);
                TextView tvCancel = (TextView) cropDialog.findViewById(R.id.tv_cancel);
                TextView tv_popupTitle = (TextView) cropDialog.findViewById(R.id.tv_popupTitle);
                tv_popupTitle.setText("SELECT CROP");

                tvCancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Cancel only closes the dialog. Ticks changed inside it stay in
                        // sparseBooleanArrayLand, and the label keeps its old text.
                        cropDialog.dismiss();
                    }
                });
                tvOk.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        // The selection strings are rebuilt from every checked row, bound or not,
                        // each appearing once.
                        rebuildCropSelection();
                        // When nothing is ticked, the label gets the placeholder that validateForm
                        // rejects.
                        if(selectedCrrop.equals("")){
                            tvCrop.setText("Select Suggested Crop *");
                        }else {
                            // Removes exact repeats after splitting on ",". "Rice, Wheat, Wheat"
                            // splits into "Rice", " Wheat", " Wheat" and becomes "Rice, Wheat".
                            // Since rebuildCropSelection lists each checked row once, repeats come
                            // only from crops that share a name.
                            selectedCrrop = FragmentFieldVisitForm.removeDuplicates(selectedCrrop);
                            tvCrop.setText(selectedCrrop);

                        }
                        cropDialog.dismiss();
                    }
                });
                if (arrayListCropDetailsLand.size() > 0) {

                    try {

                        rvCrop.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvCrop.setItemAnimator(new DefaultItemAnimator());
                        rvCrop.setAdapter(recyclerViewAdapterCrop);
                        recyclerViewAdapterCrop.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Copies the dialog window's attributes, widens them to the full screen width with
                // height wrapping the content, and applies them after show().
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = cropDialog.getWindow();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                cropDialog.show();
                cropDialog.getWindow().setAttributes(lp);
            } else {
                Log.d("DEBUG", "No crops available to display.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the crop list in order and appends the name and id of every checked position,
     * regardless of which rows were ever bound. With crops A(1), B(2), C(3) and positions 0 and 2
     * checked, the names become "A, C" and the ids "1,3".
     */
    private void rebuildCropSelection() {
        StringBuilder names = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        String separator = "";
        for (int i = 0; i < arrayListCropDetailsLand.size(); i++) {
            if (sparseBooleanArrayLand.get(i, false)) {
                names.append(separator.isEmpty() ? "" : ", ").append(arrayListCropDetailsLand.get(i).getFld_crop_name());
                ids.append(separator).append(arrayListCropDetailsLand.get(i).getFld_crop_id());
                separator = ",";
            }
        }
        selectedCrrop = names.toString();
        selectedCropId = ids.toString();
    }

    /**
     * Splits on "," and keeps the first occurrence of each element in order. Elements are not
     * trimmed, so "A" and " A" count as different. An empty input yields [""] and returns an empty
     * string.
     */
    public static String removeDuplicates(String inputString) {
        // Split the input string by comma "," into an array of strings
        String[] elements = inputString.split(",");

        // Use a LinkedHashSet to preserve the order and remove duplicates
        Set<String> uniqueElements = new LinkedHashSet<>();
        for (String element : elements) {
            uniqueElements.add(element);
        }

        // Join the unique elements back into a comma-separated string
        return String.join(",", uniqueElements);
    }

    /**
     * Drops every element whose trimmed text equals uncheckData and keeps the rest untrimmed, also
     * collapsing exact repeats. "1,2,3" without "2" gives "1,3", and "Rice, Wheat" without "Rice"
     * gives " Wheat" with its leading space.
     */
    public static String removeuncheckBox(String inputString, String uncheckData) {
        // Split the input string by comma "," into an array of strings
        String[] elements = inputString.split(",");

        // Use a LinkedHashSet to preserve the order and remove duplicates
        Set<String> uniqueElements = new LinkedHashSet<>();
        for (String element : elements) {
            System.out.println("Value Remove :" + element.trim());
            System.out.println("Value Remove :1" + uncheckData);
            String trimmedElement = element.trim();
            if (!trimmedElement.equals(uncheckData)) {
                uniqueElements.add(element);
            }
        }

        // Join the unique elements back into a comma-separated string
        return String.join(",", uniqueElements);
    }

    /**
     * Returns null for an empty path or a missing file. Otherwise the upload name is the user name
     * with all whitespace removed (or "user" when blank), an underscore, a ddMMyyyy_HHmmss
     * timestamp, and the original extension. For example, "field user" and ".../IMG_1.jpg" give
     * "fielduser_<timestamp>.jpg".
     */
    private MultipartBody.Part prepareImagePart(String filePath, String partName) {
        if (filePath == null || filePath.isEmpty()) return null;

        File file = new File(filePath);
        if (!file.exists()) return null;

        String safeUserName = (user_name == null || user_name.trim().isEmpty())
                ? "user"
                : user_name.replaceAll("\\s+", "");

        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());

        // Takes everything from the last '.' in the whole path, dot included. The path must
        // contain a dot: otherwise lastIndexOf returns -1 and substring(-1) throws.
        String extension = filePath.substring(filePath.lastIndexOf("."));

        String fileName = safeUserName + "_" + timeStamp + extension;
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);

        return MultipartBody.Part.createFormData(partName, fileName, requestBody);
    }

    private void submitFieldVisitForm() {
        // Stored in the field so that both callbacks can dismiss it. The request is sent to
        // addFieldVisitForm as text parts plus an optional image part.
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        // Null when no photo path or file exists, and the call then carries no image part.
        cameraSelfieImageUpload = prepareImagePart(imageStoragePath, "fieldVisitImage");
        System.out.println("imageData===" + cameraSelfieImageUpload);

        StringBuilder selectedCropIds = new StringBuilder();
        StringBuilder selectedVarietyIds = new StringBuilder();

        // For each checked crop, collects its id and the ids of its selected varieties, each
        // joined by ",". Varieties under unchecked crops are skipped. For example, crops 5
        // (checked, varieties 7 and 9 selected) and 6 (unchecked) give "5" and "7,9".
        if (modelCropArrayList != null && modelCropArrayList.size() > 0) {
            String cropSeparator = "";
            String varietySeparator = "";

            for (int i = 0; i < modelCropArrayList.size(); i++) {

                if (modelCropArrayList.get(i).isCropChecked()) {
                    selectedCropIds.append(cropSeparator).append(modelCropArrayList.get(i).getStrCropId());
                    cropSeparator = ",";

                    for (int j = 0; j < modelCropArrayList.get(i).getVarietyList().size(); j++) {

                        if (modelCropArrayList.get(i).getVarietyList().get(j).isVarietySelected()) {
                            selectedVarietyIds.append(varietySeparator).append(modelCropArrayList.get(i).getVarietyList().get(j).getStrVarietyId());
                            varietySeparator = ",";
                        }
                    }
                }
            }
        }

        // Only the crop id string is kept in a field. The request's cropIds comes from
        // selectedCropId, built by the crop dialog.
        strAppendedCropIds = selectedCropIds.toString();

        HashMap<String, RequestBody> map = new HashMap<>();

        // Every value is sent as a text/plain part. Ids that were never picked go out as empty
        // strings.
        map.put("userId", toRequestBody(strUserId));
        map.put("farmerId", toRequestBody(strFarmerId));
        map.put("mobileNo", toRequestBody(et_mobileno.getText().toString()));
        map.put("village", toRequestBody(et_village.getText().toString()));
        map.put("cropIds", toRequestBody(selectedCropId));
        map.put("cropAcrage", toRequestBody(et_CropAcrage.getText().toString()));
        map.put("dealerId", toRequestBody(strDealerId));
        // Each part is written into a scratch okio Buffer only to log its text. An IOException
        // there is printed and the loop moves on to the next part.
        for (Map.Entry<String, RequestBody> entry : map.entrySet()) {
            try {
                Buffer buffer = new Buffer();
                entry.getValue().writeTo(buffer);
                String bodyString = buffer.readUtf8();

                Log.e("TAG", "FieldVisitKey : " + entry.getKey() + " : " + bodyString);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Call<BaseRetroResponse<String>> call = MyRetrofit.getRetrofitAPI().addFieldVisitForm(map, cameraSelfieImageUpload);
        call.enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {

                // The dialog is dismissed before the reply is read, so it closes on every outcome.
                dialog.dismiss();
                try {
                    if (response.body() != null) {

                        // Only a true status shows the message and leaves the screen. A false
                        // status or an empty body shows an error and keeps the form open.
                        if (response.body().getStatus()) {

                            String strMsg = "";
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                strMsg = response.body().getMessage();
                            } else {
                                // A true status with no message still shows this text and still
                                // leaves the screen.
                                strMsg = "Something went wrong..!";
                            }

                            Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
                            // Returns to the previous back-stack entry, closing the form after a
                            // successful save.
                            getActivity().getSupportFragmentManager().popBackStack();
                            ClassGlobal.hideKeyboard(getActivity());
                        } else {
                            String strMsg = response.body().getMessage();
                            if (strMsg == null || strMsg.isEmpty()) {
                                strMsg = getResources().getString(R.string.error_message);
                            }
                            Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply ends in the generic error toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                // Network or conversion failure: the form stays open with its data, so the user
                // can submit again.
                dialog.dismiss();
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps a string as a text/plain multipart body. Callers here pass only non-null strings:
     * field text, preference values with an empty default, or fields initialised to an empty
     * string.
     */
    RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * An inner class, so it writes the fragment's selectedCrrop and selectedCropId directly.
     * Checked state lives in the SparseBooleanArray it is given, keyed by row position.
     */
    class RecyclerViewAdapterCrop extends RecyclerView.Adapter<RecyclerViewAdapterCrop.RecyclerViewHolderCrop> {
        private Context context;
        private ArrayList<CropDetails> arrayListCropDetails;
        private SparseBooleanArray sparseBooleanArrayselectedItems;


        RecyclerViewAdapterCrop(Context context, ArrayList<CropDetails> arrayListCropDetails, SparseBooleanArray sparseBooleanArrayselectedItems) {
            this.context = context;
            this.arrayListCropDetails = arrayListCropDetails;
            this.sparseBooleanArrayselectedItems = sparseBooleanArrayselectedItems;
        }

        SparseBooleanArray getSparseBooleanArrayselectedItems() {
            return sparseBooleanArrayselectedItems;
        }

        @Override
        public int getItemCount() {
            // With a null list the dialog shows no rows.
            if (arrayListCropDetails != null) {
                return arrayListCropDetails.size();
            } else {
                return 0;
            }
        }

        @NonNull
        @Override
        public RecyclerViewHolderCrop onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_multiple_spinner_for_visit_form, viewGroup, false);
            return new RecyclerViewHolderCrop(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerViewHolderCrop holder, final int position) {
            // Each bind restores the row's tick from the shared flags and, for a checked row,
            // appends its name and id to the fragment's strings. Binding repeats on scrolling, so
            // these strings depend on which rows were bound; the OK handler rebuilds them from the
            // flags.
            final CropDetails cropDetail = arrayListCropDetails.get(position);
            holder.alertTextView.setText(cropDetail.getFld_crop_name());
            holder.alertCheckbox.setChecked(sparseBooleanArrayselectedItems.get(position, false));
            if (String.valueOf(sparseBooleanArrayselectedItems.get(position, false)).equals("true")) {
                if(!selectedCrrop.isEmpty()){
                    selectedCrrop= selectedCrrop+", ";
                    selectedCropId=selectedCropId+",";
                }
                selectedCrrop = selectedCrrop + arrayListCropDetails.get(position).getFld_crop_name();
                selectedCropId = selectedCropId + arrayListCropDetails.get(position).getFld_crop_id();
            }

            // Toggles the row. A checked row is deleted from the flags (absence reads false) and
            // its name and id are removed from the strings. An unchecked row is appended and
            // flagged true.
            holder.alertCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        if (sparseBooleanArrayselectedItems.get(position, false)) {
                            sparseBooleanArrayselectedItems.delete(position);
                            holder.alertCheckbox.setChecked(false);
                            // removeuncheckBox keeps the other elements untrimmed, so unticking
                            // "Rice" from "Rice, Wheat" leaves " Wheat". The OK handler rebuilds
                            // the text anyway.
                            selectedCrrop=removeuncheckBox(selectedCrrop,arrayListCropDetails.get(position).getFld_crop_name());
                            selectedCropId=removeuncheckBox(selectedCropId,arrayListCropDetails.get(position).getFld_crop_id());
                        } else {
                            if(!selectedCrrop.isEmpty()){
                                selectedCrrop= selectedCrrop+", ";
                                selectedCropId=selectedCropId+",";
                            }
                            selectedCrrop = selectedCrrop + arrayListCropDetails.get(position).getFld_crop_name();
                            selectedCropId = selectedCropId + arrayListCropDetails.get(position).getFld_crop_id();
                            sparseBooleanArrayselectedItems.put(position, true);
                            holder.alertCheckbox.setChecked(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Holds the row's label and checkbox so each bind skips the view lookups.
         */
        class RecyclerViewHolderCrop extends RecyclerView.ViewHolder {
            TextView alertTextView;
            CheckBox alertCheckbox;

            RecyclerViewHolderCrop(@NonNull View itemView) {
                super(itemView);
                alertTextView = (itemView).findViewById(R.id.alertTextView);
                alertCheckbox = (itemView).findViewById(R.id.alertCheckbox);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending debounced search, so no task fires a lookup against a destroyed
        // view.
        timer.cancel();
        dealerTimer.cancel();
        super.onDestroyView();
    }
}
