/*
 * Holds typed references to the sign-up form in signup_fragment under a CoordinatorLayout root.
 * The form has three TextInputEditText fields, three TextInputClearError layouts, the sign-up
 * button, a title and a terms text. inflate builds the layout and passes its root to bind. bind
 * resolves the nine children in a fixed order and returns a binding only when all are present,
 * otherwise it throws an exception naming the first absent ID.
 */
package com.dornevia.mod.signup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dornevia.mod.common.view.input.TextInputClearError;
import com.dornevia.mod.signup.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class SignupFragmentBinding implements ViewBinding {
    public final MaterialButton buttonSignup;
    public final TextInputEditText edtInputPass;
    public final TextInputEditText edtInputPhone;
    public final TextInputEditText edtInputRepass;
    public final TextInputClearError inputPasswordLayout;
    public final TextInputClearError inputPhoneLayout;
    public final TextInputClearError inputRepasswordLayout;
    /**
     * The root is private, so it is reached only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    public final AppCompatTextView textTermPrivacyAccept;
    public final AppCompatTextView title;

    /**
     * Called only from bind once all nine views are non-null, and the fields never change
     * afterwards.
     */
    private SignupFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton buttonSignup, @NonNull TextInputEditText edtInputPass, @NonNull TextInputEditText edtInputPhone, @NonNull TextInputEditText edtInputRepass, @NonNull TextInputClearError inputPasswordLayout, @NonNull TextInputClearError inputPhoneLayout, @NonNull TextInputClearError inputRepasswordLayout, @NonNull AppCompatTextView textTermPrivacyAccept, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.buttonSignup = buttonSignup;
        this.edtInputPass = edtInputPass;
        this.edtInputPhone = edtInputPhone;
        this.edtInputRepass = edtInputRepass;
        this.inputPasswordLayout = inputPasswordLayout;
        this.inputPhoneLayout = inputPhoneLayout;
        this.inputRepasswordLayout = inputRepasswordLayout;
        this.textTermPrivacyAccept = textTermPrivacyAccept;
        this.title = title;
    }

    @NonNull
    public static SignupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach, so the returned root is detached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SignupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate never attaches here. Passing the parent lets the root take layout params from
        // it, and the addView below attaches the root only when asked.
        View root = inflater.inflate(R.layout.signup_fragment, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignupFragmentBinding bind(@NonNull View rootView) {
        // Each step overwrites i before its lookup, so on any null the closing throw reports
        // exactly that view. For example, if every view except input_phone_layout is present, the
        // first five lookups succeed and i is input_phone_layout at the throw.
        int i = R.id.button_signup;
        // The search covers only views under rootView, so the root's own ID never matches.
        MaterialButton buttonSignup = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
        if (buttonSignup != null) {
            i = R.id.edt_input_pass;
            TextInputEditText edtInputPass = (TextInputEditText) ViewBindings.findChildViewById(rootView, i);
            if (edtInputPass != null) {
                i = R.id.edt_input_phone;
                TextInputEditText edtInputPhone = (TextInputEditText) ViewBindings.findChildViewById(rootView, i);
                if (edtInputPhone != null) {
                    i = R.id.edt_input_repass;
                    TextInputEditText edtInputRepass = (TextInputEditText) ViewBindings.findChildViewById(rootView, i);
                    if (edtInputRepass != null) {
                        i = R.id.input_password_layout;
                        TextInputClearError inputPasswordLayout = (TextInputClearError) ViewBindings.findChildViewById(rootView, i);
                        if (inputPasswordLayout != null) {
                            i = R.id.input_phone_layout;
                            TextInputClearError inputPhoneLayout = (TextInputClearError) ViewBindings.findChildViewById(rootView, i);
                            if (inputPhoneLayout != null) {
                                i = R.id.input_repassword_layout;
                                TextInputClearError inputRepasswordLayout = (TextInputClearError) ViewBindings.findChildViewById(rootView, i);
                                if (inputRepasswordLayout != null) {
                                    i = R.id.text_term_privacy_accept;
                                    AppCompatTextView textTermPrivacyAccept = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                    if (textTermPrivacyAccept != null) {
                                        i = R.id.title;
                                        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                        if (title != null) {
                                            // The root cast means signup_fragment must have a
                                            // CoordinatorLayout root, or this line throws
                                            // ClassCastException.
                                            return new SignupFragmentBinding((CoordinatorLayout) rootView, buttonSignup, edtInputPass, edtInputPhone, edtInputRepass, inputPasswordLayout, inputPhoneLayout, inputRepasswordLayout, textTermPrivacyAccept, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This runs only after some lookup returned null, and getResourceName turns the int ID
        // into its name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
