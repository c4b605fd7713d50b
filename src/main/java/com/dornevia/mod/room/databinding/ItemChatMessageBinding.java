/*
 * Holds the four child views of the item_chat_message layout under a ConstraintLayout root: a text
 * body, a mode icon, a shapeable avatar image and a user name. inflate creates the tree, and bind
 * resolves each child by id and throws if any is absent, so holders of an instance can use every
 * field without null checks.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.room.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemChatMessageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView chatContent;

  public final AppCompatImageView chatIcMode;

  public final ShapeableImageView chatUserAvatar;

  public final AppCompatTextView chatUserName;

  private ItemChatMessageBinding(ConstraintLayout rootView,
      AppCompatTextView chatContent, AppCompatImageView chatIcMode,
      ShapeableImageView chatUserAvatar, AppCompatTextView chatUserName) {
    this.rootView = rootView;
    this.chatContent = chatContent;
    this.chatIcMode = chatIcMode;
    this.chatUserAvatar = chatUserAvatar;
    this.chatUserName = chatUserName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemChatMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that fit it. The root is
    // not attached here, which suits containers that attach children themselves.
    View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatMessageBinding bind(View rootView) {
    // If chat_ic_mode is the first id not found, the break leaves id equal to R.id.chat_ic_mode,
    // and the message names that resource.
    int id;
    missingId: {
      id = R.id.chat_content;
      AppCompatTextView chatContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.chat_ic_mode;
      AppCompatImageView chatIcMode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatIcMode == null) {
        break missingId;
      }

      id = R.id.chat_user_avatar;
      ShapeableImageView chatUserAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatUserAvatar == null) {
        break missingId;
      }

      id = R.id.chat_user_name;
      AppCompatTextView chatUserName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chatUserName == null) {
        break missingId;
      }

      return new ItemChatMessageBinding((ConstraintLayout) rootView, chatContent, chatIcMode,
          chatUserAvatar, chatUserName);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // missing view by name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
