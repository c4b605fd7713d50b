/*
 * View binding for the support chat tooltip layout, built the same way as the student one: its
 * root is a single AppCompatTextView. The inflate overloads inflate the layout and hand the view
 * to bind, which wraps it as is.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.room.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class TooltipChatSupportBinding implements ViewBinding {
    private final AppCompatTextView rootView;
    public final AppCompatTextView textView;

    private TooltipChatSupportBinding(AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = appCompatTextView;
        this.textView = appCompatTextView2;
    }

    @Override
    public AppCompatTextView getRoot() {
        return this.rootView;
    }

    public static TooltipChatSupportBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attach set to false and adds the view by hand when attachToParent is
     * true, so viewGroup must then be non-null.
     */
    public static TooltipChatSupportBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tooltip_chat_support, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The one root view fills both fields, so textView is the root itself. A null view fails with
     * the message "rootView"; a view that is not an AppCompatTextView fails on the cast.
     */
    public static TooltipChatSupportBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        AppCompatTextView appCompatTextView = (AppCompatTextView) view;
        return new TooltipChatSupportBinding(appCompatTextView, appCompatTextView);
    }
}
