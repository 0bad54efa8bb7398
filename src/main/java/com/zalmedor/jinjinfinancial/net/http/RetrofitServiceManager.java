package com.zalmedor.jinjinfinancial.net.http;

import com.zalmedor.jinjinfinancial.net.common.APIConstants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the app. The base URL is the system property "api.url" when
 * it is set, else APIConstants.getURL(); it is read once, when the instance is first made.
 */
public class RetrofitServiceManager {

    private static RetrofitServiceManager instance;

    private final Retrofit retrofit;

    private RetrofitServiceManager() {
        // A system property set before the first getInstance() call overrides the built-in URL;
        // setting it later has no effect.
        String baseUrl = System.getProperty("api.url");
        if (baseUrl == null || baseUrl.isEmpty()) {
            baseUrl = APIConstants.getURL();
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so two threads asking at the same moment still share one Retrofit instance.
     */
    public static synchronized RetrofitServiceManager getInstance() {
        if (instance == null) {
            instance = new RetrofitServiceManager();
        }
        return instance;
    }

    /**
     * Each call builds a new service proxy over the same client and converters.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
