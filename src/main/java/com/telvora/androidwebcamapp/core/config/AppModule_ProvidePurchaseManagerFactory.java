package com.telvora.androidwebcamapp.core.config;

import android.app.Application;

import com.telvora.androidwebcamapp.core.billing.PurchaseManager;

import dagger.internal.Preconditions;

/**
 * Static entry point that delegates to AppModule.providePurchaseManager. The result passes
 * through Preconditions.checkNotNullFromProvides before being returned.
 */
public final class AppModule_ProvidePurchaseManagerFactory {
	public static PurchaseManager providePurchaseManager(AppModule instance, Application application) {
		PurchaseManager manager = instance.providePurchaseManager(application);
		Preconditions.checkNotNullFromProvides(manager);
		return manager;
	}
}
