/*
 * Binds item_level_picker_section, whose whole layout is a single AppCompatTextView. bind has no
 * child lookups and never reports a missing view; the root serves both as the root and as
 * sectionText.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.level.R;

import androidx.viewbinding.ViewBinding;

public final class ItemLevelPickerSectionBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView sectionText;

  private ItemLevelPickerSectionBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView sectionText) {
    this.rootView = rootView;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelPickerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelPickerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_level_picker_section, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelPickerSectionBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check turns a null root into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView fails this cast with ClassCastException, because
    // there is no other failure path.
    AppCompatTextView sectionText = (AppCompatTextView) rootView;

    return new ItemLevelPickerSectionBinding((AppCompatTextView) rootView, sectionText);
  }
}
