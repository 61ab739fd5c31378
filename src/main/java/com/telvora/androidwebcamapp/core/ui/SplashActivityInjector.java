/*
 * Single method that fills a SplashActivity's injected fields.
 */
package com.telvora.androidwebcamapp.core.ui;

public interface SplashActivityInjector {

  void inject(SplashActivity activity);
}
