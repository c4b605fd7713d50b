/*
 * Binds the layout_recyclerview layout, whose root is itself the RecyclerView exposed as
 * recyclerViewTopic, so bind needs no id lookups.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.home.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutRecyclerviewBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView recyclerViewTopic;

  private LayoutRecyclerviewBinding(RecyclerView rootView,
      RecyclerView recyclerViewTopic) {
    this.rootView = rootView;
    this.recyclerViewTopic = recyclerViewTopic;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static LayoutRecyclerviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutRecyclerviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The RecyclerView is inflated detached and added manually, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutRecyclerviewBinding bind(View rootView) {
    // A null root throws with the parameter name, ahead of the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recyclerViewTopic is the root object itself, not a child, so adapter or layout manager
    // settings made on either reference affect the same view.
    RecyclerView recyclerViewTopic = (RecyclerView) rootView;

    return new LayoutRecyclerviewBinding((RecyclerView) rootView, recyclerViewTopic);
  }
}
