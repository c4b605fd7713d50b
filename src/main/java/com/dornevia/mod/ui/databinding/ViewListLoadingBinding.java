/*
 * Wraps the view_list_loading layout, which holds an error button, error text and a loading
 * spinner under one RelativeLayout root. bind looks up the button, text and progress bar by id,
 * while stateLoadingLayout is the root itself, so it and getRoot are the same object. inflate
 * builds the tree and ends in bind, and any absent child aborts construction with a
 * NullPointerException naming its id.
 */
package com.dornevia.mod.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.mod.ui.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ViewListLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton stateErrorButton;

  @NonNull
  public final TextView stateErrorText;

  /**
   * Same object as rootView, not a separate nested layout.
   */
  @NonNull
  public final RelativeLayout stateLoadingLayout;

  @NonNull
  public final ProgressBar stateLoadingProgressBar;

  private ViewListLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton stateErrorButton, @NonNull TextView stateErrorText,
      @NonNull RelativeLayout stateLoadingLayout, @NonNull ProgressBar stateLoadingProgressBar) {
    this.rootView = rootView;
    this.stateErrorButton = stateErrorButton;
    this.stateErrorText = stateErrorText;
    this.stateLoadingLayout = stateLoadingLayout;
    this.stateLoadingProgressBar = stateLoadingProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root unattached but with parent's layout params; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListLoadingBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run as error button, error text, then progress bar. For example, if only
    // state_loading_progressBar is missing, the two error views are found first and the message
    // then names the progress bar.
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

      // The cast runs between the lookups, so a wrong root type throws ClassCastException only
      // once both error views were found, and before the progress bar is searched for.
      RelativeLayout stateLoadingLayout = (RelativeLayout) rootView;

      id = R.id.state_loading_progressBar;
      ProgressBar stateLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stateLoadingProgressBar == null) {
        break missingId;
      }

      return new ViewListLoadingBinding((RelativeLayout) rootView, stateErrorButton, stateErrorText,
          stateLoadingLayout, stateLoadingProgressBar);
    }
    // The message carries the package:type/entry name of whichever id was being looked up at the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
