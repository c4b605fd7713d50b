/*
 * Binds the view_image_2_landscape layout so callers get its ConstraintLayout root and two image
 * views as final typed fields instead of looking them up by ID. Both inflate overloads end in
 * bind, which resolves each child once. The private constructor runs only after every lookup has
 * succeeded, so a built object never holds a null view.
 */
package com.dornevia.mod.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.support.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewImage2LandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView messageImage1;

  @NonNull
  public final AppCompatImageView messageImage2;

  private ViewImage2LandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView messageImage1, @NonNull AppCompatImageView messageImage2) {
    this.rootView = rootView;
    this.messageImage1 = messageImage1;
    this.messageImage2 = messageImage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImage2LandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImage2LandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back and parent only supplies layout
    // params. Attaching is done by hand below, so passing attachToParent as true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_image_2_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImage2LandscapeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.message_image1;
      AppCompatImageView messageImage1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageImage1 == null) {
        break missingId;
      }

      id = R.id.message_image2;
      AppCompatImageView messageImage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageImage2 == null) {
        break missingId;
      }

      // This cast throws ClassCastException when rootView is not a ConstraintLayout, even if both
      // children were found.
      return new ViewImage2LandscapeBinding((ConstraintLayout) rootView, messageImage1,
          messageImage2);
    }
    // id still holds the failed lookup: if message_image1 is found but message_image2 is not, the
    // message ends with message_image2's name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
