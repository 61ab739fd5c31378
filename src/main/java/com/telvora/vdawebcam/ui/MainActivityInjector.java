/*
 * A single-method interface: callers hand a MainActivity to injectMain to have it injected.
 */
package com.telvora.vdawebcam.ui;

public interface MainActivityInjector {

  void injectMain(MainActivity activity);
}
