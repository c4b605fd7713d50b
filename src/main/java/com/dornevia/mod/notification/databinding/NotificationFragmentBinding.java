/*
 * Holds typed references to the four views of the notification_fragment layout: the list, the
 * state layout, the title and the toolbar. The inflate overloads build the layout detached, add it
 * to the parent on request and then call bind. bind finds each view by id in a fixed order and
 * stops at the first one that is absent. It then throws an exception that names that view's
 * resource, so a binding exists only when all four views are present.
 */
package com.dornevia.mod.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevia.mod.notification.R;
import com.dornevia.mod.view.viewgroup.StateLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class NotificationFragmentBinding implements ViewBinding {
    /**
     * The root is typed as a CoordinatorLayout, and bind casts to that type.
     */
    private final CoordinatorLayout rootView;

    public final RecyclerView recyclerview;

    public final StateLayout stateLayout;

    public final AppCompatTextView title;

    public final MaterialToolbar toolbar;

    private NotificationFragmentBinding(CoordinatorLayout rootView, RecyclerView recyclerview,
            StateLayout stateLayout, AppCompatTextView title, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
        this.stateLayout = stateLayout;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static NotificationFragmentBinding bind(View rootView) {
        int id;

        // The labeled block acts as a shared exit: every failed lookup breaks to the same error
        // path, with id holding the view that was missing.
        missingId: {
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // The lookup order decides which view the error names when several are absent; the
            // recyclerview is reported first.
            id = R.id.stateLayout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a root of the wrong type
            // throws a ClassCastException here and not earlier.
            return new NotificationFragmentBinding((CoordinatorLayout) rootView, recyclerview,
                    stateLayout, title, toolbar);
        }
        // This line resolves the failing id to its full resource name, so the message points at
        // the exact view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static NotificationFragmentBinding inflate(LayoutInflater inflater) {
        // This overload uses no parent and no attachment, so the caller has to add the root to the
        // view tree.
        return inflate(inflater, null, false);
    }

    public static NotificationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated detached, and attachment is handled separately below; when
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.notification_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
