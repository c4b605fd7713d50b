/*
 * Binds emotion_page_layout, whose root view is itself a RecyclerView, so no child lookups are
 * needed. inflate builds it, optionally attaches it, and calls bind, which casts the root and uses
 * it for both fields.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevia.mod.room.R;

public final class EmotionPageLayoutBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * The same object as rootView, exposed under this name so callers get a RecyclerView field.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private EmotionPageLayoutBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static EmotionPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmotionPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.emotion_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmotionPageLayoutBinding bind(@NonNull View rootView) {
        // Checks for null explicitly, because the cast below would pass a null through and build a
        // binding holding nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView throws ClassCastException here.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new EmotionPageLayoutBinding((RecyclerView) rootView, recyclerView);
    }
}
