/*
 * Gives typed access to the item_rate_suggestion layout: a checkbox image and a text view inside a
 * LinearLayout root. Inflation and direct binding both finish in bind, which finds the two
 * children by id in a fixed order and throws with the first missing id rather than return a
 * partial binding.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.level.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemRateSuggestionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView imgCheckbox;

  public final AppCompatTextView text;

  private ItemRateSuggestionBinding(LinearLayout rootView,
      AppCompatImageView imgCheckbox, AppCompatTextView text) {
    this.rootView = rootView;
    this.imgCheckbox = imgCheckbox;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRateSuggestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRateSuggestionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout parameters; the explicit
    // addView then attaches, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rate_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRateSuggestionBinding bind(View rootView) {
    // Looks up each required child; the first missing one leaves its id for the error message.
    int id;
    missingId: {
      id = R.id.img_checkbox;
      AppCompatImageView imgCheckbox = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCheckbox == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Built only after both lookups returned views; a root that is not a LinearLayout fails at
      // this cast.
      return new ItemRateSuggestionBinding((LinearLayout) rootView, imgCheckbox, text);
    }
    // If img_checkbox is missing, the break leaves id at img_checkbox and text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
