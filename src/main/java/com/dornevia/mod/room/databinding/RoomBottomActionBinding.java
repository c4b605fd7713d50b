/*
 * Binds the room_bottom_action layout: a ConstraintLayout root with a row of action icons for
 * chat, emotion, outline, speaker and vocab, a chat dot, and a timer section. bind resolves eight
 * child ids in order and wraps the timer's view in an OutlineTimerBinding from the vocabOutline
 * package. Only then does it cast the root, which also serves as viewBottom. Callers reach the
 * timer's own views through the nested timerBottom binding rather than through fields here.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.room.R;
import com.dornevia.mod.vocabOutline.databinding.OutlineTimerBinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class RoomBottomActionBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout bottomActionLayout;

  @androidx.annotation.NonNull
  public final AppCompatImageView buttonChat;

  @androidx.annotation.NonNull
  public final AppCompatImageView buttonEmotion;

  @androidx.annotation.NonNull
  public final AppCompatImageView buttonOutline;

  @androidx.annotation.NonNull
  public final AppCompatImageView buttonSpeaker;

  @androidx.annotation.NonNull
  public final AppCompatImageView buttonVocab;

  @androidx.annotation.NonNull
  public final AppCompatImageView chatDot;

  /**
   * Holds a binding rather than a view; its root is the view found under timer_bottom.
   */
  @androidx.annotation.NonNull
  public final OutlineTimerBinding timerBottom;

  /**
   * Set to the root itself, so viewBottom and getRoot return the same ConstraintLayout.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout viewBottom;

  private RoomBottomActionBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull LinearLayout bottomActionLayout,
      @androidx.annotation.NonNull AppCompatImageView buttonChat,
      @androidx.annotation.NonNull AppCompatImageView buttonEmotion,
      @androidx.annotation.NonNull AppCompatImageView buttonOutline,
      @androidx.annotation.NonNull AppCompatImageView buttonSpeaker,
      @androidx.annotation.NonNull AppCompatImageView buttonVocab,
      @androidx.annotation.NonNull AppCompatImageView chatDot,
      @androidx.annotation.NonNull OutlineTimerBinding timerBottom,
      @androidx.annotation.NonNull ConstraintLayout viewBottom) {
    this.rootView = rootView;
    this.bottomActionLayout = bottomActionLayout;
    this.buttonChat = buttonChat;
    this.buttonEmotion = buttonEmotion;
    this.buttonOutline = buttonOutline;
    this.buttonSpeaker = buttonSpeaker;
    this.buttonVocab = buttonVocab;
    this.chatDot = chatDot;
    this.timerBottom = timerBottom;
    this.viewBottom = viewBottom;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RoomBottomActionBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RoomBottomActionBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent contributes layout params only. Attachment is done below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.room_bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RoomBottomActionBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_action_layout;
      LinearLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.button_chat;
      AppCompatImageView buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.button_emotion;
      AppCompatImageView buttonEmotion = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmotion == null) {
        break missingId;
      }

      id = R.id.button_outline;
      AppCompatImageView buttonOutline = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutline == null) {
        break missingId;
      }

      id = R.id.button_speaker;
      AppCompatImageView buttonSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpeaker == null) {
        break missingId;
      }

      id = R.id.button_vocab;
      AppCompatImageView buttonVocab = ViewBindings.findChildViewById(rootView, id);
      if (buttonVocab == null) {
        break missingId;
      }

      id = R.id.chat_dot;
      AppCompatImageView chatDot = ViewBindings.findChildViewById(rootView, id);
      if (chatDot == null) {
        break missingId;
      }

      id = R.id.timer_bottom;
      // Looked up as a plain View because its inner structure is interpreted by
      // OutlineTimerBinding.bind, not here.
      View timerBottom = ViewBindings.findChildViewById(rootView, id);
      if (timerBottom == null) {
        break missingId;
      }
      // An exception thrown inside OutlineTimerBinding.bind propagates directly rather than
      // through the missingId path, so its message comes from that binding.
      OutlineTimerBinding binding_timerBottom = OutlineTimerBinding.bind(timerBottom);

      // The root doubles as viewBottom. This cast is the first place where a non-ConstraintLayout
      // root fails, and it happens only after every lookup succeeded.
      ConstraintLayout viewBottom = (ConstraintLayout) rootView;

      // rootView is passed twice, as the root and as viewBottom, so both refer to one object.
      return new RoomBottomActionBinding((ConstraintLayout) rootView, bottomActionLayout, buttonChat,
          buttonEmotion, buttonOutline, buttonSpeaker, buttonVocab, chatDot, binding_timerBottom,
          viewBottom);
    }
    // For example, if the views before button_speaker are found but button_speaker is not, id is
    // R.id.button_speaker and the message ends in id/button_speaker. The views found earlier are
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
