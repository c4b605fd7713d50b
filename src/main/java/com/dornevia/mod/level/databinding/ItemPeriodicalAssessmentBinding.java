/*
 * Gives typed access to the views of the item_periodical_assessment layout: an edit icon, a
 * summary container, a star rating view and two text views under a ConstraintLayout root. Both
 * inflate overloads end in bind, which resolves every child by id before it builds the object. An
 * instance therefore exists only with all five view fields non-null, and a missing child raises an
 * exception naming its id instead.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.common.view.ratingbar.RatingStarView;
import com.dornevia.mod.level.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemPeriodicalAssessmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView btnEdit;

  public final RelativeLayout layoutSummary;

  public final RatingStarView ratingBar;

  public final AppCompatTextView textSummary;

  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, after every lookup has passed.
   */
  private ItemPeriodicalAssessmentBinding(ConstraintLayout rootView,
      AppCompatImageView btnEdit, RelativeLayout layoutSummary,
      RatingStarView ratingBar, AppCompatTextView textSummary,
      AppCompatTextView title) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.layoutSummary = layoutSummary;
    this.ratingBar = ratingBar;
    this.textSummary = textSummary;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPeriodicalAssessmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater; attaching happens through addView,
   * which fails with NullPointerException if attachToParent is true while parent is null.
   */
  public static ItemPeriodicalAssessmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_periodical_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPeriodicalAssessmentBinding bind(View rootView) {
    // Looks up each required child; the first missing one leaves its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_edit;
      AppCompatImageView btnEdit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.layout_summary;
      RelativeLayout layoutSummary = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingStarView ratingBar = (RatingStarView) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.text_summary;
      AppCompatTextView textSummary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPeriodicalAssessmentBinding((ConstraintLayout) rootView, btnEdit,
          layoutSummary, ratingBar, textSummary, title);
    }
    // Reached only by a break, with id holding the first id not found: if btn_edit and
    // layout_summary exist but ratingBar does not, the message names ratingBar and the later ids
    // go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
