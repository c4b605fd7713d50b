package com.dornevia.mod.common.extensions;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TextInputKt {
    /**
     * Does nothing if the layout has no EditText. Any focus listener already on the EditText is
     * replaced.
     */
    public static final void clearEditTextColorfilter(final TextInputLayout textInputLayout) {
        Intrinsics.checkNotNullParameter(textInputLayout, "<this>");
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            // Focus changes re-tint the background, so the filter is cleared again on each change
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean z) {
                    TextInputKt.onEditTextFocusChange(textInputLayout, view, z);
                }
            });
        }
        // The filter is also cleared right away, so the look is right before the first focus
        // change.
        EditText editText2 = textInputLayout.getEditText();
        if (editText2 != null) {
            Drawable background = editText2.getBackground();
            if (background != null) {
                background.clearColorFilter();
            }
        }
    }

    /**
     * Runs for both gaining and losing focus. The focus flag is ignored and the EditText is read
     * again from the layout on each call.
     */
    private static final void onEditTextFocusChange(TextInputLayout textInputLayout, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(textInputLayout, "$this_clearEditTextColorfilter");
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            Drawable background = editText.getBackground();
            if (background != null) {
                background.clearColorFilter();
            }
        }
    }
}
