package com.telvora.androidwebcamapp.core;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvora.androidwebcamapp.core.database.WebcamData;

import kotlin.o;

/**
 * Process-wide singleton. Every log method goes through logEvent, so setFirebaseAnalytics must be
 * called before the first event is logged.
 */
public final class AnalyticsLogger {
    public static final AnalyticsLogger INSTANCE;

    private static FirebaseAnalytics firebaseAnalytics;

    private AnalyticsLogger() {
    }

    static {
        INSTANCE = new AnalyticsLogger();
    }

    /**
     * With no analytics instance set, this method never returns normally: the else branch ends in
     * throw null, which raises a NullPointerException.
     */
    private final void logEvent(String event, Bundle parameter) {
        FirebaseAnalytics firebaseAnalytics2 = firebaseAnalytics;
        if (firebaseAnalytics2 != null) {
            firebaseAnalytics2.a(event, parameter);
        } else {
            kotlin.y.c.h_2.q("firebaseAnalytics");
            throw null;
        }
    }

    public final void logAddWidget(WebcamData webcamData) {
        kotlin.y.c.h_2.e(webcamData, "webcamData");
        logEvent("add_widget", e.h.h.a.a(o.a("webcamName", webcamData.getName())));
    }

    /**
     * Events without parameters pass a null bundle.
     */
    public final void logPurchase() {
        logEvent("purchase", null);
    }

    public final void logClickButton(String url) {
        kotlin.y.c.h_2.e(url, "url");
        logEvent("click_button", e.h.h.a.a(o.a("url", url)));
    }

    public final void logDeleteWidget() {
        logEvent("delete_widget", null);
    }

    public final void setFirebaseAnalytics(FirebaseAnalytics firebaseAnalytics2) {
        kotlin.y.c.h_2.e(firebaseAnalytics2, "analytics");
        firebaseAnalytics = firebaseAnalytics2;
    }

    public final void logSelectItem(String webcamName) {
        kotlin.y.c.h_2.e(webcamName, "webcamName");
        logEvent("select_item", e.h.h.a.a(o.a("webcamName", webcamName)));
    }

    public final void logLandscapeMode() {
        logEvent("landscape_mode", null);
    }

    public final void logShare() {
        logEvent("share", null);
    }

    public final void logShowMarketLink() {
        logEvent("show_market_link", null);
    }

    public final void logPremiumRequiredDialog(String originator) {
        kotlin.y.c.h_2.e(originator, "originator");
        logEvent("premium_required_dialog", e.h.h.a.a(o.a("originator", originator)));
    }

    public final void logStartSurvey() {
        logEvent("start_survey", null);
    }

    public final void logUpdateWidget(String url) {
        // A null url is ignored, so no update_widget event is logged for it.
        if (url != null) {
            INSTANCE.logEvent("update_widget", e.h.h.a.a(o.a("url", url)));
        }
    }
}
