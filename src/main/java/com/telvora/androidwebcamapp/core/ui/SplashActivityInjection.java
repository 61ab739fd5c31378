/*
 * Static setter that stores the activity class into SplashActivity's mainActivity field.
 */
package com.telvora.androidwebcamapp.core.ui;

import androidx.appcompat.app.AppCompatActivity;

public final class SplashActivityInjection {

  public static void injectActivityClass(SplashActivity instance, Class<AppCompatActivity> mainActivityClass) {
    instance.mainActivity = mainActivityClass;
  }
}
