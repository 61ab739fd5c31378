/*
 * Sets up process-wide services when the app starts: it initializes the ads SDK, builds an HTTP
 * client and installs a Picasso image loader on top of it, then configures ad requests. Subclasses
 * fill in setupDependencies, which runs last, so the Picasso singleton and the ad configuration
 * already exist when it runs.
 */
package com.telvora.androidwebcamapp.core;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.telvora.androidwebcamapp.core.config.BuildConfigProvider;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplication extends Application {
    public BuildConfigProvider buildConfigProvider;

    /**
     * Called at the end of onCreate.
     */
    public abstract void setupDependencies();

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, AdsInitListener.INSTANCE);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they were added, so the logging
        // interceptor sees the replaced User-Agent header.
        clientBuilder.addInterceptor(new UserAgentInterceptor());
        clientBuilder.addInterceptor(loggingInterceptor);
        OkHttpClient okHttpClient = clientBuilder.build();
        Picasso.Builder picassoBuilder = new Picasso.Builder(this);
        picassoBuilder.downloader(new OkHttp3Downloader(okHttpClient));
        Picasso picassoInstance = picassoBuilder.build();
        BuildConfigProvider buildConfigProvider = this.buildConfigProvider;
        // buildConfigProvider must already be injected, for example through
        // AppInjector.injectBuildConfig, otherwise startup throws here.
        if (buildConfigProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buildConfigProvider");
            throw null;
        } else if (buildConfigProvider.isDebug()) {
            Intrinsics.checkNotNullExpressionValue(picassoInstance, "picassoInstance");
            picassoInstance.setIndicatorsEnabled(true);
            picassoInstance.setLoggingEnabled(true);
        }
        // Installs the instance returned later by Picasso.get, so it must happen before any image
        // load.
        Picasso.setSingletonInstance(picassoInstance);
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("YOUR_TEST_DEVICE_ID");
        RequestConfiguration.Builder requestConfigurationBuilder = new RequestConfiguration.Builder();
        requestConfigurationBuilder.setTestDeviceIds(testDeviceIds);
        MobileAds.setRequestConfiguration(requestConfigurationBuilder.build());
        setupDependencies();
    }
}
