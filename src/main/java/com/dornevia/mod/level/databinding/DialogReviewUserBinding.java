/*
 * Wraps the dialog_review_user layout in an object that holds typed references to its views, so
 * callers reach them as final fields instead of repeated lookups. Both inflate overloads turn the
 * layout resource into a view tree and hand the root to bind. bind resolves every required view in
 * a fixed order and builds the binding through the private constructor. The first view not found
 * ends the lookup with a NullPointerException naming that view's resource id. Two child layouts
 * are wrapped in their own binding classes, so their inner views are reached through viewAnswer
 * and viewReviewFinish.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.dornevia.mod.level.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so every field is already
 * non-null once an instance exists.
 */
public final class DialogReviewUserBinding implements ViewBinding {
  /**
   * Same object as containerReviewUser; bind produces both by casting the inflated root to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialButton buttonPrevious;

  @NonNull
  public final LinearLayout containerAdult;

  @NonNull
  public final LinearLayout containerBottom;

  @NonNull
  public final LinearLayout containerKid;

  @NonNull
  public final ConstraintLayout containerReviewUser;

  @NonNull
  public final LinearLayout containerTop;

  /**
   * A ConstraintLayout Group only references views elsewhere in the layout to toggle them
   * together; it does not contain them.
   */
  @NonNull
  public final Group groupAnswer;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupReviewFinish;

  @NonNull
  public final AppCompatImageView ivActiveAdult;

  @NonNull
  public final AppCompatImageView ivActiveKid;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final AppCompatTextView tvAdult;

  @NonNull
  public final AppCompatTextView tvKid;

  /**
   * Binding for an included child layout rather than a raw view; that layout's views are reached
   * through its own fields.
   */
  @NonNull
  public final ReviewUserAnswerBinding viewAnswer;

  @NonNull
  public final ViewPager2 viewPagerOptional;

  @NonNull
  public final ContainerReviewUserFinishBinding viewReviewFinish;

  /**
   * Called only from bind after every reference has been found, so values are stored without
   * checks.
   */
  private DialogReviewUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonNext,
      @NonNull MaterialButton buttonPrevious, @NonNull LinearLayout containerAdult,
      @NonNull LinearLayout containerBottom, @NonNull LinearLayout containerKid,
      @NonNull ConstraintLayout containerReviewUser, @NonNull LinearLayout containerTop,
      @NonNull Group groupAnswer, @NonNull Group groupContent, @NonNull Group groupReviewFinish,
      @NonNull AppCompatImageView ivActiveAdult, @NonNull AppCompatImageView ivActiveKid,
      @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar,
      @NonNull TextView toolbarText, @NonNull AppCompatTextView tvAdult,
      @NonNull AppCompatTextView tvKid, @NonNull ReviewUserAnswerBinding viewAnswer,
      @NonNull ViewPager2 viewPagerOptional,
      @NonNull ContainerReviewUserFinishBinding viewReviewFinish) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.containerAdult = containerAdult;
    this.containerBottom = containerBottom;
    this.containerKid = containerKid;
    this.containerReviewUser = containerReviewUser;
    this.containerTop = containerTop;
    this.groupAnswer = groupAnswer;
    this.groupContent = groupContent;
    this.groupReviewFinish = groupReviewFinish;
    this.ivActiveAdult = ivActiveAdult;
    this.ivActiveKid = ivActiveKid;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.tvAdult = tvAdult;
    this.tvKid = tvKid;
    this.viewAnswer = viewAnswer;
    this.viewPagerOptional = viewPagerOptional;
    this.viewReviewFinish = viewReviewFinish;
  }

  /**
   * Returns the top of the inflated tree, the view to attach to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so parent-dependent layout attributes of the root are not turned into
   * LayoutParams.
   */
  @NonNull
  public static DialogReviewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // while the view stays detached; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_review_user, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewUserBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    // The labeled block gives every failed lookup a single exit. break skips the return and falls
    // through to the throw below, with id still holding the id that was not found.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches beneath the root. Each cast assumes the layout declares that id
      // on a view of the stated type. A view of another type gives a ClassCastException instead of
      // the missing-view error.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_next;
      MaterialButton buttonNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_previous;
      MaterialButton buttonPrevious = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.containerAdult;
      LinearLayout containerAdult = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerAdult == null) {
        break missingId;
      }

      id = R.id.containerBottom;
      LinearLayout containerBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.id.containerKid;
      LinearLayout containerKid = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerKid == null) {
        break missingId;
      }

      // The root itself plays this role, so it is taken by cast rather than looked up, and id is
      // not updated because no missing-view break can follow this step.
      ConstraintLayout containerReviewUser = (ConstraintLayout) rootView;

      id = R.id.containerTop;
      LinearLayout containerTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.groupAnswer;
      Group groupAnswer = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupAnswer == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.groupReviewFinish;
      Group groupReviewFinish = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupReviewFinish == null) {
        break missingId;
      }

      id = R.id.ivActiveAdult;
      AppCompatImageView ivActiveAdult = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActiveAdult == null) {
        break missingId;
      }

      id = R.id.ivActiveKid;
      AppCompatImageView ivActiveKid = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActiveKid == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tvAdult;
      AppCompatTextView tvAdult = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdult == null) {
        break missingId;
      }

      id = R.id.tvKid;
      AppCompatTextView tvKid = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKid == null) {
        break missingId;
      }

      id = R.id.viewAnswer;
      // Fetched as a plain View because the included layout gets its own binding, built from it on
      // the next step.
      View viewAnswer = ViewBindings.findChildViewById(rootView, id);
      if (viewAnswer == null) {
        break missingId;
      }
      // Any failure inside ReviewUserAnswerBinding.bind happens here, before viewPagerOptional and
      // viewReviewFinish are looked up.
      ReviewUserAnswerBinding binding_viewAnswer = ReviewUserAnswerBinding.bind(viewAnswer);

      id = R.id.viewPagerOptional;
      ViewPager2 viewPagerOptional = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOptional == null) {
        break missingId;
      }

      id = R.id.viewReviewFinish;
      View viewReviewFinish = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewFinish == null) {
        break missingId;
      }
      ContainerReviewUserFinishBinding binding_viewReviewFinish = ContainerReviewUserFinishBinding.bind(viewReviewFinish);

      // Reached only when every lookup succeeded. rootView goes in both as the root and, through
      // containerReviewUser, as a named field.
      return new DialogReviewUserBinding((ConstraintLayout) rootView, appBarLayout, buttonNext,
          buttonPrevious, containerAdult, containerBottom, containerKid, containerReviewUser,
          containerTop, groupAnswer, groupContent, groupReviewFinish, ivActiveAdult, ivActiveKid,
          progressBar, toolbar, toolbarText, tvAdult, tvKid, binding_viewAnswer, viewPagerOptional,
          binding_viewReviewFinish);
    }
    // Worked case: if tvKid is absent, the block exits with id set to R.id.tvKid. getResourceName
    // yields the full name in package:id/tvKid form, and the message ends with it. Only the first
    // missing view in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
