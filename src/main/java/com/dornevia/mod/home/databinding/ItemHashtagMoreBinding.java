/*
 * Wraps the item_hashtag_more layout, whose only referenced view is its ConstraintLayout root.
 * inflate builds the tree and passes it to bind, which casts the root and wraps it.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.home.R;

import androidx.viewbinding.ViewBinding;

public final class ItemHashtagMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemHashtagMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHashtagMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated standalone, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHashtagMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_hashtag_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHashtagMoreBinding bind(@NonNull View rootView) {
    // Explicit null check, because no child lookup runs here that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new ItemHashtagMoreBinding((ConstraintLayout) rootView);
  }
}
