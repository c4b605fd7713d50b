/*
 * Wraps the item_comment layout, whose single root view is an AppCompatTextView, and exposes that
 * view both as the root and as tvItemComment.
 */
package com.dornevia.mod.userRating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.userRating.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCommentBinding implements ViewBinding {
  private final AppCompatTextView rootView;

  public final AppCompatTextView tvItemComment;

  private ItemCommentBinding(AppCompatTextView rootView, AppCompatTextView tvItemComment) {
    this.rootView = rootView;
    this.tvItemComment = tvItemComment;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static ItemCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. The view is attached
    // below only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCommentBinding bind(View rootView) {
    // A null view fails here with the message rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root view is the comment text itself
    AppCompatTextView tvItemComment = (AppCompatTextView) rootView;

    // Both fields hold the same view. A root that is not an AppCompatTextView throws
    // ClassCastException at the cast above.
    return new ItemCommentBinding((AppCompatTextView) rootView, tvItemComment);
  }
}
