/*
 * Wraps the item_criterial_name layout, whose root is itself an AppCompatTextView, so the binding
 * holds that single view twice: as rootView and as title. Both inflate overloads route through
 * bind, which only checks and casts the view it is given.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.vocabOutline.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCriterialNameBinding implements ViewBinding {
    private final AppCompatTextView rootView;

    public final AppCompatTextView title;

    private ItemCriterialNameBinding(AppCompatTextView rootView, AppCompatTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public AppCompatTextView getRoot() {
        return rootView;
    }

    public static ItemCriterialNameBinding bind(View rootView) {
        // No id lookup happens here, so null is rejected explicitly. A non-null view that is not
        // an AppCompatTextView fails the casts below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatTextView title = (AppCompatTextView) rootView;

        return new ItemCriterialNameBinding((AppCompatTextView) rootView, title);
    }

    public static ItemCriterialNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCriterialNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_criterial_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
