/*
 * Binds the item_vocab layout, a ConstraintLayout whose five children are exposed as typed fields.
 * These are a top background view, an English meaning text, an arrow image, a meaning text and a
 * vocabulary text. Both inflate overloads build the tree from the layout resource and send it to
 * bind. bind looks up each child by id and returns a binding only when all five are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.vocabOutline.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemVocabBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Kept as a plain View, so any view type under R.id.bg_top_view is accepted without a narrower
     * cast.
     */
    public final View bgTopView;

    public final AppCompatTextView englishMeaningText;

    public final AppCompatImageView imageArrow;

    public final AppCompatTextView meaningText;

    public final AppCompatTextView vocabularyText;

    private ItemVocabBinding(ConstraintLayout rootView, View bgTopView,
            AppCompatTextView englishMeaningText, AppCompatImageView imageArrow,
            AppCompatTextView meaningText, AppCompatTextView vocabularyText) {
        this.rootView = rootView;
        this.bgTopView = bgTopView;
        this.englishMeaningText = englishMeaningText;
        this.imageArrow = imageArrow;
        this.meaningText = meaningText;
        this.vocabularyText = vocabularyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order bg_top_view, english_meaning_text, imageArrow, meaning_text,
     * vocabulary_text. The first null ends the search. For example, if imageArrow is missing,
     * meaning_text and vocabulary_text are never looked up, and the message names imageArrow.
     * Because id is reassigned just before every lookup, the code after the labelled block always
     * reports the id whose lookup failed.
     */
    public static ItemVocabBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bg_top_view;
            View bgTopView = ViewBindings.findChildViewById(rootView, id);
            if (bgTopView == null) {
                break missingId;
            }

            id = R.id.english_meaning_text;
            AppCompatTextView englishMeaningText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (englishMeaningText == null) {
                break missingId;
            }

            id = R.id.imageArrow;
            AppCompatImageView imageArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }

            id = R.id.meaning_text;
            AppCompatTextView meaningText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (meaningText == null) {
                break missingId;
            }

            id = R.id.vocabulary_text;
            AppCompatTextView vocabularyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (vocabularyText == null) {
                break missingId;
            }

            // This point is reached only when every lookup succeeded. The root must still be a
            // ConstraintLayout or this cast throws.
            return new ItemVocabBinding((ConstraintLayout) rootView, bgTopView,
                    englishMeaningText, imageArrow, meaningText, vocabularyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemVocabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemVocabBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches the view, and addView below is the only attaching step. The
        // single-argument overload therefore yields a detached view without parent layout
        // parameters.
        View root = inflater.inflate(R.layout.item_vocab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
