/*
 * Holds the two views of the item_right_message layout, found under a ConstraintLayout root: a
 * RelativeLayout background and the message text view. inflate builds the layout and hands its
 * root to bind. bind checks the background first and the text second, and fails on the first one
 * it cannot find.
 */
package com.dornevia.mod.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dornevia.mod.support.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRightMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final AppCompatTextView messageContent;

  private ItemRightMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull AppCompatTextView messageContent) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.messageContent = messageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and attachToParent false, so the
    // root gets no parent layout params and is not attached.
    View root = inflater.inflate(R.layout.item_right_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundView;
      RelativeLayout backgroundView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // R.id.message_content is also looked up by SupportEmptyPageBinding. Each search stays under
      // the root it is given, so the two lookups do not see each other's views.
      id = R.id.message_content;
      AppCompatTextView messageContent =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass. A root of another type therefore throws
      // ClassCastException here instead of the missing-view error.
      return new ItemRightMessageBinding((ConstraintLayout) rootView, backgroundView,
          messageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
