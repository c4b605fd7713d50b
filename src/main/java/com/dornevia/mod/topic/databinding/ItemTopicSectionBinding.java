/*
 * Holds typed references to the item_topic_section layout: a divider view and a section text
 * inside a LinearLayout root. inflate creates the layout and calls bind. bind resolves both
 * children and throws a NullPointerException naming the first missing ID.
 */
package com.dornevia.mod.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.topic.R;

public final class ItemTopicSectionBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divideView;

    @NonNull
    public final AppCompatTextView sectionText;

    private ItemTopicSectionBinding(
            @NonNull LinearLayout rootView,
            @NonNull View divideView,
            @NonNull AppCompatTextView sectionText
    ) {
        this.rootView = rootView;
        this.divideView = divideView;
        this.sectionText = sectionText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicSectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params here. The root is added to it afterwards, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_topic_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopicSectionBinding bind(@NonNull View rootView) {
        int id;
        // The ID of each view is recorded before its lookup, so the code after this block knows
        // which one was missing.
        missingId:
        {
            id = R.id.divide_view;
            // The divider is typed as a plain View, so a widget of any type carrying this ID
            // binds.
            View divideView = rootView.findViewById(id);
            if (divideView == null) {
                break missingId;
            }

            id = R.id.section_text;
            AppCompatTextView sectionText = rootView.findViewById(id);
            if (sectionText == null) {
                break missingId;
            }

            return new ItemTopicSectionBinding(
                    (LinearLayout) rootView,
                    divideView,
                    sectionText
            );
        }
        // This line is reached only by a break, never after a successful bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
