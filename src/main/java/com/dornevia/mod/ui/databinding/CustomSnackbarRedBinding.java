/*
 * Wraps the custom_snackbar_red layout without reading any child views from it. bind only checks
 * and casts the root, and getRoot hands it back as a RelativeLayout.
 */
package com.dornevia.mod.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.mod.ui.R;

import androidx.viewbinding.ViewBinding;

public final class CustomSnackbarRedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CustomSnackbarRedBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_snackbar_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarRedBinding bind(@NonNull View rootView) {
    // With no id lookups there is no resource name to report, so a null root raises
    // NullPointerException with the plain message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new CustomSnackbarRedBinding((RelativeLayout) rootView);
  }
}
