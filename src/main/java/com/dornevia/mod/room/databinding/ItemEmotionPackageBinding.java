/*
 * Binds the item_emotion_package layout, a LinearLayout root holding one TextView with id name.
 * Instances are created only through inflate or bind.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevia.mod.room.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemEmotionPackageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView name;

  private ItemEmotionPackageBinding(LinearLayout rootView, TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemEmotionPackageBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's layout width and height attributes get no params from a
    // container, so they take effect only once a caller adds the root to a parent.
    return inflate(inflater, null, false);
  }

  public static ItemEmotionPackageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emotion_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEmotionPackageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when name was found, so the field is never null.
      return new ItemEmotionPackageBinding((LinearLayout) rootView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
