/*
 * Maps the item_payment_history layout onto typed fields: a ConstraintLayout root with an
 * AppCompatImageView and four TextViews. Instances come only from the static factories. inflate
 * builds the view tree and bind resolves the five children in a fixed order. bind returns a
 * binding whose fields are all non-null, or throws a NullPointerException that names the first id
 * not found.
 */
package com.dornevia.mod.income.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.income.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemPaymentHistoryBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView paymentHistoryIcon;

  @NonNull
  public final TextView paymentHistoryMoney;

  @NonNull
  public final TextView paymentHistoryTime;

  @NonNull
  public final TextView paymentHistoryTitle;

  @NonNull
  public final TextView paymentStatus;

  /**
   * Reached only from bind, after all five lookups have succeeded.
   */
  private ItemPaymentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView paymentHistoryIcon, @NonNull TextView paymentHistoryMoney,
      @NonNull TextView paymentHistoryTime, @NonNull TextView paymentHistoryTitle,
      @NonNull TextView paymentStatus) {
    this.rootView = rootView;
    this.paymentHistoryIcon = paymentHistoryIcon;
    this.paymentHistoryMoney = paymentHistoryMoney;
    this.paymentHistoryTime = paymentHistoryTime;
    this.paymentHistoryTitle = paymentHistoryTitle;
    this.paymentStatus = paymentStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent for its layout params but detached. When attachToParent is
   * true it is added with addView, so parent must then be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run icon, money, time, title, status; if time and status were both missing, the
    // exception would name payment_history_time, since the block is left at the first null and id
    // holds that id.
    missingId: {
      id = R.id.payment_history_icon;
      AppCompatImageView paymentHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryIcon == null) {
        break missingId;
      }

      id = R.id.payment_history_money;
      TextView paymentHistoryMoney = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryMoney == null) {
        break missingId;
      }

      id = R.id.payment_history_time;
      TextView paymentHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryTime == null) {
        break missingId;
      }

      id = R.id.payment_history_title;
      TextView paymentHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryTitle == null) {
        break missingId;
      }

      id = R.id.payment_status;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemPaymentHistoryBinding((ConstraintLayout) rootView, paymentHistoryIcon,
          paymentHistoryMoney, paymentHistoryTime, paymentHistoryTitle, paymentStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
