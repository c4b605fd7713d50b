/*
 * Wraps the notice_custom layout. inflate builds the view tree, and bind looks up the two button
 * text views, the message and the title by id before passing them to the constructor.
 * relativeLayoutDialog is not looked up: it is the root itself, cast to RelativeLayout, so it and
 * getRoot return the same object. A missing child stops bind with a NullPointerException that
 * names the first absent id.
 */
package com.dornevia.mod.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.ui.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class NoticeCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView buttonNegativeCustom;

  @NonNull
  public final AppCompatTextView buttonPositiveCustom;

  /**
   * Same object as rootView, so changes made through this field apply to the whole root of the
   * tree.
   */
  @NonNull
  public final RelativeLayout relativeLayoutDialog;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  private NoticeCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView buttonNegativeCustom,
      @NonNull AppCompatTextView buttonPositiveCustom,
      @NonNull RelativeLayout relativeLayoutDialog, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNegativeCustom = buttonNegativeCustom;
    this.buttonPositiveCustom = buttonPositiveCustom;
    this.relativeLayoutDialog = relativeLayoutDialog;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root with parent's layout params applied but unattached;
    // attachToParent then adds it, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.notice_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeCustomBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Checks run in this order: negative button, positive button, message, title. For example, if
    // both the positive button and the title are missing, the message names
    // button_positive_custom, because the break happens at that check.
    missingId: {
      id = R.id.button_negative_custom;
      AppCompatTextView buttonNegativeCustom = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegativeCustom == null) {
        break missingId;
      }

      id = R.id.button_positive_custom;
      AppCompatTextView buttonPositiveCustom = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositiveCustom == null) {
        break missingId;
      }

      // The cast comes after the two button lookups, so a missing button is reported before a
      // wrong root type would raise ClassCastException.
      RelativeLayout relativeLayoutDialog = (RelativeLayout) rootView;

      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new NoticeCustomBinding((RelativeLayout) rootView, buttonNegativeCustom,
          buttonPositiveCustom, relativeLayoutDialog, textViewMessage, textViewTitle);
    }
    // id holds the lookup that failed, and getResourceName expands it to its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
