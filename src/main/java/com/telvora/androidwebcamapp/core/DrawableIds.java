/*
 * Holds one compiled-in drawable resource ID, used by its integer value.
 */
package com.telvora.androidwebcamapp.core;

public final class DrawableIds {
    public static final int spacing = 2131165300;
}
