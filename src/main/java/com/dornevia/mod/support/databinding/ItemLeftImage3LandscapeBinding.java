/*
 * Wraps an inflated row of R.layout.item_left_image_3_landscape and keeps final references to five
 * of its child views, among them a CardView. Each inflate overload inflates the layout and hands
 * the root to bind. bind resolves every child by id in a fixed order and creates the binding only
 * if none is missing. The first missing id is reported by name in a NullPointerException.
 */
package com.dornevia.mod.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.support.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the item layout file 'item_left_image_3_landscape.xml'.
 */
public final class ItemLeftImage3LandscapeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RelativeLayout backgroundView;

  public final CardView cardView;

  public final AppCompatImageView iconMod;

  public final ShapeableImageView messageAvatar;

  public final AppCompatTextView messageName;

  /**
   * Called only from bind, after each view has been checked for null.
   */
  private ItemLeftImage3LandscapeBinding(ConstraintLayout rootView, RelativeLayout backgroundView,
      CardView cardView, AppCompatImageView iconMod, ShapeableImageView messageAvatar,
      AppCompatTextView messageName) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.cardView = cardView;
    this.iconMod = iconMod;
    this.messageAvatar = messageAvatar;
    this.messageName = messageName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent layout params are applied.
   */
  public static ItemLeftImage3LandscapeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLeftImage3LandscapeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // Always inflates without attaching, so bind gets the row root and not the parent. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.item_left_image_3_landscape, parent, false);
    if (attachToRoot) {
      // parent must not be null when attachToRoot is true, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if rootView is not a ConstraintLayout, because of the cast in
   * the constructor call.
   */
  public static ItemLeftImage3LandscapeBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is updated before each search, so breaking at the first null keeps that view's id. If
    // message_name is absent, for example, the error names message_name.
    missingId: {
      id = R.id.backgroundView;
      RelativeLayout backgroundView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon_mod;
      AppCompatImageView iconMod = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconMod == null) {
        break missingId;
      }

      id = R.id.message_avatar;
      ShapeableImageView messageAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageAvatar == null) {
        break missingId;
      }

      id = R.id.message_name;
      AppCompatTextView messageName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      return new ItemLeftImage3LandscapeBinding((ConstraintLayout) rootView, backgroundView,
          cardView, iconMod, messageAvatar, messageName);
    }
    // Only reachable through a break. The id is converted to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
