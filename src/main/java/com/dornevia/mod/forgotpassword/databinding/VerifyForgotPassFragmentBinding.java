/*
 * Binds the verify_forgot_pass_fragment layout to its button, PinView, title and toolbar. inflate
 * inflates without attaching, adds the view to the parent when asked, and then calls bind. bind
 * checks the four children in order and returns the binding, or throws NullPointerException naming
 * the first missing id. The root is cast to CoordinatorLayout.
 */
package com.dornevia.mod.forgotpassword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dornevia.mod.forgotpassword.R;
import com.chaos.view.PinView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class VerifyForgotPassFragmentBinding implements ViewBinding {
    public final MaterialButton buttonVerifyForgotPass;
    public final PinView otpInput;
    private final CoordinatorLayout rootView;
    public final AppCompatTextView title;
    public final MaterialToolbar toolbar;

    private VerifyForgotPassFragmentBinding(CoordinatorLayout coordinatorLayout, MaterialButton materialButton, PinView pinView, AppCompatTextView appCompatTextView, MaterialToolbar materialToolbar) {
        this.rootView = coordinatorLayout;
        this.buttonVerifyForgotPass = materialButton;
        this.otpInput = pinView;
        this.title = appCompatTextView;
        this.toolbar = materialToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static VerifyForgotPassFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public static VerifyForgotPassFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is not forwarded, so the returned view is the layout root and never the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.verify_forgot_pass_fragment, viewGroup, false);
        if (attachToRoot) {
            // viewGroup must not be null when attachToRoot is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static VerifyForgotPassFragmentBinding bind(View view) {
        // id of the first required view that is missing, reported in the exception
        int missingId;
        // The button is checked first, so a layout that lacks every child reports
        // button_verify_forgot_pass.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_verify_forgot_pass);
        if (materialButton != null) {
            PinView pinView = (PinView) ViewBindings.findChildViewById(view, R.id.otp_input);
            if (pinView != null) {
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title);
                if (appCompatTextView != null) {
                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (materialToolbar != null) {
                        // A root that is not a CoordinatorLayout fails here with
                        // ClassCastException, not with the missing-view message.
                        return new VerifyForgotPassFragmentBinding((CoordinatorLayout) view, materialButton, pinView, appCompatTextView, materialToolbar);
                    }
                    missingId = R.id.toolbar;
                } else {
                    missingId = R.id.title;
                }
            } else {
                missingId = R.id.otp_input;
            }
        } else {
            missingId = R.id.button_verify_forgot_pass;
        }
        // The message is built from the missing id's full resource name rather than its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
