/*
 * Static setters that each store one dependency into a BaseMainActivity field: build config,
 * preferences, purchase manager and webcam DAO. Each writes its own field, so the calls can run in
 * any order. Each only assigns, so a null argument leaves that field null.
 */
package com.telvora.androidwebcamapp.core.ui;

import com.telvora.androidwebcamapp.core.WebcamPreferences;
import com.telvora.androidwebcamapp.core.billing.PurchaseManager;
import com.telvora.androidwebcamapp.core.config.BuildConfigProvider;
import com.telvora.androidwebcamapp.core.database.WebcamDao;

public final class BaseActivityInjection {

  public static void injectFirstDependency(BaseMainActivity instance, BuildConfigProvider buildConfigProvider) {
    instance.buildConfigProvider = buildConfigProvider;
  }

  public static void injectSecondDependency(BaseMainActivity instance, WebcamPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectThirdDependency(BaseMainActivity instance, PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectFourthDependency(BaseMainActivity instance, WebcamDao webcamDataDAO) {
    instance.webcamDataDAO = webcamDataDAO;
  }
}
