/*
 * Static setters that each store one dependency into an AboutActivity field; each writes a
 * separate field, so the order of calls doesn't matter.
 */
package com.telvora.androidwebcamapp.core.ui;

import com.telvora.androidwebcamapp.core.billing.PurchaseManager;
import com.telvora.androidwebcamapp.core.config.BuildConfigProvider;

public final class AboutActivityInjection {

  public static void injectFirstDependency(AboutActivity instance, BuildConfigProvider buildConfigProvider) {
    instance.buildConfigProvider = buildConfigProvider;
  }

  public static void injectSecondDependency(AboutActivity instance, PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }
}
