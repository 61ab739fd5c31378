package com.telvora.androidwebcamapp.core.config;

import android.app.Application;

import com.telvora.androidwebcamapp.core.billing.PurchaseManager;

import dagger.internal.Preconditions;

/**
 * Static entry point that delegates to AppModule.provideBuildConfigProvider. The result passes
 * through Preconditions.checkNotNullFromProvides before being returned.
 */
public final class AppModule_ProvideBuildConfigProviderFactory {
	public static PurchaseManager provideBuildConfigProvider(AppModule instance, Application application) {
		PurchaseManager manager = instance.provideBuildConfigProvider(application);
		Preconditions.checkNotNullFromProvides(manager);
		return manager;
	}
}
