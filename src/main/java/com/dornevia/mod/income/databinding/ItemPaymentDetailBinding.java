/*
 * Binds the item_payment_detail layout, a ConstraintLayout root with three TextViews, to final
 * fields. inflate turns the layout resource into a view tree and hands the root to bind. bind
 * looks up the three children by id and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class ItemPaymentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView paymentIncomeDes;

  @NonNull
  public final TextView paymentIncomeMoney;

  @NonNull
  public final TextView paymentIncomeTitle;

  private ItemPaymentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView paymentIncomeDes, @NonNull TextView paymentIncomeMoney,
      @NonNull TextView paymentIncomeTitle) {
    this.rootView = rootView;
    this.paymentIncomeDes = paymentIncomeDes;
    this.paymentIncomeMoney = paymentIncomeMoney;
    this.paymentIncomeTitle = paymentIncomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attachment.
   */
  @NonNull
  public static ItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while still using parent for its
    // layout params; the manual addView below attaches it instead.
    View root = inflater.inflate(R.layout.item_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups go des, money, title; a break from any of them skips the return, so the constructor
    // only ever sees three non-null views.
    missingId: {
      id = R.id.payment_income_des;
      TextView paymentIncomeDes = ViewBindings.findChildViewById(rootView, id);
      if (paymentIncomeDes == null) {
        break missingId;
      }

      id = R.id.payment_income_money;
      TextView paymentIncomeMoney = ViewBindings.findChildViewById(rootView, id);
      if (paymentIncomeMoney == null) {
        break missingId;
      }

      id = R.id.payment_income_title;
      TextView paymentIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentIncomeTitle == null) {
        break missingId;
      }

      return new ItemPaymentDetailBinding((ConstraintLayout) rootView, paymentIncomeDes,
          paymentIncomeMoney, paymentIncomeTitle);
    }
    // The full resource name, such as package:id/payment_income_title, identifies which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
