/*
 * Base class for home-screen widget receivers that injects the widget's dependencies once, through
 * the Hilt component, before any broadcast is handled.
 */
package com.telvora.androidwebcamapp.core;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class BaseWidgetProvider extends AppWidgetProvider {
    private final Object injectLock = new Object();
    /**
     * volatile is required for the double-checked locking below, so that another thread never sees
     * injected set before the injection is visible.
     */
    private volatile boolean injected = false;

    // Double-checked locking so the widget is injected only once.
    protected void injectDependencies(Context context) {
        if (!injected) {
            synchronized (injectLock) {
                if (!injected) {
                    WidgetInjector injector = (WidgetInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    // The cast requires every subclass to be a HomeScreenWidget, otherwise it
                    // throws ClassCastException.
                    injector.inject((HomeScreenWidget) this);
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injecting before super.onReceive means the update callbacks it dispatches already see
        // the injected fields.
        injectDependencies(context);
        super.onReceive(context, intent);
    }
}
