/*
 * Gives typed access to the item_review_page layout: a RecyclerView for the review list and a
 * title text view inside a LinearLayout root. Callers inflate through either overload or pass an
 * existing view to bind. bind finds rcvReviewList and then tvTitle, and throws with the first
 * missing id, so a built binding never holds a null field.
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

public final class ItemReviewPageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rcvReviewList;

  public final AppCompatTextView tvTitle;

  private ItemReviewPageBinding(LinearLayout rootView,
      RecyclerView rcvReviewList, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rcvReviewList = rcvReviewList;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without parent-derived layout
   * parameters.
   */
  public static ItemReviewPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemReviewPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_review_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemReviewPageBinding bind(View rootView) {
    // Looks up each required child; the first missing one leaves its id for the error message.
    int id;
    missingId: {
      id = R.id.rcvReviewList;
      RecyclerView rcvReviewList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvReviewList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both children were found; the root must be a LinearLayout or this cast
      // fails.
      return new ItemReviewPageBinding((LinearLayout) rootView, rcvReviewList, tvTitle);
    }
    // For example, a missing rcvReviewList breaks out at once, so tvTitle is never looked up and
    // only rcvReviewList is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
