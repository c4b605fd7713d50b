/*
 * Binds the view_image_5_landscape layout, giving callers its ConstraintLayout root, five image
 * views and a text view as final typed fields. Each inflate overload inflates the layout and hands
 * the root to bind. bind looks up the six children by ID in field order, ending with view_more,
 * and builds the object only after every one was found. So no field of a returned binding is null.
 */
package com.dornevia.mod.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.support.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewImage5LandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five image fields come from R.id.message_image1 through R.id.message_image5, in that
   * order.
   */
  @NonNull
  public final AppCompatImageView messageImage1;

  @NonNull
  public final AppCompatImageView messageImage2;

  @NonNull
  public final AppCompatImageView messageImage3;

  @NonNull
  public final AppCompatImageView messageImage4;

  @NonNull
  public final AppCompatImageView messageImage5;

  /**
   * Resolved last from R.id.view_more and typed as a text view, unlike the five image fields.
   */
  @NonNull
  public final AppCompatTextView viewMore;

  private ViewImage5LandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView messageImage1, @NonNull AppCompatImageView messageImage2,
      @NonNull AppCompatImageView messageImage3, @NonNull AppCompatImageView messageImage4,
      @NonNull AppCompatImageView messageImage5, @NonNull AppCompatTextView viewMore) {
    this.rootView = rootView;
    this.messageImage1 = messageImage1;
    this.messageImage2 = messageImage2;
    this.messageImage3 = messageImage3;
    this.messageImage4 = messageImage4;
    this.messageImage5 = messageImage5;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view handed to bind, which is the view to add to a hierarchy.
    return rootView;
  }

  @NonNull
  public static ViewImage5LandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImage5LandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, with parent only supplying
    // layout params. With attachToParent true the root is attached below, and a null parent then
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_image_5_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImage5LandscapeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.message_image1;
      // The first lookup that returns null skips every later one, so only the earliest missing
      // child is reported.
      AppCompatImageView messageImage1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageImage1 == null) {
        break missingId;
      }

      id = R.id.message_image2;
      AppCompatImageView messageImage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageImage2 == null) {
        break missingId;
      }

      id = R.id.message_image3;
      AppCompatImageView messageImage3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageImage3 == null) {
        break missingId;
      }

      id = R.id.message_image4;
      AppCompatImageView messageImage4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageImage4 == null) {
        break missingId;
      }

      id = R.id.message_image5;
      AppCompatImageView messageImage5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageImage5 == null) {
        break missingId;
      }

      id = R.id.view_more;
      // If the view with this ID is not an AppCompatTextView, this cast throws ClassCastException
      // instead of taking the missing-view path.
      AppCompatTextView viewMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // six children exist.
      return new ViewImage5LandscapeBinding((ConstraintLayout) rootView, messageImage1, messageImage2,
          messageImage3, messageImage4, messageImage5, viewMore);
    }
    // id holds the ID that failed: with all five images present and view_more absent, the message
    // ends with view_more's name as package:id/view_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
