/*
 * Binds the layout_vocab_empty layout, a ConstraintLayout holding an empty-state text view. The
 * root is exposed twice: as rootView and as vocabEmptyLayout. inflate creates the tree from the
 * resource and passes it to bind. bind looks up the one required child and throws if it is absent.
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

public final class LayoutVocabEmptyBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView emptyText;

    /**
     * Refers to the same object as rootView, since bind fills it from the root rather than from a
     * child lookup.
     */
    public final ConstraintLayout vocabEmptyLayout;

    private LayoutVocabEmptyBinding(ConstraintLayout rootView, AppCompatTextView emptyText,
            ConstraintLayout vocabEmptyLayout) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.vocabEmptyLayout = vocabEmptyLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only the empty_text lookup can break out of the labelled block, so every missing-view
     * exception here names empty_text. No lookup happens for vocabEmptyLayout, because the root
     * itself serves as that view.
     */
    public static LayoutVocabEmptyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.empty_text;
            AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root is cast rather than searched, because the layout uses its own root as this
            // view. A root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout vocabEmptyLayout = (ConstraintLayout) rootView;

            return new LayoutVocabEmptyBinding((ConstraintLayout) rootView, emptyText,
                    vocabEmptyLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutVocabEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutVocabEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and adding the root to the parent afterwards means a null parent
        // works only with attachToParent false.
        View root = inflater.inflate(R.layout.layout_vocab_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
