/*
 * Binds the item_choose_level_title_demo_class layout, a LinearLayoutCompat root with a single
 * title text view. With one lookup, bind either returns an instance holding that view or throws a
 * NullPointerException naming the tvTitle resource.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dornevia.mod.room.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemChooseLevelTitleDemoClassBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView tvTitle;

  private ItemChooseLevelTitleDemoClassBinding(LinearLayoutCompat rootView,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemChooseLevelTitleDemoClassBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChooseLevelTitleDemoClassBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Only the explicit addView below attaches, so
    // the returned binding's root is always the inflated layout.
    View root = inflater.inflate(R.layout.item_choose_level_title_demo_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChooseLevelTitleDemoClassBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when tvTitle was found. A root of any other type than LinearLayoutCompat
      // fails the cast.
      return new ItemChooseLevelTitleDemoClassBinding((LinearLayoutCompat) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
