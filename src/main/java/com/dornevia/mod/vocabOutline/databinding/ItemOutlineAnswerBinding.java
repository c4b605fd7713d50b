/*
 * Binds the item_outline_answer layout, a LinearLayout holding one answer text view, to a typed
 * field. inflate builds the tree from the resource and passes it to bind. bind either returns the
 * binding or throws when the answer view is absent.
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

public final class ItemOutlineAnswerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView answerText;

    private ItemOutlineAnswerBinding(LinearLayout rootView, AppCompatTextView answerText) {
        this.rootView = rootView;
        this.answerText = answerText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only answer_text can break out of the labelled block, so a failure here always reports that
     * id. A root that is not a LinearLayout throws ClassCastException at the cast instead.
     */
    public static ItemOutlineAnswerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.answer_text;
            AppCompatTextView answerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }

            return new ItemOutlineAnswerBinding((LinearLayout) rootView, answerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflating without a parent leaves the new view detached and without layout parameters from a
     * container. The caller must add it to a hierarchy itself.
     */
    public static ItemOutlineAnswerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOutlineAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_outline_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
