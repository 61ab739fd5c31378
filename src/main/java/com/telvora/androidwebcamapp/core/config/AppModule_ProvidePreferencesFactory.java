package com.telvora.androidwebcamapp.core.config;

import android.app.Application;

import com.telvora.androidwebcamapp.core.WebcamPreferences;

import dagger.internal.Preconditions;

/**
 * Static entry point that delegates to AppModule.providePreferences. The result passes through
 * Preconditions.checkNotNullFromProvides before being returned.
 */
public final class AppModule_ProvidePreferencesFactory {
	public static WebcamPreferences providePreferences(AppModule instance, Application application) {
		WebcamPreferences preferences = instance.providePreferences(application);
		Preconditions.checkNotNullFromProvides(preferences);
		return preferences;
	}
}
