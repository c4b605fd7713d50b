/*
 * Holds typed references to the views of the item_section_talking_type layout: a LinearLayout root
 * containing a divider view and a section text view. Both inflate overloads inflate the layout
 * without attaching it, attach it by hand if asked, and pass the root to bind. bind looks up each
 * child by id and builds the instance only once every lookup succeeds.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.home.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemSectionTalkingTypeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View divideView;

  public final AppCompatTextView sectionText;

  private ItemSectionTalkingTypeBinding(LinearLayout rootView,
      View divideView, AppCompatTextView sectionText) {
    this.rootView = rootView;
    this.divideView = divideView;
    this.sectionText = sectionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflated root gets no layout params from a parent.
   */
  public static ItemSectionTalkingTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSectionTalkingTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added separately, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_section_talking_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSectionTalkingTypeBinding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Each lookup writes its id into id before the null check, so a break reports the first
    // missing view; divide_view is checked before section_text.
    missingId: {
      id = R.id.divide_view;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.section_text;
      AppCompatTextView sectionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemSectionTalkingTypeBinding((LinearLayout) rootView, divideView, sectionText);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
