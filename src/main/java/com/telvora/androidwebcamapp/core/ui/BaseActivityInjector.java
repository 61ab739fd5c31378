/*
 * Single method that fills a BaseMainActivity's injected fields.
 */
package com.telvora.androidwebcamapp.core.ui;

public interface BaseActivityInjector {

    void inject(BaseMainActivity activity);

}
