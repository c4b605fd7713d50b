/*
 * Bottom-sheet dialog that asks whether to stay in the room or leave it. onCreate picks the
 * rounded theme, onCreateView inflates the layout, and onViewCreated wires the two buttons. Stay
 * only dismisses the dialog. Leave dismisses it, stores the result "leave" under
 * RESULT_FROM_LEAVE_ROOM_DIALOG in the previous back-stack entry's SavedStateHandle, and then
 * navigates up.
 */
package com.dornevia.mod.room.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.dornevia.mod.room.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.SavedStateHandle;

import androidx.navigation.NavBackStackEntry;

public final class DialogLeaveRoom extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Key under which the result is written into the previous destination's SavedStateHandle; the
     * screen below reads its result by this key.
     */
    public static final String RESULT_FROM_LEAVE_ROOM_DIALOG = "RESULT_FROM_LEAVE_ROOM_DIALOG";
    public static final String TAG = "leave_room_dialog";
    /**
     * description and title are both looked up in onViewCreated from the inflated layout.
     */
    private TextView description;
    private TextView title;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_leave_room, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The normal dialog style is kept; only the rounded bottom theme is swapped in.
        setStyle(STYLE_NORMAL, R.style.BottomDialog_Rounded);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.title = view.findViewById(R.id.leave_room_title);
        this.description = view.findViewById(R.id.text_notice_leave_room);
        // Each listener passes this dialog into the static handlers below.
        view.findViewById(R.id.button_stay).setOnClickListener(v -> onStayClick(this, v));
        view.findViewById(R.id.button_leave_room).setOnClickListener(v -> onLeaveClick(this, v));
    }

    // Entry points invoked by the click listener lambdas.
    public static void onStayClick(DialogLeaveRoom dialogLeaveRoom, View view) {
        stay(dialogLeaveRoom, view);
    }

    public static void onLeaveClick(DialogLeaveRoom dialogLeaveRoom, View view) {
        leave(dialogLeaveRoom, view);
    }

    /**
     * dismissAllowingStateLoss dismisses even after the fragment's state has been saved, where a
     * plain dismiss would throw.
     */
    private static final void stay(DialogLeaveRoom dialogLeaveRoom, View view) {
        dialogLeaveRoom.dismissAllowingStateLoss();
    }

    /**
     * Dismisses first, then writes the result and navigates through the NavController found from
     * this fragment.
     */
    private static final void leave(DialogLeaveRoom dialogLeaveRoom, View view) {
        dialogLeaveRoom.dismissAllowingStateLoss();
        dialogLeaveRoom.navigateBackToFragmentParent();
    }

    /**
     * When there is no previous back-stack entry, no result is written, but navigateUp is still
     * called. The result has to be set before navigateUp so that it is already present when the
     * previous destination becomes active.
     */
    private final void navigateBackToFragmentParent() {
        NavController navController = NavHostFragment.findNavController(this);
        NavBackStackEntry previousBackStackEntry = navController.getPreviousBackStackEntry();
        SavedStateHandle savedStateHandle = null;
        if (previousBackStackEntry != null) {
            savedStateHandle = previousBackStackEntry.getSavedStateHandle();
        }
        if (savedStateHandle != null) {
            savedStateHandle.set(RESULT_FROM_LEAVE_ROOM_DIALOG, "leave");
        }
        navController.navigateUp();
    }

    /**
     * Holds no members; its public constructor takes an ignored marker argument and delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
