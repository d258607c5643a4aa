package com.evvinex.wilson.elearning.api;

import a.ac;
import a.u;
import a.x;

import android.util.Log;

import c.m;

import com.google.a.f;
import com.google.a.g;
import com.evvinex.wilson.elearning.utilities.AppUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RetrofitClients {
    private static m retrofit;

    static a.b.a_2 cookieJar = new a.b.a_2();
    static x okHttpClient = new x.a_2().a(cookieJar)
            .a(90, TimeUnit.SECONDS)
            .b(90, TimeUnit.SECONDS)
            .c(90, TimeUnit.SECONDS)
            .b(new u() {
                @Override
                public ac a(u.a_2 chain) throws IOException {
                    return chain.a(chain.a().e()
                            .a());
                }
            })
            .a();

    static x loggingOkHttpClient = new x.a_2().a(cookieJar)
            .b(new u() {
                @Override
                public ac a(u.a_2 chain) throws IOException {
                    Log.d("TAG1", "GlobalVariables.tokenID==" + (AppUtils.userToken != null ? "[set]" : "null"));
                    return chain.a(chain.a().e()
                            .a());
                }
            })
            .a();

    static f gson = new g()
            .a()
            .b();

    public static m getRetrofit() {

        if (retrofit == null) {
            retrofit = new m.a_2()
                    .a("http://elearning-backend.example/api/")
                    .a(okHttpClient)
                    .a(c.a.a.a_2.a(gson))
                    .a();
        }

        return retrofit;
    }

    public static m getRetrofitWithLogging() {

        if (retrofit == null) {
            retrofit = new m.a_2()
                    .a("http://elearning-backend.example/api/")
                    .a(loggingOkHttpClient)
                    .a(c.a.a.a_2.a(gson))
                    .a();
        }

        return retrofit;
    }
}
