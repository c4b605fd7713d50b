/*
 * Holds typed references to the thirteen views of the home_fragment layout: the CoordinatorLayout
 * root and twelve required children. These include the refresh layout, progress bar, booking list,
 * scrollable container, state layout, retry button, online switch, tabs, toolbar, avatar, name
 * label and pager. inflate builds the view tree from the layout and always routes it through bind.
 * bind looks up the twelve children one by one in a fixed order, and at the first missing one it
 * throws a NullPointerException naming that resource. Only after all twelve are found is the root
 * cast and the final-field holder created.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dornevia.mod.common.view.scrollable.ScrollableLayout;
import com.dornevia.mod.home.R;
import com.dornevia.mod.view.viewgroup.StateLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final ProgressBar progressBarStatus;

  @NonNull
  public final RecyclerView recyclerViewBooking;

  @NonNull
  public final ScrollableLayout slRoot;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialButton statusRetry;

  @NonNull
  public final SwitchCompat swOnline;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final ViewPager2 viewPager;

  private HomeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout layoutRefresh, @NonNull ProgressBar progressBarStatus,
      @NonNull RecyclerView recyclerViewBooking, @NonNull ScrollableLayout slRoot,
      @NonNull StateLayout stateLayout, @NonNull MaterialButton statusRetry,
      @NonNull SwitchCompat swOnline, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ShapeableImageView userAvatar,
      @NonNull AppCompatTextView userName, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.progressBarStatus = progressBarStatus;
    this.recyclerViewBooking = recyclerViewBooking;
    this.slRoot = slRoot;
    this.stateLayout = stateLayout;
    this.statusRetry = statusRetry;
    this.swOnline = swOnline;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that bind receives the layout root rather than the
    // parent. Attaching happens afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in `id`.
    int id;
    missingId: {
      // Lookups follow this order, and the first failure ends the search. For example, if
      // progressBarStatus and viewPager are both missing, only progressBarStatus is named, and
      // viewPager is never looked up.
      id = R.id.layoutRefresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.progressBarStatus;
      ProgressBar progressBarStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStatus == null) {
        break missingId;
      }

      id = R.id.recyclerViewBooking;
      RecyclerView recyclerViewBooking = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBooking == null) {
        break missingId;
      }

      // Project-specific ScrollableLayout; its id is sl_root, but it is a child found under the
      // root, not the root itself.
      id = R.id.sl_root;
      ScrollableLayout slRoot = ViewBindings.findChildViewById(rootView, id);
      if (slRoot == null) {
        break missingId;
      }

      // The id here is stateLayout, whereas the dialog layouts in this package use state_layout.
      // Each name must match the id declared in its own layout.
      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.status_retry;
      MaterialButton statusRetry = ViewBindings.findChildViewById(rootView, id);
      if (statusRetry == null) {
        break missingId;
      }

      id = R.id.sw_online;
      SwitchCompat swOnline = ViewBindings.findChildViewById(rootView, id);
      if (swOnline == null) {
        break missingId;
      }

      // Shares the tabLayout id name with DialogOutlineVocabBinding; the lookup is confined to
      // this tree, so the two never clash.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all twelve children were found.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, only after all
      // children have been found.
      return new HomeFragmentBinding((CoordinatorLayout) rootView, layoutRefresh, progressBarStatus,
          recyclerViewBooking, slRoot, stateLayout, statusRetry, swOnline, tabLayout, toolbar,
          userAvatar, userName, viewPager);
    }
    // id still holds the child that failed, and getResourceName expands it to a "package:id/name"
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
