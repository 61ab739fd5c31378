package com.telvora.androidwebcamapp.core;

import i.c0;
import i.e0;
import i.y;

/**
 * Every request passing through is rebuilt with a fixed User-Agent value.
 */
public final class UserAgentInterceptor implements y {
    @Override
    public final e0 a(y.a chain) {
        kotlin.y.c.h_2.e(chain, "chain");
        c0.a requestBuilder = chain.b().i();
        requestBuilder.a("User-Agent", "whatever");
        return chain.a(requestBuilder.b());
    }
}
