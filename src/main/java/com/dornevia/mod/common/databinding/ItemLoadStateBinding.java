/*
 * View binding for the item_load_state layout. The root ConstraintLayout holds a retry button, a
 * progress bar and an error text view. The inflate methods create the layout and hand the root to
 * bind, which fails with the missing view's resource name if any required child is absent.
 */
package com.dornevia.mod.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.common.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemLoadStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewError;

  private ItemLoadStateBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button buttonRetry, @NonNull final ProgressBar progressBar,
      @NonNull final TextView textViewError) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.progressBar = progressBar;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadStateBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root is never attached.
    return ItemLoadStateBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadStateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added to the parent separately. A
    // parent is needed whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.item_load_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemLoadStateBinding.bind(root);
  }

  @NonNull
  public static ItemLoadStateBinding bind(@NonNull final View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in order: buttonRetry, progressBar, textViewError. Each sets id before
      // searching, so if progressBar is missing the break leaves R.id.progressBar in id, and the
      // exception names that view.
      id = R.id.buttonRetry;
      final Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.progressBar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewError;
      final TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemLoadStateBinding((ConstraintLayout) rootView, buttonRetry, progressBar,
          textViewError);
    }
    // Reached only through a break, when id holds the first child that could not be found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
