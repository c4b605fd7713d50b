/*
 * Holds typed references to the views of the room_chat_bottom_layout layout, so callers reach them
 * without their own findViewById calls. Either inflate builds the view tree and passes its root to
 * bind, or a caller hands an existing root straight to bind. bind casts the root, then looks up
 * each child by ID in a fixed order and stops at the first one that is absent, turning that ID
 * into the exception message.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.room.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class RoomChatBottomLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the private rootView: bind passes the cast root for both constructor arguments.
   */
  public final ConstraintLayout bottomSheet;

  public final LinearLayoutCompat bottomSheetHeader;

  public final AppCompatImageView chatButtonSend;

  public final AppCompatEditText chatEdittext;

  public final ConstraintLayout chatInputLayout;

  public final AppCompatImageView closeButton;

  public final LinearLayout emptyChatLayout;

  public final ProgressBar progressBarChatLoading;

  public final ProgressBar progressBarSendingChat;

  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private RoomChatBottomLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout bottomSheet, LinearLayoutCompat bottomSheetHeader,
      AppCompatImageView chatButtonSend, AppCompatEditText chatEdittext,
      ConstraintLayout chatInputLayout, AppCompatImageView closeButton,
      LinearLayout emptyChatLayout, ProgressBar progressBarChatLoading,
      ProgressBar progressBarSendingChat, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetHeader = bottomSheetHeader;
    this.chatButtonSend = chatButtonSend;
    this.chatEdittext = chatEdittext;
    this.chatInputLayout = chatInputLayout;
    this.closeButton = closeButton;
    this.emptyChatLayout = emptyChatLayout;
    this.progressBarChatLoading = progressBarChatLoading;
    this.progressBarSendingChat = progressBarSendingChat;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container from which to build layout parameters for
   * the root; the caller supplies them when it adds the view somewhere.
   */
  public static RoomChatBottomLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RoomChatBottomLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true; the parent only
    // supplies layout parameters, and the addView below does the attaching, so the view joins the
    // hierarchy once. With attachToParent true and a null parent, that addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.room_chat_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoomChatBottomLayoutBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return; id still holds the
    // ID that failed, which the code after the block reports.
    missingId: {
      // The cast runs first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.bottomSheet_header;
      // findChildViewById searches only the views below rootView, not rootView itself.
      LinearLayoutCompat bottomSheetHeader = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHeader == null) {
        break missingId;
      }

      id = R.id.chat_button_send;
      AppCompatImageView chatButtonSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatButtonSend == null) {
        break missingId;
      }

      id = R.id.chat_edittext;
      AppCompatEditText chatEdittext = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (chatEdittext == null) {
        break missingId;
      }

      id = R.id.chat_input_layout;
      ConstraintLayout chatInputLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.empty_chat_layout;
      LinearLayout emptyChatLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyChatLayout == null) {
        break missingId;
      }

      id = R.id.progressBarChatLoading;
      ProgressBar progressBarChatLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarChatLoading == null) {
        break missingId;
      }

      id = R.id.progressBarSendingChat;
      ProgressBar progressBarSendingChat = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarSendingChat == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside root, so getRoot() and bottomSheet return the
      // same view.
      return new RoomChatBottomLayoutBinding((ConstraintLayout) rootView, root, bottomSheetHeader,
          chatButtonSend, chatEdittext, chatInputLayout, closeButton, emptyChatLayout,
          progressBarChatLoading, progressBarSendingChat, recyclerView);
    }
    // Example: if chat_edittext is absent, id is still R.id.chat_edittext here, getResourceName
    // gives its full name in package:id/chat_edittext form, and the message ends with it. When
    // several views are missing, only the first in bind's order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
