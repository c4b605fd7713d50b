/*
 * Binds the item_tab_level layout: an inner LinearLayout and two texts under a LinearLayout root.
 * inflate creates the view and hands its root to bind. bind finds tab_level_layout, title and
 * topic_count in that order, and either builds the binding or throws naming the first id it did
 * not find.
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
import android.widget.TextView;

import com.dornevia.mod.hashtag.R;

/**
 * Holds the views of item_tab_level; every child below must be present for bind to succeed.
 */
public final class ItemTabLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout from rootView. The lookup skips the root itself, so tab_level_layout
   * must sit below the root, not on it.
   */
  @NonNull
  public final LinearLayout tabLevelLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topicCount;

  private ItemTabLevelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabLevelLayout,
      @NonNull TextView title,
      @NonNull TextView topicCount) {
    this.rootView = rootView;
    this.tabLevelLayout = tabLevelLayout;
    this.title = title;
    this.topicCount = topicCount;
  }

  /**
   * Returns the row root as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent drops the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as this layout's own top view for bind.
    View root = inflater.inflate(R.layout.item_tab_level, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabLevelBinding bind(@NonNull View rootView) {
    // id names the current lookup, so the error path can report it.
    int id;
    missingId: {
      // If several views are absent, only the first in this order is reported.
      id = R.id.tab_level_layout;
      LinearLayout tabLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLevelLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topic_count;
      TextView topicCount = ViewBindings.findChildViewById(rootView, id);
      if (topicCount == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new ItemTabLevelBinding((LinearLayout) rootView, tabLevelLayout, title, topicCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException names the absent view by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
