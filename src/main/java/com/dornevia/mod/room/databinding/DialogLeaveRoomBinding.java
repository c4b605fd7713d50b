/*
 * Binds the views of the dialog_leave_room layout to typed fields: the leave and stay buttons, the
 * title and a notice text. inflate builds the view tree and hands its root to bind. bind looks up
 * all four children by id and builds the binding only when each one is found. Otherwise it throws
 * with the name of the first missing id. getRoot returns the LinearLayoutCompat at the top of the
 * layout.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dornevia.mod.room.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogLeaveRoomBinding implements ViewBinding {
    /**
     * The root here is a LinearLayoutCompat, unlike the other bindings in this package, which
     * expect a ConstraintLayout root.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton buttonLeaveRoom;

    @NonNull
    public final MaterialButton buttonStay;

    @NonNull
    public final AppCompatTextView leaveRoomTitle;

    @NonNull
    public final AppCompatTextView textNoticeLeaveRoom;

    private DialogLeaveRoomBinding(@NonNull final LinearLayoutCompat rootView,
            @NonNull final MaterialButton buttonLeaveRoom, @NonNull final MaterialButton buttonStay,
            @NonNull final AppCompatTextView leaveRoomTitle,
            @NonNull final AppCompatTextView textNoticeLeaveRoom) {
        this.rootView = rootView;
        this.buttonLeaveRoom = buttonLeaveRoom;
        this.buttonStay = buttonStay;
        this.leaveRoomTitle = leaveRoomTitle;
        this.textNoticeLeaveRoom = textNoticeLeaveRoom;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLeaveRoomBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent, leaving the caller to add the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLeaveRoomBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent supplies layout params only. It receives the view below when attachToParent
        // is true, which therefore requires a non-null parent.
        final View root = inflater.inflate(R.layout.dialog_leave_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLeaveRoomBinding bind(@NonNull final View rootView) {
        // Holds the id of the lookup in progress, so the failure path after the labelled block
        // knows what to report.
        int id;
        missingId: {
            // Lookups run in a fixed order and the first null ends them, so a layout missing
            // several views reports only the first of them.
            id = R.id.button_leave_room;
            final MaterialButton buttonLeaveRoom = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeaveRoom == null) {
                break missingId;
            }

            id = R.id.button_stay;
            final MaterialButton buttonStay = ViewBindings.findChildViewById(rootView, id);
            if (buttonStay == null) {
                break missingId;
            }

            id = R.id.leave_room_title;
            final AppCompatTextView leaveRoomTitle = ViewBindings.findChildViewById(rootView, id);
            if (leaveRoomTitle == null) {
                break missingId;
            }

            id = R.id.text_notice_leave_room;
            final AppCompatTextView textNoticeLeaveRoom = ViewBindings.findChildViewById(rootView, id);
            if (textNoticeLeaveRoom == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayoutCompat; any other
            // type throws ClassCastException.
            return new DialogLeaveRoomBinding((LinearLayoutCompat) rootView, buttonLeaveRoom, buttonStay,
                    leaveRoomTitle, textNoticeLeaveRoom);
        }
        // getResourceName gives the full "package:type/entry" name of the missing id for the
        // exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
