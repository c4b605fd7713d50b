/*
 * Binds the support_empty_page layout: a ConstraintLayout holding an avatar image, a text view and
 * an image view stored as messageName. It can be inflated on its own through inflate, or bound to
 * an existing subtree through bind. SupportChatLayoutBinding and SupportChatLayoutDialogBinding
 * use bind to wrap their empty_page view.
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
import androidx.viewbinding.ViewBinding;

import com.dornevia.mod.support.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class SupportEmptyPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * emptyChatLayout is the root itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout emptyChatLayout;

  @NonNull
  public final ShapeableImageView messageAvatar;

  @NonNull
  public final AppCompatTextView messageContent;

  @NonNull
  public final AppCompatImageView messageName;

  private SupportEmptyPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyChatLayout, @NonNull ShapeableImageView messageAvatar,
      @NonNull AppCompatTextView messageContent, @NonNull AppCompatImageView messageName) {
    this.rootView = rootView;
    this.emptyChatLayout = emptyChatLayout;
    this.messageAvatar = messageAvatar;
    this.messageContent = messageContent;
    this.messageName = messageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.support_empty_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportEmptyPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any lookup. When this binding is nested, an empty_page view
      // of the wrong type fails here with ClassCastException.
      ConstraintLayout emptyChatLayout = (ConstraintLayout) rootView;

      // Children are checked in the order avatar, content, name. A break keeps the id of the first
      // missing one for the error below.
      id = R.id.message_avatar;
      ShapeableImageView messageAvatar =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageAvatar == null) {
        break missingId;
      }

      id = R.id.message_content;
      AppCompatTextView messageContent =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.message_name;
      AppCompatImageView messageName =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so both casts yield the same object.
      return new SupportEmptyPageBinding((ConstraintLayout) rootView, emptyChatLayout, messageAvatar,
          messageContent, messageName);
    }
    // When bound from a chat binding, this message names the empty page's child id, since the
    // outer binding does not catch the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
