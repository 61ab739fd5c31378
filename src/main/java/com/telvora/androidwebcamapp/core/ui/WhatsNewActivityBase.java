package com.telvora.androidwebcamapp.core.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A base class that injects the dependencies of {@link WhatsNewActivity} once a context is available.
 **/
public abstract class WhatsNewActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
  WhatsNewActivityBase() {
    registerContextListener();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the {@link ActivityComponentManager}. Can be overridden. */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the dependencies; only the first call has an effect.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((WhatsNewActivityInjector) generatedComponent()).inject(
          UnsafeCasts.<WhatsNewActivity>unsafeCast(this));
    }
  }

  /**
   * Returns the generated component, which serves as the injector.
   **/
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
