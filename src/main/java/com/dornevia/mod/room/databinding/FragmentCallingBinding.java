/*
 * Holds typed references to the views of the fragment_calling layout: a ConstraintLayout root with
 * accept and reject text buttons, a progress bar for each, title texts and a Lottie animation.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up each child by id
 * and calls the private constructor only after all of them are found, so every public field is
 * non-null once an instance exists.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevia.mod.room.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FragmentCallingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView buttonAccept;

  public final AppCompatTextView buttonReject;

  public final AppCompatTextView callingTitle;

  public final LottieAnimationView memberTalking;

  public final ProgressBar progressBarAccept;

  public final ProgressBar progressBarReject;

  public final AppCompatTextView title;

  public final AppCompatTextView topicLevel;

  private FragmentCallingBinding(ConstraintLayout rootView,
      AppCompatTextView buttonAccept, AppCompatTextView buttonReject,
      AppCompatTextView callingTitle, LottieAnimationView memberTalking,
      ProgressBar progressBarAccept, ProgressBar progressBarReject,
      AppCompatTextView title, AppCompatTextView topicLevel) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonReject = buttonReject;
    this.callingTitle = callingTitle;
    this.memberTalking = memberTalking;
    this.progressBarAccept = progressBarAccept;
    this.progressBarReject = progressBarReject;
    this.title = title;
    this.topicLevel = topicLevel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCallingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCallingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because the inflater
    // would otherwise return the parent instead of the new root. The root is added by hand below,
    // so bind still receives the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCallingBinding bind(View rootView) {
    // Set before each lookup, so that when the block is left early it still holds the id of the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.button_accept;
      // The cast runs before the null check, so a view with this id but a different class throws
      // ClassCastException instead of the missing-view error.
      AppCompatTextView buttonAccept = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_reject;
      AppCompatTextView buttonReject = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonReject == null) {
        break missingId;
      }

      id = R.id.calling_title;
      AppCompatTextView callingTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (callingTitle == null) {
        break missingId;
      }

      id = R.id.member_talking;
      LottieAnimationView memberTalking = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (memberTalking == null) {
        break missingId;
      }

      id = R.id.progressBar_accept;
      ProgressBar progressBarAccept = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarAccept == null) {
        break missingId;
      }

      id = R.id.progressBar_reject;
      ProgressBar progressBarReject = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarReject == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topic_level;
      AppCompatTextView topicLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topicLevel == null) {
        break missingId;
      }

      return new FragmentCallingBinding((ConstraintLayout) rootView, buttonAccept, buttonReject,
          callingTitle, memberTalking, progressBarAccept, progressBarReject, title, topicLevel);
    }
    // Lookups run in a fixed order. If both button_accept and title are absent, id still holds
    // button_accept, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
