/*
 * Holds typed references to the views of the item_notification layout so that callers avoid
 * repeated lookups. inflate builds the layout without attaching it, adds it to the parent if
 * asked, and passes it to bind. bind looks up each required child by id and creates the binding;
 * if a child is missing, it throws an exception that names the resource.
 */
package com.dornevia.mod.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevia.mod.notification.R;

public final class ItemNotificationBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the root in twice.
     */
    public final ConstraintLayout constraintLayout;

    public final AppCompatImageView notiIcon;

    public final TextView notiTime;

    public final TextView notiTitle;

    private ItemNotificationBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout,
            AppCompatImageView notiIcon, TextView notiTime, TextView notiTitle) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.notiIcon = notiIcon;
        this.notiTime = notiTime;
        this.notiTitle = notiTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemNotificationBinding bind(View rootView) {
        // If the layout root is not a ConstraintLayout, this cast throws a ClassCastException
        // before any lookup runs.
        ConstraintLayout view = (ConstraintLayout) rootView;

        int id;

        // Each step stores its id before searching, so a break leaves in id the first view that
        // was not found, and the message below names that view.
        missingId: {
            id = R.id.noti_icon;
            AppCompatImageView notiIcon = ViewBindings.findChildViewById(rootView, id);
            if (notiIcon == null) {
                break missingId;
            }

            id = R.id.noti_time;
            TextView notiTime = ViewBindings.findChildViewById(rootView, id);
            if (notiTime == null) {
                break missingId;
            }

            id = R.id.noti_title;
            TextView notiTitle = ViewBindings.findChildViewById(rootView, id);
            if (notiTitle == null) {
                break missingId;
            }

            // The constructor is reached only after all three lookups return non-null views.
            return new ItemNotificationBinding((ConstraintLayout) rootView, view, notiIcon, notiTime, notiTitle);
        }
        // Only a break reaches this point; getResourceName turns the numeric id into its
        // package:type/entry name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemNotificationBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is attached to
        // nothing.
        return inflate(inflater, null, false);
    }

    public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false keeps the root view itself as the return value for
        // bind; when attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
