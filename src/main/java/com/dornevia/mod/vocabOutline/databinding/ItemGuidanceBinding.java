/*
 * Binds the item_guidance layout, a LinearLayout with content and title text views, to typed
 * fields. inflate builds the tree from the resource and hands it to bind. bind requires both
 * children and throws, naming the first one it cannot find.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.vocabOutline.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemGuidanceBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView content;

    public final AppCompatTextView title;

    private ItemGuidanceBinding(LinearLayout rootView, AppCompatTextView content,
            AppCompatTextView title) {
        this.rootView = rootView;
        this.content = content;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * content is checked before title, so if both are missing the exception names content. Because
     * id is assigned ahead of each lookup, the code after the labelled block can turn it into a
     * name in the package:type/entry form that Resources.getResourceName returns.
     */
    public static ItemGuidanceBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemGuidanceBinding((LinearLayout) rootView, content, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemGuidanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGuidanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself. addView runs only on request, so a null
        // parent is acceptable only together with attachToParent false.
        View root = inflater.inflate(R.layout.item_guidance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
