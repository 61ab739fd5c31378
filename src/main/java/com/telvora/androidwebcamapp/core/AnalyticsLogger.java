/*
 * Sends named analytics events through one static FirebaseAnalytics instance, with an optional
 * bundle of a single string parameter. setFirebaseAnalytics must be called before any log method,
 * because every log method routes through logEvent, which fails when the instance is unset. Events
 * without parameters pass a null bundle.
 */
package com.telvora.androidwebcamapp.core;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvora.androidwebcamapp.core.database.WebcamData;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

public final class AnalyticsLogger {
    public static final AnalyticsLogger INSTANCE;

    private static FirebaseAnalytics firebaseAnalytics;

    private AnalyticsLogger() {
    }

    static {
        INSTANCE = new AnalyticsLogger();
    }

    /**
     * If setFirebaseAnalytics has not run yet, this throws an uninitialized-property exception
     * rather than dropping the event silently.
     */
    private static void logEvent(String event, Bundle parameter) {
        FirebaseAnalytics firebaseAnalytics2 = firebaseAnalytics;
        if (firebaseAnalytics2 != null) {
            firebaseAnalytics2.logEvent(event, parameter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    public static void logAddWidget(WebcamData webcamData) {
        Intrinsics.checkNotNullParameter(webcamData, "webcamData");
        // The bundle holds one key, for example webcamName mapped to the widget's name.
        logEvent("add_widget", BundleKt.bundleOf(TuplesKt.to("webcamName", webcamData.getName())));
    }

    public static void logPurchase() {
        logEvent("purchase", null);
    }

    public static void logClickButton(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        logEvent("click_button", BundleKt.bundleOf(TuplesKt.to("url", url)));
    }

    public static void logDeleteWidget() {
        logEvent("delete_widget", null);
    }

    /**
     * The analytics instance is shared by all callers, and the most recent call wins.
     */
    public static void setFirebaseAnalytics(FirebaseAnalytics firebaseAnalytics2) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics2, "analytics");
        firebaseAnalytics = firebaseAnalytics2;
    }

    public static void logSelectItem(String webcamName) {
        Intrinsics.checkNotNullParameter(webcamName, "webcamName");
        logEvent("select_item", BundleKt.bundleOf(TuplesKt.to("webcamName", webcamName)));
    }

    public static void logLandscapeMode() {
        logEvent("landscape_mode", null);
    }

    public static void logShare() {
        logEvent("share", null);
    }

    public static void logShowMarketLink() {
        logEvent("show_market_link", null);
    }

    public static void logPremiumRequiredDialog(String originator) {
        Intrinsics.checkNotNullParameter(originator, "originator");
        logEvent("premium_required_dialog", BundleKt.bundleOf(TuplesKt.to("originator", originator)));
    }

    public static void logStartSurvey() {
        logEvent("start_survey", null);
    }

    /**
     * A null url logs nothing at all, unlike logClickButton, which rejects a null url.
     */
    public static void logUpdateWidget(String url) {
        if (url != null) {
            logEvent("update_widget", BundleKt.bundleOf(TuplesKt.to("url", url)));
        }
    }
}
