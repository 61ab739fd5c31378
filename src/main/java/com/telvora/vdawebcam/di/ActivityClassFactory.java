/*
 * Supplies the main activity class as a Provider by asking AppModule for it on each get call, and
 * checkNotNullFromProvides throws if the module returns null.
 */
package com.telvora.vdawebcam.di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityClassFactory implements Provider<Class<AppCompatActivity>> {
  private final AppModule module;

  public ActivityClassFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Class<AppCompatActivity> get() {
    return provideActivityClass(module);
  }

  public static Class<AppCompatActivity> provideActivityClass(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMainActivityClass());
  }
}
