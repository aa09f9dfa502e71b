/*
 * Runs the app's main screen: a right-side navigation drawer whose rows swap fragments into the
 * content frame through replaceFragment. Drawer rows are shown or hidden first by the saved login
 * flag and later by the login type the server reports. On creation it reads the session from the
 * app's private preferences and starts several independent network calls, some only under
 * conditions: mock-location flag, daily route plan, product catalogue, user type and punch status.
 * Their callbacks update shared fields and views as they arrive, and the punch code held in
 * strInpunchStatusNew decides what the punch-related rows do. Location reaches the attendance
 * upload in add_in_out_details on two paths, each armed by a flag set beforehand: submitForm
 * through locationUpdateListener for pins, and callAddInOutFunction through localBroadcastReceiver
 * after refreshLocation.
 */
package com.fenlenor.making.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.database.location.LocationRepository;
import com.fenlenor.database.location.MyLocation;
import com.fenlenor.greendaodb.DaoSession;
import com.fenlenor.greendaodb.TblStockProductsDao;
import com.fenlenor.location.MyLocationService;
import com.fenlenor.location.UpdateBackgroundLocation;
import com.fenlenor.location.UpdateGPSStatus;
import com.fenlenor.making.fragment.FragmentCollectionDetails;
import com.fenlenor.making.fragment.FragmentCollectionTargetAchievement;
import com.fenlenor.making.fragment.FragmentCollectionWiseForm;
import com.fenlenor.making.fragment.FragmentExpenseMaster;
import com.fenlenor.making.fragment.FragmentFarmerCall;
import com.fenlenor.making.fragment.FragmentFieldVisitForm;
import com.fenlenor.making.fragment.FragmentInpunchDialog;
import com.fenlenor.making.fragment.FragmentLastOutPunchDialog;
import com.fenlenor.making.fragment.FragmentMockLocationAlert;
import com.fenlenor.making.fragment.FragmentMonthlyRoutePlan;
import com.fenlenor.making.fragment.FragmentOutpunchDialog;
import com.fenlenor.making.fragment.Fragment_AddStock;
import com.fenlenor.making.fragment.Fragment_Category_Product;
import com.fenlenor.making.fragment.Fragment_Contact_Us;
import com.fenlenor.making.fragment.Fragment_DealerOutstandingReport;
import com.fenlenor.making.fragment.Fragment_DealerRegistration;
import com.fenlenor.making.fragment.Fragment_DealerwiseOutstanding;
import com.fenlenor.making.fragment.Fragment_Edit_Farmer;
import com.fenlenor.making.fragment.Fragment_Enquiry;
import com.fenlenor.making.fragment.Fragment_Gallery;
import com.fenlenor.making.fragment.Fragment_Login;
import com.fenlenor.making.fragment.Fragment_Notifications;
import com.fenlenor.making.fragment.Fragment_OrderHistoryList;
import com.fenlenor.making.fragment.Fragment_Pin_Location;
import com.fenlenor.making.fragment.Fragment_PlaceOrderAddProducts;
import com.fenlenor.making.fragment.Fragment_ProductDetails;
import com.fenlenor.making.fragment.Fragment_ProductList;
import com.fenlenor.making.fragment.Fragment_TargetAchievement;
import com.fenlenor.making.fragment.Fragment_Welcome;
import com.fenlenor.making.fragment.marketing.FragmentFarmerMeeting;
import com.fenlenor.making.fragment.marketing.FragmentOtherActivityNearDealer;
import com.fenlenor.making.fragment.marketing.FragmentTrialPlotDetails;
import com.fenlenor.making.fragment.telecaller.FragmentAddSelfTarget;
import com.fenlenor.making.fragment.telecaller.FragmentExpenseList;
import com.fenlenor.making.fragment.telecaller.FragmentSelfTargetList;
import com.fenlenor.making.fragment.telecaller.FragmentTelecallerEnquiryPosted;
import com.fenlenor.making.fragment.telecaller.FragmentTelecallerFarmerList;
import com.fenlenor.making.fragment.telecaller.FragmentTelecallerPlaceOrderList;
import com.fenlenor.making.fragment.telecaller.FragmentTelecallerTargetAchieventCallingWise;
import com.fenlenor.making.fragment.telecaller.FragmentTelecallerTargetAchieventMonthlyAmountWise;
import com.fenlenor.making.fragment.telecaller.FramentFollowupList;
import com.fenlenor.making.fragment.telecaller.FramentFollowupMissingList;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.InOutStatusResponse;
import com.fenlenor.model.MockLocationFlag;
import com.fenlenor.model.MonthlyPlan;
import com.fenlenor.model.ObservationAttachmentPath;
import com.fenlenor.model.ObservationAttachmentPathSec;
import com.fenlenor.model.ProductCategory;
import com.fenlenor.model.ProductMaster;
import com.fenlenor.model.TourDetail;
import com.fenlenor.model.UserType;
import com.fenlenor.utils.App;
import com.fenlenor.utils.BatteryUtils;
import com.fenlenor.utils.CameraUtils;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.CommonUtil;
import com.fenlenor.utils.DateTimeUtils;
import com.fenlenor.utils.GPSTracker;
import com.fenlenor.utils.GetLocationUsingGoogleApi;
import com.fenlenor.utils.MyLocationHelper;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.NetworkUtils;
import com.fenlenor.utils.SharedPref;
import com.fenlenor.utils.UpdateMobileInfo;
import com.fenlenor.utils.Utilities;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that also receives batches of stored locations from LocationRepository through
 * setLocations and handles the drawer's dropdown-header taps through its own onClick. It owns the
 * bound location service, two broadcast receivers and the progress and custom dialogs used while a
 * punch or pin is being uploaded.
 */
public class ActHome extends AppCompatActivity implements LocationRepository.SetLocations, View.OnClickListener {
    /**
     * Request code shared by allowPermissions and checkPermissions. When an answer under it
     * arrives with a non-empty permissions array, onRequestPermissionsResult moves on to
     * CheckPermission for the media permissions.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Passed by the dealer-enquiry row to openPinLocationFragment, which hands it to enableGps as
     * the request code for the GPS prompt.
     */
    public static final int REQUEST_ID = 111;
    /**
     * Checked in onActivityResult, where a non-OK result under this code is only logged; the
     * update flow itself is started with MY_REQUEST_CODE.
     */
    private static final int RC_APP_UPDATE = 110;
    /**
     * Request codes for the single-permission requests issued by CheckPermission, images first and
     * video second. Answers under these codes do not start any further request in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE_IMAGES = 3;
    private static final int REQUEST_STORAGE_VIDEO = 4;

    /**
     * Connection used by getBackgroundLocation to bind MyLocationService. On connect it keeps the
     * service, starts its location updates and sets mBound. stopBackgroundLocation and onStop
     * check mBound before unbinding, since unbinding a connection that is not bound throws
     * IllegalArgumentException.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            // The cast holds only while the service's onBind returns its LocalBinder; any other
            // binder type would throw ClassCastException here.
            final MyLocationService.LocalBinder binder = (MyLocationService.LocalBinder) service;
            myLocationService = binder.getService();
            myLocationService.requestLocationUpdates();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            // Stops updates on the lost service and drops the reference. Later callers then see
            // null and rebind through getBackgroundLocation instead of calling the old instance.
            if (myLocationService != null) {
                myLocationService.removeLocationUpdates();
            }
            myLocationService = null;
            mBound = true;
        }
    };
    /**
     * Shared location source. getLocation reads coordinates from it and builds a fresh instance
     * when it cannot supply one; the GPS prompts call its enableGps with a request code.
     */
    public static GetLocationUsingGoogleApi getLocationUsingGoogleApi;
    /**
     * Set in onCreate; the row listeners and the menu button open and close it on the right edge.
     */
    public static DrawerLayout drawer;
    File compressedImageFile;
    private String file_extension;
    public static TableRow tr_expenses_master;
    /**
     * Supplies separate network and GPS coordinates. add_in_out_details sends these with
     * non-forced punches next to the chosen fix.
     */
    public static GPSTracker gpsTracker;
    public static ObservationAttachmentPath observationAttachmentPath = new ObservationAttachmentPath();
    public static ObservationAttachmentPathSec observationAttachmentPathsec = new ObservationAttachmentPathSec();
    /**
     * Holds whichever custom dialog was shown last, the pin-remark dialog or the selfie dialog.
     * Each show replaces the reference, so dismiss calls act on the newest one.
     */
    public static Dialog popup_dialog;
    /**
     * Flag is set by the drawer rows; onRestart relaunches the activity when it is 0 and sets it
     * to 1 first. MocLocationIsON becomes 1 when mockLocationAlertReceiver sees a fix from a mock
     * provider.
     */
    public static int Flag = 0, MocLocationIsON = 0;
    /**
     * Cleared by add_in_out_details before each upload and passed as the file part of
     * addInoutDetails.
     */
    MultipartBody.Part cameraSelfieImageUpload = null;
    TableRow tr_in_out, tr_shareLoc, tr_farmer, tr_about_us, tr_enquiry, tr_contactus, tr_products,
            tr_gallery, tr_notifications, tr_login, tr_crops, tr_home, tr_dealer_enquiry,
            tr_target_achieve, tr_expenses_list, tr_Add_Plot, tr_Activity_Near_Distribution,
            tr_farmer_meeting, tr_Telecaller_farmer_list, tr_followup_list, tr_telecaller_place_ordr_list,
            tr_target_achievement_enquiry, tr_target_achievement_calling_wise, tr_target_achievement_amount_wise,
            tr_add_self_target, tr_add_self_target_list, tr_followup_missing_list,
            tr_Field_Visit_Day;
    View view_dealer_enquiry,
            view_target_achieve, view_expenses_list, view_farmer_meeting, view_Activity_Near_Distribution,
            view_Field_Visit_Day, view_Add_Plot,
            view_self_target, view_self_target_list, view_in_out, view_shareCurrentLocation, view_login, view_farmer, view_expenses_master, view_enquiry, view_contactus, view_about_us, view_home, view_notifications;
    LinearLayout ll_menu;
    RecyclerView rv_category;
    Button btnSubmit, btnCancel;
    /**
     * Categories parsed by ParseJSON_category_product. The adapter holds this same list object,
     * and a new non-empty parse clears and refills it in place.
     */
    ArrayList<ProductCategory> MyArrList_category_details;
    CategoryAdapter categoryArrayAdapter;
    TextView tv_logo, tv_login, tv_enquiry;
    /**
     * Read from preferences in onCreate; user_id is read again in onPostCreate before
     * UpdateMobileInfo is built.
     */
    String user_id, user_name, user_type, attend_date;
    /**
     * Mock-location flag copied from the first result of getMockLocationStatus.
     */
    public static String strFlagMock;
    /**
     * When non-empty, add_in_out_details takes the file extension from this path to build an
     * upload file name.
     */
    public static String imageStoragePath = "";
    Class_ConnectionDetector cd;
    double latitude, longitude;
    /**
     * progressRunnable and pdCanceller form the timeout set up by showDialog.
     * localBroadcastReceiver removes the runnable when a location arrives first, so the fallback
     * does not fire afterwards.
     */
    private Runnable progressRunnable;
    private ProgressDialog dialog;
    private Handler pdCanceller;
    /**
     * Seconds, loaded from preferences with a default of 30 and multiplied by 1000 in showDialog.
     */
    int locationTryTimeout;
    Utilities utilities;
    public static  String openingKms = "";
    SharedPreferences prefs1;
    /**
     * While isGetProduct is true the catalogue is fetched from the server. After a successful
     * fetch it is stored as false, and later launches parse the cached "products" string instead.
     */
    boolean is_login, isGetProduct;
    String products;
    TblStockProductsDao tblStockProductsDao;
    boolean isFarmer;
    private MyLocationHelper locationHelper;
    private LocationRepository locationRepository;
    /**
     * Comes from the launching intent. Its time in milliseconds dates the forced out punch and
     * selects the stored location sent with it.
     */
    private Date lastOutPunchTime;

    private MyLocationService myLocationService;

    /**
     * Receiver for the location broadcast, registered in onCreate and again in refreshLocation.
     * Whatever arrives first removes the pending showDialog timeout. The upload runs only while
     * callAddInOutFunction is set, and the flag is cleared on both branches, so a second broadcast
     * for the same request does not upload twice.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }
                if (callAddInOutFunction) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Missing extras fall back to 0.0, which add_in_out_details then posts as
                    // given.
                    double latitude = intent.getDoubleExtra("latitude", 0.0);
                    double longitude = intent.getDoubleExtra("longitude", 0.0);
                    add_in_out_details(latitude, longitude);
                    callAddInOutFunction = false;
                } else {
                    callAddInOutFunction = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    TextView tvOutstanding;
    View viewCollectionWiseForm, viewCollectionDetails, viewAddStock, viewMarketingOptions, viewTellecallerOptions, viewOrderHistory, viewMonthlyRoutPlan, viewFarmerCall, viewFieldvisit, viewEmployeeOptions,
            viewSalesOrder, viewOutstanding;
    TableRow trOrderHistory, trCollectionWiseForm, trCollectionDetails, trCollectionWiseTarget, trAddStock,
            trSalesOrder, trMonthlyRoutPlan, trFarmerCall, trFieldvisit, trMarketingOptions, trTelecallerOptions, trOutstanding;

    /**
     * Set by the pin-remark Submit. locationUpdateListener clears it on the next fix and uploads
     * once, so later fixes are ignored until another submit.
     */
    boolean submitForm = false;
    /**
     * Gates the selfie dialog's Submit; it stays false when no route plan was found for today.
     */
    boolean isclickable = false;
    /**
     * Filled by getDailyRoutePlan from the first tour detail of the first plan. While route is
     * empty, the in-punch paths send the user to FragmentMonthlyRoutePlan instead of punching.
     */
    String route = "";
    String tourDetailsId = "";
    String tourTourId = "";
    /**
     * Transaction id taken from the piece after the first "-" in a successful upload's result. It
     * is sent with setLocations and with the background-location update.
     */
    String dailyTranId;
    EditText etRoute;
    LinearLayout llFollowRoute;
    CheckBox cbFollowRoute;
    /**
     * Arms localBroadcastReceiver to call add_in_out_details. It is set at the end of
     * refreshLocation and cleared by the receiver.
     */
    boolean callAddInOutFunction = false;
    /**
     * "1" while the follow-route box in the selfie dialog is checked, "0" otherwise.
     */
    String isCheckedfollow = "0";

