/*
 * Binds the item_week layout, a ConstraintLayout root holding an AppCompatImageView, two
 * AppCompatTextViews and a nested LinearLayout, to final fields. Callers use inflate or bind, and
 * inflate ends in bind. bind finds all four children or throws a NullPointerException naming the
 * first id it could not resolve.
 */
package com.dornevia.mod.income.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.income.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatTextView weekDays;

  /**
   * A container view inside the item; bind only requires that it exists and does not touch its
   * children.
   */
  @NonNull
  public final LinearLayout weekItemLayout;

  @NonNull
  public final AppCompatTextView weekNumber;

  private ItemWeekBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull AppCompatTextView weekDays, @NonNull LinearLayout weekItemLayout,
      @NonNull AppCompatTextView weekNumber) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.weekDays = weekDays;
    this.weekItemLayout = weekItemLayout;
    this.weekNumber = weekNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params, with attachment off. addView attaches
   * the root afterwards when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the current lookup, so a break with arrow found but week_days missing leaves
    // R.id.week_days for the message; later ids are then never checked.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.week_days;
      AppCompatTextView weekDays = ViewBindings.findChildViewById(rootView, id);
      if (weekDays == null) {
        break missingId;
      }

      id = R.id.week_item_layout;
      LinearLayout weekItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekItemLayout == null) {
        break missingId;
      }

      id = R.id.week_number;
      AppCompatTextView weekNumber = ViewBindings.findChildViewById(rootView, id);
      if (weekNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemWeekBinding((ConstraintLayout) rootView, arrow, weekDays, weekItemLayout,
          weekNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
