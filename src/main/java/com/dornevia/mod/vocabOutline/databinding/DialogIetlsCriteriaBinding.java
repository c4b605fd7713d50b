/*
 * Binds the dialog_ietls_criteria layout to typed fields: a ConstraintLayout root holding a
 * divider view, a close image, a RecyclerView and a title. Both inflate overloads build the view
 * tree from the layout resource and pass it to bind. bind looks up each required child by id and
 * either returns a filled instance or throws. Callers show the view from getRoot and reach its
 * children through the public fields.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.vocabOutline.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogIetlsCriteriaBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final View divide;

    public final AppCompatImageView imClose;

    public final RecyclerView recyclerview;

    public final TextView title;

    private DialogIetlsCriteriaBinding(ConstraintLayout rootView, View divide,
            AppCompatImageView imClose, RecyclerView recyclerview, TextView title) {
        this.rootView = rootView;
        this.divide = divide;
        this.imClose = imClose;
        this.recyclerview = recyclerview;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The four children are looked up in a fixed order, and id is set before each lookup. When a
     * lookup returns null and breaks out of the labelled block, id still holds the failing id, so
     * only the first missing view is reported, by its resource name. The root must be a
     * ConstraintLayout, or the final cast throws ClassCastException.
     */
    public static DialogIetlsCriteriaBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.divide;
            View divide = ViewBindings.findChildViewById(rootView, id);
            if (divide == null) {
                break missingId;
            }

            id = R.id.im_close;
            AppCompatImageView imClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imClose == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogIetlsCriteriaBinding((ConstraintLayout) rootView, divide, imClose, recyclerview, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogIetlsCriteriaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogIetlsCriteriaBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false still lets a non-null parent supply layout parameters, while
        // attaching is done separately below. This means parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_ietls_criteria, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
