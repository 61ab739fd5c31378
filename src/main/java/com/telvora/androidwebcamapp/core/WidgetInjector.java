/*
 * Lets the Hilt component inject dependencies into a HomeScreenWidget.
 */
package com.telvora.androidwebcamapp.core;

public interface WidgetInjector {
    void inject(HomeScreenWidget homeScreenWidget);
}
