/*
 * Gives typed access to the views of the income_payment_history_fragment layout: a
 * CoordinatorLayout root holding a RecyclerView, a StateLayout, a MaterialToolbar and a TextView.
 * Both inflate methods end in bind, which resolves all four children before the private
 * constructor runs. A returned binding therefore never holds a null view, and a layout lacking one
 * of the ids fails with a NullPointerException instead.
 */
package com.dornevia.mod.income.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.income.R;
import com.dornevia.mod.view.viewgroup.StateLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class IncomePaymentHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  private IncomePaymentHistoryFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull StateLayout stateLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomePaymentHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params for that parent, yet never lets the
   * inflater attach it; addView does that when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static IncomePaymentHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.income_payment_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomePaymentHistoryFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id keeps the last id tried, so any break leaves the missing view's id for the message below;
    // with recyclerView and toolbar both absent, only recyclerView is reported since it is checked
    // first.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a
      // CoordinatorLayout.
      return new IncomePaymentHistoryFragmentBinding((CoordinatorLayout) rootView, recyclerView,
          stateLayout, toolbar, toolbarText);
    }
    // getResourceName yields a full name of the form package:id/toolbar_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