    public static String Route = "";
    /**
     * Sent as pinRemark, strStartingClosingKmAmount, strVehicleTypeId and route by
     * add_in_out_details. onCreate may replace strRemark and the km amount with intent extras.
     */
    String strRemark = "";
    String strStartingClosingKmAmount = "";
    String strVehicleTypeId = "";
    String strRoute = "";
    /**
     * Read from the launching intent. When true, onCreate uploads at once with status "2", and
     * add_in_out_details takes coordinates from stored locations instead of a live fix.
     */
    private boolean isForceOutPunch = false;

    /**
     * Each value placed in the upload request is also appended here in order, with no separators,
     * and the builder is not reset between uploads.
     */
    StringBuilder param = new StringBuilder();

    /**
     * Label of the in-out row; getInOutStatus switches it between "OUT PUNCH" and "IN PUNCH".
     */
    public static TextView tv_in_out;

    ArrayList<MonthlyPlan> monthlyPlanArrayList = new ArrayList<>();
    ArrayList<TourDetail> tourDetailArrayList = new ArrayList<>();

    /**
     * Current month as two digits, the date as yyyy-MM-dd and the year, all fixed in onCreate and
     * posted by getDailyRoutePlan.
     */
    String monthNumber = "";
    int year = 0;
    String date = "";
    /**
     * Marks the next add_in_out_details call as a location pin with status "3". That method copies
     * it into a local and clears it at once.
     */
    public boolean doSendCurrentLocation = false;
    //for dropdown options
    LinearLayout llMarketingOptions, llTelecallerOptions;
    ImageView ivMarketingArrow, ivTelecallerArrow;

    /**
     * strInpunchStatusNew keeps the raw code from the server, such as "0", "1" or "2", and the
     * menu logic compares against it. strInpunchStatus ends up as the label "In Punch" or "Out
     * Punch" after getInOutStatus. Both are static, so a relaunched activity starts with the
     * previous values until the status call returns.
     */
    public static String strInpunchStatus = "";
    public static String strInpunchStatusNew = "";

