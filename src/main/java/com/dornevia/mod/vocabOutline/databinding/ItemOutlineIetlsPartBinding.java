/*
 * Binds the item_outline_ietls_part layout, a ConstraintLayout with the text views guid and
 * partNumber, to typed fields. inflate turns the layout resource into views and passes the root to
 * bind. bind checks that both children exist and wraps them, or throws with the name of the first
 * missing id.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.vocabOutline.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemOutlineIetlsPartBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView guid;

    public final AppCompatTextView partNumber;

    private ItemOutlineIetlsPartBinding(ConstraintLayout rootView, AppCompatTextView guid,
            AppCompatTextView partNumber) {
        this.rootView = rootView;
        this.guid = guid;
        this.partNumber = partNumber;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * guid is checked before part_number. If guid is missing, the break happens right away and
     * part_number is never searched. The id variable carries the failing id out of the labelled
     * block for the message below.
     */
    public static ItemOutlineIetlsPartBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.guid;
            AppCompatTextView guid = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (guid == null) {
                break missingId;
            }

            id = R.id.part_number;
            AppCompatTextView partNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (partNumber == null) {
                break missingId;
            }

            return new ItemOutlineIetlsPartBinding((ConstraintLayout) rootView, guid, partNumber);
        }
        // getResourceName converts the numeric id into its resource name, so the exception text
        // can name the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemOutlineIetlsPartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOutlineIetlsPartBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is added to the parent only when attachToParent is true. With a null parent and
        // attachToParent false, the view stays detached.
        View root = inflater.inflate(R.layout.item_outline_ietls_part, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
