/*
 * Foreground service that receives fused location fixes every five minutes while the user is
 * in-punched. Each fix is handed to CommonUtil.saveLocationInDb on the app executor and broadcast
 * within the package. onStartCommand requests or removes updates according to
 * ClassGlobal.isInPunched. A fix that arrives after the cutoff DateTimeUtils derives from the
 * in-punch date stops the service instead of being stored. The flag kept through Common records
 * whether updates are active. onUnbind reads it to move back to the foreground when the last
 * client leaves, while bind and rebind leave the foreground. A HandlerThread is started in
 * onCreate and quit in onDestroy.
 */
package com.fenlenor.location;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.database.location.LocationRepository;
import com.fenlenor.database.location.MyLocation;
import com.fenlenor.utils.App;
import com.fenlenor.utils.CommonUtil;
import com.fenlenor.utils.Constants;
import com.fenlenor.utils.DateTimeUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyLocationService extends Service {

    /**
     * 300000 ms is 5 minutes. It is used as both the interval and the fastest interval.
     */
    private static final long UPDATE_INTERVAL_IN_MIL = 300000;

    /**
     * Used by startForeground and by notify, so each refresh replaces the one ongoing notification
     * instead of adding another.
     */
    private static final int NOTI_ID = 101;
    private static final String CHANNEL_ID = "channelId";
    /**
     * onStartCommand stops the service when an intent carries this extra set to true.
     */
    private static final String EXTRA_STARTED_FROM_NOTIFICATION = "com.demo.backgroundlocationq" + "started_from_notification";
    private final IBinder mBinder = new LocalBinder();
    private static final String TAG = MyLocationService.class.getSimpleName();
    /**
     * Set by onConfigurationChanged and cleared by onBind and onRebind. While it is true, onUnbind
     * does not move the service to the foreground.
     */
    private boolean mChangingConfiguration = false;
    private NotificationManager mNotificationManager;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationProviderClient;

    private LocationCallback mLocationCallback;
    private Handler mServiceHandler;
    /**
     * Latest fix. It is read by the save task and by getNotification for the ticker text.
     */
    private Location mLocation;

    private LocationRepository locationRepository;

    public MyLocationService() {
    }

    @Override
    public void onCreate() {

        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        if (locationRepository == null && locationRepository == null) {
            locationRepository = LocationRepository.getInstance(this);
        }

        // Only the last location of each result batch is passed on; any earlier ones in the same
        // batch are dropped.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                onNewLocation(locationResult.getLastLocation());
            }
        };

        // Must run before requestLocationUpdates, which uses mLocationRequest.
        createLocationRequest();

        // The looper of this thread serves only mServiceHandler, and onDestroy quits it.
        HandlerThread handlerThread = new HandlerThread("LocationTest");
        handlerThread.start();
        mServiceHandler = new Handler(handlerThread.getLooper());
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Android O requires a Notification Channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance and a null sound keep the ongoing notification silent.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "NEW", NotificationManager.IMPORTANCE_LOW);

            mChannel.setSound(null, null);
            mChannel.setShowBadge(false);

            // Set the Notification Channel for the Notification Manager.
            mNotificationManager.createNotificationChannel(mChannel);
            // On Q and later the foreground type is given as location. On versions below O,
            // onCreate does not call startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTI_ID, getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);

            } else {
                startForeground(NOTI_ID, getNotification());
            }

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Marks the coming unbind as caused by a configuration change so onUnbind does not move
        // the service to the foreground.
        mChangingConfiguration = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d(TAG, "onStartCommand: ");

        if (intent != null) {
            // The service stops and returns START_NOT_STICKY, so the system does not recreate it.
            boolean startedFromNotification = intent.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION, false);
            if (startedFromNotification) {
                removeLocationUpdates();
                stopSelf();
                return START_NOT_STICKY;
            }
        }

        // Updates run only while the user is in-punched. Otherwise removeLocationUpdates also
        // demotes and stops the service.
        if (ClassGlobal.isInPunched(this))
            requestLocationUpdates();
        else
            removeLocationUpdates();

        // START_STICKY lets the system recreate the service with a null intent. That skips the
        // extra check and reruns the punch check.
        return START_STICKY;
    }


    /**
     * Clears the stored flag, leaves the foreground and stops the service, then cancels every
     * notification of the app. If any step throws, the flag is set back to true.
     */
    public void removeLocationUpdates() {
        Log.d(TAG, "removeLocationUpdates: ");
        try {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
            Common.setRequestingLocationUpdates(this, false);
            // stopForeground runs only when ActivityManager lists this class as running; stopSelf
            // runs either way.
            if (isServiceRunning(this)) {
                stopForeground(true);
            }
            stopSelf();
            mNotificationManager.cancelAll();
        } catch (Exception unlikely) {
            Common.setRequestingLocationUpdates(this, true);
            unlikely.printStackTrace();
        }
    }

    private void createLocationRequest() {
        // High accuracy priority with the 5-minute interval set in both fields.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MIL);
        mLocationRequest.setFastestInterval(UPDATE_INTERVAL_IN_MIL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    /**
     * Checks the in-punch cutoff first. A late fix removes updates and is neither stored,
     * broadcast nor shown.
     */
    private void onNewLocation(Location location) {
        Log.d(TAG, "onNewLocation: ");
        long inPunchTime = ClassGlobal.getInPunchDate(this);
        long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
        // The comparison is strictly greater, so a fix at exactly the cutoff time is still stored.
        if (currentTimeInMillis > DateTimeUtils.getInPunchDateWithMidNightTime(inPunchTime)) {
            removeLocationUpdates();
            return;
        }

        mLocation = location;
        // ActHome's mockLocationAlertReceiver hears of every fix (a mock one raises its alert).
        sendBroadcast(new Intent(Constants.LOCATION_UPDATE).setPackage(getPackageName()).putExtra(Constants.LOCATION, location));
        Runnable runnable = () -> CommonUtil.saveLocationInDb(this, mLocation);
        // The save runs on the app executor because it writes to the database; the callback thread
        // is not blocked.
        App.getExecutorService().execute(runnable);
        if (isServiceRunning(this)) {
            // Reposts the notification under the same id with a fresh time, but only while
            // ActivityManager lists the service as running.
            mNotificationManager.notify(NOTI_ID, getNotification());
        }
    }

    /**
     * Title, icon and priority are fixed; only the ticker text comes from Common and the time from
     * the clock. Sound and vibration are null.
     */
    private Notification getNotification() {
        Intent intent = new Intent(this, MyLocationService.class);
        CharSequence text = Common.getLocationText(this, mLocation);
        intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle("Welcome To FenleNor")
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(text)
                .setSound(null)
                .setVibrate(null)
                .setWhen(System.currentTimeMillis());


        // On O and later the notification is bound to the channel created in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }
        return builder.build();
    }

    /**
     * Returns true as soon as any running service record has this class's name. Integer.MAX_VALUE
     * puts no limit on the list.
     */
    private boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (this.getClass().getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    public void startLocationUpdatesService() {
        // Starting the service again leads to onStartCommand, which repeats the punch check.
        startService(new Intent(getApplicationContext(), MyLocationService.class));
    }

    public void requestLocationUpdates() {

        // The flag is stored before the request and cleared again when the request throws
        // SecurityException for a missing permission.
        Common.setRequestingLocationUpdates(this, true);

        try {
            // Looper.myLooper() is the looper of the calling thread. When called from
            // onStartCommand that is the main thread, so fixes arrive there and not on the
            // HandlerThread.
            mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallback, Looper.myLooper());
        } catch (SecurityException unlikely) {
            Common.setRequestingLocationUpdates(this, false);
            unlikely.printStackTrace();
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // While a client is bound, the service leaves the foreground and the notification is
        // removed.
        stopForeground(true);
        mChangingConfiguration = false;
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        stopForeground(true);
        mChangingConfiguration = false;
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returns to the foreground only for a real unbind while the stored flag says updates are
        // on.
        if (!mChangingConfiguration && Common.requestingLocationUpdates(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTI_ID, getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);

            } else {
                startForeground(NOTI_ID, getNotification());
            }
        }
        // Returning true makes the system call onRebind, not onBind, when a client binds again.
        return true;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        // Updates are removed again here even if removeLocationUpdates already did so; then the
        // handler thread is stopped.
        mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        mServiceHandler.removeCallbacksAndMessages(null);
        mServiceHandler.getLooper().quit();
        super.onDestroy();
    }

    /**
     * Class used for the client Binder.  Since this service runs in the same process as its
     * clients, we don't need to deal with IPC.
     */
    public class LocalBinder extends Binder {
        /**
         * Returns the running instance, so bound clients in the same process call its public
         * methods directly.
         */
        public MyLocationService getService() {
            return MyLocationService.this;
        }
    }

    /**
     * Distance is measured from the coordinates last saved in preferences to this fix. It is 0.0
     * when none are stored. The current fix is always written back as the new reference point.
     */
    void saveLocationToDatabase(Location location, String address) {
        // Saving new location
        MyLocation myLocation = new MyLocation();

        Double distanceCalculated = 0.0;
        SharedPreferences sharedpreferences = getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        float lastSavedLatitude = sharedpreferences.getFloat("lastLatitudeDetails", 0.0f);
        float lastSavedLongitude = sharedpreferences.getFloat("lastLongitudeDetails", 0.0f);
        // A stored latitude or longitude of exactly 0 counts as no previous point.
        if (lastSavedLatitude != 0.0 && lastSavedLongitude != 0.0) {
            Location startLocation = new Location("");
            startLocation.setLatitude(lastSavedLatitude);
            startLocation.setLongitude(lastSavedLongitude);

            Location endLocation = new Location("");
            endLocation.setLatitude((location.getLatitude()));
            endLocation.setLongitude((location.getLongitude()));

            float distance = 0;
            if (startLocation.getLatitude() != 0.0) {
                distance = startLocation.distanceTo(endLocation);
            }
            // to 2 digits from roundBy like 7.2037903
            try {
                DecimalFormat format = new DecimalFormat("##.00");
                // Formatting and then parsing rounds to two decimals: 7.2037903 becomes "7.20" and
                // then 7.2. If parsing fails, the distance stays 0.0.
                distanceCalculated = format.parse(format.format(distance)).doubleValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Save current Latitude and Longitude in Shared Preferences for Next Calculations
            SharedPreferences sp = getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEditor = sp.edit();
            myEditor.putFloat("lastLatitudeDetails", (float) location.getLatitude());
            myEditor.putFloat("lastLongitudeDetails", (float) location.getLongitude());
            // commit writes synchronously, so the next fix reads this point as its start.
            myEditor.commit();
        } else {
            // Save current Latitude and Longitude in Shared Preferences
            SharedPreferences sp = getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEditor = sp.edit();
            myEditor.putFloat("lastLatitudeDetails", (float) location.getLatitude());
            myEditor.putFloat("lastLongitudeDetails", (float) location.getLongitude());
            myEditor.commit();
        }


        myLocation.setLatitude(location.getLatitude());
        myLocation.setLongitude(location.getLongitude());
        myLocation.setTime(location.getTime());
        myLocation.setAccuracy(location.getAccuracy());
        myLocation.setProvider(location.getProvider());
        myLocation.setAddress(address);
        // The distance is stored as its string form, for example "7.2" or "0.0".
        myLocation.setDistance(String.valueOf(distanceCalculated));

        locationRepository.insertLocation(myLocation);
        Log.i(TAG, "New location saved in DB : " + DateTimeUtils.getFormattedDatetime("yyyy-MM-dd hh:mm a", myLocation.getTime()));
    }

    /**
     * Geocodes the fix into at most one address using the default locale. The joined lines are
     * saved together with the fix, and the string is returned. Any exception, including get(0) on
     * an empty list, is logged; in that case the method returns an empty string and nothing is
     * saved.
     */
    private String getCompleteAddressString(Location location) {
        String strAdd = "";

        Geocoder geoCoder = new Geocoder(MyLocationService.this, Locale.getDefault());
        List<Address> addresses;
        try {
            addresses = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder();

                // The loop bound is inclusive of getMaxAddressLineIndex. Each line is followed by
                // a newline, so the result ends with one.
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
                saveLocationToDatabase(location, strAdd);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getCompleteAddressString: ", e);

        }

        return strAdd;
    }

}
