/*
 * Holds typed references to the views of the rating_fragment layout so callers reach them without
 * repeated ID lookups. Both inflate methods create the layout and pass its root to bind. bind
 * finds each required child by ID, wraps the confirm and review containers in their own binding
 * classes, and builds one instance with final fields. A missing view stops binding with a
 * NullPointerException naming the resource, so a returned binding has every field set.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.dornevia.mod.level.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class RatingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewConfirmLevelBinding containerConfirmLevel;

  @NonNull
  public final DialogReviewUserBinding containerReviewUser;

  /**
   * ConstraintLayout Group helpers: visibility set on a Group applies to every view it references,
   * so callers can switch whole sections of this screen with one call.
   */
  @NonNull
  public final Group groupConfirm;

  @NonNull
  public final Group groupRate;

  @NonNull
  public final Group groupReviewerUser;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarText;

  @NonNull
  public final ViewPager2 viewPager2;

  private RatingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewConfirmLevelBinding containerConfirmLevel,
      @NonNull DialogReviewUserBinding containerReviewUser, @NonNull Group groupConfirm,
      @NonNull Group groupRate, @NonNull Group groupReviewerUser, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView toolbarText,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.containerConfirmLevel = containerConfirmLevel;
    this.containerReviewUser = containerReviewUser;
    this.groupConfirm = groupConfirm;
    this.groupRate = groupRate;
    this.groupReviewerUser = groupReviewerUser;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater itself never attaches the root, while the parent can still
    // supply layout params; attaching is done below with addView.
    View root = inflater.inflate(R.layout.rating_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: id is set before each search, so a break leaves it holding the first ID that
    // was not found, in the order the lookups run.
    missingId: {
      id = R.id.containerConfirmLevel;
      // findChildViewById searches only inside the root's children, not the root itself, so a root
      // that is not a ViewGroup yields null here and binding fails on this first ID.
      View containerConfirmLevel = ViewBindings.findChildViewById(rootView, id);
      if (containerConfirmLevel == null) {
        break missingId;
      }
      // The nested bind runs at once and can throw its own missing-view exception for IDs inside
      // the confirm container before the remaining IDs here are checked.
      ViewConfirmLevelBinding binding_containerConfirmLevel = ViewConfirmLevelBinding.bind(containerConfirmLevel);

      id = R.id.containerReviewUser;
      View containerReviewUser = ViewBindings.findChildViewById(rootView, id);
      if (containerReviewUser == null) {
        break missingId;
      }
      DialogReviewUserBinding binding_containerReviewUser = DialogReviewUserBinding.bind(containerReviewUser);

      id = R.id.groupConfirm;
      Group groupConfirm = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupConfirm == null) {
        break missingId;
      }

      id = R.id.groupRate;
      Group groupRate = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupRate == null) {
        break missingId;
      }

      id = R.id.groupReviewerUser;
      Group groupReviewerUser = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupReviewerUser == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // ViewConfirmLevelBinding looks up the same toolbar_text ID; if both copies sit under this
      // root, the search returns whichever match comes first in child order.
      id = R.id.toolbar_text;
      AppCompatTextView toolbarText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even when every child was found.
      return new RatingFragmentBinding((ConstraintLayout) rootView, binding_containerConfirmLevel,
          binding_containerReviewUser, groupConfirm, groupRate, groupReviewerUser, tabLayout,
          toolbar, toolbarText, viewPager2);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
