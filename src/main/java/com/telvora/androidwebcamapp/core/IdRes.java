/*
 * Gives the view roles used by core bindings the concrete R.id values of three layouts: a widget
 * configuration list, an about screen that scrolls, and a what's-new web view. Each constant is
 * only an alias, so renaming a layout id means changing the matching line here.
 */
package com.telvora.androidwebcamapp.core;

/**
 * View ids that the core bindings look up, each one of the app's generated resource table.
 */
public final class IdRes {
    /**
     * List roles point at the widget configuration layout's ids.
     */
    public static final int listActionButton = R.id.widget_config_button;
    public static final int listHeaderText = R.id.widget_config_header;
    public static final int itemList = R.id.widget_config_webcam_list;

    /**
     * Scroll roles point at the about layout. Role names differ from the ids, for example
     * scrollTitleText is about_version_label.
     */
    public static final int scrollActionButton = R.id.about_store_button;
    public static final int scrollHeaderText = R.id.about_header;
    public static final int scrollIntroText = R.id.about_intro;
    public static final int scrollBodyText = R.id.about_body;
    public static final int scrollTitleText = R.id.about_version_label;
    public static final int scrollDescriptionText = R.id.about_description;
    public static final int scrollSubtitleText = R.id.about_premium;
    public static final int scrollImage = R.id.about_image;
    public static final int scrollSecondaryButton = R.id.about_website_button;

    /**
     * Web view roles point at the what's-new layout's ids.
     */
    public static final int webViewActionButton = R.id.whats_new_button;
    public static final int webView = R.id.whats_new_web_view;
}
