/*
 * Gives typed access to the item_review_child_review layout: an image view and a description text
 * view inside a LinearLayout root. Unlike the other children, containerChild is not searched for;
 * it is the root view itself, so containerChild and getRoot return the same object. bind checks
 * ivActive and then tvDes, and throws naming the first missing id.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.level.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemReviewChildReviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; both are assigned from the single view passed to
   * bind.
   */
  public final LinearLayout containerChild;

  public final AppCompatImageView ivActive;

  public final AppCompatTextView tvDes;

  private ItemReviewChildReviewBinding(LinearLayout rootView,
      LinearLayout containerChild, AppCompatImageView ivActive,
      AppCompatTextView tvDes) {
    this.rootView = rootView;
    this.containerChild = containerChild;
    this.ivActive = ivActive;
    this.tvDes = tvDes;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemReviewChildReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemReviewChildReviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_review_child_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemReviewChildReviewBinding bind(View rootView) {
    // Looks up each required child; the first missing one leaves its id for the error message.
    int id;
    missingId: {
      // Needs no null check because it is the caller's own view cast directly; the cast throws
      // ClassCastException here if the root is not a LinearLayout.
      LinearLayout containerChild = (LinearLayout) rootView;

      id = R.id.ivActive;
      AppCompatImageView ivActive = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActive == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AppCompatTextView tvDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      return new ItemReviewChildReviewBinding((LinearLayout) rootView, containerChild, ivActive,
          tvDes);
    }
    // If ivActive exists but tvDes does not, id still holds tvDes here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
