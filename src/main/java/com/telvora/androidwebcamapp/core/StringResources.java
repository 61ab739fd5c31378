package com.telvora.androidwebcamapp.core;

/**
 * String ids that the core screens use, each one of the app's generated resource table.
 */
public final class StringResources {
    public static final int buyPremium = R.string.buy_premium;
    public static final int imageLoadError = R.string.image_load_error;
    public static final int okLabel = R.string.ok_label;
    public static final int premiumMessage = R.string.premium_message;
    public static final int premiumRequiredMessage = R.string.premium_required_message;
    public static final int shareChooserTitle = R.string.share_chooser_title;
    /** Takes the billing response code as %d. */
    public static final int shopErrorFormat = R.string.shop_error_format;
    public static final int websiteUrl = R.string.website_url;
    /** File name of the page under the app's assets. */
    public static final int whatsNewPage = R.string.whats_new_page;
}
