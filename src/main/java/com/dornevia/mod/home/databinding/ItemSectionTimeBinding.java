/*
 * Binds the item_section_time layout, whose root is itself the section text view, so bind needs no
 * child lookup. inflate inflates the layout detached, optionally adds it to the parent, then
 * defers to bind.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.home.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSectionTimeBinding implements ViewBinding {
  private final AppCompatTextView rootView;

  public final AppCompatTextView sectionText;

  private ItemSectionTimeBinding(AppCompatTextView rootView,
      AppCompatTextView sectionText) {
    this.rootView = rootView;
    this.sectionText = sectionText;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static ItemSectionTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSectionTimeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_section_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSectionTimeBinding bind(View rootView) {
    // A null root fails here with the parameter name, not later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout is a single AppCompatTextView, so the same object fills both rootView and
    // sectionText.
    AppCompatTextView sectionText = (AppCompatTextView) rootView;

    return new ItemSectionTimeBinding((AppCompatTextView) rootView, sectionText);
  }
}
