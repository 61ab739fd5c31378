/*
 * Provides the widget configuration DAO by first getting a WebcamDataBase from the injected
 * provider and then passing it to AppModule.provideSecondaryDao. checkNotNullFromProvides rejects
 * a null result with an exception.
 */
package com.telvora.vdawebcam.di;

import com.telvora.androidwebcamapp.core.database.WidgetConfigDao;
import com.telvora.vdawebcam.db.WebcamDataBase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecondaryStoreFactory implements Provider<WidgetConfigDao> {
  private final AppModule module;

  private final Provider<WebcamDataBase> dataBaseProvider;

  public SecondaryStoreFactory(AppModule module, Provider<WebcamDataBase> dataBaseProvider) {
    this.module = module;
    this.dataBaseProvider = dataBaseProvider;
  }

  @Override
  public WidgetConfigDao get() {
    // Both steps run again on every call, so whether callers share one database depends on the
    // database provider.
    return provideSecondaryStore(module, dataBaseProvider.get());
  }

  public static WidgetConfigDao provideSecondaryStore(AppModule instance, WebcamDataBase dataBase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecondaryDao(dataBase));
  }
}
