/*
 * Holds the views of the item_right_image_3_landscape layout as typed fields: a RelativeLayout, a
 * CardView and the root ConstraintLayout. The root is reachable both as constraintLayout and
 * through getRoot. inflate creates the layout and calls bind. bind requires both child ids to be
 * present and the root to be a ConstraintLayout, and otherwise throws before any instance is made.
 */
package com.dornevia.mod.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dornevia.mod.support.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRightImage3LandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * This constructor is private and reachable only from bind, which passes the cast root as both
   * the first and the last argument.
   */
  private ItemRightImage3LandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightImage3LandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightImage3LandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, whatever the argument, keeps the return value the layout's own root. The
    // manual addView below restores the attaching step when it is requested.
    View root = inflater.inflate(R.layout.item_right_image_3_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightImage3LandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundView;
      RelativeLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      return new ItemRightImage3LandscapeBinding((ConstraintLayout) rootView, backgroundView,
          cardView, constraintLayout);
    }
    // getResourceName turns the int id left by the failed lookup into package:type/entry form for
    // the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
