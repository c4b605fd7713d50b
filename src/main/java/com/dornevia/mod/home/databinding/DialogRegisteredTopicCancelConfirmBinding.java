/*
 * Wraps the dialog_registered_topic_cancel_confirm layout in one object of typed references to its
 * two buttons, close image and two text views. inflate builds the view tree from the layout and
 * always hands it to bind. bind checks the five children in declaration order and stops at the
 * first missing one, throwing a NullPointerException with that resource's name. On success it
 * casts the root to ConstraintLayout and stores every reference in final fields.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.home.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRegisteredTopicCancelConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatTextView textDes;

  @NonNull
  public final AppCompatTextView textTitle;

  private DialogRegisteredTopicCancelConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull AppCompatImageView closeBtn, @NonNull AppCompatTextView textDes,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.closeBtn = closeBtn;
    this.textDes = textDes;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisteredTopicCancelConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout standalone: no parent is used for layout params, and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisteredTopicCancelConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that bind gets the layout root, not the parent.
    // When attachToParent is true, the root is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_registered_topic_cancel_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisteredTopicCancelConfirmBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in `id`.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both btn_cancel and text_title are missing, only
      // btn_cancel is named in the exception.
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.text_des;
      AppCompatTextView textDes = ViewBindings.findChildViewById(rootView, id);
      if (textDes == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root of the wrong type
      // throws ClassCastException instead of the missing-view error.
      return new DialogRegisteredTopicCancelConfirmBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, closeBtn, textDes, textTitle);
    }
    // Reached only through a break, with id holding the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
