/*
 * Static setters that each store one dependency into a WhatsNewActivity field; each writes a
 * separate field, so the order of calls doesn't matter.
 */
package com.telvora.androidwebcamapp.core.ui;

import com.telvora.androidwebcamapp.core.WebcamPreferences;
import com.telvora.androidwebcamapp.core.config.BuildConfigProvider;

public final class WhatsNewActivityInjection {

  public static void injectFirstDependency(WhatsNewActivity instance, BuildConfigProvider buildConfigProvider) {
    instance.buildConfigProvider = buildConfigProvider;
  }

  public static void injectSecondDependency(WhatsNewActivity instance, WebcamPreferences preferences) {
    instance.preferences = preferences;
  }

}
