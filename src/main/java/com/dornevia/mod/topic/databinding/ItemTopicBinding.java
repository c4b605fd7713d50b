/*
 * Holds typed references to the views of the item_topic row layout: a background image, an info
 * image, and level, time and title texts under a ConstraintLayout root. inflate builds the layout
 * and passes its root to bind. bind checks the five children in order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.dornevia.mod.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.topic.R;

public final class ItemTopicBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageBg;

    @NonNull
    public final AppCompatImageView imageInfo;

    @NonNull
    public final TextView tvTopicLevel;

    @NonNull
    public final AppCompatTextView tvTopicTime;

    @NonNull
    public final TextView tvTopicTitle;

    private ItemTopicBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageBg,
            @NonNull AppCompatImageView imageInfo,
            @NonNull TextView tvTopicLevel,
            @NonNull AppCompatTextView tvTopicTime,
            @NonNull TextView tvTopicTitle
    ) {
        this.rootView = rootView;
        this.imageBg = imageBg;
        this.imageInfo = imageInfo;
        this.tvTopicLevel = tvTopicLevel;
        this.tvTopicTime = tvTopicTime;
        this.tvTopicTitle = tvTopicTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against the parent gives the root layout params suited to that parent.
        // Attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.item_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopicBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup. Breaking out of this block on a missing view therefore
        // leaves the offending ID for the message below.
        missingId:
        {
            id = R.id.image_bg;
            AppCompatImageView imageBg = rootView.findViewById(id);
            if (imageBg == null) {
                break missingId;
            }

            id = R.id.image_info;
            AppCompatImageView imageInfo = rootView.findViewById(id);
            if (imageInfo == null) {
                break missingId;
            }

            id = R.id.tv_topic_level;
            TextView tvTopicLevel = rootView.findViewById(id);
            if (tvTopicLevel == null) {
                break missingId;
            }

            id = R.id.tv_topic_time;
            AppCompatTextView tvTopicTime = rootView.findViewById(id);
            if (tvTopicTime == null) {
                break missingId;
            }

            id = R.id.tv_topic_title;
            TextView tvTopicTitle = rootView.findViewById(id);
            if (tvTopicTitle == null) {
                break missingId;
            }

            // The root is cast only after all five children are found. A root of another type
            // throws ClassCastException here rather than the missing-view error.
            return new ItemTopicBinding(
                    (ConstraintLayout) rootView,
                    imageBg,
                    imageInfo,
                    tvTopicLevel,
                    tvTopicTime,
                    tvTopicTitle
            );
        }
        // Converts the ID to its resource name, so the exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
