/*
 * Wraps the item_income_week layout, a ConstraintLayout holding three TextViews, so callers can
 * reach them through final fields instead of repeated id lookups. Every creation path passes
 * through bind, which checks each child in turn and builds the binding only when none is null.
 */
package com.dornevia.mod.income.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.income.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemIncomeWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView incomeWeekDays;

  @NonNull
  public final TextView incomeWeekMoney;

  @NonNull
  public final TextView incomeWeekTitle;

  /**
   * The constructor only stores references; all null checks happen in bind before it is called.
   */
  private ItemIncomeWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView incomeWeekDays, @NonNull TextView incomeWeekMoney,
      @NonNull TextView incomeWeekTitle) {
    this.rootView = rootView;
    this.incomeWeekDays = incomeWeekDays;
    this.incomeWeekMoney = incomeWeekMoney;
    this.incomeWeekTitle = incomeWeekTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncomeWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to build matching layout params. Attachment is left to
   * addView, which runs when attachToParent is true and needs a non-null parent in that case.
   */
  @NonNull
  public static ItemIncomeWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_income_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncomeWeekBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // On a break, id still holds the id whose lookup returned null, e.g. income_week_money when
    // only that view is absent, and the code after the block turns it into the message.
    missingId: {
      id = R.id.income_week_days;
      TextView incomeWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (incomeWeekDays == null) {
        break missingId;
      }

      id = R.id.income_week_money;
      TextView incomeWeekMoney = ViewBindings.findChildViewById(rootView, id);
      if (incomeWeekMoney == null) {
        break missingId;
      }

      id = R.id.income_week_title;
      TextView incomeWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (incomeWeekTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemIncomeWeekBinding((ConstraintLayout) rootView, incomeWeekDays,
          incomeWeekMoney, incomeWeekTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
