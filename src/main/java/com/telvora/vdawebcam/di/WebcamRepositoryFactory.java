/*
 * Supplies the WebcamDao by getting a WebcamDataBase from its provider and handing it to
 * AppModule.provideWebcamDao, and checkNotNullFromProvides throws if the DAO is null.
 */
package com.telvora.vdawebcam.di;

import com.telvora.androidwebcamapp.core.database.WebcamDao;
import com.telvora.vdawebcam.db.WebcamDataBase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebcamRepositoryFactory implements Provider<WebcamDao> {
  private final AppModule module;

  private final Provider<WebcamDataBase> dataBaseProvider;

  public WebcamRepositoryFactory(AppModule module, Provider<WebcamDataBase> dataBaseProvider) {
    this.module = module;
    this.dataBaseProvider = dataBaseProvider;
  }

  @Override
  public WebcamDao get() {
    return provideWebcamRepository(module, dataBaseProvider.get());
  }

  // Performs the same step for a caller that already holds the module and the database, without
  // going through a provider.
  public static WebcamDao provideWebcamRepository(AppModule instance, WebcamDataBase dataBase) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebcamDao(dataBase));
  }
}
