/*
 * Builds one shared Retrofit instance on first use and reuses it. The instance has a lenient Gson
 * converter, an OkHttp client with five-minute connect and read timeouts, and a logger that writes
 * full request and response headers and bodies to Logcat.
 */
package com.fenlenor.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenlenor.ClassGlobal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit = null;


    private RetrofitClient(Context context) {
    }

    /**
     * The first call reads ClassGlobal.Base_Url and caches the result, so later changes to
     * Base_Url have no effect. Retrofit requires that URL to end in a slash.
     */
    public static Retrofit getInstance() {
        if (retrofit == null) {
            Gson gson = new GsonBuilder().setLenient().create();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.w("Retro", message);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES).
                            readTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(logging).build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(ClassGlobal.Base_Url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
