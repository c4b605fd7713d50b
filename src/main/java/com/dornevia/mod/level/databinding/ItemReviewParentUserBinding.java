/*
 * Gives typed access to the item_review_parent_user layout: a RecyclerView of review items and a
 * title text view inside a LinearLayout root. bind is the single place where instances are made.
 * It looks up rcvReviewItem and then tvTitleItem, and throws naming the first one missing instead
 * of returning a binding with a null field.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.level.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemReviewParentUserBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rcvReviewItem;

  public final AppCompatTextView tvTitleItem;

  private ItemReviewParentUserBinding(LinearLayout rootView,
      RecyclerView rcvReviewItem, AppCompatTextView tvTitleItem) {
    this.rootView = rootView;
    this.rcvReviewItem = rcvReviewItem;
    this.tvTitleItem = tvTitleItem;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemReviewParentUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added with parent.addView after
   * inflation rather than by the inflater.
   */
  public static ItemReviewParentUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_review_parent_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemReviewParentUserBinding bind(View rootView) {
    // Looks up each required child; the first missing one leaves its id for the error message.
    int id;
    missingId: {
      id = R.id.rcvReviewItem;
      RecyclerView rcvReviewItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvReviewItem == null) {
        break missingId;
      }

      id = R.id.tvTitleItem;
      AppCompatTextView tvTitleItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new ItemReviewParentUserBinding((LinearLayout) rootView, rcvReviewItem, tvTitleItem);
    }
    // id holds the last value assigned before the break, which is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
