/*
 * Wraps the view_state_error layout. bind finds the error button and error text by id and reuses
 * the RelativeLayout root as stateLoadingLayout, so that field and getRoot return the same object.
 * inflate builds the view tree and hands its root to bind, and the first child not found makes
 * bind throw a NullPointerException naming that id.
 */
package com.dornevia.mod.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.mod.ui.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ViewStateErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton stateErrorButton;

  @NonNull
  public final TextView stateErrorText;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout stateLoadingLayout;

  private ViewStateErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton stateErrorButton, @NonNull TextView stateErrorText,
      @NonNull RelativeLayout stateLoadingLayout) {
    this.rootView = rootView;
    this.stateErrorButton = stateErrorButton;
    this.stateErrorText = stateErrorText;
    this.stateLoadingLayout = stateLoadingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root with parent's layout params; the root
    // joins parent only when attachToParent is set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateErrorBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // The button is checked before the text. If both are missing, id still equals
    // R.id.state_error_button at the break, so the message names the button.
    missingId: {
      id = R.id.state_error_button;
      MaterialButton stateErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (stateErrorButton == null) {
        break missingId;
      }

      id = R.id.state_error_text;
      TextView stateErrorText = ViewBindings.findChildViewById(rootView, id);
      if (stateErrorText == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a wrong root type is reported as
      // ClassCastException rather than as a missing id.
      RelativeLayout stateLoadingLayout = (RelativeLayout) rootView;

      return new ViewStateErrorBinding((RelativeLayout) rootView, stateErrorButton, stateErrorText,
          stateLoadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
