/*
 * Gives typed access to the views of the room_chat_layout_dialog layout, including an embedded
 * note block exposed as its own LayoutRoomNoteBinding. inflate creates the tree without attaching
 * it, optionally adds it to the parent itself, then calls bind. bind casts the root to
 * ConstraintLayout and looks up each required child in turn. The first null result leaves the
 * labeled block and becomes a NullPointerException naming that ID; otherwise every field is set
 * once and never reassigned.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.room.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class RoomChatLayoutDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The root itself, not a child lookup; bind passes the same cast view here and as rootView.
   */
  public final ConstraintLayout bottomSheet;

  public final ConstraintLayout bottomSheetHeader;

  public final AppCompatImageView chatButtonSend;

  public final AppCompatEditText chatEdittext;

  public final LinearLayout chatInputLayout;

  public final AppCompatImageView closeButton;

  public final LinearLayout emptyChatLayout;

  /**
   * Kept as a binding object instead of a bare View, so the embedded block's own views are reached
   * through it.
   */
  public final LayoutRoomNoteBinding layoutRoomNote;

  public final ProgressBar progressBarSendingChat;

  public final RecyclerView recyclerView;

  /**
   * Declared as a plain View because bind does no cast on it; any view type carrying this ID is
   * accepted.
   */
  public final View viewLine;

  private RoomChatLayoutDialogBinding(ConstraintLayout rootView,
      ConstraintLayout bottomSheet, ConstraintLayout bottomSheetHeader,
      AppCompatImageView chatButtonSend, AppCompatEditText chatEdittext,
      LinearLayout chatInputLayout, AppCompatImageView closeButton,
      LinearLayout emptyChatLayout, LayoutRoomNoteBinding layoutRoomNote,
      ProgressBar progressBarSendingChat, RecyclerView recyclerView,
      View viewLine) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetHeader = bottomSheetHeader;
    this.chatButtonSend = chatButtonSend;
    this.chatEdittext = chatEdittext;
    this.chatInputLayout = chatInputLayout;
    this.closeButton = closeButton;
    this.emptyChatLayout = emptyChatLayout;
    this.layoutRoomNote = layoutRoomNote;
    this.progressBarSendingChat = progressBarSendingChat;
    this.recyclerView = recyclerView;
    this.viewLine = viewLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RoomChatLayoutDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RoomChatLayoutDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, if given, only supplies layout parameters,
    // and attachment happens in the addView below. A true flag with a null parent makes that call
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.room_chat_layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoomChatLayoutDialogBinding bind(View rootView) {
    int id;
    // Leaving this block through break skips the return, so control reaches the error path with id
    // set to the lookup that failed.
    missingId: {
      // A root of another type throws ClassCastException here, before any ID is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.bottomSheet_header;
      ConstraintLayout bottomSheetHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout chatInputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layoutRoomNote;
      // No cast: the view is only checked for null, then handed to LayoutRoomNoteBinding.bind. Any
      // exception thrown by that call passes straight out of this method rather than through the
      // message built below.
      View layoutRoomNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomNote == null) {
        break missingId;
      }
      LayoutRoomNoteBinding binding_layoutRoomNote = LayoutRoomNoteBinding.bind(layoutRoomNote);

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

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // root and the re-cast rootView are one object, so bottomSheet and getRoot() refer to the
      // same view.
      return new RoomChatLayoutDialogBinding((ConstraintLayout) rootView, root, bottomSheetHeader,
          chatButtonSend, chatEdittext, chatInputLayout, closeButton, emptyChatLayout,
          binding_layoutRoomNote, progressBarSendingChat, recyclerView, viewLine);
    }
    // Example: if every view except viewLine is found, id is R.id.viewLine when the block is left,
    // and the message names viewLine. Because lookups run in order, a missing view earlier in the
    // sequence is reported instead of any later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
