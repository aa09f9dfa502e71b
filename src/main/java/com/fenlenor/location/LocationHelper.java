/*
 * Uploads the stored location points for one daily transaction and removes them once the server
 * accepts them. getAllLocations asks the shared LocationRepository for points, passing
 * lastOutPunchTimeStamp when it is positive. The repository answers through setLocations, which
 * turns the list into a JSON array and posts it with the user id and transaction id. A reply with
 * a true status starts the database cleanup on the app executor. The other three callbacks of the
 * repository interface do nothing here.
 */
package com.fenlenor.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlenor.database.location.LocationRepository;
import com.fenlenor.database.location.MyLocation;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.utils.App;
import com.fenlenor.utils.CommonUtil;
import com.fenlenor.utils.MyRetrofit;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationHelper implements LocationRepository.SetLocations {
    private static final String TAG = LocationHelper.class.getSimpleName();

    /**
     * Singleton from LocationRepository.getInstance; the executor task in setLocations also uses
     * it to prune rows after an upload.
     */
    LocationRepository locationRepository;
    private Context mContext;
    /**
     * Read from the app's private preferences under "user_id"; an empty string is sent when the
     * key is missing.
     */
    private String userId;
    private String dailyTranId;
    /**
     * Stays 0 when the two-argument constructor is used, which makes getAllLocations take the
     * query without a timestamp.
     */
    private long lastOutPunchTimeStamp;

    public LocationHelper(Context mContext, String dailyTranId) {
        this.mContext = mContext;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        this.userId = sharedPreferences.getString("user_id", "");
        this.dailyTranId = dailyTranId;
        locationRepository = LocationRepository.getInstance(mContext);
    }

    /**
     * UpdateBackgroundLocation passes its inPunchDate argument here as the third value.
     */
    public LocationHelper(Context mContext, String dailyTranId, long lastOutPunchTimeStamp) {
        this.mContext = mContext;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        this.userId = sharedPreferences.getString("user_id", "");
        locationRepository = LocationRepository.getInstance(mContext);
        this.dailyTranId = dailyTranId;
        this.lastOutPunchTimeStamp = lastOutPunchTimeStamp;
    }

    /**
     * A value of 0 or less selects the query without a timestamp. Either way, the result arrives
     * later through setLocations, not as a return value.
     */
    public void getAllLocations() {
        if (lastOutPunchTimeStamp > 0) {
            locationRepository.getLocations(this, lastOutPunchTimeStamp);
        } else {
            locationRepository.getLocations(this);
        }
    }

    @Override
    public void setLocations(List<MyLocation> listLocations) {

        Type listType = new TypeToken<List<MyLocation>>() {
        }.getType();
        // The type token makes Gson serialize the elements as MyLocation. An empty list gives
        // "[]", which is still posted.
        String strAllLocations = new Gson().toJsonTree(listLocations, listType).getAsJsonArray().toString();

        Log.d("AllLocations", strAllLocations);

        try {

            // The map keys are the form field names that addLocation sends.
            HashMap<String, String> body = new HashMap<>();
            body.put("userId", userId);
            body.put("dailyTranId", dailyTranId);
            body.put("strAllLocations", strAllLocations);

            // enqueue returns at once and the reply comes through the callback, so the rows are
            // not removed before this method returns.
            MyRetrofit.getRetrofitAPI().addLocation(body).enqueue(new Callback<BaseRetroResponse>() {
                @Override
                public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                    try {
                        // Retrofit leaves body() null for a non-2xx reply, so such replies are
                        // logged here as a null body.
                        if (response.body() != null) {
                            if (response.isSuccessful()) {
                                assert response.body() != null;
                                // A false status removes nothing, and the same points are sent
                                // again on the next upload.
                                if (response.body().getStatus()) {

                                    // Runs on the app executor because it reads and writes the
                                    // database. After the uploaded rows are removed, the last point
                                    // is inserted again, with its distance zeroed. Points stored
                                    // while the upload was on its way stay for the next one.
                                    Runnable runnable = () -> {
                                        MyLocation myLocation = locationRepository.getLastLocation();
                                        myLocation.setDistance(0f);
                                        // remove the uploaded rows (all rows when none was sent) from the database
                                        locationRepository.removeUpTo(listLocations.isEmpty() ? Long.MAX_VALUE
                                                : listLocations.get(listLocations.size() - 1).getTime());
                                        //Inserting the latest data into the db
                                        CommonUtil.saveLocationInDb(mContext, myLocation);
                                    };

                                    App.getExecutorService().execute(runnable);
                                }


                            } else
                                Log.e(TAG, "onResponse: Request Unsuccessful : " + response.message());
                        } else
                            Log.e(TAG, "onResponse: Request body null");
                    } catch (Exception e) {
                        // Exceptions thrown while the reply is read are logged and swallowed; the
                        // stored rows stay.
                        e.printStackTrace();
                        Log.e(TAG, "onResponse: ", e);
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                    // On a network failure nothing is removed, so the next upload sends these
                    // points again.
                    Log.e(TAG, "onFailure: ", t);
                }
            });

        } catch (Exception e) {
            // Catches exceptions thrown while the request is built or enqueued; nothing is removed
            // in that case.
            e.printStackTrace();
        }

    }

    /**
     * The location callbacks of LocationRepository.SetLocations are not used by an upload helper
     * and are left empty.
     */
    @Override
    public void onStartLoc() {

    }

    @Override
    public void onUpdateLoc(Location location) {

    }

    @Override
    public void onFailureLoc(Exception exception) {

    }
}
