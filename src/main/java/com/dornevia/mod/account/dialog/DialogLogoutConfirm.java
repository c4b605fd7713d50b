/*
 * Shows a bottom sheet asking the user to confirm logging out. Stay only closes the sheet. Logout
 * closes it, then stores the string "logout" under RESULT_FROM_LOGOUT_DIALOG in the previous back
 * stack entry's SavedStateHandle and pops the back stack. The screen that opened the sheet can
 * read the result from there.
 */
package com.dornevia.mod.account.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dornevia.mod.account.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.navigation.NavBackStackEntry;

public final class DialogLogoutConfirm extends BottomSheetDialogFragment {

    /**
     * Key for the logout result in the previous entry's SavedStateHandle; a reader must use this
     * same string.
     */
    public static final String RESULT_FROM_LOGOUT_DIALOG = "RESULT_FROM_LOGOUT_DIALOG";

    public static final Companion Companion = new Companion(null);

    /**
     * If no entry lies beneath this sheet, no result is stored, but popBackStack still runs.
     */
    private final void navigateBackWithLogoutResult() {
        NavController navController = NavHostFragment.findNavController(this);
        NavBackStackEntry previousEntry = navController.getPreviousBackStackEntry();
        SavedStateHandle stateHandle = null;
        if (previousEntry != null) {
            stateHandle = previousEntry.getSavedStateHandle();
        }
        if (stateHandle != null) {
            stateHandle.set(RESULT_FROM_LOGOUT_DIALOG, "logout");
        }
        navController.popBackStack();
    }

    /**
     * Static entry points used by the listeners set in onViewCreated; each forwards to its private
     * handler.
     */
    public static void onStayClicked(DialogLogoutConfirm dialog, View view) {
        handleStayClick(dialog, view);
    }

    public static void onLogoutClicked(DialogLogoutConfirm dialog, View view) {
        handleLogoutClick(dialog, view);
    }

    private static final void handleStayClick(DialogLogoutConfirm dialog, View it) {
        dialog.dismissAllowingStateLoss();
    }

    /**
     * The sheet is dismissed before the result is stored and the stack is popped. Dismissing while
     * allowing state loss does not throw if state was already saved.
     */
    private static final void handleLogoutClick(DialogLogoutConfirm dialog, View it) {
        dialog.dismissAllowingStateLoss();
        dialog.navigateBackWithLogoutResult();
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default dialog style is kept; only the theme is replaced with the rounded bottom
        // sheet theme.
        setStyle(STYLE_NORMAL, R.style.BottomDialog_Rounded);
    }

    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_logout, container, false);
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.button_stay).setOnClickListener(v -> onStayClicked(this, v));
        view.findViewById(R.id.button_logout).setOnClickListener(v -> onLogoutClicked(this, v));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this only reaches the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
