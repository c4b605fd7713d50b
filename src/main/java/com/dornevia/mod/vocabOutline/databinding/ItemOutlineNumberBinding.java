/*
 * Wraps the item_outline_number layout, whose root is a single TextView, exposing it both as
 * rootView and as textNumber. bind performs only a null check and a cast, and both inflate
 * overloads end in bind.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornevia.mod.vocabOutline.R;

import androidx.viewbinding.ViewBinding;

public final class ItemOutlineNumberBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView textNumber;

    private ItemOutlineNumberBinding(TextView rootView, TextView textNumber) {
        this.rootView = rootView;
        this.textNumber = textNumber;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * No children are searched, so the only failures are a null view, which raises
     * NullPointerException with the message rootView, and a non-TextView root, which fails the
     * cast.
     */
    public static ItemOutlineNumberBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textNumber = (TextView) rootView;

        return new ItemOutlineNumberBinding((TextView) rootView, textNumber);
    }

    public static ItemOutlineNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOutlineNumberBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // addView is used only when attachToParent is true. The inflater call itself never
        // attaches the view.
        View root = inflater.inflate(R.layout.item_outline_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
