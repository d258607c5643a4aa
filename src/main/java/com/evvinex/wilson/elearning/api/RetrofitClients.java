/*
 * Builds and caches two Retrofit instances that share the server address in AppUtils.backendUrl
 * and one lenient Gson converter; they differ only in their OkHttp client. getRetrofit and its
 * alias getClient use a client with 90-second connect, read and write timeouts.
 * getRetrofitWithLogging uses a client that logs, before each network request, whether
 * AppUtils.userToken is set.
 */
package com.evvinex.wilson.elearning.api;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import android.util.Log;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvinex.wilson.elearning.utilities.AppUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RetrofitClients {
    private static Retrofit retrofit;
    private static Retrofit retrofitWithLogging;

    /**
     * Both clients add this one instance as an application interceptor, so it sees every call made
     * through either of them.
     */
    static HttpLoggingInterceptor cookieJar = new HttpLoggingInterceptor();
    static OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(cookieJar)
            .connectTimeout(90, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .writeTimeout(90, TimeUnit.SECONDS)
            .addNetworkInterceptor(new Interceptor() {
                // Passes on a rebuilt copy of the request with nothing changed.
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder()
                            .build());
                }
            })
            .build();

    /**
     * No timeouts are set on this builder, so this client keeps OkHttp's default of ten seconds
     * each.
     */
    static OkHttpClient loggingOkHttpClient = new OkHttpClient.Builder().addInterceptor(cookieJar)
            .addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    // Only whether the token is set is logged, never its value.
                    Log.d("TAG1", "GlobalVariables.tokenID==" + (AppUtils.userToken != null ? "[set]" : "null"));
                    return chain.proceed(chain.request().newBuilder()
                            .build());
                }
            })
            .build();

    /**
     * Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names or
     * single-quoted strings.
     */
    static Gson gson = new GsonBuilder()
            .setLenient()
            .create();

    public static Retrofit getRetrofit() {

        // The instance is built on first use and then reused. backendUrl is read only at that
        // moment, so later changes to it don't reach the cached instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppUtils.backendUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }

        return retrofit;
    }

    public static Retrofit getClient() {
        return getRetrofit();
    }

    public static Retrofit getRetrofitWithLogging() {

        if (retrofitWithLogging == null) {
            retrofitWithLogging = new Retrofit.Builder()
                    .baseUrl(AppUtils.backendUrl)
                    .client(loggingOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }

        return retrofitWithLogging;
    }
}
