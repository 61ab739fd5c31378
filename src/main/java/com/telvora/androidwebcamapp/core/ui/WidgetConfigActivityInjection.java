/*
 * Static setters that each store one dependency into a WidgetConfigActivity field: build config,
 * purchase manager, webcam DAO and widget config DAO. Each writes its own field, so the calls can
 * run in any order. Each only assigns, so a null argument leaves that field null.
 */
package com.telvora.androidwebcamapp.core.ui;

import com.telvora.androidwebcamapp.core.billing.PurchaseManager;
import com.telvora.androidwebcamapp.core.config.BuildConfigProvider;
import com.telvora.androidwebcamapp.core.database.WebcamDao;
import com.telvora.androidwebcamapp.core.database.WidgetConfigDao;

public final class WidgetConfigActivityInjection {

  public static void injectFirstDependency(WidgetConfigActivity instance, BuildConfigProvider buildConfigProvider) {
    instance.buildConfigProvider = buildConfigProvider;
  }

  public static void injectSecondDependency(WidgetConfigActivity instance, PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectThirdDependency(WidgetConfigActivity instance, WebcamDao webcamDataDAO) {
    instance.webcamDataDAO = webcamDataDAO;
  }

  public static void injectFourthDependency(WidgetConfigActivity instance, WidgetConfigDao widgetConfigDAO) {
    instance.widgetConfigDAO = widgetConfigDAO;
  }

}
