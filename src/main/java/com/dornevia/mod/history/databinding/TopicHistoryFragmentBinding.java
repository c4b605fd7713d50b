/*
 * Maps the topic_history_fragment layout onto typed references for its CoordinatorLayout root, a
 * RecyclerView, a StateLayout, a title text view and a MaterialToolbar. Callers reach bind either
 * directly on an existing view or through inflate, which inflates without attaching and adds the
 * root to the parent only on request. bind resolves the four ids in order and throws on the first
 * one that is absent.
 */
package com.dornevia.mod.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.history.R;
import com.dornevia.mod.view.viewgroup.StateLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class TopicHistoryFragmentBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final RecyclerView recyclerView;

  public final StateLayout stateLayout;

  public final AppCompatTextView title;

  public final MaterialToolbar toolbar;

  private TopicHistoryFragmentBinding(CoordinatorLayout rootView,
      RecyclerView recyclerView, StateLayout stateLayout,
      AppCompatTextView title, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters from XML are not applied and the view stays
   * unattached.
   */
  public static TopicHistoryFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TopicHistoryFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the layout root itself. Attaching
    // happens just below, and a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.topic_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TopicHistoryFragmentBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the code after this block, where id still names the missing child,
    // for example R.id.toolbar if only the toolbar is absent.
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is assumed to be a CoordinatorLayout; a different root type throws
      // ClassCastException here.
      return new TopicHistoryFragmentBinding((CoordinatorLayout) rootView, recyclerView, stateLayout,
          title, toolbar);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
