/*
 * Wraps the item_section_level layout, whose root is a single AppCompatTextView with no children.
 * inflate builds it and passes it to bind, which checks for null, casts the root, and stores it
 * both as the private root and as the public sectionText.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.home.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSectionLevelBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView sectionText;

  private ItemSectionLevelBinding(@NonNull AppCompatTextView rootView,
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
  public static ItemSectionLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the text view itself. The manual attach then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_section_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionLevelBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only failure path, apart from the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout root is not an AppCompatTextView.
    AppCompatTextView sectionText = (AppCompatTextView) rootView;

    return new ItemSectionLevelBinding((AppCompatTextView) rootView, sectionText);
  }
}
