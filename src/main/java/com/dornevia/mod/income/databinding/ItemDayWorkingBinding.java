/*
 * Binds the item_day_working layout, whose LinearLayout root holds an AppCompatImageView, a
 * ConstraintLayout and a TextView, to typed fields. The single-argument inflate delegates to the
 * three-argument one, which delegates to bind. bind either finds all three children and builds the
 * binding or throws a NullPointerException naming the first absent id.
 */
package com.dornevia.mod.income.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.income.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemDayWorkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chartView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView dayOfWeek;

  private ItemDayWorkingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chartView, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView dayOfWeek) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.constraintLayout = constraintLayout;
    this.dayOfWeek = dayOfWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayWorkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout params and
    // stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayWorkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by addView afterwards, and
    // only when it is true.
    View root = inflater.inflate(R.layout.item_day_working, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayWorkingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The checks run chart_view, constraintLayout, day_of_week; if chart_view and day_of_week were
    // both missing, the exception would name chart_view because the block exits at the first null.
    missingId: {
      id = R.id.chart_view;
      AppCompatImageView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.day_of_week;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the bound root is a LinearLayout.
      return new ItemDayWorkingBinding((LinearLayout) rootView, chartView, constraintLayout,
          dayOfWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
