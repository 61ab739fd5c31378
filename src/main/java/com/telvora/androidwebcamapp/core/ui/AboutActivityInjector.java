/*
 * Single method that fills an AboutActivity's injected fields.
 */
package com.telvora.androidwebcamapp.core.ui;

public interface AboutActivityInjector {

  void inject(AboutActivity activity);
}
