/*
 * Binds the web-view layout to its action button and WebView. inflate creates the layout, can
 * attach it to a parent, and then calls bind, which requires both children and a ConstraintLayout
 * root.
 */
package com.telvora.androidwebcamapp.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.telvora.androidwebcamapp.core.IdRes;
import com.telvora.androidwebcamapp.core.LayoutIds;

public final class WebViewLayoutBinding {
    public final MaterialButton actionButton;
    private final ConstraintLayout rootView;
    public final WebView webView;

    private WebViewLayoutBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, WebView webView2) {
        this.rootView = constraintLayout;
        this.actionButton = materialButton;
        this.webView = webView2;
    }

    /**
     * The button is checked before the WebView. Because i holds the ID of the current lookup, the
     * thrown message names whichever view is missing first, and the WebView is never looked up if
     * the button is absent.
     */
    public static WebViewLayoutBinding bind(View view) {
        int i = IdRes.webViewActionButton;
        MaterialButton materialButton = (MaterialButton) view.findViewById(i);
        if (materialButton != null) {
            i = IdRes.webView;
            WebView webView2 = (WebView) view.findViewById(i);
            if (webView2 != null) {
                // Casting the root view throws ClassCastException if the layout's top element is
                // not a ConstraintLayout.
                return new WebViewLayoutBinding((ConstraintLayout) view, materialButton, webView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static WebViewLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false and then added to the parent only when
     * z is true. That case needs a non-null viewGroup.
     */
    public static WebViewLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.webViewLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
