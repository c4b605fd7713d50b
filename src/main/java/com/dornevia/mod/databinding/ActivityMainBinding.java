/*
 * Inflates the activity_main layout and binds it, holding its root LinearLayout together with the
 * bottom navigation view and the fragment container found inside it. Both inflate overloads end in
 * bind, which looks up each required child by id. If a child is absent, bind throws a
 * NullPointerException naming that id's resource name instead of returning a partly filled
 * binding.
 */
package com.dornevia.mod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dornevia.mod.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  @NonNull
  public final LinearLayout mainRootLayout;

  /**
   * Private so that instances come only from bind, after every required view has been found.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FragmentContainerView mainNavHostFragment, @NonNull LinearLayout mainRootLayout) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.mainNavHostFragment = mainNavHostFragment;
    this.mainRootLayout = mainRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view as mainRootLayout, because bind casts the one root view for both
    // fields.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the layout is inflated without layout parameters
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that inflate returns the layout's own root rather than
    // the parent, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, skipping the
    // constructor.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView =
          (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.main_nav_host_fragment;
      FragmentContainerView mainNavHostFragment =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mainNavHostFragment == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast directly, so a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout mainRootLayout = (LinearLayout) rootView;

      return new ActivityMainBinding((LinearLayout) rootView, bottomNavigationView,
          mainNavHostFragment, mainRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