    /**
     * True between a successful bind and the next unbind; guards both unbind sites.
     */
    private boolean mBound = false;
    ProgressBar pbActHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_home);

        // Asks for phone-state access under request code 1245. The answer reaches
        // onRequestPermissionsResult, which calls allowPermissions for the next group.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1245);
        }


        // locationHelp must run before anything calls locationHelper, which
        // showCustomPinRemarkDialog and refreshLocation both do. The mock-location reply is
        // asynchronous, so its developer-mode check runs after this method has loaded user_id.
        getMockLocationStatus();
        locationHelp();
        checkUpdate();
        drawer = this.findViewById(R.id.drawer_layout);
        locationRepository = new LocationRepository(this);
        // Session values come from the app's private preferences file. A logged-out or fresh
        // install yields empty strings and is_login false.
        prefs1 = this.getSharedPreferences("VIJAYA", MODE_PRIVATE);
        user_id = prefs1.getString("user_id", "");
        user_name = prefs1.getString("user_name", "");
        user_type = prefs1.getString("user_type", "");
        attend_date = prefs1.getString("attend_date", "");
        // The default of 30 becomes a 30 s location timeout in showDialog.
        locationTryTimeout = prefs1.getInt("locationTryTimeout", 30);
        is_login = prefs1.getBoolean("is_login", false);
        isGetProduct = prefs1.getBoolean("isGetProduct", true);
        // getLocation fills latitude and longitude here, so the forced out punch later in onCreate
        // has coordinates to pass. The forced branch of add_in_out_details still sends a stored
        // location instead.
        getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(ActHome.this, ActHome.this);
        gpsTracker = new GPSTracker(ActHome.this);
        utilities = new Utilities(ActHome.this);
        getLocation();
        cd = new Class_ConnectionDetector(this);

        ll_menu = findViewById(R.id.ll_menu);
        tv_logo = findViewById(R.id.tv_logo);
        MyArrList_category_details = new ArrayList<>();
        rv_category = findViewById(R.id.rv_category);


        // "MM" with Locale.US gives the month as two ASCII digits, for example "03" for March,
        // which getDailyRoutePlan posts as monthNumber.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM", Locale.US);
        monthNumber = simpleDateFormat.format(calendar.getTime());

        Date dates = new Date();
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        date = simpleDate.format(dates);
        year = calendar.get(Calendar.YEAR);

        // Without a connection the route plan is not fetched and route stays empty. Any in-punch
        // attempt is then redirected to the route-plan screen.
        if (cd.isConnectingToInternet()) {
            getDailyRoutePlan();
        }


        try {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering this broadcast to the
            // receiver; older releases use the plain registration.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On the first run, and until a fetch succeeds, the catalogue is downloaded; otherwise the
        // cached JSON is parsed. An empty cache parses to no categories and shows the no-record
        // toast.
        if (isGetProduct) {

            if (cd.isConnectingToInternet())
                getCategoryProduct();
        } else {
            products = prefs1.getString("products", "");
            ParseJSON_category_product(products);
        }


        // A missing key gives false for isForceOutPunch and null for the date and the strings.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            bundle.getBundle("fromNotifications");
            isForceOutPunch = bundle.getBoolean("isForceOutPunch");
            lastOutPunchTime = (Date) bundle.getSerializable("lastOutPunchTime");
            strRemark = bundle.getString("strPunchRemark");
            strStartingClosingKmAmount = bundle.getString("strInOutKm");
        }

        // The forced out punch is uploaded before the views below are set up. Its reply handler
        // reads strInpunchStatusNew when the reply arrives, after getInOutStatus may have updated
        // it.
        if (isForceOutPunch) {
            add_in_out_details(latitude, longitude);
        }

        ll_menu.setVisibility(View.VISIBLE);


        ll_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                    drawer.closeDrawer(Gravity.RIGHT);
                } else {
                    drawer.openDrawer(Gravity.RIGHT);
                }
            }
        });


        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The app bar is kept in a ClassGlobal static, and the row listeners and onBack set it
        // visible again after screens that hide it.
        ClassGlobal.ll_appbar = findViewById(R.id.ll_appbar);
        ClassGlobal.ll_appbar.setElevation(0f);
        NavigationView navigationView = findViewById(R.id.nav_view);

        TextView tv_app_version = navigationView.findViewById(R.id.tvNavAppVersionNo);
        try {
            tv_app_version.setText("V " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TextView tv_navUserName = navigationView.findViewById(R.id.tv_navUserName);
        // An empty name hides the header label instead of showing a blank line.
        if (user_name.isEmpty()) tv_navUserName.setVisibility(View.GONE);
        else tv_navUserName.setText(user_name);

        view_farmer_meeting = navigationView.findViewById(R.id.view_farmer_meeting);
        view_Field_Visit_Day = navigationView.findViewById(R.id.view_Field_Visit_Day);
        view_Activity_Near_Distribution = navigationView.findViewById(R.id.view_Activity_Near_Distribution);
        view_Add_Plot = navigationView.findViewById(R.id.view_Add_Plot);
        viewEmployeeOptions = navigationView.findViewById(R.id.viewEmployeeOptions);

        tr_home = navigationView.findViewById(R.id.tr_home);
        tr_crops = navigationView.findViewById(R.id.tr_crops);
        tr_products = navigationView.findViewById(R.id.tr_products);
        tr_dealer_enquiry = navigationView.findViewById(R.id.tr_dealer_enquiry);
        tr_farmer = navigationView.findViewById(R.id.tr_farmer);
        tr_expenses_master = navigationView.findViewById(R.id.tr_expenses_master);
        tr_login = navigationView.findViewById(R.id.tr_login);
        tr_contactus = navigationView.findViewById(R.id.tr_contactus);
        tr_in_out = navigationView.findViewById(R.id.tr_in_out);
        tr_shareLoc = navigationView.findViewById(R.id.tr_shareLoc);
        tr_notifications = navigationView.findViewById(R.id.tr_notifications);
        tr_about_us = navigationView.findViewById(R.id.tr_about_us);
        tr_enquiry = navigationView.findViewById(R.id.tr_enquiry);
        tr_gallery = navigationView.findViewById(R.id.tr_gallery);
        trSalesOrder = navigationView.findViewById(R.id.trSalesOrder);
        trOrderHistory = navigationView.findViewById(R.id.trOrderHistory);
        trAddStock = navigationView.findViewById(R.id.trAddStock);
        trOrderHistory = navigationView.findViewById(R.id.trOrderHistory);

        tr_Field_Visit_Day = navigationView.findViewById(R.id.tr_Field_Visit_Day);
        tr_Activity_Near_Distribution = navigationView.findViewById(R.id.tr_Activity_Near_Distribution);
        tr_Add_Plot = navigationView.findViewById(R.id.tr_Add_Plot);

        tr_farmer_meeting = navigationView.findViewById(R.id.tr_farmer_meeting);
        tr_Telecaller_farmer_list = navigationView.findViewById(R.id.tr_Telecaller_farmer_list);
        tr_add_self_target = navigationView.findViewById(R.id.tr_add_self_target);
        tr_add_self_target_list = navigationView.findViewById(R.id.tr_add_self_target_list);
        tr_followup_list = navigationView.findViewById(R.id.tr_followup_list);
        tr_followup_missing_list = navigationView.findViewById(R.id.tr_followup_missing_list);
        tr_telecaller_place_ordr_list = navigationView.findViewById(R.id.tr_telecaller_place_ordr_list);
        tr_target_achievement_amount_wise = navigationView.findViewById(R.id.tr_target_achievement_amount_wise);
        tr_target_achievement_calling_wise = navigationView.findViewById(R.id.tr_target_achievement_calling_wise);
        tr_target_achievement_enquiry = navigationView.findViewById(R.id.tr_target_achievement_enquiry);
        trOutstanding = navigationView.findViewById(R.id.trOutstanding);


        tr_expenses_list = navigationView.findViewById(R.id.tr_expenses_list);
        tr_target_achieve = navigationView.findViewById(R.id.tr_target_achieve);
        trCollectionDetails = navigationView.findViewById(R.id.trCollectionDetails);
        trCollectionWiseTarget = navigationView.findViewById(R.id.trCollectionWiseTarget);
        trCollectionWiseForm = navigationView.findViewById(R.id.trCollectionCollectionWiseForm);
        trMonthlyRoutPlan = navigationView.findViewById(R.id.trMonthlyRoutPlan);
        trFarmerCall = navigationView.findViewById(R.id.trFarmerCall);
        trFieldvisit = navigationView.findViewById(R.id.trFieldvisit);
        view_home = navigationView.findViewById(R.id.view_home);
        viewMarketingOptions = navigationView.findViewById(R.id.view_MarketingOptions);
        viewTellecallerOptions = navigationView.findViewById(R.id.view_TelecallerOptions);
        view_dealer_enquiry = navigationView.findViewById(R.id.view_dealer_enquiry);
        view_farmer = navigationView.findViewById(R.id.view_farmer);
        view_expenses_master = navigationView.findViewById(R.id.view_expenses_master);
        view_login = navigationView.findViewById(R.id.view_login);
        view_contactus = navigationView.findViewById(R.id.view_contact_us);
        view_in_out = navigationView.findViewById(R.id.view_in_out);
        view_shareCurrentLocation = navigationView.findViewById(R.id.view_shareCurrentLocation);
        view_notifications = navigationView.findViewById(R.id.view_notification);
        view_about_us = navigationView.findViewById(R.id.view_about_us);
        view_enquiry = navigationView.findViewById(R.id.view_enquiry);
        viewSalesOrder = navigationView.findViewById(R.id.viewSalesOrder);
        tv_login = navigationView.findViewById(R.id.tv_login);
        tv_enquiry = navigationView.findViewById(R.id.tv_enquiry);
        tv_in_out = navigationView.findViewById(R.id.tv_in_out);
        view_login = navigationView.findViewById(R.id.view_login);
        view_in_out = navigationView.findViewById(R.id.view_in_out);
        viewCollectionDetails = navigationView.findViewById(R.id.viewCollectionDetails);
        viewCollectionWiseForm = navigationView.findViewById(R.id.viewCollectionWiseForm);
        viewOrderHistory = navigationView.findViewById(R.id.viewOrderHistory);
        viewOutstanding = navigationView.findViewById(R.id.viewOutstanding);
        viewAddStock = navigationView.findViewById(R.id.viewAddStock);

        tvOutstanding = navigationView.findViewById(R.id.tvOutstanding);
        // Dealers see their own outstanding report and every other user type gets the dealer-wise
        // report, the same choice the row's listener makes.
        String txt = user_type.equals("Dealer") ? "Outstanding" : "Dealer Outstanding";
        tvOutstanding.setText(txt);
        view_expenses_list = navigationView.findViewById(R.id.view_expenses_list);
        view_target_achieve = navigationView.findViewById(R.id.view_target_achieve);
        viewMonthlyRoutPlan = navigationView.findViewById(R.id.viewMonthlyRoutPlan);
        viewFarmerCall = navigationView.findViewById(R.id.viewFarmerCall);
        viewFieldvisit = navigationView.findViewById(R.id.viewFieldvisit);
        view_target_achieve = navigationView.findViewById(R.id.view_target_achieve);
        viewMonthlyRoutPlan = navigationView.findViewById(R.id.viewMonthlyRoutPlan);
        viewFarmerCall = navigationView.findViewById(R.id.viewFarmerCall);
        //for new marketing option dropdown
        view_self_target = navigationView.findViewById(R.id.view_self_target);
        view_self_target_list = navigationView.findViewById(R.id.view_self_target_list);
        trMarketingOptions = navigationView.findViewById(R.id.trMarketingOptions);
        llMarketingOptions = navigationView.findViewById(R.id.llMarketingOptions);
        ivMarketingArrow = navigationView.findViewById(R.id.ivMarketingArrow);
        trTelecallerOptions = navigationView.findViewById(R.id.trTelecallerOptions);
        llTelecallerOptions = navigationView.findViewById(R.id.llTelecallerOptions);
        ivTelecallerArrow = navigationView.findViewById(R.id.ivTelecallerArrow);


        // todayDate uses dd-MM-yyyy and is compared as a string with the stored attend_date, so
        // the route-plan row opens only when that preference uses the same format.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String todayDate = sdf.format(cal.getTime());


        // Logged-in rows start hidden; the is_login branch below and the user-type reply show them
        // again.
        tr_farmer.setVisibility(View.GONE);
        view_farmer.setVisibility(View.GONE);
        tr_expenses_master.setVisibility(View.GONE);
        view_expenses_master.setVisibility(View.GONE);
        tr_in_out.setVisibility(View.GONE);
        tr_shareLoc.setVisibility(View.GONE);
        view_in_out.setVisibility(View.GONE);
        view_shareCurrentLocation.setVisibility(View.GONE);
        viewSalesOrder.setVisibility(View.GONE);
        trSalesOrder.setVisibility(View.GONE);
        trOrderHistory.setVisibility(View.GONE);
        viewOrderHistory.setVisibility(View.GONE);

        //dropdown toggles
        trMarketingOptions.setOnClickListener(this);
        // Both dropdown headers share this activity's onClick, which tells them apart by view id.
        trTelecallerOptions.setOnClickListener(this);

        // Home relaunches the activity and finishes this one, giving a fresh instance with an
        // empty back stack and a rebuilt menu.
        tr_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                    drawer.closeDrawer(Gravity.RIGHT);
                } else {
                    drawer.openDrawer(Gravity.RIGHT);
                }
                ll_menu.setVisibility(View.VISIBLE);
                Intent intent = new Intent(ActHome.this, ActHome.class);
                startActivity(intent);
                finish();
            }
        });

        //Product
        tr_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                tv_logo.setText("Product");
                drawer.closeDrawer(Gravity.RIGHT);
                Fragment_Category_Product fragment_product = new Fragment_Category_Product();
                replaceFragment(fragment_product);

            }
        });
        //AddStock
        trAddStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                DaoSession daoSession = ((App) getApplicationContext()).getDaoSession();
                tblStockProductsDao = daoSession.getTblStockProductsDao();
                tblStockProductsDao.deleteAll();
                Fragment_AddStock fragmentAddStock = new Fragment_AddStock();
                replaceFragment(fragmentAddStock);
            }
        });
        //AchieveTarget
        tr_target_achieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                Fragment_TargetAchievement fragment_targetachievement =
                        new Fragment_TargetAchievement();
                replaceFragment(fragment_targetachievement);
            }
        });
        //CollectionDetails
        trCollectionDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentCollectionDetails fragmentCollectionDetails = new FragmentCollectionDetails();
                replaceFragment(fragmentCollectionDetails);
            }
        });
        //CollectionWiseTarget
        trCollectionWiseTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentCollectionTargetAchievement fragmentCollectionTargetAchievement = new FragmentCollectionTargetAchievement();
                replaceFragment(fragmentCollectionTargetAchievement);
            }
        });
        //CollectionWiseForm
        trCollectionWiseForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 0;
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentCollectionWiseForm fragmentCollectionWiseForm = new FragmentCollectionWiseForm();
                replaceFragment(fragmentCollectionWiseForm);
            }
        });
        //MonthlyRoutePlan
        trMonthlyRoutPlan.setOnClickListener(new View.OnClickListener() {
            // The route plan opens only when the status is "1" and the saved attendance date
            // equals today; otherwise punchDialog asks for an in punch first.
            @Override
            public void onClick(View v) {
                Flag = 1;
                if (strInpunchStatusNew.equals("1") && todayDate.equals(attend_date)) {
                    drawer.closeDrawer(Gravity.RIGHT);
                    FragmentMonthlyRoutePlan fragmentMonthlyRoutePlan = new FragmentMonthlyRoutePlan();
                    replaceFragment(fragmentMonthlyRoutePlan);

                } else {
                    punchDialog();

                }
            }
        });
        //FarmerCall
        trFarmerCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentFarmerCall fragmentFarmerCall = new FragmentFarmerCall();
                replaceFragment(fragmentFarmerCall);
            }
        });
        //FieldVisit
        trFieldvisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentFieldVisitForm fragmentFieldVisit = new FragmentFieldVisitForm();
                replaceFragment(fragmentFieldVisit);
            }
        });

        //Outstanding
        trOutstanding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                replaceFragment(user_type.equals("Dealer") ? new Fragment_DealerOutstandingReport() : new Fragment_DealerwiseOutstanding());
            }
        });
        //OrderHistory
        trOrderHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 0;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                Fragment_OrderHistoryList orderhistory = new Fragment_OrderHistoryList();
                replaceFragment(orderhistory);
            }
        });
        //Field Visit Days
        tr_Field_Visit_Day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                // Fully qualified because a class of the same name is imported from another
                // package for the field-visit row.
                com.fenlenor.making.fragment.marketing.FragmentFieldVisitForm fragmentFieldVisitForm =
                        new com.fenlenor.making.fragment.marketing.FragmentFieldVisitForm();
                replaceFragment(fragmentFieldVisitForm);
            }
        });
        //Activites Near
        tr_Activity_Near_Distribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentOtherActivityNearDealer fragmentOtherActivityNearDealer = new FragmentOtherActivityNearDealer();
                replaceFragment(fragmentOtherActivityNearDealer);
            }
        });

        tr_Add_Plot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentTrialPlotDetails fragmentTrialPlotDetails = new FragmentTrialPlotDetails();
                replaceFragment(fragmentTrialPlotDetails);
            }
        });

        tr_farmer_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentFarmerMeeting fragmentFarmerMeeting = new FragmentFarmerMeeting();
                replaceFragment(fragmentFarmerMeeting);
            }
        });

        tr_Telecaller_farmer_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentTelecallerFarmerList fragmentTelecallerFarmerList = new FragmentTelecallerFarmerList();
                replaceFragment(fragmentTelecallerFarmerList);
            }
        });

        tr_add_self_target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentAddSelfTarget fragmentAddSelfTarget = new FragmentAddSelfTarget();
                replaceFragment(fragmentAddSelfTarget);
            }
        });

        tr_add_self_target_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentSelfTargetList fragmentSelfTargetList = new FragmentSelfTargetList();
                replaceFragment(fragmentSelfTargetList);
            }
        });

        tr_followup_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                FramentFollowupList framentFollowupList = new FramentFollowupList();
                replaceFragment(framentFollowupList);
            }
        });

        tr_followup_missing_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                FramentFollowupMissingList framentFollowupMissingList = new FramentFollowupMissingList();
                replaceFragment(framentFollowupMissingList);
            }
        });
        tr_telecaller_place_ordr_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentTelecallerPlaceOrderList fragmentTelecallerPlaceOrderList = new FragmentTelecallerPlaceOrderList();
                replaceFragment(fragmentTelecallerPlaceOrderList);
            }
        });
        tr_target_achievement_amount_wise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentTelecallerTargetAchieventMonthlyAmountWise fragmentTelecallerTargetAchieventMonthlyAmountWise = new FragmentTelecallerTargetAchieventMonthlyAmountWise();
                replaceFragment(fragmentTelecallerTargetAchieventMonthlyAmountWise);
            }
        });
        tr_target_achievement_calling_wise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentTelecallerTargetAchieventCallingWise fragmentTelecallerTargetAchieventCallingWise = new FragmentTelecallerTargetAchieventCallingWise();
                replaceFragment(fragmentTelecallerTargetAchieventCallingWise);
            }
        });
        tr_target_achievement_enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentTelecallerEnquiryPosted fragmentTelecallerEnquiryPosted = new FragmentTelecallerEnquiryPosted();
                replaceFragment(fragmentTelecallerEnquiryPosted);
            }
        });

        //Expenses List
        tr_expenses_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 0;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentExpenseList fragmentExpenseList = new FragmentExpenseList();
                replaceFragment(fragmentExpenseList);
            }
        });

        // The "Type" value is written with commit, which finishes before the fragment is created,
        // so the order screen reads "dealer".
        trSalesOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = getSharedPreferences("VIJAYA",
                        MODE_PRIVATE).edit();
                editor.putString("Type", "dealer");
                editor.commit();
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                Fragment_PlaceOrderAddProducts fragment_addproduct = new Fragment_PlaceOrderAddProducts();
                replaceFragment(fragment_addproduct);
            }
        });
        //Gallery
        tr_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                Bundle bundle = new Bundle();
                bundle.putString("type", "news");
                Fragment_Gallery fragment_gallery = new Fragment_Gallery();
                fragment_gallery.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, fragment_gallery);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        //Dealer Enquiry
        tr_dealer_enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                if (strInpunchStatusNew.equals("0")) {
                    showInpunchDialog();
                    drawer.closeDrawer(Gravity.RIGHT);
                } else if (strInpunchStatusNew.equals("1")) {
                    if (user_type.equals("")) {
                        Fragment_DealerRegistration fragment_dealerregistration = new Fragment_DealerRegistration();
                        replaceFragment(fragment_dealerregistration);
                    } else {
                        Flag = 1;
                        Fragment_Pin_Location fragment_enq = new Fragment_Pin_Location();
                        openPinLocationFragment(fragment_enq, REQUEST_ID);
                    }
                } else if (strInpunchStatusNew.equals("2")) {
                    getInOutStatus2();
                    drawer.closeDrawer(Gravity.RIGHT);
                }
            }
        });

        //Edit Farmer
        tr_farmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                Log.e("strInpunchStatusm", strInpunchStatus);

                if (strInpunchStatusNew.equals("0")) {
                    showInpunchDialog();
                    drawer.closeDrawer(Gravity.RIGHT);
                } else if (strInpunchStatusNew.equals("1")) {
                    Fragment_Edit_Farmer fragment_ef = new Fragment_Edit_Farmer();
                    replaceFragment(fragment_ef);
                    drawer.closeDrawer(Gravity.RIGHT);
                } else if (strInpunchStatusNew.equals("2")) {
                    getInOutStatus2();
                    drawer.closeDrawer(Gravity.RIGHT);
                }
            }
        });
        //Expense
        tr_expenses_master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                FragmentExpenseMaster fragment_expensemaster = new FragmentExpenseMaster();
                replaceFragment(fragment_expensemaster);
            }
        });
        //LOGIN
        tr_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                if (is_login) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    SharedPreferences.Editor editor = getSharedPreferences("VIJAYA", MODE_PRIVATE).edit();
                                    editor.clear();
                                    editor.commit();

                                    Intent intent = new Intent(ActHome.this, ActHome.class);
                                    startActivity(intent);
                                    finish();
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:

                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
                    builder.setMessage("Are you sure to logout?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).setCancelable(false).setTitle("Exit").show();
                } else {
                    Flag = 1;
                    ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                    drawer.closeDrawer(Gravity.RIGHT);
                    Fragment_Login fragment_login = new Fragment_Login();
                    replaceFragment(fragment_login);
                }
            }
        });

        //CONTACT US
        tr_contactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                Fragment_Contact_Us sp_fragment = new Fragment_Contact_Us();
                replaceFragment(sp_fragment);
            }
        });

        //Enquiry
        tr_enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                Bundle bundle = new Bundle();
                bundle.putString("product_id", "0");
                bundle.putString("product_name", "");
                Fragment_Enquiry fragment_enquiry = new Fragment_Enquiry();
                fragment_enquiry.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, fragment_enquiry);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        //ABOUT US
        tr_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                Fragment_Welcome sp_fragment = new Fragment_Welcome();
                replaceFragment(sp_fragment);
            }
        });

        //Notifications
        tr_notifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);
                Fragment_Notifications sp_fragment = new Fragment_Notifications();
                replaceFragment(sp_fragment);
            }
        });

        //In-Out
        tr_in_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                drawer.closeDrawer(Gravity.RIGHT);
                try {
                    LocationManager locationManager = (LocationManager) ActHome.this.getSystemService(Context.LOCATION_SERVICE);
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // When enableGps returns false, an alert offers the system location
                        // settings instead; either way the method stops, so the user taps again
                        // once GPS is on.
                        if (!getLocationUsingGoogleApi.enableGps(ActHome.this, 999)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
                            builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            startActivity(new Intent(
                                                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.cancel();
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } else {
                        // The check fails only when both fine and coarse location are denied;
                        // either grant lets the tap go through.
                        if (ContextCompat.checkSelfPermission(ActHome.this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                                PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(ActHome.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            new AlertDialog.Builder(ActHome.this)
                                    .setMessage(
                                            "Please allow location permission from setting and try again..!")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                            return;
                        }
                        Log.e("strInpunchStatus3", strInpunchStatusNew);
                        if (strInpunchStatusNew.equals("0")) {
                            showInpunchDialog();
                            drawer.closeDrawer(Gravity.RIGHT);
                        } else if (strInpunchStatusNew.equals("1")) {
                            showOutpunchDialog();
                            drawer.closeDrawer(Gravity.RIGHT);
                        } else if (strInpunchStatusNew.equals("2")) {
                            getInOutStatus2();
                            drawer.closeDrawer(Gravity.RIGHT);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //Share Location
        tr_shareLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLocation();
            }
        });

        // The user-type request is sent whether or not is_login is set. Its successful reply later
        // rewrites most of the row visibility below, so the final menu follows the login type the
        // server returns.
        getUserType_API();
        if (is_login) {
            tv_login.setText("LOGOUT");
            tr_farmer.setVisibility(View.VISIBLE);
            view_farmer.setVisibility(View.VISIBLE);
            tr_expenses_master.setVisibility(View.VISIBLE);
            view_expenses_master.setVisibility(View.VISIBLE);
            tr_in_out.setVisibility(View.VISIBLE);
            tr_shareLoc.setVisibility(View.VISIBLE);
            view_in_out.setVisibility(View.VISIBLE);
            view_shareCurrentLocation.setVisibility(View.VISIBLE);
            tr_dealer_enquiry.setVisibility(View.VISIBLE);
            view_dealer_enquiry.setVisibility(View.VISIBLE);
            view_enquiry.setVisibility(View.GONE);
            tr_enquiry.setVisibility(View.GONE);
            viewSalesOrder.setVisibility(View.VISIBLE);
            trSalesOrder.setVisibility(View.VISIBLE);
            trOrderHistory.setVisibility(View.VISIBLE);
            viewOrderHistory.setVisibility(View.VISIBLE);
            trAddStock.setVisibility(View.VISIBLE);
            viewAddStock.setVisibility(View.VISIBLE);
            tr_expenses_list.setVisibility(View.VISIBLE);
            tr_Activity_Near_Distribution.setVisibility(View.VISIBLE);
            tr_Add_Plot.setVisibility(View.VISIBLE);
            tr_farmer_meeting.setVisibility(View.VISIBLE);
            tr_add_self_target.setVisibility(View.GONE);
            tr_add_self_target_list.setVisibility(View.VISIBLE);
            tr_Telecaller_farmer_list.setVisibility(View.GONE);
            tr_followup_list.setVisibility(View.GONE);
            tr_target_achievement_amount_wise.setVisibility(View.GONE);
            tr_target_achievement_calling_wise.setVisibility(View.GONE);
            tr_target_achievement_enquiry.setVisibility(View.GONE);
            tr_telecaller_place_ordr_list.setVisibility(View.GONE);
            tr_Field_Visit_Day.setVisibility(View.VISIBLE);
            view_expenses_list.setVisibility(View.VISIBLE);
            tr_target_achieve.setVisibility(View.VISIBLE);
            view_target_achieve.setVisibility(View.VISIBLE);
            tr_enquiry.setVisibility(View.VISIBLE);
            view_enquiry.setVisibility(View.VISIBLE);
            trFieldvisit.setVisibility(View.GONE);
            viewFieldvisit.setVisibility(View.GONE);
            trCollectionWiseForm.setVisibility(View.VISIBLE);
            viewCollectionWiseForm.setVisibility(View.VISIBLE);
            trCollectionDetails.setVisibility(View.VISIBLE);
            trCollectionWiseTarget.setVisibility(View.VISIBLE);
            viewCollectionDetails.setVisibility(View.VISIBLE);
            trMonthlyRoutPlan.setVisibility(View.VISIBLE);
            viewMonthlyRoutPlan.setVisibility(View.VISIBLE);
            trFarmerCall.setVisibility(View.VISIBLE);
            viewFarmerCall.setVisibility(View.VISIBLE);
            view_self_target.setVisibility(View.VISIBLE);
            view_self_target_list.setVisibility(View.VISIBLE);
            view_farmer_meeting.setVisibility(View.VISIBLE);
            view_Field_Visit_Day.setVisibility(View.VISIBLE);
            view_Activity_Near_Distribution.setVisibility(View.VISIBLE);
            view_Add_Plot.setVisibility(View.VISIBLE);
            //marketing options dropdown
            trMarketingOptions.setVisibility(View.VISIBLE);
            llMarketingOptions.setVisibility(View.VISIBLE);
            ivMarketingArrow.setVisibility(View.VISIBLE);
            trTelecallerOptions.setVisibility(View.GONE);
            llTelecallerOptions.setVisibility(View.GONE);
            ivTelecallerArrow.setVisibility(View.GONE);
            viewMarketingOptions.setVisibility(View.VISIBLE);
            viewTellecallerOptions.setVisibility(View.GONE);
            viewEmployeeOptions.setVisibility(View.VISIBLE);
            // Reuses a bound service if one is connected; otherwise it binds through
            // getBackgroundLocation, which requires location permission.
            try {
                if (myLocationService != null) {
                    myLocationService.requestLocationUpdates();
                } else {
                    getBackgroundLocation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Until this reply arrives, strInpunchStatusNew keeps its previous static value, so
            // punch rows may match no branch and do nothing when tapped.
            getInOutStatus();

        } else {
            tv_login.setText("LOGIN");
            tr_farmer.setVisibility(View.GONE);
            view_farmer.setVisibility(View.GONE);
            tr_expenses_master.setVisibility(View.GONE);
            view_expenses_master.setVisibility(View.GONE);
            tr_in_out.setVisibility(View.GONE);
            tr_shareLoc.setVisibility(View.GONE);
            view_in_out.setVisibility(View.GONE);
            view_shareCurrentLocation.setVisibility(View.GONE);
            viewSalesOrder.setVisibility(View.GONE);
            trSalesOrder.setVisibility(View.GONE);
            trOrderHistory.setVisibility(View.GONE);
            viewOrderHistory.setVisibility(View.GONE);
            trAddStock.setVisibility(View.GONE);
            viewAddStock.setVisibility(View.GONE);
            trOutstanding.setVisibility(View.GONE);
            viewOutstanding.setVisibility(View.GONE);
            tr_expenses_list.setVisibility(View.GONE);
            tr_Activity_Near_Distribution.setVisibility(View.GONE);
            tr_Add_Plot.setVisibility(View.GONE);
            tr_farmer_meeting.setVisibility(View.GONE);
            tr_Telecaller_farmer_list.setVisibility(View.GONE);
            tr_add_self_target.setVisibility(View.GONE);
            tr_add_self_target_list.setVisibility(View.GONE);
            tr_followup_list.setVisibility(View.GONE);
            trTelecallerOptions.setVisibility(View.GONE);
            viewMarketingOptions.setVisibility(View.GONE);
            viewTellecallerOptions.setVisibility(View.GONE);
            trMarketingOptions.setVisibility(View.GONE);
            tr_followup_missing_list.setVisibility(View.GONE);
            tr_telecaller_place_ordr_list.setVisibility(View.GONE);
            tr_target_achievement_amount_wise.setVisibility(View.GONE);
            tr_target_achievement_calling_wise.setVisibility(View.GONE);
            tr_target_achievement_enquiry.setVisibility(View.GONE);
            tr_Field_Visit_Day.setVisibility(View.GONE);
            view_expenses_list.setVisibility(View.GONE);
            tr_target_achieve.setVisibility(View.GONE);
            view_target_achieve.setVisibility(View.GONE);
            tr_dealer_enquiry.setVisibility(View.GONE);
            view_dealer_enquiry.setVisibility(View.GONE);
            tr_enquiry.setVisibility(View.GONE);
            view_enquiry.setVisibility(View.GONE);
            trFieldvisit.setVisibility(View.GONE);
            viewFieldvisit.setVisibility(View.GONE);
            trCollectionDetails.setVisibility(View.GONE);
            trCollectionWiseTarget.setVisibility(View.GONE);
            viewCollectionDetails.setVisibility(View.GONE);
            trCollectionWiseForm.setVisibility(View.GONE);
            viewCollectionWiseForm.setVisibility(View.GONE);
            trMonthlyRoutPlan.setVisibility(View.GONE);
            viewMonthlyRoutPlan.setVisibility(View.GONE);
            trFarmerCall.setVisibility(View.GONE);
            viewFarmerCall.setVisibility(View.GONE);
        }

        // Permission groups are requested one at a time. Each next group is requested from
        // onRequestPermissionsResult once the previous one has an answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            allowPermissions();
        }
        
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            bundle.getBundle("fromNotifications");
        }

        Log.e("strInOutStatus5", strInpunchStatusNew);

    }


    /**
     * Posts userId and copies the first transaction's in-out code into both status fields, then
     * sets the in-out label. Code "1" means punched in and shows "OUT PUNCH"; any other code shows
     * "IN PUNCH". An empty result list throws at get(0) inside the try and is caught, leaving the
     * previous status.
     */
    public void getInOutStatus() {
        try {
            /*Initializing Parameter to be posted in URL*/
            HashMap<String, String> postParam = new HashMap<String, String>();
            postParam.put("userId", user_id);

            for (Map.Entry map : postParam.entrySet()) {
                Log.e("TAG", "Key : " + map.getKey() + " : " + map.getValue());
            }

            /*Calling Retrofit API*/
            MyRetrofit.getRetrofitAPI().getLastTransactionInOutStatus(postParam)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<InOutStatusResponse>>>() {

                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<InOutStatusResponse>>> call, Response<BaseRetroResponse<ArrayList<InOutStatusResponse>>> response) {
                            try {
                                if (response.body() != null && response.body().getStatus()) {
                                    strInpunchStatus = response.body().getResult().get(0).getFld_in_out_status();
                                    strInpunchStatusNew = response.body().getResult().get(0).getFld_in_out_status();
                                    strInpunchStatus = response.body().getResult().get(0).getFld_in_out_status();
                                    Log.e("strInpunchStatus", strInpunchStatus);

                                    // "1".equals(...) tolerates a null code, which falls to the
                                    // "IN PUNCH" branch.
                                    if ("1".equals(strInpunchStatusNew)) {
                                        // msg 1 in preferences records the punched-in state; the
                                        // forced-out-punch success path writes 2.
                                        ActHome.this.prefs1.edit().putInt("msg", 1).apply();
                                        ActHome.tv_in_out.setText("OUT PUNCH");
                                        Log.e("infirst", "1");
                                        strInpunchStatus = "Out Punch";
                                    } else {
                                        ActHome.tv_in_out.setText("IN PUNCH");
                                        strInpunchStatus = "In Punch";
                                        Log.e("infirst", "2");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<InOutStatusResponse>>> call, Throwable t) {
                            Toast.makeText(getApplicationContext(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Used when the status is "2". It fetches the last transaction and, once the user confirms,
     * opens FragmentLastOutPunchDialog with that transaction as its argument. An empty or failed
     * reply only logs.
     */
    private void getInOutStatus2() {

        try {

            /*Initializing Parameter to be posted in URL*/
            HashMap<String, String> postParam = new HashMap<String, String>();
            postParam.put("userId", user_id);

            for (Map.Entry map : postParam.entrySet()) {
                Log.e("TAG", "Key : " + map.getKey() + " : " + map.getValue());
            }

            /*Calling Retrofit API*/
            MyRetrofit.getRetrofitAPI().getLastTransactionInOutStatus(postParam)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<InOutStatusResponse>>>() {

                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<InOutStatusResponse>>> call,
                                               Response<BaseRetroResponse<ArrayList<InOutStatusResponse>>> response) {
                            try {
                                if (response.body() != null && response.body().getStatus()) {
                                    ArrayList<InOutStatusResponse> list = response.body().getResult();
                                    if (list != null && !list.isEmpty()) {
                                        InOutStatusResponse mLastTransaction = list.get(0);
                                        // The lambda captures mLastTransaction, so the dialog
                                        // opens with the transaction from this reply even if the
                                        // status changes before the tap.
                                        ClassGlobal.getAlertDialog2(ActHome.this, null, getString(R.string.msg_force_out_punch), (dialogInterface, i) -> {
                                            Flag = 1;
                                            FragmentLastOutPunchDialog fragmentLastOutPunchDialog = new FragmentLastOutPunchDialog();
                                            Bundle bundle = new Bundle();
                                            // putSerializable needs InOutStatusResponse to be
                                            // Serializable; the fragment receives the object under
                                            // the key "dailyTransaction".
                                            bundle.putSerializable("dailyTransaction", mLastTransaction);
                                            fragmentLastOutPunchDialog.setArguments(bundle);
                                            fragmentLastOutPunchDialog.show(ActHome.this.getSupportFragmentManager(), "FragmentLastOutPunchDialog");
                                        }, null, false).show();

                                        Log.e("strInpunchStatus", strInpunchStatus);
                                    } else {
                                        Log.e("getInOutStatus2", "Result list empty or null");
                                    }
                                } else {
                                    Log.e("getInOutStatus2", "Response false or null");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<InOutStatusResponse>>> call, Throwable t) {
                            Toast.makeText(getApplicationContext(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Entry point of the pin flow. It returns after any GPS prompt, so the user taps again once
     * GPS is on. Then it requires either location permission, and it offers a pin only while the
     * status is "1".
     */
    private void shareLocation() {
        try {

            LocationManager locationManager = (LocationManager) ActHome.this.getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (!getLocationUsingGoogleApi.enableGps(this, 999)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
                return;
            }
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(ActHome.this)
                        .setMessage(
                                "Please allow location permission from setting and try again..!")
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                return;
            } else {
                // Any code other than "1" shows the "not punched in" toast instead of the pin
                // prompt.
                if (strInpunchStatusNew.equals("1")) {
                    new AlertDialog.Builder(ActHome.this).setMessage(
                                    "Do you want to send your current location?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showCustomPinRemarkDialog();

                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Flag 0 lets onRestart relaunch the activity after this
                                    // refusal.
                                    Flag = 0;
                                    dialogInterface.dismiss();
                                }
                            }
                    ).show();
                } else {
                    Toast.makeText(getApplicationContext(), "You have not punched in", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the remark dialog for a location pin. Submit stores the remark, sets
     * doSendCurrentLocation and submitForm and asks locationHelper for a fix.
     * locationUpdateListener then uploads once with that fix.
     */
    public void showCustomPinRemarkDialog() {
        // Submit marks the next upload as a location pin, so add_in_out_details sends status "3".
        // The remark is reset here so an earlier remark is not reused.
        strRemark = "";
        popup_dialog = new Dialog(ActHome.this);
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.custom_dialog_pin_remark);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        EditText etRemark = popup_dialog.findViewById(R.id.etRemark);
        btnSubmit = popup_dialog.findViewById(R.id.btnSubmit);
        btnCancel = popup_dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_dialog.dismiss();
                strRemark = "";
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is read at Submit time, so an empty box sends an empty pinRemark.
                popup_dialog.dismiss();
                strRemark = etRemark.getText().toString();
                doSendCurrentLocation = true;
                locationHelper.requestLocationUpdate();
                submitForm = true;

            }
        });
        popup_dialog.show();
    }


    //Custom In-Out Dialog
    public void showCustomSelfieDialog() {
        popup_dialog = new Dialog(ActHome.this);
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.custom_dialog_selfie_inout);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        etRoute = popup_dialog.findViewById(R.id.etRoute);
        llFollowRoute = popup_dialog.findViewById(R.id.llFollowRoute);
        cbFollowRoute = popup_dialog.findViewById(R.id.cbFollowRoute);
        btnSubmit = popup_dialog.findViewById(R.id.btnSubmit);
        btnCancel = popup_dialog.findViewById(R.id.btnCancel);
        Log.e("strInpunchStatus11", strInpunchStatus);
        // This branch compares against the raw status code held in strInpunchStatusNew.
        if (strInpunchStatusNew.equals("0")) {
            // route comes from getDailyRoutePlan; an empty value means no plan was loaded for
            // today.
            if (route.equals("")) {
                isclickable = false;
                Toast.makeText(getApplicationContext(), "Please Enter Your Route Plan First", Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popup_dialog.dismiss();
                        FragmentMonthlyRoutePlan fragmentMonthlyRoutePlan = new FragmentMonthlyRoutePlan();
                        replaceFragment(fragmentMonthlyRoutePlan);
                    }
                }, 1000);
            } else {
                isclickable = true;
                llFollowRoute.setVisibility(View.GONE);
                etRoute.setFocusable(false);
                etRoute.setText(route);
            }
        } else if (strInpunchStatusNew.equals("1")) {
            // During status "1" the route is shown read-only and the follow-route box becomes
            // visible; its answer lands in isCheckedfollow.
            isclickable = true;
            llFollowRoute.setVisibility(View.VISIBLE);
            etRoute.setText(route);
            etRoute.setFocusable(false);
        }
        cbFollowRoute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckedfollow = (isChecked) ? "1" : "0";
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With isclickable false the tap has no effect, so a user without a route cannot
                // start the location request from this dialog.
                if (isclickable) {
                    popup_dialog.dismiss();
                    refreshLocation();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_dialog.dismiss();
            }
        });
        popup_dialog.show();
    }

    /**
     * Fetches today's plan with the employee id, month, date and year, and keeps the route and
     * tour ids of the first detail of the first plan. When the reply has no plan, route keeps its
     * value. When a plan has no details, the index error is caught and route again keeps its
     * value.
     */
    private void getDailyRoutePlan() {
        Utilities.showProgressDialog(ActHome.this);

        try {
            /*Initializing Parameter to be posted in URL*/
            HashMap<String, String> postParam = new HashMap<String, String>();
            postParam.put("empId", user_id);
            postParam.put("monthNumber", monthNumber);
            postParam.put("date", String.valueOf(date));
            postParam.put("year", String.valueOf(year));


            for (Map.Entry map : postParam.entrySet()) {
                Log.e("TAG", "Key : " + map.getKey() + " : " + map.getValue());
            }

            /*Calling Retrofit API*/
            MyRetrofit.getRetrofitAPI().getDailyRoutePlan(postParam)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<MonthlyPlan>>>() {

                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<MonthlyPlan>>> call,
                                               Response<BaseRetroResponse<ArrayList<MonthlyPlan>>> response) {
                            Utilities.dismissProgressDialog();
                            monthlyPlanArrayList.clear();
                            try {
                                if (response.body() != null && response.body().getStatus()) {
                                    // The field is pointed at the reply's list, so the clear above
                                    // acted on the previous list.
                                    monthlyPlanArrayList = response.body().getResult();

                                    if (monthlyPlanArrayList != null) {
                                        if (monthlyPlanArrayList.size() > 0) {

                                            tourDetailArrayList = monthlyPlanArrayList.get(0).getTourDetails();
                                            route = tourDetailArrayList.get(0).getFldRoute();
                                            Log.e("route11", route);
                                            tourDetailsId = tourDetailArrayList.get(0).getFldTourPlanDetId();
                                            tourTourId = tourDetailArrayList.get(0).getFldTourPlanId();

                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Utilities.dismissProgressDialog();
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<MonthlyPlan>>> call, Throwable t) {
                            Utilities.dismissProgressDialog();
                            Toast.makeText(getApplicationContext(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Drives the permission chain. An answer under 1245 leads to allowPermissions, and an answer
     * under REQUEST_ID_MULTIPLE_PERMISSIONS leads to CheckPermission. The length check skips
     * chaining when the permissions array is empty, which Android delivers when a request is
     * interrupted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_IMAGES:
                if (grantResults.length > 0) {
                    boolean readImagesPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                break;
            case REQUEST_STORAGE_VIDEO:
                if (grantResults.length > 0) {
                    boolean readVideoPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.VIBRATE},
                    requestCode);
        }
        if (permissions.length > 0) {
            if (requestCode == 1245) {
                // 1245 is the code of the phone-state request made in onCreate.
                allowPermissions();
            } else if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
                CheckPermission();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Downloads the catalogue with a Volley POST that carries no parameters. On success it parses
     * the body, caches the raw string under "products" and sets isGetProduct false with commit. On
     * error it shows the error and leaves isGetProduct true, so the next launch fetches again.
     */
    private void getCategoryProduct() {
        final ProgressDialog loading = new ProgressDialog(ActHome.this);
        loading.setTitle(R.string.app_name);
        loading.setMessage("Loading please wait..");
        loading.setCancelable(false);
        loading.show();
        StringRequest stringRequest =
                new StringRequest(Request.Method.POST, ClassGlobal.Base_Url +
                        "get_category_product_details", new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        ParseJSON_category_product(response);
                        SharedPreferences.Editor editor = getSharedPreferences(
                                "VIJAYA", MODE_PRIVATE).edit();
                        // The raw response text is cached, so the next launch parses exactly what
                        // this one parsed.
                        editor.putString("products", response);
                        editor.putBoolean("isGetProduct", false);
                        editor.commit();
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        Toast.makeText(ActHome.this, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        HashMap<String, String> params = new HashMap<String, String>();
                        return params;
                    }
                };
        // 25000 ms timeout with one retry. With the default backoff multiplier of 1, the retry
        // waits 25000 + 25000 × 1 = 50000 ms, so a silent server takes up to 75 s before the error
        // listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ClassGlobal.getRequestQueue(ActHome.this).add(stringRequest);
    }

    /**
     * Expects a JSON array of categories, each holding a "product" array. The list is cleared only
     * when the new array is non-empty, then categories are appended until a field is missing or
     * malformed. That exception is caught, so the list keeps the categories read before the bad
     * one.
     */
    private void ParseJSON_category_product(String json) {
        try {
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                MyArrList_category_details.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // A category without a "product" array throws here and ends the parse at that
                    // category.
                    JSONArray arrayProducts = object.getJSONArray("product");
                    ArrayList<ProductMaster> arrayListProductDetails = new ArrayList<>();
                    for (int j = 0; j < arrayProducts.length(); j++) {
                        ProductMaster productMaster = new ProductMaster(
                                Long.parseLong(arrayProducts.getJSONObject(j).getString("fld_product_id")),
                                arrayProducts.getJSONObject(j).getString("fld_product_name"),
                                arrayProducts.getJSONObject(j).getString("fld_product_path"),
                                arrayProducts.getJSONObject(j).getString("fld_product_contents"),
                                arrayProducts.getJSONObject(j).getString("fld_product_dosage"),
                                arrayProducts.getJSONObject(j).getString("fld_product_short_details"),
                                arrayProducts.getJSONObject(j).getString("fld_product_content_hindi"),
                                arrayProducts.getJSONObject(j).getString("fld_product_content_marathi"),
                                arrayProducts.getJSONObject(j).getString("fld_product_name_marathi"),
                                arrayProducts.getJSONObject(j).getString("fld_product_name_hindi")
                        );
                        arrayListProductDetails.add(productMaster);
                    }
                    ProductCategory productCategory = new ProductCategory(
                            object.getInt("fld_category_id"),
                            object.getString("fld_category_name"),
                            object.getString("fld_category_path"),
                            arrayListProductDetails);
                    MyArrList_category_details.add(productCategory);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // One category skips the list and adds its details screen directly under back-stack name
        // "Products". Several categories fill the recycler. None shows a toast and pops one
        // back-stack entry.
        if (MyArrList_category_details.size() > 0) {
            if (MyArrList_category_details.size() == 1) {
                int fld_crop_id = MyArrList_category_details.get(0).getFld_category_id();
                String fld_product_category = MyArrList_category_details.get(0).getFld_category_name();
                ArrayList<ProductMaster> productMasterArrayList = MyArrList_category_details.get(0).getProduct();
                Bundle bundle = new Bundle();
                bundle.putString("crop_id", String.valueOf(fld_crop_id));
                bundle.putString("crop_name", fld_product_category);
                Fragment_ProductDetails fragment = new Fragment_ProductDetails();
                fragment.setMyArrList_product_details(productMasterArrayList);
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // add, not replace, so the details screen sits over whatever the frame already
                // holds and is removed by a back-stack pop.
                fragmentTransaction.add(R.id.content_frame, fragment);
                fragmentTransaction.addToBackStack("Products");
                fragmentTransaction.commit();
            } else {
                // setHasFixedSize tells the recycler its own size does not depend on the adapter
                // contents, so content changes skip a full relayout.
                rv_category.setHasFixedSize(true);
                categoryArrayAdapter = new CategoryAdapter(ActHome.this, MyArrList_category_details);
                LinearLayoutManager layoutManager = new LinearLayoutManager(ActHome.this);
                rv_category.setLayoutManager(layoutManager);
                rv_category.setItemAnimator(new DefaultItemAnimator());
                rv_category.setAdapter(categoryArrayAdapter);
            }
        } else {
            Toast.makeText(ActHome.this,
                    "No Match Record Found", Toast.LENGTH_SHORT).show();
            FragmentManager fm = getSupportFragmentManager();
            fm.popBackStack();
        }
    }

    /**
     * The dropdown headers toggle their option list and arrow; any other view this listener is
     * attached to closes the drawer's start edge.
     */
    @Override
    public void onClick(View v) {
        //dropdown marketing / telecaller options
        int viewId = v.getId();
        if (viewId == R.id.trMarketingOptions) {
            // A visible list becomes GONE with the down arrow, and a hidden one becomes VISIBLE
            // with the up arrow.
            boolean isVisible = llMarketingOptions.getVisibility() == View.VISIBLE;
            llMarketingOptions.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            ivMarketingArrow.setImageResource(isVisible ? R.drawable.ic_round_keyboard_arrow_down_24 : R.drawable.ic_round_keyboard_arrow_up_24);

        } else if (viewId == R.id.trTelecallerOptions) {
            boolean isVisible = llTelecallerOptions.getVisibility() == View.VISIBLE;
            llTelecallerOptions.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            ivTelecallerArrow.setImageResource(isVisible ? R.drawable.ic_round_keyboard_arrow_down_24 : R.drawable.ic_round_keyboard_arrow_up_24);
        } else {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Lists categories with image and name. A tap adds Fragment_ProductList for that category's
     * products on top of the frame, with a back-stack entry.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
        Context mContext;
        ArrayList<ProductCategory> MyArrList_category_details;

        public CategoryAdapter(Context applicationContext,
                               ArrayList<ProductCategory> myArrList_category_details) {
            this.MyArrList_category_details = myArrList_category_details;
            this.mContext = applicationContext;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_category, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final String fld_product_category =
                    MyArrList_category_details.get(position).getFld_category_name();
            final int fld_crop_id =
                    MyArrList_category_details.get(position).getFld_category_id();
            String img_path = MyArrList_category_details.get(position).getFld_category_path();
            final ArrayList<ProductMaster> productMasterArrayList =
                    MyArrList_category_details.get(position).getProduct();

            // Spaces become %20 before the name is appended to the category image path, so "seed
            // pack.png" is requested as "seed%20pack.png"; other characters pass unchanged.
            String encodedPath = img_path.replaceAll(" ", "%20");
            // A blank path skips the network load and shows the placeholder image at once.
            if (img_path.trim().length() > 0) {
                String finalPath = ClassGlobal.IMAGE_URL + "category/" + encodedPath;
                Log.e("img_path11", finalPath);
                try {
                    holder.progressView.setVisibility(View.VISIBLE);
                    holder.iv_product.setVisibility(View.VISIBLE);
                    // Both outcomes hide the spinner; a failed load swaps in the placeholder.
                    Picasso.with(mContext).load(finalPath).into(holder.iv_product, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            holder.progressView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            holder.progressView.setVisibility(View.GONE);
                            holder.iv_product.setImageResource(R.mipmap.noimage);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.iv_product.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
                holder.iv_product.setImageResource(R.mipmap.noimage);
            }
            holder.tvCategoryName.setText(fld_product_category);
            // The listener captures this position's id, name and product list, so a recycled row
            // opens its new category after rebinding.
            holder.llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("crop_id", String.valueOf(fld_crop_id));
                    bundle.putString("crop_name", fld_product_category);
                    Fragment_ProductList f_category_products = new Fragment_ProductList();
                    f_category_products.setMyArrList_product(productMasterArrayList);
                    f_category_products.setArguments(bundle);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // add keeps the category list under the product list, and the back-stack entry
                    // lets back remove the product list.
                    fragmentTransaction.add(R.id.content_frame, f_category_products);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (MyArrList_category_details != null)
                return MyArrList_category_details.size();
            return 0;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvCategoryName;
            ImageView iv_product;
            LinearLayout llCategory;
            ProgressBar progressView;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvCategoryName = (TextView) itemView.findViewById(R.id.tvCategoryName);
                iv_product = (ImageView) itemView.findViewById(R.id.iv_product);
                llCategory = (LinearLayout) itemView.findViewById(R.id.llCategory);
                progressView = (ProgressBar) itemView.findViewById(R.id.progressView);
            }

        }
    }

    /**
     * Opens the given fragment only after GPS is on and either location permission is granted.
     * With GPS off it prompts and returns, so the user taps again. The id is the request code for
     * enableGps.
     */
    public void openPinLocationFragment(Fragment fragment, int id) {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (!getLocationUsingGoogleApi.enableGps(this, id)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
                return;
            }
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this)
                        .setMessage(
                                "Please allow location permission from setting and try again..!")
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                return;
            } else {
                replaceFragment(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the image permission first and the video permission only once images are granted,
     * one request per call. Answers come back under REQUEST_STORAGE_IMAGES or
     * REQUEST_STORAGE_VIDEO, which start nothing further, so the video request waits for the next
     * call.
     */
    private void CheckPermission() {

        // Check permissions for READ_MEDIA_IMAGES and READ_MEDIA_VIDEO
        int readImagesPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        int readVideoPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);

        // With both missing, only the image request goes out now.
        if (readImagesPermission != PackageManager.PERMISSION_GRANTED) {
            // Permission for READ_MEDIA_IMAGES is not granted
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                    REQUEST_STORAGE_IMAGES);
        } else if (readVideoPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_MEDIA_VIDEO},
                    REQUEST_STORAGE_VIDEO);
        }
    }


    /**
     * Collects every permission of the six checked below that is not yet granted.
     */
    private void allowPermissions() {
        int permissionCALL_PHONE = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        int readExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionCALL_PHONE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }
        if (fineLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (coarseLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if(cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        // All missing permissions go into one system dialog under REQUEST_ID_MULTIPLE_PERMISSIONS.
        // When everything here is already granted, the media group is asked for at once.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    listPermissionsNeeded.toArray(new String[0]),
                    REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            CheckPermission();
        }
    }

    /**
     * Builds and posts one attendance record. The status is "2" for a forced out punch, "3" for a
     * pin and empty otherwise, and coordinates come from stored locations for a forced punch and
     * from the arguments otherwise. Text values go as plain-text parts with the selfie part
     * alongside. The reply handler moves the distance baseline, stores the transaction id and, by
     * the status code at that moment, shows success and updates background location.
     */
    private void add_in_out_details(final double latitude, final double longitude) {
        Utilities.showProgressDialog(this);
        try {
            // Location("") gives an empty provider name, which distanceTo does not use.
            Location previousLocation = new Location("");
            Location newLocation = new Location("");
            newLocation.setLatitude(latitude);
            newLocation.setLongitude(longitude);
            SharedPreferences preferences = getSharedPreferences("VIJAYA", MODE_PRIVATE);
            previousLocation.setLatitude(preferences.getFloat("lastLatitude", 0f));
            previousLocation.setLongitude(preferences.getFloat("lastLongitude", 0f));
            // Distance in metres from the stored baseline to this fix; a baseline latitude of 0,
            // as before any success, gives 0. Example: baseline (20.0, 75.0) and fix (20.0, 75.01)
            // give about 111320 × cos 20° × 0.01 ≈ 1046 m.
            double distance = (previousLocation.getLatitude() != 0.0) ? previousLocation.distanceTo(newLocation) : 0.0;

            String jsonString = Utilities.getLocationRouteHistory();
            String strAddress = ClassGlobal.getGeoAddress(this, latitude, longitude);
            // Whole seconds, truncated: 12999 ms gives "12".
            long l = System.currentTimeMillis() / 1000;
            String timestamp = Long.valueOf(l).toString();
            String s;
            String in_out_status = "";
            long finalLastOutPunchTimeStamp;

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH);
            s = df.format(c.getTime());

            // "2" = forced last out punch, "3" = current location pin
            if (isForceOutPunch) {
                in_out_status = "2";
                finalLastOutPunchTimeStamp = lastOutPunchTime.getTime();
            } else {
                if (doSendCurrentLocation) {
                    in_out_status = "3";
                }
                finalLastOutPunchTimeStamp = 0;
            }
            // Copied before the flag is cleared, because the reply callback runs later and must
            // know whether this upload was a pin even if a new pin has been armed meanwhile.
            final boolean sendingPin = doSendCurrentLocation;
            doSendCurrentLocation = false;

            cameraSelfieImageUpload = null;
            if (imageStoragePath != null && !imageStoragePath.isEmpty()) {
                File compressedImageFile = new File(imageStoragePath);
                 // The extension keeps its leading dot, so "img.jpg" gives ".jpg". A path with no
                 // dot makes lastIndexOf return -1 and substring throw, and the outer catch turns
                 // that into the error dialog.
                 file_extension = imageStoragePath.substring(imageStoragePath.lastIndexOf("."));

                // Example: user "A B", status "3", seconds "12" and extension ".jpg" give "AB_3_"
                // + the ddMMyyyy date + "_12_.jpg".
                file_extension = user_name.replaceAll("\\s+", "") + "_" + in_out_status + "_" + s + "_" + timestamp + "_" +
                        file_extension;
            }

            Map<String, RequestBody> request = new HashMap<>();
            request.put("user_id", toRequestBody(user_id));
            param.append(user_id);
            request.put("in_out_status", toRequestBody(in_out_status));
            param.append(in_out_status);

            if (isForceOutPunch) {
                // Stored locations for the last out-punch time are looked up and the first one is
                // sent.
                List<MyLocation> lastOutPunchLocations = locationRepository.getLocationsAsync(finalLastOutPunchTimeStamp);
                if (!lastOutPunchLocations.isEmpty()) {
                    MyLocation location = lastOutPunchLocations.get(0);
                    request.put("latitude", toRequestBody(String.valueOf(location.getLatitude())));
                    request.put("longitude", toRequestBody(String.valueOf(location.getLongitude())));
                    request.put("geoAddress", toRequestBody(location.getAddress().trim()));

                    param.append(location.getLatitude());
                    param.append(location.getLongitude());
                    param.append(location.getAddress().trim());

                } else {
                    // Zeros and a fixed address are sent for a forced punch when the device kept
                    // no location for that time.
                    request.put("latitude", toRequestBody("0"));
                    request.put("longitude", toRequestBody("0"));
                    request.put("geoAddress", toRequestBody("No Record found in device"));

                    param.append("0");
                    param.append("0");
                    param.append("No Record found in device");
                }
                // Sent as the string "true", and only on this branch.
                request.put("isForceOutPunch", toRequestBody(String.valueOf(isForceOutPunch)));

                param.append(isForceOutPunch);
            } else {
                // Live punches send the chosen fix plus the separate network and GPS readings, the
                // distance from the baseline, the route history JSON and the reverse-geocoded
                // address.
                request.put("latitude", toRequestBody(String.valueOf(latitude)));
                param.append(latitude);

                request.put("longitude", toRequestBody(String.valueOf(longitude)));
                param.append(longitude);

                request.put("networkLatitude", toRequestBody(String.valueOf(gpsTracker.getNetworkLatitude())));

                param.append(gpsTracker.getNetworkLatitude());

                request.put("networkLongitude", toRequestBody(String.valueOf(gpsTracker.getNetworkLongitude())));

                param.append(gpsTracker.getNetworkLongitude());

                request.put("gpsLatitude", toRequestBody(String.valueOf(gpsTracker.getGPSLatitude())));

                param.append(gpsTracker.getGPSLatitude());

                request.put("gpsLongitude", toRequestBody(String.valueOf(gpsTracker.getGPSLongitude())));

                param.append(gpsTracker.getGPSLongitude());

                request.put("differenceByAndroid", toRequestBody(String.valueOf(distance)));

                param.append(distance);

                request.put("locationHistoryString", toRequestBody(jsonString));

                param.append(jsonString);

                request.put("geoAddress", toRequestBody(strAddress));

                param.append(strAddress);
            }

            // Battery and network details are added on both branches.
            request.put("strBatteryInfo", toRequestBody(String.valueOf(BatteryUtils.getBatteryPercentage(this))));

            param.append(BatteryUtils.getBatteryPercentage(this));

            request.put("strNetworkInfo", toRequestBody(NetworkUtils.getNetworkInfo(this)));

            param.append(NetworkUtils.getNetworkInfo(this));

            // Only a forced punch with a positive timestamp sends an explicit date and time, both
            // formatted from the last out-punch time.
            if (isForceOutPunch && finalLastOutPunchTimeStamp > 0) {
                cameraSelfieImageUpload = null;
                request.put("date", toRequestBody(DateTimeUtils.getFormattedDatetime("yyyy-MM-dd", finalLastOutPunchTimeStamp)));
                request.put("time", toRequestBody(DateTimeUtils.getFormattedDatetime("hh:mm:ss a", finalLastOutPunchTimeStamp)));

                param.append(DateTimeUtils.getFormattedDatetime("yyyy-MM-dd", finalLastOutPunchTimeStamp));
                param.append(DateTimeUtils.getFormattedDatetime("hh:mm:ss a", finalLastOutPunchTimeStamp));
            }

            request.put("pinRemark", toRequestBody(strRemark));
            param.append(strRemark);

            request.put("strStartingClosingKmAmount", toRequestBody(strStartingClosingKmAmount));
            param.append(strStartingClosingKmAmount);

            request.put("strVehicleTypeId", toRequestBody(strVehicleTypeId));
            param.append(strVehicleTypeId);

            // strRoute starts as "", so the route part is sent empty unless something sets it.
            if (strRoute != null) {
                request.put("route", toRequestBody(strRoute));
            }

            Call<BaseRetroResponse<String>> pinLocation = MyRetrofit.getRetrofitAPI().addInoutDetails(request, cameraSelfieImageUpload);
            pinLocation.enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                    // Both callbacks re-enable btnSubmit, the button of whichever custom dialog
                    // was built last.
                    Utilities.dismissProgressDialog();
                    if (btnSubmit != null) {
                        btnSubmit.setEnabled(true);
                        btnSubmit.setClickable(true);
                    }
                    try {
                        String jsonMsg;
                        // Success needs a body with status true; anything else shows the server's
                        // message or the fixed fallback.
                        if (response.body() != null && response.body().getStatus()) {
                            Utilities.truncateDatabase();
                            try {
                                SharedPreferences.Editor editor = getSharedPreferences("VIJAYA", MODE_PRIVATE).edit();
                                // The baseline moves only on success, synchronously with commit(),
                                // so it is on disk before any follow-up punch reads it. It is
                                // stored as a float, which keeps roughly 7 significant digits. For
                                // latitudes between 16 and 32 that is a step of about 2e-6
                                // degrees, or about 0.2 m.
                                editor.putFloat("lastLatitude", (float) latitude);
                                editor.putFloat("lastLongitude", (float) longitude);
                                editor.commit();
                                if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                    jsonMsg = response.body().getMessage();
                                }

                                // The transaction id is the second "-"-separated piece, so
                                // "OK-457-x" gives "457". A result without "-" leaves dailyTranId
                                // unchanged. A null result throws into the inner catch, which
                                // shows the error dialog.
                                String json = response.body().getResult();
                                String[] j = json.split("-");
                                if (j.length > 1) {
                                    dailyTranId = j[1];
                                    System.out.println(":dailyTranId" + dailyTranId);

                                }
                                // The branch reads the status held when the reply arrives. "1"
                                // with a pin shows the pin success and refreshes
                                // background-location and GPS status. "2" confirms the forced out
                                // punch, records msg 2, stops location updates and passes the last
                                // out-punch timestamp to the background-location update. Other
                                // cases show nothing more.
                                if (strInpunchStatusNew.equals("1")) {
                                    if (sendingPin) {
                                        ClassGlobal.showSuccessDialog(ActHome.this, "Pin Successfully",
                                                view -> {
                                                    // The dialog's click listener relaunches the
                                                    // activity, so the menu and status are rebuilt from
                                                    // scratch.
                                                    startActivity(new Intent(ActHome.this, ActHome.class));
                                                    finish();
                                                });
                                        UpdateBackgroundLocation.updateBackgroundLocation(ActHome.this, dailyTranId);
                                        UpdateGPSStatus.updateGpsStatus(ActHome.this);
                                        getInOutStatus();
                                    }

                                } else if (strInpunchStatusNew.equals("2")) {
                                    ClassGlobal.showSuccessDialog(ActHome.this, "Last Punched Out Successfully",
                                            view -> {
                                                startActivity(new Intent(ActHome.this, ActHome.class));
                                                finish();
                                            });
                                    ActHome.this.prefs1.edit().putInt("msg", 2).apply();
                                    // Stops updates on the bound service when there is one;
                                    // otherwise stopBackgroundLocation unbinds if bound.
                                    if (myLocationService != null) {
                                        myLocationService.removeLocationUpdates();
                                    } else {
                                        stopBackgroundLocation();
                                    }
                                    UpdateBackgroundLocation.updateBackgroundLocation(ActHome.this, dailyTranId, finalLastOutPunchTimeStamp);
                                    UpdateGPSStatus.updateGpsStatus(ActHome.this);
                                    getInOutStatus();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                ClassGlobal.showErrorDialog(ActHome.this, getString(R.string.msg_something_wrong_exclamation), null);
                            }

                        } else {

                            // Falls back to a fixed message when the server sends none.
                            String errorMessage = "Something Went Wrong..!";
                            if (response.body() != null && response.body().getMessage() != null) {
                                errorMessage = response.body().getMessage();
                            }
                            ClassGlobal.showErrorDialog(ActHome.this, errorMessage, null);
                        }

                    } catch (Exception e) {
                        if (btnSubmit != null) {
                            btnSubmit.setEnabled(true);
                            btnSubmit.setClickable(true);
                        }
                        Utilities.dismissProgressDialog();
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                        ClassGlobal.showErrorDialog(ActHome.this, getString(R.string.msg_something_wrong_exclamation), null);
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                    if (btnSubmit != null) {
                        btnSubmit.setEnabled(true);
                        btnSubmit.setClickable(true);
                    }
                    Utilities.dismissProgressDialog();
                    Log.e("onFailure", "" + t.getMessage());
                    // A call cancelled by the 60 s timer below reaches here with isCanceled true
                    // and is reported as poor connectivity; other failures go to
                    // showResponseError.
                    if (pinLocation.isCanceled()) {
                        ClassGlobal.showErrorDialog(ActHome.this, "Poor internet connectivity. Please Try Again..!", null);
                    } else {
                        ClassGlobal.showResponseError(ActHome.this, t, null);

                    }

                }
            });
            // 60000 ms after enqueue the call is cancelled if it is still running, which sends it
            // to onFailure as a connectivity problem.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pinLocation != null) {
                        pinLocation.cancel();
                    }

                }
            }, 60000);
        } catch (Exception e) {
            try {
                if (pbActHome != null && pbActHome.getVisibility() == View.VISIBLE) {
                pbActHome.setVisibility(View.GONE);
            }
                ClassGlobal.showErrorDialog(ActHome.this, getString(R.string.msg_something_wrong_exclamation), null);
                e.printStackTrace();
            } catch (Exception e1) {
                if (pbActHome != null && pbActHome.getVisibility() == View.VISIBLE) {
                    pbActHome.setVisibility(View.GONE);
                }
                e1.printStackTrace();
                ClassGlobal.showErrorDialog(ActHome.this, getString(R.string.msg_something_wrong_exclamation), null);
            }

        }
    }

    /**
     * Wraps a string as a text/plain part; OkHttp encodes it as UTF-8 because the media type names
     * no charset.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Unbinds only when bound, since unbinding a connection that is not bound throws
     * IllegalArgumentException.
     */
    private void stopBackgroundLocation() {
        if (mBound) {
            unbindService(mServiceConnection);
            mBound = false;
        }
    }

    /**
     * Registers the mock-location receiver, which onStop unregisters, and re-runs the update check
     * on each resume.
     */
    @Override
    protected void onResume() {
        ClassGlobal.getOnResumeBackground(ActHome.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mockLocationAlertReceiver, new IntentFilter("location_update"), RECEIVER_NOT_EXPORTED);

        } else {
            registerReceiver(mockLocationAlertReceiver, new IntentFilter("location_update"));
        }
        super.onResume();
        checkUpdate();
    }

    /**
     * user_id is re-read from preferences before the device information is sent with it.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        user_id = getSharedPreferences("VIJAYA", MODE_PRIVATE).getString("user_id", "");
        new UpdateMobileInfo(ActHome.this, user_id, user_type);
    }

    /**
     * Makes three attempts: the location source, the same again after possibly replacing the
     * instance, then the "currentLatitude" and "currentLongitude" strings in preferences. A
     * coordinate equal to 0.0 counts as missing, so a fix on the equator or prime meridian falls
     * through to the stored values. Example: no live fix with stored "19.07" and "72.87" gives
     * latitude 19.07 and longitude 72.87.
     */
    public void getLocation() {
        if (getLocationUsingGoogleApi != null && getLocationUsingGoogleApi.canGetLocation()
                && getLocationUsingGoogleApi.getLocation() != null) {
            latitude = getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(ActHome.this, ActHome.this);
        }
        if (latitude == 0.0 || longitude == 0.0) {
            if (getLocationUsingGoogleApi != null && getLocationUsingGoogleApi.canGetLocation()
                    && getLocationUsingGoogleApi.getLocation() != null) {
                latitude = getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(ActHome.this, ActHome.this);
            }

        }
        if (latitude == 0.0 || longitude == 0.0) {
            String lat = getSharedPreferences("VIJAYA", MODE_PRIVATE).getString("currentLatitude", "0");
            String lng = getSharedPreferences("VIJAYA", MODE_PRIVATE).getString("currentLongitude", "0");
            // Blank stored strings give 0.0, and the "0" default parses to 0.0 too.
            latitude = lat.trim().length() > 0 ? Double.parseDouble(lat) : 0.0;
            longitude = lng.trim().length() > 0 ? Double.parseDouble(lng) : 0.0;
        }

    }

    /**
     * Shows a non-cancelable progress dialog and schedules the fallback. The runnable acts only if
     * the dialog is still showing, so once the receiver has dismissed it the fallback does
     * nothing. Otherwise it refreshes the cached fix and broadcasts it.
     */
    private void showDialog() {
        ActHome mContext = this;
        dialog = new ProgressDialog(ActHome.this);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Getting your current location..!");
        dialog.setCancelable(false);
        dialog.show();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        // getLocation refreshes the latitude and longitude fields just before they
                        // are broadcast, so the freshest cached values are sent.
                        getLocation();
                        utilities.broadcastLocation(mContext, latitude, longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        pdCanceller = new Handler();
        // The delay is locationTryTimeout seconds. With the default of 30 from onCreate that is
        // 30 s before the dialog gives up and broadcasts whatever getLocation has cached.
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 1000L);

    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Goes through the wrapper below, which swallows the exception Android throws when the
     * receiver is not registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    public void unregisterReceiver() {
        try {
            unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes an open drawer first. Otherwise it acts on back-stack depth: 0 asks to exit, 1
     * relaunches the activity for a fresh home screen, and more pops one entry and shows the app
     * bar. replaceFragment leaves exactly one entry, so back from a screen opened with it
     * relaunches home.
     */
    public void onBack() {
        DrawerLayout drawer_layout = this.findViewById(R.id.drawer_layout);

        if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
            drawer_layout.closeDrawer(GravityCompat.END);
        } else {
            int backCount = getSupportFragmentManager().getBackStackEntryCount();
            switch (backCount) {
                case 0: {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    finish();
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:

                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
                    builder.setMessage("Are you sure to exit?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).setCancelable(false).setTitle("Exit").show();
                }
                break;
                case 1:
                    Intent t = new Intent(ActHome.this, ActHome.class);
                    startActivity(t);
                    finish();
                    break;
                default:
                    AppBarLayout ll_appbar1 = (AppBarLayout) this.findViewById(R.id.ll_appbar);
                    ll_appbar1.setVisibility(View.VISIBLE);
                    getSupportFragmentManager().popBackStack();
            }
        }
    }


    /**
     * Arms the broadcast upload path: it registers the receiver, starts the timeout dialog, resets
     * the location counters and requests a fix. callAddInOutFunction is set last, which still
     * comes before any delivery, since a receiver registered without a handler runs on the main
     * thread after this method returns.
     */
    private void refreshLocation() {


        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showDialog();
        // These counters are statics of GetLocationUsingGoogleApi, so resetting them gives this
        // request a fresh count.
        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;
        locationHelper.requestLocationUpdate();

        callAddInOutFunction = true;
    }

    /**
     * Pops the whole back stack, then replaces the frame content and adds one entry named "demo".
     * The stack then holds exactly one entry, which onBack relies on.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // onBack counts entries only and does not read the name.
        fragmentTransaction.addToBackStack("demo");
        fragmentTransaction.commit();
    }

    /**
     * Shown when the route-plan row is refused. "IN" follows the same status routing as the farmer
     * row, and "Close" does nothing.
     */
    private void punchDialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        isFarmer = true;
                        if (strInpunchStatusNew.equals("0")) {
                            showInpunchDialog();
                            drawer.closeDrawer(Gravity.RIGHT);
                        } else if (strInpunchStatusNew.equals("1")) {
                            Fragment_Edit_Farmer fragment_ef = new Fragment_Edit_Farmer();
                            replaceFragment(fragment_ef);
                            drawer.closeDrawer(Gravity.RIGHT);
                        } else if (strInpunchStatusNew.equals("2")) {
                            getInOutStatus2();
                            drawer.closeDrawer(Gravity.RIGHT);
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
        builder.setMessage("Currently you don't have done IN Punch, Do it Now?").setPositiveButton("IN", dialogClickListener)
                .setNegativeButton("Close", dialogClickListener).setCancelable(true).setTitle("Exit").show();
    }

    /**
     * Created anew by each checkUpdate call.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Request code for the immediate update flow. onActivityResult restarts the check when the
     * flow ends with anything but RESULT_OK.
     */
    private static final int MY_REQUEST_CODE = 5001;

    /**
     * Asks Play for update info each time it runs and starts an immediate update when one is
     * available and allowed. The result returns to onActivityResult under MY_REQUEST_CODE.
     */
    private void checkUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(ActHome.this);
        // Checks that the platform will allow the specified type of update.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Request the update.
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            ActHome.this,
                            MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check that the result was from the update flow.
        if (requestCode == MY_REQUEST_CODE) {
            // If the update is canceled or fails, request to start the update again.
            if (resultCode != RESULT_OK) {
                Log.d("UPDATE", "Update flow failed! Result code: " + resultCode);
                checkUpdate();
            }
        }

        if (requestCode == RC_APP_UPDATE) {
            if (resultCode != RESULT_OK) {
                Log.e("TAG", "onActivityResult: app download failed");
            }
        }
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    /**
     * When a row left Flag at 0, returning to the activity relaunches it. Flag is set to 1 first,
     * so the fresh instance does not relaunch again on its next restart unless a row sets 0 again.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (ActHome.Flag == 0) {
            Flag = 1;
            startActivity(new Intent(ActHome.this, ActHome.class));
            finish();
        }
    }

    /**
     * Unbinds the location service if bound and unregisters the receiver that onResume registered.
     */
    @Override
    protected void onStop() {
        /*Background Location*/
        if (mBound) {
            unbindService(mServiceConnection);
            mBound = false;
        }
        unregisterReceiver(mockLocationAlertReceiver);
        super.onStop();
    }

    /**
     * Writes the fix to the database on the app's executor, keeping the database work off the main
     * thread.
     */
    private void saveLocation(Location location) {
        Runnable runnable = () -> CommonUtil.saveLocationInDb(this, location);
        App.getExecutorService().execute(runnable);
    }

    /**
     * Handles "location_update" broadcasts that carry a Location. For a logged-in user, a fix from
     * a mock provider shows the mock-location alert unless the "is_mock_loc_alert_shown"
     * preference is set, and sets MocLocationIsON.
     */
    private final BroadcastReceiver mockLocationAlertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("location_update")) {

                Location location = intent.getParcelableExtra("location");

                /*
                 *If mobile user has opted for mock location feature then show dialog
                 */
                if (!user_id.equals("")) { //if user is logged in
                    if (location.isFromMockProvider() && !SharedPref.getInstance(ActHome.this).getBoolean("is_mock_loc_alert_shown")) {
                        FragmentMockLocationAlert.showAsDialog(getSupportFragmentManager(), null);
                        MocLocationIsON = 1;
                    }
                }
            }
        }
    };

    /**
     * Posts the stored locations as a JSON array with the user id and the current dailyTranId. The
     * repository is emptied only after an HTTP 200 reply whose status is true, so a failed post
     * keeps the rows for a later attempt.
     */
    @Override
    public void setLocations(List<MyLocation> listLocations) {
        Gson gson = new Gson();
        // The TypeToken carries the element type, so Gson serializes each entry as a MyLocation.
        Type locationListType = new TypeToken<List<MyLocation>>() {
        }.getType();
        JsonElement listLocationsJson = gson.toJsonTree(listLocations, locationListType);
        JsonArray listJsonArray = listLocationsJson.getAsJsonArray();
        String locationJsonString = listJsonArray.toString();
        Log.d("AllLocations", locationJsonString);
        try {
            HashMap<String, String> postParam = new HashMap<String, String>();
            postParam.put("userId", user_id);
            postParam.put("strAllLocations", locationJsonString);
            postParam.put("dailyTranId", dailyTranId);
            MyRetrofit.getRetrofitAPI().addLocation(postParam)
                    .enqueue(new Callback<BaseRetroResponse>() {

                        @Override
                        public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                            try {
                                if (response.body() != null && response.code() == HttpURLConnection.HTTP_OK) {
                                    if (response.body().getStatus()) {
                                        locationRepository.removeALl();
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse> call, Throwable t) {


                        }
                    });
        } catch (Exception e) {

        }

    }

    /**
     * Fixes used for uploads arrive through locationUpdateListener, not through these repository
     * callbacks.
     */
    @Override
    public void onStartLoc() {

    }

    @Override
    public void onUpdateLoc(Location location) {
    }

    @Override
    public void onFailureLoc(Exception e) {

    }

    /**
     * Must run before any pin or punch submit, because both call
     * locationHelper.requestLocationUpdate.
     */
    private void locationHelp() {
        locationHelper = new MyLocationHelper(this, locationUpdateListener);
    }

    /**
     * Receives the fixes requested through locationHelper; a fix leads to an upload only while
     * submitForm is set.
     */
    private final MyLocationHelper.LocationUpdateListener locationUpdateListener = new MyLocationHelper.LocationUpdateListener() {
        @Override
        public void onStartLoc() {
            Log.i("onStartLoc", "onStartLoc: ");
        }

        @Override
        public void onUpdateLoc(Location location) {
            // submitForm is cleared before the upload, so a second fix from the same request does
            // not post again.
            if (submitForm) {
                submitForm = false;
                // saveLocation runs on the executor, so the upload below does not wait for the
                // database write.
                saveLocation(location);
                add_in_out_details(location.getLatitude(), location.getLongitude());
            }
        }

        @Override
        public void onFailureLoc(Exception e) {

        }
    };

    /**
     * Without a route it warns and after 1000 ms opens the route plan. With a route, Yes opens
     * FragmentInpunchDialog through replaceFragment and No only closes the alert.
     */
    private void showInpunchDialog() {
        if (route.equals("")) {
            isclickable = false;
            Toast.makeText(getApplicationContext(), "Please Enter Your Route Plan First", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    FragmentMonthlyRoutePlan fragmentMonthlyRoutePlan = new FragmentMonthlyRoutePlan();
                    replaceFragment(fragmentMonthlyRoutePlan);
                }
            }, 1000);
        } else {
            isclickable = true;

            // Only the positive button is handled; the negative button falls through the switch.
            DialogInterface.OnClickListener dialogClickListener = (dialog, id) -> {
                switch (id) {
                    case DialogInterface.BUTTON_POSITIVE:
                        replaceFragment (new FragmentInpunchDialog());
                        break;
                }
            };

            new AlertDialog.Builder(ActHome.this).setTitle(R.string.app_name).setIcon(R.mipmap.wel_logo)
                    .setMessage("Are you sure you want to Punch In ?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).setCancelable(false).show();
        }
    }

    /**
     * Yes opens FragmentOutpunchDialog through replaceFragment; No only closes the alert.
     */
    private void showOutpunchDialog() {
        DialogInterface.OnClickListener dialogClickListener = (dialog, id) -> {
            switch (id) {
                case DialogInterface.BUTTON_POSITIVE:
                    replaceFragment(new FragmentOutpunchDialog());
                    break;
            }
        };

        new AlertDialog.Builder(ActHome.this).setTitle(R.string.app_name).setIcon(R.mipmap.wel_logo)
                .setMessage("Are you sure you want to Punch Out ?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).setCancelable(false).show();
    }

    /**
     * Binds MyLocationService when both fine and coarse location are granted, and also when
     * background location is granted on Android 10 or lower. A successful bind starts updates
     * through mServiceConnection.
     */
    private void getBackgroundLocation() {
        if (ContextCompat.checkSelfPermission(ActHome.this, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ActHome.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Intent serviceIntent = new Intent(ActHome.this, MyLocationService.class);
            bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }

        if (ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            Intent serviceIntent = new Intent(ActHome.this, MyLocationService.class);
            bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Posts an empty request. When the reply succeeds with status true, the first result's flag
     * goes into strFlagMock and the developer-mode check runs. A non-success reply only dismisses
     * the loader.
     */
    private void getMockLocationStatus() {
        final ProgressDialog loading = new ProgressDialog(ActHome.this);
        loading.setTitle(R.string.app_name);
        loading.setMessage("Wait while loading..!!");
        loading.setCancelable(false);
        loading.show();
        HashMap<String, String> postParam = new HashMap<String, String>();
        MyRetrofit.getRetrofitAPI().getMockLocationStatus(postParam)
                .enqueue(new Callback<BaseRetroResponse<List<MockLocationFlag>>>() {

                    @Override
                    public void onResponse(Call<BaseRetroResponse<List<MockLocationFlag>>> call, Response<BaseRetroResponse<List<MockLocationFlag>>> response) {
                        loading.dismiss();
                        if (response != null) {
                            if (response.isSuccessful()) {
                                if (response.body().getStatus()) {

                                    strFlagMock = response.body().getResult().get(0).getFld_mock_location_enable();
                                    getDevloperMode();
                                }
                            } else {
                                loading.dismiss();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseRetroResponse<List<MockLocationFlag>>> call, Throwable t) {
                        loading.dismiss();
                        t.printStackTrace();

                    }
                });
    }

    /**
     * DEVELOPMENT_SETTINGS_ENABLED reads 1 when developer options are on, and a missing value
     * defaults to 0. A logged-in user with developer options on gets the mock-location alert.
     */
    private void getDevloperMode() {
        int isDevlopermode = Settings.Secure.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        if (!user_id.equals("")) { //if user is logged in
            if (isDevlopermode == 1) {
                FragmentMockLocationAlert.showAsDialog(getSupportFragmentManager(), null);
            }
        }
    }


    /**
     * Creates the output file and points the camera at it through EXTRA_OUTPUT, so the full-size
     * image is written there. Capture then starts under the caller's request code, and
     * compressedImageFile keeps that file.
     */
    public void openCamera(int requestCode) throws IOException {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        compressedImageFile = CameraUtils.getOutputMediaFile(this, CameraUtils.MEDIA_TYPE_IMAGE);
        Uri uri = CameraUtils.getOutputMediaFileUri(this, compressedImageFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
        startActivityForResult(cameraIntent, requestCode);
    }

    /**
     * Checks the media-read permissions on Android 13 and later, and storage plus camera before
     * that. The first denied one ends the scan and the whole set is requested. The return value
     * reflects the state before that request, since the answer arrives later in
     * onRequestPermissionsResult; context must be an Activity for the cast.
     */
    public boolean checkPermissions(Context context) {
        boolean isPermissionGranted = true;

        String[] permissions;
        // TIRAMISU is Android 13, where media access is split by type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO

            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        }

        for (String permission : permissions) {
            // Stops at the first denied permission; the rest are not checked because the whole set
            // is requested anyway.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                isPermissionGranted = false;
                break;
            }
        }

        if (!isPermissionGranted) {
            // Request the permissions
            ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_ID_MULTIPLE_PERMISSIONS);
        }

        return isPermissionGranted;
    }

    /**
     * Login types from getUserType_API; cleared and refilled on each successful reply.
     */
    ArrayList<UserType> userTypeArrayList = new ArrayList<>();

    /**
     * Posts user_id and reads the first login type. "Telecaller" shows the telecaller rows and
     * dropdown and hides the field-employee rows; any other value shows the field-employee menu.
     * Both branches set the logout label and start background location, and a reply without status
     * true only shows a toast.
     */
    private void getUserType_API() {
        final ProgressDialog loading = new ProgressDialog(ActHome.this);
        loading.setMessage("Please wait...");
        loading.setCancelable(false);
        loading.show();
        HashMap<String, String> postParam = new HashMap<String, String>();
        postParam.put("user_id", user_id);
        for (Map.Entry map : postParam.entrySet()) {
            Log.e("TAG", "Key : " + map.getKey() + " : " + map.getValue());
        }
        MyRetrofit.getRetrofitAPI().getUserType(postParam)
                .enqueue(new Callback<BaseRetroResponse<ArrayList<UserType>>>() {
                    @Override
                    public void onResponse(Call<BaseRetroResponse<ArrayList<UserType>>> call, Response<BaseRetroResponse<ArrayList<UserType>>> response) {
                        loading.dismiss();
                        if (response.body() != null && response.body().getStatus()) {
                            userTypeArrayList.clear();
                            userTypeArrayList.addAll(response.body().getResult());
                            String userType = userTypeArrayList.get(0).getFld_login_type();
                            System.out.println("userType=====" + userType);
                            // Comparing from the constant tolerates a null login type, which gets
                            // the field-employee menu.
                            if ("Telecaller".equals(userType)) {
                                tv_login.setText("LOGOUT");

                                tr_Telecaller_farmer_list.setVisibility(View.VISIBLE);
                                tr_followup_list.setVisibility(View.VISIBLE);
                                tr_target_achievement_amount_wise.setVisibility(View.VISIBLE);
                                tr_target_achievement_calling_wise.setVisibility(View.VISIBLE);
                                tr_target_achievement_enquiry.setVisibility(View.VISIBLE);
                                tr_telecaller_place_ordr_list.setVisibility(View.VISIBLE);

                                view_self_target.setVisibility(View.GONE);
                                view_self_target_list.setVisibility(View.GONE);
                                view_farmer_meeting.setVisibility(View.GONE);
                                view_Field_Visit_Day.setVisibility(View.GONE);
                                view_Activity_Near_Distribution.setVisibility(View.GONE);
                                view_Add_Plot.setVisibility(View.GONE);
                                view_dealer_enquiry.setVisibility(View.GONE);
                                view_enquiry.setVisibility(View.GONE);
                                viewEmployeeOptions.setVisibility(View.GONE);
                                tr_farmer.setVisibility(View.GONE);
                                view_farmer.setVisibility(View.GONE);
                                tr_expenses_master.setVisibility(View.GONE);
                                view_expenses_master.setVisibility(View.GONE);
                                tr_in_out.setVisibility(View.GONE);
                                tr_shareLoc.setVisibility(View.GONE);
                                view_in_out.setVisibility(View.GONE);
                                view_shareCurrentLocation.setVisibility(View.GONE);
                                tr_dealer_enquiry.setVisibility(View.GONE);
                                view_dealer_enquiry.setVisibility(View.GONE);
                                view_enquiry.setVisibility(View.GONE);
                                tr_enquiry.setVisibility(View.GONE);
                                viewSalesOrder.setVisibility(View.GONE);
                                trFieldvisit.setVisibility(View.GONE);
                                viewFieldvisit.setVisibility(View.GONE);
                                trSalesOrder.setVisibility(View.GONE);
                                trOrderHistory.setVisibility(View.GONE);
                                viewOrderHistory.setVisibility(View.GONE);
                                trAddStock.setVisibility(View.GONE);
                                viewAddStock.setVisibility(View.GONE);
                                tr_expenses_list.setVisibility(View.GONE);
                                tr_Activity_Near_Distribution.setVisibility(View.GONE);
                                tr_Add_Plot.setVisibility(View.GONE);
                                tr_farmer_meeting.setVisibility(View.GONE);
                                tr_add_self_target.setVisibility(View.GONE);
                                tr_add_self_target_list.setVisibility(View.GONE);
                                tr_Field_Visit_Day.setVisibility(View.GONE);
                                view_expenses_list.setVisibility(View.GONE);
                                tr_target_achieve.setVisibility(View.GONE);
                                view_target_achieve.setVisibility(View.GONE);
                                tr_enquiry.setVisibility(View.GONE);
                                view_enquiry.setVisibility(View.GONE);
                                trCollectionWiseForm.setVisibility(View.GONE);
                                viewCollectionWiseForm.setVisibility(View.GONE);
                                trCollectionDetails.setVisibility(View.GONE);
                                trCollectionWiseTarget.setVisibility(View.GONE);
                                viewCollectionDetails.setVisibility(View.GONE);

                                trMonthlyRoutPlan.setVisibility(View.GONE);
                                viewMonthlyRoutPlan.setVisibility(View.GONE);
                                trFarmerCall.setVisibility(View.GONE);
                                viewFarmerCall.setVisibility(View.GONE);

                                //dropdown options
                                trMarketingOptions.setVisibility(View.GONE);
                                llMarketingOptions.setVisibility(View.GONE);
                                ivMarketingArrow.setVisibility(View.GONE);
                                trTelecallerOptions.setVisibility(View.VISIBLE);
                                llTelecallerOptions.setVisibility(View.VISIBLE);
                                ivTelecallerArrow.setVisibility(View.VISIBLE);
                                viewMarketingOptions.setVisibility(View.GONE);
                                viewTellecallerOptions.setVisibility(View.VISIBLE);

                                // Telecallers also get background location started, reusing a
                                // bound service when one is connected.
                                try {
                                    if (myLocationService != null) {
                                        myLocationService.requestLocationUpdates();
                                    } else {
                                        getBackgroundLocation();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                tv_login.setText("LOGOUT");
                                tr_farmer.setVisibility(View.VISIBLE);
                                view_farmer.setVisibility(View.VISIBLE);
                                tr_expenses_master.setVisibility(View.VISIBLE);
                                view_expenses_master.setVisibility(View.VISIBLE);
                                tr_in_out.setVisibility(View.VISIBLE);
                                tr_shareLoc.setVisibility(View.VISIBLE);
                                view_in_out.setVisibility(View.VISIBLE);
                                view_shareCurrentLocation.setVisibility(View.VISIBLE);
                                tr_dealer_enquiry.setVisibility(View.VISIBLE);
                                view_dealer_enquiry.setVisibility(View.VISIBLE);
                                view_enquiry.setVisibility(View.GONE);
                                tr_enquiry.setVisibility(View.GONE);
                                trFieldvisit.setVisibility(View.VISIBLE);
                                viewFieldvisit.setVisibility(View.VISIBLE);
                                viewSalesOrder.setVisibility(View.VISIBLE);
                                trSalesOrder.setVisibility(View.VISIBLE);
                                trOrderHistory.setVisibility(View.VISIBLE);
                                viewOrderHistory.setVisibility(View.VISIBLE);
                                trAddStock.setVisibility(View.VISIBLE);
                                viewAddStock.setVisibility(View.VISIBLE);
                                tr_expenses_list.setVisibility(View.VISIBLE);
                                tr_Activity_Near_Distribution.setVisibility(View.VISIBLE);
                                tr_Add_Plot.setVisibility(View.VISIBLE);
                                tr_farmer_meeting.setVisibility(View.VISIBLE);
                                tr_add_self_target.setVisibility(View.GONE);
                                tr_add_self_target_list.setVisibility(View.VISIBLE); // Self Target List
                                tr_Telecaller_farmer_list.setVisibility(View.GONE);
                                tr_followup_list.setVisibility(View.GONE);
                                tr_target_achievement_amount_wise.setVisibility(View.GONE);
                                tr_target_achievement_calling_wise.setVisibility(View.GONE);
                                tr_target_achievement_enquiry.setVisibility(View.GONE);
                                tr_telecaller_place_ordr_list.setVisibility(View.GONE);
                                tr_Field_Visit_Day.setVisibility(View.VISIBLE);
                                view_expenses_list.setVisibility(View.VISIBLE);
                                tr_target_achieve.setVisibility(View.VISIBLE);
                                view_target_achieve.setVisibility(View.VISIBLE);
                                tr_enquiry.setVisibility(View.VISIBLE);
                                view_enquiry.setVisibility(View.VISIBLE);
                                trCollectionWiseForm.setVisibility(View.VISIBLE);
                                viewCollectionWiseForm.setVisibility(View.VISIBLE);
                                trCollectionDetails.setVisibility(View.VISIBLE);
                                trCollectionWiseTarget.setVisibility(View.VISIBLE);
                                viewCollectionDetails.setVisibility(View.VISIBLE);

                                trMonthlyRoutPlan.setVisibility(View.VISIBLE);
                                viewMonthlyRoutPlan.setVisibility(View.VISIBLE);
                                trFarmerCall.setVisibility(View.VISIBLE);
                                viewFarmerCall.setVisibility(View.VISIBLE);
                                view_self_target.setVisibility(View.VISIBLE);
                                view_self_target_list.setVisibility(View.VISIBLE);
                                view_farmer_meeting.setVisibility(View.VISIBLE);
                                view_Field_Visit_Day.setVisibility(View.VISIBLE);
                                view_Activity_Near_Distribution.setVisibility(View.VISIBLE);
                                view_Add_Plot.setVisibility(View.VISIBLE);

                                //dropdown options
                                trMarketingOptions.setVisibility(View.VISIBLE);
                                llMarketingOptions.setVisibility(View.VISIBLE);
                                ivMarketingArrow.setVisibility(View.VISIBLE);
                                trTelecallerOptions.setVisibility(View.GONE);
                                llTelecallerOptions.setVisibility(View.GONE);
                                ivTelecallerArrow.setVisibility(View.GONE);
                                viewMarketingOptions.setVisibility(View.VISIBLE);
                                viewTellecallerOptions.setVisibility(View.GONE);
                                viewEmployeeOptions.setVisibility(View.VISIBLE);
                                try {
                                    if (myLocationService != null) {
                                        myLocationService.requestLocationUpdates();
                                    } else {
                                        getBackgroundLocation();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Toast.makeText(ActHome.this, "No data found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRetroResponse<ArrayList<UserType>>> call, Throwable t) {
                        loading.dismiss();
                        Toast.makeText(ActHome.this, "Something went wrong", Toast.LENGTH_SHORT).show();

                    }

                });
    }

}
