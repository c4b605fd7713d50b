/*
 * Binds item_level_picker, a row whose LinearLayout root holds an icon and a title, to typed
 * fields. inflate builds the row and passes its root to bind. bind requires both child views and
 * otherwise throws a NullPointerException naming the missing id.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.level.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemLevelPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final AppCompatImageView levelIcon;

  @NonNull
  public final AppCompatTextView levelTitle;

  /**
   * bgLayout and rootView receive the same object from bind.
   */
  private ItemLevelPickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgLayout,
      @NonNull AppCompatImageView levelIcon, @NonNull AppCompatTextView levelTitle) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.levelIcon = levelIcon;
    this.levelTitle = levelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_level_picker, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelPickerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      // The root itself serves as bgLayout, taken by cast before any lookup. A root that is not a
      // LinearLayout therefore throws ClassCastException before the labeled block can report a
      // missing id.
      LinearLayout bgLayout = (LinearLayout) rootView;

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

      return new ItemLevelPickerBinding((LinearLayout) rootView, bgLayout, levelIcon, levelTitle);
    }
    // Worked case: with level_icon present but level_title absent, id is R.id.level_title at the
    // break, and the message names it in package:id/level_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
