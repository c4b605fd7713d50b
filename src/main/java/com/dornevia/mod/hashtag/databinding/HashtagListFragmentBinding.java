/*
 * Maps the hashtag_list_fragment layout to four typed child views under a LinearLayout root.
 * inflate builds the view tree and passes its root to bind. bind finds toolbar, recyclerview,
 * swipe_refresh_layout and stateLayout in that order, and either returns a binding or throws for
 * the first id it did not find.
 */
package com.dornevia.mod.hashtag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dornevia.mod.view.viewgroup.StateLayout;
import com.google.android.material.appbar.MaterialToolbar;

import com.dornevia.mod.hashtag.R;

/**
 * Holds the views of hashtag_list_fragment; every child below must be present for bind to succeed.
 */
public final class HashtagListFragmentBinding implements ViewBinding {
  /**
   * Reached only through getRoot; the constructor receives it already cast to LinearLayout by
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  private HashtagListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar,
      @NonNull RecyclerView recyclerview,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerview = recyclerview;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.stateLayout = stateLayout;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HashtagListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are dropped and it is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HashtagListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.hashtag_list_fragment, parent, false);
    if (attachToParent) {
      // This line dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HashtagListFragmentBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error path knows which view was absent.
    int id;
    missingId: {
      // Checks run in declaration order and stop at the first absence: with only stateLayout
      // present, the message names toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // All four views were found; a root that is not a LinearLayout fails at this cast.
      return new HashtagListFragmentBinding((LinearLayout) rootView, toolbar, recyclerview, swipeRefreshLayout, stateLayout);
    }
    // The message carries the full resource name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
