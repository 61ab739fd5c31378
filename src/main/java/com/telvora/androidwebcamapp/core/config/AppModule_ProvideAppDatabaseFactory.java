package com.telvora.androidwebcamapp.core.config;

import android.app.Application;

import com.telvora.androidwebcamapp.core.WebcamPreferences;

import dagger.internal.Preconditions;

/**
 * Static entry point that delegates to AppModule.provideAppDatabase. The result passes through
 * Preconditions.checkNotNullFromProvides before being returned.
 */
public final class AppModule_ProvideAppDatabaseFactory {
	public static WebcamPreferences provideAppDatabase(AppModule instance, Application application) {
		WebcamPreferences preferences = instance.provideAppDatabase(application);
		Preconditions.checkNotNullFromProvides(preferences);
		return preferences;
	}
}
