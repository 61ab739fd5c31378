/*
 * Holds the layout resource IDs that the view-binding classes pass to LayoutInflater.inflate.
 */
package com.telvora.androidwebcamapp.core;

public final class LayoutIds {
    public static final int extraLayout = 2131427378;
    public static final int listLayout = 2131427359;
    public static final int scrollLayout = 2131427356;
    public static final int webViewLayout = 2131427358;
}
