/*
 * Binds the item_emotion layout, whose root is a SquareLayout holding one image view with id
 * animation_view. inflate builds the tree and bind wraps it, failing with a NullPointerException
 * if that image is absent.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.dornevia.mod.common.view.viewgroup.SquareLayout;
import com.dornevia.mod.room.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemEmotionBinding implements ViewBinding {
  /**
   * Typed as SquareLayout so getRoot gives callers that class directly. bind casts to it and
   * throws ClassCastException for any other root.
   */
  private final SquareLayout rootView;

  public final AppCompatImageView animationView;

  private ItemEmotionBinding(SquareLayout rootView,
      AppCompatImageView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  public SquareLayout getRoot() {
    return rootView;
  }

  public static ItemEmotionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemEmotionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEmotionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.animation_view;
      // If rootView comes from a layout without animation_view, this returns null, and the error
      // path names animation_view.
      AppCompatImageView animationView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new ItemEmotionBinding((SquareLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
