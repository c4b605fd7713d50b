/*
 * Binds the layout_outline_empty layout, a ConstraintLayout holding one text view, to the
 * vocabularyEmpty field. inflate creates the tree from the resource and hands it to bind. bind
 * returns the binding or throws when that text view is missing.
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

public final class LayoutOutlineEmptyBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView vocabularyEmpty;

    private LayoutOutlineEmptyBinding(ConstraintLayout rootView,
            AppCompatTextView vocabularyEmpty) {
        this.rootView = rootView;
        this.vocabularyEmpty = vocabularyEmpty;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only R.id.vocabulary_empty is searched, so it is the one id this method can report as
     * missing. A root of any type other than ConstraintLayout fails the cast instead of producing
     * the missing-view message.
     */
    public static LayoutOutlineEmptyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.vocabulary_empty;
            AppCompatTextView vocabularyEmpty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (vocabularyEmpty == null) {
                break missingId;
            }

            return new LayoutOutlineEmptyBinding((ConstraintLayout) rootView, vocabularyEmpty);
        }
        // The numeric id is turned into its resource name so the exception message identifies the
        // view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutOutlineEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutOutlineEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies layout parameters at this step. Attaching waits for
        // the flag check that follows.
        View root = inflater.inflate(R.layout.layout_outline_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
