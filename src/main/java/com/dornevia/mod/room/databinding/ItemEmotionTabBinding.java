/*
 * Binds the item_emotion_tab layout, a ConstraintLayout root holding one image view. bind resolves
 * that image by id and returns a new instance, or throws a NullPointerException naming the id when
 * it is absent.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.room.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemEmotionTabBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView image;

  private ItemEmotionTabBinding(ConstraintLayout rootView,
      AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemEmotionTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemEmotionTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the new root rather than the parent,
    // which bind needs as its starting view.
    View root = inflater.inflate(R.layout.item_emotion_tab, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEmotionTabBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemEmotionTabBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
