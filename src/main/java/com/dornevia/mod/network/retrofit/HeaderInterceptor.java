/*
 * Rebuilds each request that passes through this OkHttp interceptor with appRequestBuilder, then
 * sends the result down the chain. The version name is fixed at construction, and the device id is
 * read from local storage on every call.
 */
package com.dornevia.mod.network.retrofit;

import com.dornevia.mod.local.LocalStorage;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    private final String versionName;
    private final LocalStorage localStorage;

    public HeaderInterceptor(String versionName, LocalStorage localStorage) {
        // These checks throw at construction, so intercept can use both fields without checks of
        // its own.
        Intrinsics.checkNotNullParameter(versionName, "versionName");
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        this.versionName = versionName;
        this.localStorage = localStorage;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // The third builder argument is always passed as null here.
        return chain.proceed(
            RequestBuiderUtilsKt.appRequestBuilder(chain, versionName, null, localStorage.getDeviceId())
        );
    }
}
