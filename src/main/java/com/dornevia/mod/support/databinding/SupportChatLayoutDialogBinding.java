/*
 * Binds the support_chat_layout_dialog layout, whose ConstraintLayout root is itself the bottom
 * sheet. It carries the same header, call, attach, send, input, close, progress and RecyclerView
 * fields as SupportChatLayoutBinding, but has no StateLayout or toolbar. inflate creates the tree
 * and hands the root to bind. bind resolves each child in order, wraps the empty page in a
 * SupportEmptyPageBinding and throws on the first absent view. All fields are final and are set in
 * the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevia.mod.support.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBindings;

public final class SupportChatLayoutDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot(), not a separate child.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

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

  @NonNull
  public final SupportEmptyPageBinding emptyPage;

  @NonNull
  public final ProgressBar progressBarAttach;

  @NonNull
  public final ProgressBar progressBarSendingChat;

  @NonNull
  public final RecyclerView recyclerView;

  private SupportChatLayoutDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull ConstraintLayout bottomSheetHeader,
      @NonNull Chip buttonCall, @NonNull MaterialButton chatButtonAttach,
      @NonNull AppCompatImageView chatButtonSend, @NonNull AppCompatEditText chatEdittext,
      @NonNull LinearLayout chatInputLayout, @NonNull AppCompatImageView closeButton,
      @NonNull SupportEmptyPageBinding emptyPage, @NonNull ProgressBar progressBarAttach,
      @NonNull ProgressBar progressBarSendingChat, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportChatLayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportChatLayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent is used only to give the root matching
    // layout params, and addView below attaches when asked. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.support_chat_layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportChatLayoutDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottomSheet is taken from the root with no lookup. This cast comes before every lookup, so
      // a root that is not a ConstraintLayout throws ClassCastException before any missing-view
      // check.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // From here each lookup stores its id first, so a break leaves id naming the view that was
      // not found. The code after the block turns that id into the error.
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

      // empty_page is fetched as a plain View because SupportEmptyPageBinding.bind does its own
      // cast and child checks.
      id = R.id.empty_page;
      View emptyPage = ViewBindings.findChildViewById(rootView, id);
      if (emptyPage == null) {
        break missingId;
      }
      // Any failure inside this nested bind propagates out unchanged and names the empty page's
      // child, not empty_page. The progress bar and RecyclerView lookups below are then never
      // reached.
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

      // The root is cast a second time here, so bottomSheet and the rootView field end up as the
      // same ConstraintLayout.
      return new SupportChatLayoutDialogBinding((ConstraintLayout) rootView, bottomSheet,
          bottomSheetHeader, buttonCall, chatButtonAttach, chatButtonSend, chatEdittext,
          chatInputLayout, closeButton, binding_emptyPage, progressBarAttach,
          progressBarSendingChat, recyclerView);
    }
    // Reached only through a break. The name comes from the root's Resources, so a missing
    // RecyclerView reports a name ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
