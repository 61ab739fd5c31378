/*
 * Single method that fills a WidgetConfigActivity's injected fields.
 */
package com.telvora.androidwebcamapp.core.ui;

public interface WidgetConfigActivityInjector {

  void inject(WidgetConfigActivity activity);
}
