/*
 * Assigns the widget-configuration DAO to a HomeScreenWidget's field; this is the injection step.
 */
package com.telvora.androidwebcamapp.core;

import com.telvora.androidwebcamapp.core.database.WidgetConfigDao;

public final class WidgetBinder {
    public static void injectComponent(HomeScreenWidget homeScreenWidget, WidgetConfigDao widgetConfigDao) {
        homeScreenWidget.widgetConfigDAO = widgetConfigDao;
    }
}
