/*
 * Sets the build configuration on the application; it must run before BaseApplication.onCreate
 * reads it.
 */
package com.telvora.androidwebcamapp.core;

import com.telvora.androidwebcamapp.core.config.BuildConfigProvider;

public final class AppInjector {
    public static void injectBuildConfig(BaseApplication baseApplication, BuildConfigProvider buildConfigProvider) {
        baseApplication.buildConfigProvider = buildConfigProvider;
    }
}
