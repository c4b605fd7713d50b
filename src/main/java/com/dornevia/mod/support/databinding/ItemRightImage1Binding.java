/*
 * Gives typed access to the item_right_image_1 layout: a background RelativeLayout, a
 * ShapeableImageView and the root ConstraintLayout. inflate passes the inflated root to bind,
 * which looks up the two child views by id and throws when either is missing. The root is cast
 * rather than looked up, so it also serves as the constraintLayout field.
 */
package com.dornevia.mod.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dornevia.mod.support.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemRightImage1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout backgroundView;

  /**
   * This is the same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ShapeableImageView messageImage1;

  private ItemRightImage1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ShapeableImageView messageImage1) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.constraintLayout = constraintLayout;
    this.messageImage1 = messageImage1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightImage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_right_image_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightImage1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundView;
      RelativeLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root itself is used. id keeps
      // R.id.backgroundView until the next lookup, and a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.message_image1;
      ShapeableImageView messageImage1 = ViewBindings.findChildViewById(rootView, id);
      if (messageImage1 == null) {
        break missingId;
      }

      return new ItemRightImage1Binding((ConstraintLayout) rootView, backgroundView,
          constraintLayout, messageImage1);
    }
    // Only the two looked-up ids can reach this line, since the root cast never breaks out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
