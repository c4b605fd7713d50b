/*
 * Provides typed fields for the item_penalty_bonus layout, a ConstraintLayout root with a Barrier,
 * an AppCompatImageView and three TextViews. Both inflate methods feed the new root to bind, which
 * resolves all five children by id before the private constructor stores them. A missing child
 * stops binding with a NullPointerException naming its id.
 */
package com.dornevia.mod.income.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.income.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemPenaltyBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions views rather than showing content, yet
   * bind still requires it, so removing it from the layout makes binding fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView penaltyBonusDays;

  @NonNull
  public final TextView penaltyBonusMoney;

  @NonNull
  public final TextView penaltyBonusTitle;

  private ItemPenaltyBonusBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView icon, @NonNull TextView penaltyBonusDays,
      @NonNull TextView penaltyBonusMoney, @NonNull TextView penaltyBonusTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.icon = icon;
    this.penaltyBonusDays = penaltyBonusDays;
    this.penaltyBonusMoney = penaltyBonusMoney;
    this.penaltyBonusTitle = penaltyBonusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPenaltyBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPenaltyBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater; with attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_penalty_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPenaltyBonusBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order is barrier, icon, days, money, title; if the icon and money views were both
    // absent, only icon would be named, because id still holds R.id.icon at the break.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.penalty_bonus_days;
      TextView penaltyBonusDays = ViewBindings.findChildViewById(rootView, id);
      if (penaltyBonusDays == null) {
        break missingId;
      }

      id = R.id.penalty_bonus_money;
      TextView penaltyBonusMoney = ViewBindings.findChildViewById(rootView, id);
      if (penaltyBonusMoney == null) {
        break missingId;
      }

      id = R.id.penalty_bonus_title;
      TextView penaltyBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (penaltyBonusTitle == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout.
      return new ItemPenaltyBonusBinding((ConstraintLayout) rootView, barrier, icon,
          penaltyBonusDays, penaltyBonusMoney, penaltyBonusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
