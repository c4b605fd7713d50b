/*
 * Wraps the custom_loading layout. inflate builds the view tree and passes its root to bind, which
 * finds the single progress bar by id and pairs it with the RelativeLayout root. If that view is
 * absent, construction fails with a NullPointerException naming state_loading_progressBar.
 */
package com.dornevia.mod.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.mod.ui.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class CustomLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar stateLoadingProgressBar;

  private CustomLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar stateLoadingProgressBar) {
    this.rootView = rootView;
    this.stateLoadingProgressBar = stateLoadingProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the inflater apply parent's layout params to the returned root without attaching
    // it. attachToParent then adds the root, which needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.custom_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoadingBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.state_loading_progressBar;
      ProgressBar stateLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stateLoadingProgressBar == null) {
        break missingId;
      }

      // This throws ClassCastException when the root is not a RelativeLayout, and that check only
      // happens after the child lookup has already succeeded.
      return new CustomLoadingBinding((RelativeLayout) rootView, stateLoadingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
