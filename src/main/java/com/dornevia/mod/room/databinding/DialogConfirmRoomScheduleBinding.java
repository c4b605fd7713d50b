/*
 * Binds the views of the dialog_confirm_room_schedule layout to typed fields: the OK and cancel
 * buttons, the title, the description and a progress bar. inflate builds the view tree from the
 * layout and passes it to bind. bind finds each child by id in a fixed order and builds the
 * binding only when all five exist. If one is missing, bind throws a NullPointerException that
 * names its resource id.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.room.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogConfirmRoomScheduleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonCancel;

    @NonNull
    public final MaterialButton buttonOk;

    @NonNull
    public final AppCompatTextView description;

    /**
     * A single progress bar shared by the dialog, unlike the calling screen, which has one per
     * button.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView title;

    private DialogConfirmRoomScheduleBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final MaterialButton buttonCancel, @NonNull final MaterialButton buttonOk,
            @NonNull final AppCompatTextView description, @NonNull final ProgressBar progressBar,
            @NonNull final AppCompatTextView title) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.description = description;
        this.progressBar = progressBar;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmRoomScheduleBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmRoomScheduleBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is only used for layout params during inflation. Attaching happens below when
        // requested, so attachToParent true needs a non-null parent.
        final View root = inflater.inflate(R.layout.dialog_confirm_room_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmRoomScheduleBinding bind(@NonNull final View rootView) {
        // id tracks the current lookup so that a break from the labelled block leaves the failing
        // id behind for the error message.
        int id;
        missingId: {
            // Lookups stop at the first missing view; for example, if both description and title
            // are absent, only description is reported.
            id = R.id.button_cancel;
            final MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_ok;
            final MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.description;
            final AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.progressBar;
            final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.title;
            final AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so the layout's top element must be one; any
            // other type throws ClassCastException.
            return new DialogConfirmRoomScheduleBinding((ConstraintLayout) rootView, buttonCancel, buttonOk,
                    description, progressBar, title);
        }
        // The numeric id is turned into its "package:type/entry" resource name so the exception
        // says which view is missing.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
