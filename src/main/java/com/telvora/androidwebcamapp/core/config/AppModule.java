/*
 * Builds the app's preferences store and purchase manager from the Application. Each call returns
 * a new instance, and a null application is rejected before anything is constructed.
 */
package com.telvora.androidwebcamapp.core.config;

import android.app.Application;

import com.telvora.androidwebcamapp.core.WebcamPreferences;
import com.telvora.androidwebcamapp.core.billing.BillingPurchaseManager;
import com.telvora.androidwebcamapp.core.billing.PurchaseManager;

import kotlin.jvm.internal.Intrinsics;

final public class AppModule {
	public final WebcamPreferences providePreferences(Application application) {
		Intrinsics.checkNotNullParameter(application, "application");
		return new WebcamPreferences(application);
	}

	/**
	 * The PurchaseManager interface is backed here by the BillingPurchaseManager implementation.
	 */
	public final PurchaseManager providePurchaseManager(Application application) {
		Intrinsics.checkNotNullParameter(application, "application");
		return new BillingPurchaseManager(application);
	}
}
