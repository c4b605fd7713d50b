/*
 * Binds the item_outline layout, a LinearLayout whose six required children are looked up by id
 * into typed fields. These are an answer text, an expansion panel, a header indicator image, a
 * shapeable image, a number text and a question text. Both inflate overloads create the tree from
 * the layout resource and funnel it into bind. bind either returns a fully populated instance or
 * throws a NullPointerException naming the first missing child. Callers use getRoot for the row
 * view and the fields to fill and toggle its parts.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.vocabOutline.R;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemOutlineBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView answerText;

    /**
     * Typed as the third-party ExpansionLayout, so the view found under R.id.expansionLayout must
     * be that class or bind fails with ClassCastException.
     */
    public final ExpansionLayout expansionLayout;

    public final AppCompatImageView headerIndicator;

    public final ShapeableImageView image;

    /**
     * Declared as a plain TextView rather than AppCompatTextView, so any TextView subclass in the
     * layout satisfies the cast.
     */
    public final TextView outlineNumber;

    public final AppCompatTextView outlineQuestion;

    private ItemOutlineBinding(LinearLayout rootView, AppCompatTextView answerText,
            ExpansionLayout expansionLayout, AppCompatImageView headerIndicator, ShapeableImageView image,
            TextView outlineNumber, AppCompatTextView outlineQuestion) {
        this.rootView = rootView;
        this.answerText = answerText;
        this.expansionLayout = expansionLayout;
        this.headerIndicator = headerIndicator;
        this.image = image;
        this.outlineNumber = outlineNumber;
        this.outlineQuestion = outlineQuestion;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The lookup order is answer_text, expansionLayout, headerIndicator, image, outline_number,
     * outline_question. For example, if both image and outline_number are absent, the break after
     * the image lookup leaves id at R.id.image, and the message names image only. Every child must
     * be present before the constructor runs, so a returned binding never has a null field.
     */
    public static ItemOutlineBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.answer_text;
            AppCompatTextView answerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.expansionLayout;
            ExpansionLayout expansionLayout = (ExpansionLayout) ViewBindings.findChildViewById(rootView, id);
            if (expansionLayout == null) {
                break missingId;
            }

            id = R.id.headerIndicator;
            AppCompatImageView headerIndicator = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerIndicator == null) {
                break missingId;
            }

            id = R.id.image;
            ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.outline_number;
            TextView outlineNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (outlineNumber == null) {
                break missingId;
            }

            id = R.id.outline_question;
            AppCompatTextView outlineQuestion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (outlineQuestion == null) {
                break missingId;
            }

            return new ItemOutlineBinding((LinearLayout) rootView, answerText, expansionLayout,
                    headerIndicator, image, outlineNumber, outlineQuestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemOutlineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOutlineBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching, while a given parent still supplies layout
        // parameters. attaching then happens only through addView when requested.
        View root = inflater.inflate(R.layout.item_outline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
