/*
 * updateGpsStatus stores the context, user id, user type and a new GpsRepository in static fields,
 * then asks the repository for the stored rows. The repository answers through setGpsInfo, which
 * posts them as one request. Because the fields are static, every instance reads the values set by
 * the latest updateGpsStatus call, and the reply callback uses that same repository.
 */
package com.fenlenor.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlenor.database.gps.GpsInfo;
import com.fenlenor.database.gps.GpsRepository;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.utils.MyRetrofit;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads all stored GPS status rows as one JSON array and removes them once the server
 * reports success.
 */
public class UpdateGPSStatus implements GpsRepository.SetGpsInfo {

    private static Context mContext;

    private static GpsRepository gpsRepository;
    /**
     * Read from the app's private preferences, with an empty string as the default; userType is
     * read the same way.
     */
    private static String userId;
    private static String userType;

    public static void updateGpsStatus(Context context) {

        mContext = context;

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);

        userId = sharedPreferences.getString("user_id", "");
        userType = sharedPreferences.getString("user_type", "");

        // A new repository is built for each call and replaces the previous one.
        gpsRepository = new GpsRepository(context);

        UpdateGPSStatus updateGPSStatus = new UpdateGPSStatus();

        updateGPSStatus.getAllGpsInfo();
    }

    public void getAllGpsInfo() {
        // The rows arrive later through setGpsInfo, not as a return value.
        gpsRepository.getGpsInfo(this);
    }

    @Override
    public void setGpsInfo(final List<GpsInfo> gpsInfoList) {

        //Convert to string using gson
        Type listType = new TypeToken<List<GpsInfo>>() {
        }.getType();
        String strAllGpsInfo = new Gson().toJsonTree(gpsInfoList, listType).getAsJsonArray().toString();

        Log.d("AllLocations", strAllGpsInfo);

        try {

            HashMap<String, String> body = new HashMap<>();
            // userType is sent only when it equals "Driver" ignoring case. A stored "driver" is
            // sent unchanged as "driver"; any other type omits the field.
            if (userType.equalsIgnoreCase("Driver")) {
                body.put("userType", userType);
            }
            body.put("userId", userId);
            body.put("strAllGpsInfo", strAllGpsInfo);

            MyRetrofit.getRetrofitAPI().addGpsInfo(body).enqueue(new Callback<BaseRetroResponse>() {
                @Override
                public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                    try {
                        if (response.body() != null) {
                            assert response.body() != null;
                            // The uploaded rows are removed only on HTTP 200 with status true.
                            // Any other response leaves them for the next call, as it does rows
                            // stored since they were read.
                            if (response.code() == HttpURLConnection.HTTP_OK)
                                if (response.body().getStatus()) {
                                    // Removes rows up to the time of the last element in the list.
                                    // An empty list makes get(-1) throw, the catch below swallows
                                    // it, and nothing is removed.
                                    gpsRepository.removeUpTo(gpsInfoList.get(gpsInfoList.size() - 1).getTime());
                                }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A network failure is ignored; the rows stay stored and are sent again on the
                // next call.
                @Override
                public void onFailure(Call<BaseRetroResponse> call, Throwable t) {

                }

            });
        } catch (Exception e) {

        }

    }

}
