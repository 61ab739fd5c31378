/*
 * Builds the WebcamDataBase by taking a Context from the injected provider and passing it to
 * AppModule.provideAppDatabase, and checkNotNullFromProvides rejects a null result.
 */
package com.telvora.vdawebcam.di;

import android.content.Context;

import com.telvora.vdawebcam.db.WebcamDataBase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebcamDataBaseFactory implements Provider<WebcamDataBase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public WebcamDataBaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebcamDataBase get() {
    // Nothing is cached in this class, so each call asks the module again.
    return provideWebcamDataBase(module, contextProvider.get());
  }

  public static WebcamDataBase provideWebcamDataBase(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
