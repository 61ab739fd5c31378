/*
 * Gives an activity its component manager and injects it once a context is available. The
 * constructor registers a context-available listener that calls injectOnce. injectOnce casts the
 * generated component to WidgetConfigActivityInjector and passes this activity as a
 * WidgetConfigActivity. The manager is created lazily on first use.
 */
package com.telvora.androidwebcamapp.core.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WidgetConfigActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Registered in the constructor so the listener is in place before the context-available event
   * is dispatched.
   */
  WidgetConfigActivityBase() {
    registerContextListener();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked check see a fully built
    // manager, and the lock ensures only one manager is created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The flag turns any call after the first into a no-op, so a repeated context-available event
   * doesn't inject twice.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((WidgetConfigActivityInjector) generatedComponent()).inject(
          UnsafeCasts.<WidgetConfigActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;
}
