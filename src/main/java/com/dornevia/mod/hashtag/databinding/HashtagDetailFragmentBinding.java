/*
 * Binds the hashtag_detail_fragment layout to typed fields. inflate creates the layout and hands
 * its root to bind. bind looks up nine required children by id in a fixed order and either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
 * The fields are final and set once, so a binding always holds the views of the root it was built
 * from.
 */
package com.dornevia.mod.hashtag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dornevia.mod.view.viewgroup.StateLayout;
import com.google.android.material.appbar.MaterialToolbar;

import com.dornevia.mod.hashtag.R;

/**
 * Holds the views of hashtag_detail_fragment; every child below must be present for bind to succeed.
 */
public final class HashtagDetailFragmentBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, which is typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * A second list, found by id recycler_view_tab; recyclerview above is found by id recyclerview.
   */
  @NonNull
  public final RecyclerView recyclerViewTab;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final ImageView imageTopic;

  /**
   * hashtag_name, topic_count and img_flag are the same R.id constants that ItemHashtagListBinding
   * looks up. Each bind searches only under its own root, so the lookups do not collide.
   */
  @NonNull
  public final TextView hashtagName;

  @NonNull
  public final TextView topicCount;

  @NonNull
  public final ImageView imgFlag;

  private HashtagDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar,
      @NonNull RecyclerView recyclerview,
      @NonNull RecyclerView recyclerViewTab,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull StateLayout stateLayout,
      @NonNull ImageView imageTopic,
      @NonNull TextView hashtagName,
      @NonNull TextView topicCount,
      @NonNull ImageView imgFlag) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerview = recyclerview;
    this.recyclerViewTab = recyclerViewTab;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.stateLayout = stateLayout;
    this.imageTopic = imageTopic;
    this.hashtagName = hashtagName;
    this.topicCount = topicCount;
    this.imgFlag = imgFlag;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout. bind casts the root, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HashtagDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HashtagDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent still supplies layout params, and the
    // returned view is the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.hashtag_detail_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HashtagDetailFragmentBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so after a break it holds the id of the view that was
    // missing.
    int id;
    // The labeled block gives all nine checks one exit to the error path.
    // ViewBindings.findChildViewById searches the root's children and their subtrees, never the
    // root itself, and returns the first match in child order.
    missingId: {
      // Lookup order decides which id is reported: if both toolbar and img_flag are absent, the
      // message names toolbar.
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

      id = R.id.recycler_view_tab;
      RecyclerView recyclerViewTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTab == null) {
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

      id = R.id.image_topic;
      ImageView imageTopic = ViewBindings.findChildViewById(rootView, id);
      if (imageTopic == null) {
        break missingId;
      }

      id = R.id.hashtag_name;
      TextView hashtagName = ViewBindings.findChildViewById(rootView, id);
      if (hashtagName == null) {
        break missingId;
      }

      id = R.id.topic_count;
      TextView topicCount = ViewBindings.findChildViewById(rootView, id);
      if (topicCount == null) {
        break missingId;
      }

      id = R.id.img_flag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new HashtagDetailFragmentBinding((LinearLayout) rootView, toolbar, recyclerview, recyclerViewTab, swipeRefreshLayout, stateLayout, imageTopic, hashtagName, topicCount, imgFlag);
    }
    // getResourceName gives the full package:type/entry name, for example ending in
    // id/image_topic, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
