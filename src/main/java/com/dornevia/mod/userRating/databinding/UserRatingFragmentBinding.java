/*
 * Binds the user_rating_fragment layout, rooted in a CoordinatorLayout, to its recycler list,
 * state layout, toolbar and toolbar title text. inflate builds the tree and hands it to bind. bind
 * resolves the four children by id in a fixed order and throws, naming the first one absent, so a
 * returned binding has all fields non-null.
 */
package com.dornevia.mod.userRating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.userRating.R;
import com.dornevia.mod.view.viewgroup.StateLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class UserRatingFragmentBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final RecyclerView recyclerView;

  public final StateLayout stateLayout;

  public final MaterialToolbar toolbar;

  public final TextView toolbarText;

  private UserRatingFragmentBinding(CoordinatorLayout rootView, RecyclerView recyclerView,
      StateLayout stateLayout, MaterialToolbar toolbar, TextView toolbarText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is left unattached and without container layout params.
   */
  public static UserRatingFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserRatingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_rating_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserRatingFragmentBinding bind(View rootView) {
    // id tracks the current lookup, so the failure path below reports exactly which view was
    // missing. Lookups stop at the first null.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // Reached only after all four children are found. The root must be a CoordinatorLayout, or
      // the cast throws ClassCastException.
      return new UserRatingFragmentBinding((CoordinatorLayout) rootView, recyclerView, stateLayout,
          toolbar, toolbarText);
    }
    // Turns the failed id into its resource name for the message. A NullPointerException is thrown
    // rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
