/*
 * Wraps the view tree of the password-change screen and keeps direct references to its nine child
 * views, so callers use typed fields instead of repeated lookups. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind is the only caller of the private
 * constructor, and it calls it only after finding every required view, so no public field is ever
 * null once an instance exists. If the layout lacks any listed id, bind throws a
 * NullPointerException naming that id, and if the root is not a CoordinatorLayout, the cast fails.
 */
package com.dornevia.mod.updatePassword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dornevia.mod.common.view.input.TextInputClearError;
import com.dornevia.mod.updatePassword.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class UpdatePasswordFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed out only through getRoot, which narrows the ViewBinding return
   * type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonChangePassword;

  @NonNull
  public final TextInputEditText edtInputPassNew;

  @NonNull
  public final TextInputEditText edtInputPassOld;

  @NonNull
  public final TextInputEditText edtInputRePass;

  @NonNull
  public final TextInputClearError inputPassOldLayout;

  @NonNull
  public final TextInputClearError inputPasswordNewLayout;

  @NonNull
  public final TextInputClearError inputRePasswordLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check; the constructor itself checks nothing.
   */
  private UpdatePasswordFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonChangePassword, @NonNull TextInputEditText edtInputPassNew,
      @NonNull TextInputEditText edtInputPassOld, @NonNull TextInputEditText edtInputRePass,
      @NonNull TextInputClearError inputPassOldLayout,
      @NonNull TextInputClearError inputPasswordNewLayout,
      @NonNull TextInputClearError inputRePasswordLayout, @NonNull AppCompatTextView title,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonChangePassword = buttonChangePassword;
    this.edtInputPassNew = edtInputPassNew;
    this.edtInputPassOld = edtInputPassOld;
    this.edtInputRePass = edtInputRePass;
    this.inputPassOldLayout = inputPassOldLayout;
    this.inputPasswordNewLayout = inputPasswordNewLayout;
    this.inputRePasswordLayout = inputRePasswordLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root element's layout_* attributes have no parent to
   * resolve against, and the view is not attached anywhere.
   */
  @NonNull
  public static UpdatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself rather than parent,
    // while a non-null parent still supplies matching layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.update_password_fragment, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root in both branches, so the lookups do not depend on whether it was
    // attached.
    return bind(root);
  }

  /**
   * Also usable on a tree that was already inflated elsewhere. Lookups run in the order written
   * and the first null ends the search, so if both edt_input_pass_new and toolbar are absent, the
   * error names only edt_input_pass_new.
   */
  @NonNull
  public static UpdatePasswordFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.button_change_password;
      MaterialButton buttonChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      id = R.id.edt_input_pass_new;
      TextInputEditText edtInputPassNew = ViewBindings.findChildViewById(rootView, id);
      if (edtInputPassNew == null) {
        break missingId;
      }

      id = R.id.edt_input_pass_old;
      TextInputEditText edtInputPassOld = ViewBindings.findChildViewById(rootView, id);
      if (edtInputPassOld == null) {
        break missingId;
      }

      id = R.id.edt_input_re_pass;
      TextInputEditText edtInputRePass = ViewBindings.findChildViewById(rootView, id);
      if (edtInputRePass == null) {
        break missingId;
      }

      id = R.id.input_pass_old_layout;
      TextInputClearError inputPassOldLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPassOldLayout == null) {
        break missingId;
      }

      id = R.id.input_password_new_layout;
      TextInputClearError inputPasswordNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordNewLayout == null) {
        break missingId;
      }

      id = R.id.input_re_password_layout;
      TextInputClearError inputRePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputRePasswordLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast assumes the layout root is a
      // CoordinatorLayout.
      return new UpdatePasswordFragmentBinding((CoordinatorLayout) rootView, buttonChangePassword,
          edtInputPassNew, edtInputPassOld, edtInputRePass, inputPassOldLayout,
          inputPasswordNewLayout, inputRePasswordLayout, title, toolbar);
    }
    // getResourceName gives the full package:type/entry form, so a missing toolbar is reported as
    // package:id/toolbar rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
