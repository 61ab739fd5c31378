package com.telvora.androidwebcamapp.core;

import android.app.Application;

import com.google.android.gms.ads.n;
import com.google.android.gms.ads.q;
import com.telvora.androidwebcamapp.core.config.BuildConfigProvider;
import com.squareup.picasso.s;
import com.squareup.picasso.t;

import i.a0;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplication extends Application {
    public BuildConfigProvider buildConfigProvider;

    public abstract void setupDependencies();

    /**
     * buildConfigProvider must already be set when this runs. A null field ends in throw null
     * before setupDependencies is reached, and setupDependencies always runs last.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        n.a(this, AdsInitListener.INSTANCE);
        i.j0.a loggingInterceptor = new i.j0.a(null, 1, null);
        loggingInterceptor.c(i.j0.a.a_2.HEADERS);
        a0.a clientBuilder = new a0.a();
        clientBuilder.a(new UserAgentInterceptor());
        clientBuilder.a(loggingInterceptor);
        a0 okHttpClient = clientBuilder.b();
        t.b picassoBuilder = new t.b(this);
        picassoBuilder.b(new s(okHttpClient));
        t picassoInstance = picassoBuilder.a();
        BuildConfigProvider buildConfigProvider = this.buildConfigProvider;
        if (buildConfigProvider == null) {
            kotlin.y.c.h_2.q("buildConfigProvider");
            throw null;
        } else if (buildConfigProvider.isDebug()) {
            kotlin.y.c.h_2.d(picassoInstance, "picassoInstance");
            picassoInstance.n(true);
            picassoInstance.m(true);
        }
        t.o(picassoInstance);
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("YOUR_TEST_DEVICE_ID");
        q.a requestConfigurationBuilder = new q.a();
        requestConfigurationBuilder.b(testDeviceIds);
        n.b(requestConfigurationBuilder.a());
        setupDependencies();
    }
}
