/*
 * Single method that fills a WhatsNewActivity's injected fields.
 */
package com.telvora.androidwebcamapp.core.ui;

public interface WhatsNewActivityInjector {

  void inject(WhatsNewActivity activity);
}
