/*
 * Binds the dialog_logout layout, a ConstraintLayout holding a title text, a description text and
 * two buttons, so code can set texts and click handlers through fields instead of lookups. Either
 * inflate overload ends in bind. bind resolves the four views in order, throws a
 * NullPointerException naming the first missing id, and creates the binding only when all four
 * were found.
 */
package com.dornevia.mod.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.account.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonLogout;

  @NonNull
  public final MaterialButton buttonStay;

  @NonNull
  public final AppCompatTextView textDes;

  @NonNull
  public final AppCompatTextView textTitle;

  private DialogLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonLogout, @NonNull MaterialButton buttonStay,
      @NonNull AppCompatTextView textDes, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.buttonStay = buttonStay;
    this.textDes = textDes;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root.
    // Attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Order matters only for reporting. If both buttons are missing, the message names
    // button_logout because it is checked first.
    missingId: {
      id = R.id.button_logout;
      MaterialButton buttonLogout = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.button_stay;
      MaterialButton buttonStay = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonStay == null) {
        break missingId;
      }

      id = R.id.text_des;
      AppCompatTextView textDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDes == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // getRoot later returns this same view, cast here to ConstraintLayout. A different root type
      // throws a ClassCastException.
      return new DialogLogoutBinding((ConstraintLayout) rootView, buttonLogout, buttonStay,
          textDes, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
