/*
 * Binds the scroll layout to typed views. bind checks that nine children exist, but the binding
 * keeps only the action button, the title, the subtitle, the secondary button and the root
 * ScrollView. inflate creates the layout, optionally attaches it to a parent, and then delegates
 * to bind, so any missing view makes both entry points throw.
 */
package com.telvora.androidwebcamapp.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.telvora.androidwebcamapp.core.IdRes;
import com.telvora.androidwebcamapp.core.LayoutIds;

public final class ScrollLayoutBinding {
    public final MaterialButton actionButton;
    private final ScrollView rootView;
    public final MaterialButton secondaryButton;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Of the eleven arguments, only five are stored. The header, intro, body and description
     * texts, the image and the second ScrollView argument are dropped. textView4 becomes the title
     * and textView6 the subtitle.
     */
    private ScrollLayoutBinding(ScrollView scrollView, MaterialButton materialButton, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, ImageView imageView, ScrollView scrollView2, MaterialButton materialButton2) {
        this.rootView = scrollView;
        this.actionButton = materialButton;
        this.titleView = textView4;
        this.subtitleView = textView6;
        this.secondaryButton = materialButton2;
    }

    /**
     * Each lookup updates i before it is tested, so a failure reports the ID of the first absent
     * view. For example, if the title is missing, the intro and body were found but the message
     * names scrollTitleText. Lookups stop at the first missing view.
     */
    public static ScrollLayoutBinding bind(View view) {
        int i = IdRes.scrollActionButton;
        MaterialButton materialButton = (MaterialButton) view.findViewById(i);
        if (materialButton != null) {
            i = IdRes.scrollHeaderText;
            TextView textView = (TextView) view.findViewById(i);
            if (textView != null) {
                i = IdRes.scrollIntroText;
                TextView textView2 = (TextView) view.findViewById(i);
                if (textView2 != null) {
                    i = IdRes.scrollBodyText;
                    TextView textView3 = (TextView) view.findViewById(i);
                    if (textView3 != null) {
                        i = IdRes.scrollTitleText;
                        TextView textView4 = (TextView) view.findViewById(i);
                        if (textView4 != null) {
                            i = IdRes.scrollDescriptionText;
                            TextView textView5 = (TextView) view.findViewById(i);
                            if (textView5 != null) {
                                i = IdRes.scrollSubtitleText;
                                TextView textView6 = (TextView) view.findViewById(i);
                                if (textView6 != null) {
                                    i = IdRes.scrollImage;
                                    ImageView imageView = (ImageView) view.findViewById(i);
                                    if (imageView != null) {
                                        // The root itself must be a ScrollView, otherwise this
                                        // cast throws ClassCastException before the secondary
                                        // button is checked.
                                        ScrollView scrollView = (ScrollView) view;
                                        i = IdRes.scrollSecondaryButton;
                                        MaterialButton materialButton2 = (MaterialButton) view.findViewById(i);
                                        if (materialButton2 != null) {
                                            // The same ScrollView is passed both as the root and
                                            // as the tenth argument.
                                            return new ScrollLayoutBinding(scrollView, materialButton, textView, textView2, textView3, textView4, textView5, textView6, imageView, scrollView, materialButton2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ScrollLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Uses attachToRoot false plus an explicit addView so the parent's layout parameters apply.
     * Passing z true with a null viewGroup fails.
     */
    public static ScrollLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.scrollLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ScrollView getRoot() {
        return this.rootView;
    }
}
