/*
 * Binds the login_fragment layout to typed view references. inflate builds the hierarchy and hands
 * its root to bind. bind looks up nine child views by id and wraps them, with the root, in a
 * holder whose fields never change. Callers read the public final fields instead of calling
 * findViewById. If an id is missing, bind throws a NullPointerException naming that id, so a
 * layout edit that removes or renames one of these views shows up when the binding is created
 * rather than at first use.
 */
package com.dornevia.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dornevia.mod.common.view.input.TextInputClearError;
import com.dornevia.mod.login.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a CoordinatorLayout to satisfy
   * the ViewBinding contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final MaterialButton buttonWitchToRegister;

  @NonNull
  public final TextInputEditText edtInputPass;

  @NonNull
  public final TextInputEditText edtInputPhone;

  @NonNull
  public final TextInputClearError inputPasswordLayout;

  @NonNull
  public final TextInputClearError inputPhoneLayout;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialButton textForgetPass;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   */
  private LoginFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonLogin, @NonNull MaterialButton buttonWitchToRegister,
      @NonNull TextInputEditText edtInputPass, @NonNull TextInputEditText edtInputPhone,
      @NonNull TextInputClearError inputPasswordLayout,
      @NonNull TextInputClearError inputPhoneLayout, @NonNull AppCompatImageView logo,
      @NonNull MaterialButton textForgetPass, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonWitchToRegister = buttonWitchToRegister;
    this.edtInputPass = edtInputPass;
    this.edtInputPhone = edtInputPhone;
    this.inputPasswordLayout = inputPasswordLayout;
    this.inputPhoneLayout = inputPhoneLayout;
    this.logo = logo;
    this.textForgetPass = textForgetPass;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand, because inflating with
    // true would return the parent rather than the layout root that bind needs; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block to the shared error path, with id still
    // holding the missing id; a successful pass returns inside the block and never reaches it.
    missingId: {
      id = R.id.button_login;
      // Lookups run in field order, so the error names the first absent view, e.g. a layout
      // lacking both logo and title reports logo.
      MaterialButton buttonLogin = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_witch_to_register;
      MaterialButton buttonWitchToRegister = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonWitchToRegister == null) {
        break missingId;
      }

      id = R.id.edt_input_pass;
      TextInputEditText edtInputPass = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtInputPass == null) {
        break missingId;
      }

      id = R.id.edt_input_phone;
      TextInputEditText edtInputPhone = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtInputPhone == null) {
        break missingId;
      }

      id = R.id.input_password_layout;
      TextInputClearError inputPasswordLayout = (TextInputClearError) ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordLayout == null) {
        break missingId;
      }

      id = R.id.input_phone_layout;
      TextInputClearError inputPhoneLayout = (TextInputClearError) ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.text_forget_pass;
      MaterialButton textForgetPass = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (textForgetPass == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CoordinatorLayout; any other root type
      // throws ClassCastException here.
      return new LoginFragmentBinding((CoordinatorLayout) rootView, buttonLogin,
          buttonWitchToRegister, edtInputPass, edtInputPhone, inputPasswordLayout,
          inputPhoneLayout, logo, textForgetPass, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
