/*
 * Binds the item_outline_selectable layout, a ScrollView containing an answer text, a shapeable
 * image and a question text, to typed fields. inflate creates the tree from the resource and
 * passes it to bind. bind looks up the three required children and either returns a binding or
 * throws, naming the first one missing. getRoot hands back the ScrollView so callers can place the
 * whole scrolling layout.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.vocabOutline.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemOutlineSelectableBinding implements ViewBinding {
    private final ScrollView rootView;

    public final AppCompatTextView answerText;

    /**
     * Found under R.id.image, and it must be a ShapeableImageView or bind fails at the cast.
     */
    public final ShapeableImageView image;

    public final AppCompatTextView outlineQuestion;

    private ItemOutlineSelectableBinding(ScrollView rootView, AppCompatTextView answerText,
            ShapeableImageView image, AppCompatTextView outlineQuestion) {
        this.rootView = rootView;
        this.answerText = answerText;
        this.image = image;
        this.outlineQuestion = outlineQuestion;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The children are checked in the order answer_text, image, outline_question. If answer_text
     * exists but image does not, the break leaves id at R.id.image, and the exception names image
     * even when outline_question is also absent. The root itself must be a ScrollView for the
     * final cast.
     */
    public static ItemOutlineSelectableBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.answer_text;
            AppCompatTextView answerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.image;
            ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.outline_question;
            AppCompatTextView outlineQuestion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (outlineQuestion == null) {
                break missingId;
            }

            return new ItemOutlineSelectableBinding((ScrollView) rootView, answerText, image,
                    outlineQuestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemOutlineSelectableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOutlineSelectableBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached so that attaching is driven by attachToParent alone.
        // parent must be non-null when that flag is true.
        View root = inflater.inflate(R.layout.item_outline_selectable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
