/*
 * Connects the list layout to typed view fields. inflate creates the layout and can attach it to a
 * parent, and bind looks up each required child by ID. It keeps the action button, the list view
 * and the root.
 */
package com.telvora.androidwebcamapp.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.telvora.androidwebcamapp.core.IdRes;
import com.telvora.androidwebcamapp.core.LayoutIds;

public final class ListLayoutBinding {
    public final MaterialButton actionButton;
    public final ListView itemList;
    private final ConstraintLayout rootView;

    /**
     * The header TextView is checked in bind but not stored.
     */
    private ListLayoutBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, TextView textView, ListView listView) {
        this.rootView = constraintLayout;
        this.actionButton = materialButton;
        this.itemList = listView;
    }

    /**
     * Views are looked up in a fixed order, and i always holds the ID being checked, so the
     * exception names the first missing view. The root must be a ConstraintLayout, otherwise the
     * cast throws.
     */
    public static ListLayoutBinding bind(View view) {
        int i = IdRes.listActionButton;
        MaterialButton materialButton = (MaterialButton) view.findViewById(i);
        if (materialButton != null) {
            i = IdRes.listHeaderText;
            TextView textView = (TextView) view.findViewById(i);
            if (textView != null) {
                i = IdRes.itemList;
                ListView listView = (ListView) view.findViewById(i);
                if (listView != null) {
                    return new ListLayoutBinding((ConstraintLayout) view, materialButton, textView, listView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ListLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ListLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false and then calling addView separately lets the parent
        // supply layout parameters while attaching stays optional. When z is true, viewGroup must
        // not be null.
        View inflate = layoutInflater.inflate(LayoutIds.listLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
