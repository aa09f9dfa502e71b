package com.fenlenor.utils;

/**
 * Entry point for every Retrofit call. The client itself is built by RetrofitClient, which reads
 * ClassGlobal.Base_Url on its first use; this class only creates the RetrofitAPI service on it.
 */
public class MyRetrofit {

    public static RetrofitAPI getRetrofitAPI() {
        return RetrofitClient.getInstance().create(RetrofitAPI.class);
    }
}
