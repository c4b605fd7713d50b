/*
 * Binds the forgot-password layout to typed fields for its five required children. inflate always
 * inflates without attaching, adds the view to the parent itself when asked, and then hands it to
 * bind. bind looks up the children by id in a fixed order and either builds the binding or throws
 * NullPointerException naming the first id it cannot find. The root must be a CoordinatorLayout,
 * because bind casts it to one.
 */
package com.dornevia.mod.forgotpassword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dornevia.mod.common.view.input.TextInputClearError;
import com.dornevia.mod.forgotpassword.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ForgotPassFragmentBinding implements ViewBinding {
    public final MaterialButton buttonForgotPassword;
    public final TextInputEditText edtInputPhone;
    public final TextInputClearError inputPhoneLayout;
    private final CoordinatorLayout rootView;
    public final AppCompatTextView title;
    public final MaterialToolbar toolbar;

    private ForgotPassFragmentBinding(CoordinatorLayout coordinatorLayout, MaterialButton materialButton, TextInputEditText textInputEditText, TextInputClearError textInputClearError, AppCompatTextView appCompatTextView, MaterialToolbar materialToolbar) {
        this.rootView = coordinatorLayout;
        this.buttonForgotPassword = materialButton;
        this.edtInputPhone = textInputEditText;
        this.inputPhoneLayout = textInputClearError;
        this.title = appCompatTextView;
        this.toolbar = materialToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ForgotPassFragmentBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, nothing is attached and the root's layout params are not generated from
        // a parent.
        return inflate(layoutInflater, null, false);
    }

    public static ForgotPassFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // false is always passed here so the inflater returns the layout's own root rather than
        // the parent; any attaching is done by addView below.
        View inflate = layoutInflater.inflate(R.layout.forgot_pass_fragment, viewGroup, false);
        if (attachToRoot) {
            // viewGroup must be non-null whenever attachToRoot is true, or this throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ForgotPassFragmentBinding bind(View view) {
        // id of the first required view that is missing, reported in the exception
        int missingId;
        // The checks run button, phone input, phone layout, title, toolbar; if the title and
        // toolbar are both absent, the error names the title because it is checked first.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_forgot_password);
        if (materialButton != null) {
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.edt_input_phone);
            if (textInputEditText != null) {
                TextInputClearError textInputClearError = (TextInputClearError) ViewBindings.findChildViewById(view, R.id.input_phone_layout);
                if (textInputClearError != null) {
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (appCompatTextView != null) {
                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (materialToolbar != null) {
                            // The root is cast without a check, so a root of another type throws
                            // ClassCastException instead of the missing-view error.
                            return new ForgotPassFragmentBinding((CoordinatorLayout) view, materialButton, textInputEditText, textInputClearError, appCompatTextView, materialToolbar);
                        }
                        missingId = R.id.toolbar;
                    } else {
                        missingId = R.id.title;
                    }
                } else {
                    missingId = R.id.input_phone_layout;
                }
            } else {
                missingId = R.id.edt_input_phone;
            }
        } else {
            missingId = R.id.button_forgot_password;
        }
        // getResourceName gives the id's package:type/entry name, so the message shows a readable
        // id name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
