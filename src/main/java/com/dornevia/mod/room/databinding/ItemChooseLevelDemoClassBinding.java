/*
 * Binds the item_choose_level_demo_class layout, whose LinearLayoutCompat root holds a nested
 * LinearLayoutCompat card, a level icon, a selection image and a level text. bind resolves the
 * four children in a fixed order and builds an instance only if none is missing.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dornevia.mod.room.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemChooseLevelDemoClassBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  /**
   * Has the same type as the root, but getRoot returns the outer view, while this field is
   * whatever view bind found under R.id.card.
   */
  public final LinearLayoutCompat card;

  public final AppCompatImageView ivLevel;

  public final ShapeableImageView ivSelected;

  public final AppCompatTextView tvLevel;

  private ItemChooseLevelDemoClassBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat card, AppCompatImageView ivLevel,
      ShapeableImageView ivSelected, AppCompatTextView tvLevel) {
    this.rootView = rootView;
    this.card = card;
    this.ivLevel = ivLevel;
    this.ivSelected = ivSelected;
    this.tvLevel = tvLevel;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemChooseLevelDemoClassBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChooseLevelDemoClassBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_level_demo_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChooseLevelDemoClassBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      // A view with id card that is not a LinearLayoutCompat fails this cast with
      // ClassCastException before the null check runs.
      LinearLayoutCompat card = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      AppCompatImageView ivLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ShapeableImageView ivSelected = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      AppCompatTextView tvLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat; any other type fails this cast with
      // ClassCastException.
      return new ItemChooseLevelDemoClassBinding((LinearLayoutCompat) rootView, card, ivLevel,
          ivSelected, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
