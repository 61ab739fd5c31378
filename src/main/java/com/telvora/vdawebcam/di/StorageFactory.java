/*
 * On each get call, returns the BuildConfigProvider that AppModule.provideAppInfo builds, and
 * checkNotNullFromProvides throws if the module returns null.
 */
package com.telvora.vdawebcam.di;

import com.telvora.androidwebcamapp.core.config.BuildConfigProvider;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageFactory implements Provider<BuildConfigProvider> {
  private final AppModule module;

  public StorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BuildConfigProvider get() {
    return provideStorage(module);
  }

  public static BuildConfigProvider provideStorage(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppInfo());
  }
}
