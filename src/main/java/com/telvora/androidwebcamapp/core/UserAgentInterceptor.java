/*
 * Rewrites every outgoing HTTP request so it carries a fixed User-Agent header. It replaces any
 * existing value for that header, and then passes the request down the chain.
 */
package com.telvora.androidwebcamapp.core;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header() replaces an existing value instead of adding a second one.
        requestBuilder.header("User-Agent", "whatever");
        return chain.proceed(requestBuilder.build());
    }
}
