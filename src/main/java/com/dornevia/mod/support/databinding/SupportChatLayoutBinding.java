/*
 * Collects the views of the support_chat_layout screen under a CoordinatorLayout root: header,
 * call chip, attach and send controls, text input, close button, progress bars, RecyclerView,
 * StateLayout and toolbar. It also wraps the empty page in its own SupportEmptyPageBinding.
 * inflate builds the tree and passes its root to bind. bind looks up each view in a fixed order
 * and throws on the first one that is absent, so a returned instance has every field set. Fields
 * are final and are filled once in the private constructor.
 */
package com.dornevia.mod.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevia.mod.support.R;
import com.dornevia.mod.view.viewgroup.StateLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBindings;

public final class SupportChatLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetHeader;

  @NonNull
  public final Chip buttonCall;

  @NonNull
  public final MaterialButton chatButtonAttach;

  @NonNull
  public final AppCompatImageView chatButtonSend;

  @NonNull
  public final AppCompatEditText chatEdittext;

  @NonNull
  public final LinearLayout chatInputLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Not a view but a nested binding over the empty_page subtree. Its views are reached as
   * emptyPage.messageAvatar and so on, and emptyPage.getRoot() is the view found under empty_page.
   */
  @NonNull
  public final SupportEmptyPageBinding emptyPage;

  @NonNull
  public final ProgressBar progressBarAttach;

  @NonNull
  public final ProgressBar progressBarSendingChat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private SupportChatLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheetHeader, @NonNull Chip buttonCall,
      @NonNull MaterialButton chatButtonAttach, @NonNull AppCompatImageView chatButtonSend,
      @NonNull AppCompatEditText chatEdittext, @NonNull LinearLayout chatInputLayout,
      @NonNull AppCompatImageView closeButton, @NonNull SupportEmptyPageBinding emptyPage,
      @NonNull ProgressBar progressBarAttach, @NonNull ProgressBar progressBarSendingChat,
      @NonNull RecyclerView recyclerView, @NonNull StateLayout stateLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomSheetHeader = bottomSheetHeader;
    this.buttonCall = buttonCall;
    this.chatButtonAttach = chatButtonAttach;
    this.chatButtonSend = chatButtonSend;
    this.chatEdittext = chatEdittext;
    this.chatInputLayout = chatInputLayout;
    this.closeButton = closeButton;
    this.emptyPage = emptyPage;
    this.progressBarAttach = progressBarAttach;
    this.progressBarSendingChat = progressBarSendingChat;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, if asked for, is done by addView, so the
    // root is added once. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.support_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportChatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and each failure breaks out with id set to the view just
    // tried. For example, a layout missing both button_call and toolbar reports only button_call.
    missingId: {
      id = R.id.bottomSheet_header;
      ConstraintLayout bottomSheetHeader =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHeader == null) {
        break missingId;
      }

      id = R.id.button_call;
      Chip buttonCall = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.chat_button_attach;
      MaterialButton chatButtonAttach = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (chatButtonAttach == null) {
        break missingId;
      }

      id = R.id.chat_button_send;
      AppCompatImageView chatButtonSend =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatButtonSend == null) {
        break missingId;
      }

      id = R.id.chat_edittext;
      AppCompatEditText chatEdittext =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (chatEdittext == null) {
        break missingId;
      }

      id = R.id.chat_input_layout;
      LinearLayout chatInputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // No cast here, because the found view is handed to SupportEmptyPageBinding.bind, which
      // checks its own three children.
      id = R.id.empty_page;
      View emptyPage = ViewBindings.findChildViewById(rootView, id);
      if (emptyPage == null) {
        break missingId;
      }
      // This nested bind can throw its own NullPointerException naming message_avatar,
      // message_content or message_name, and it casts the empty page to ConstraintLayout. Either
      // failure stops this bind before the remaining lookups run.
      SupportEmptyPageBinding binding_emptyPage = SupportEmptyPageBinding.bind(emptyPage);

      id = R.id.progressBarAttach;
      ProgressBar progressBarAttach = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarAttach == null) {
        break missingId;
      }

      id = R.id.progressBarSendingChat;
      ProgressBar progressBarSendingChat =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarSendingChat == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // toolbar is the last check, so a missing toolbar is reported only when every earlier view
      // is present.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only here is the root cast to CoordinatorLayout, so a root of another type fails with
      // ClassCastException after all lookups have succeeded.
      return new SupportChatLayoutBinding((CoordinatorLayout) rootView, bottomSheetHeader,
          buttonCall, chatButtonAttach, chatButtonSend, chatEdittext, chatInputLayout, closeButton,
          binding_emptyPage, progressBarAttach, progressBarSendingChat, recyclerView, stateLayout,
          toolbar);
    }
    // getResourceName turns the saved id into a name of the form package:type/entry. A missing
    // close button, for example, reports a name ending in id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
