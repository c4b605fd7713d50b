/*
 * Binds the item_level layout: a ConstraintLayout root with a background image, an icon, a title
 * text, a description text and a Barrier. bind checks all five ids in order, starting with the
 * barrier. It constructs an instance only after each lookup returns a view, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.room.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemLevelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Exposed as a field like the visible views, and its absence fails bind in the same way.
   */
  public final Barrier barrier;

  public final AppCompatImageView levelBg;

  public final AppCompatTextView levelDes;

  public final AppCompatImageView levelIcon;

  public final AppCompatTextView levelTitle;

  private ItemLevelBinding(ConstraintLayout rootView, Barrier barrier,
      AppCompatImageView levelBg, AppCompatTextView levelDes,
      AppCompatImageView levelIcon, AppCompatTextView levelTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.levelBg = levelBg;
    this.levelDes = levelDes;
    this.levelIcon = levelIcon;
    this.levelTitle = levelTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemLevelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLevelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLevelBinding bind(View rootView) {
    int id;
    // If both barrier and level_title are absent, the block breaks at the first check, so only the
    // barrier id appears in the message.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.level_bg;
      AppCompatImageView levelBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (levelBg == null) {
        break missingId;
      }

      id = R.id.level_des;
      AppCompatTextView levelDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (levelDes == null) {
        break missingId;
      }

      id = R.id.level_icon;
      AppCompatImageView levelIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.level_title;
      AppCompatTextView levelTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      return new ItemLevelBinding((ConstraintLayout) rootView, barrier, levelBg, levelDes,
          levelIcon, levelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than an inflation error, so callers that catch
    // exceptions from bind learn which view is missing only from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
