/*
 * Binds the reset-password layout to typed fields: two password inputs, each with its own
 * TextInputClearError wrapper, plus a button and a toolbar. inflate inflates without attaching,
 * adds the view to the parent itself when asked, and passes it to bind. bind looks up all six
 * children in order and either builds the binding or throws NullPointerException naming the first
 * id it cannot find. The root is cast to CoordinatorLayout.
 */
package com.dornevia.mod.forgotpassword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dornevia.mod.common.view.input.TextInputClearError;
import com.dornevia.mod.forgotpassword.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ResetPasswordFragmentBinding implements ViewBinding {
    public final MaterialButton buttonReset;
    public final TextInputEditText edtInputPass;
    public final TextInputEditText edtInputPassConfirm;
    public final TextInputClearError inputPasswordConfirmLayout;
    public final TextInputClearError inputPasswordLayout;
    private final CoordinatorLayout rootView;
    public final MaterialToolbar toolbar;

    /**
     * The two TextInputClearError arguments come confirm layout first and password layout second,
     * matching the order in which bind finds them; passing them the other way round would cross
     * the two fields.
     */
    private ResetPasswordFragmentBinding(CoordinatorLayout coordinatorLayout, MaterialButton materialButton, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputClearError textInputClearError, TextInputClearError textInputClearError2, MaterialToolbar materialToolbar) {
        this.rootView = coordinatorLayout;
        this.buttonReset = materialButton;
        this.edtInputPass = textInputEditText;
        this.edtInputPassConfirm = textInputEditText2;
        this.inputPasswordConfirmLayout = textInputClearError;
        this.inputPasswordLayout = textInputClearError2;
        this.toolbar = materialToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ResetPasswordFragmentBinding inflate(LayoutInflater layoutInflater) {
        // A null parent leaves the root unattached and without layout params derived from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    public static ResetPasswordFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // false is passed regardless of attachToRoot, so the inflater returns the layout's own
        // root; attaching happens through addView next.
        View inflate = layoutInflater.inflate(R.layout.reset_password_fragment, viewGroup, false);
        if (attachToRoot) {
            // This needs a non-null viewGroup whenever attachToRoot is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ResetPasswordFragmentBinding bind(View view) {
        // id of the first required view that is missing, reported in the exception
        int missingId;
        // The lookup order decides which id is reported: if both password fields are gone, the
        // message names edt_input_pass because it is checked before edt_input_pass_confirm.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_reset);
        if (materialButton != null) {
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.edt_input_pass);
            if (textInputEditText != null) {
                TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.edt_input_pass_confirm);
                if (textInputEditText2 != null) {
                    TextInputClearError textInputClearError = (TextInputClearError) ViewBindings.findChildViewById(view, R.id.input_password_confirm_layout);
                    if (textInputClearError != null) {
                        TextInputClearError textInputClearError2 = (TextInputClearError) ViewBindings.findChildViewById(view, R.id.input_password_layout);
                        if (textInputClearError2 != null) {
                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (materialToolbar != null) {
                                // The root is cast without a check, so a root that is not a
                                // CoordinatorLayout fails with ClassCastException.
                                return new ResetPasswordFragmentBinding((CoordinatorLayout) view, materialButton, textInputEditText, textInputEditText2, textInputClearError, textInputClearError2, materialToolbar);
                            }
                            missingId = R.id.toolbar;
                        } else {
                            missingId = R.id.input_password_layout;
                        }
                    } else {
                        missingId = R.id.input_password_confirm_layout;
                    }
                } else {
                    missingId = R.id.edt_input_pass_confirm;
                }
            } else {
                missingId = R.id.edt_input_pass;
            }
        } else {
            missingId = R.id.button_reset;
        }
        // The message carries the missing resource's full name, such as package:id/button_reset,
        // taken from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
