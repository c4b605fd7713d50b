/*
 * Wraps the view_state_loading layout. bind reuses the RelativeLayout root as stateLoadingLayout
 * and finds the progress bar by id, so stateLoadingLayout and getRoot are the same object. inflate
 * builds the view tree and ends in bind, and a missing progress bar makes bind throw a
 * NullPointerException naming its id.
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

public final class ViewStateLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, kept under its own field name.
   */
  @NonNull
  public final RelativeLayout stateLoadingLayout;

  @NonNull
  public final ProgressBar stateLoadingProgressBar;

  private ViewStateLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout stateLoadingLayout, @NonNull ProgressBar stateLoadingProgressBar) {
    this.rootView = rootView;
    this.stateLoadingLayout = stateLoadingLayout;
    this.stateLoadingProgressBar = stateLoadingProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root unattached, sized with parent's layout params;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.view_state_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateLoadingBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Unlike the other bindings, the cast comes first here, so a root of the wrong type throws
      // ClassCastException before the progress bar is searched for.
      RelativeLayout stateLoadingLayout = (RelativeLayout) rootView;

      id = R.id.state_loading_progressBar;
      ProgressBar stateLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stateLoadingProgressBar == null) {
        break missingId;
      }

      return new ViewStateLoadingBinding((RelativeLayout) rootView, stateLoadingLayout,
          stateLoadingProgressBar);
    }
    // Only state_loading_progressBar can be the failing id here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
