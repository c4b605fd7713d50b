/*
 * View binding for the dialog_update_app layout. inflate builds the view tree and hands it to
 * bind, which finds the two buttons, the logo image and the two texts by id and keeps them as
 * fields. bind fails fast if any of these views is absent, so code holding the binding can use
 * every field without null checks. getRoot returns the top ConstraintLayout.
 */
package com.dornevia.mod.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.splash.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogUpdateAppBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton buttonSkip;

  public final MaterialButton buttonUpdate;

  public final AppCompatImageView imageLogo;

  public final AppCompatTextView textSubtitle;

  public final AppCompatTextView textTitle;

  private DialogUpdateAppBinding(ConstraintLayout rootView,
      MaterialButton buttonSkip, MaterialButton buttonUpdate,
      AppCompatImageView imageLogo, AppCompatTextView textSubtitle,
      AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.buttonSkip = buttonSkip;
    this.buttonUpdate = buttonUpdate;
    this.imageLogo = imageLogo;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogUpdateAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUpdateAppBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand below, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUpdateAppBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break id holds the first missing view.
    // For example, with image_logo absent, both buttons are found, id becomes R.id.image_logo, and
    // the break skips the rest.
    missingId: {
      id = R.id.button_skip;
      MaterialButton buttonSkip = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.button_update;
      MaterialButton buttonUpdate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.image_logo;
      AppCompatImageView imageLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      AppCompatTextView textSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new DialogUpdateAppBinding((ConstraintLayout) rootView, buttonSkip, buttonUpdate,
          imageLogo, textSubtitle, textTitle);
    }
    // The resource name makes the exception message readable instead of a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
