/*
 * View binding for the tootip_dialog layout. The root RelativeLayout holds top and bottom arrow
 * images, a close button, a container, a content text view and a dialog box layout. The inflate
 * methods create the layout and pass the root to bind. bind finds six children by id in a fixed
 * order and reuses the root as tooltipDialogContentView. If a child is absent, it throws an
 * exception naming the first missing id.
 */
package com.dornevia.mod.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dornevia.mod.common.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class TootipDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView bottomArrow;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tooltipContent;

  @NonNull
  public final LinearLayout tooltipDialogBox;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout tooltipDialogContentView;

  @NonNull
  public final AppCompatImageView tooltipTopArrow;

  private TootipDialogBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageView bottomArrow, @NonNull final MaterialButton buttonClose,
      @NonNull final RelativeLayout container, @NonNull final TextView tooltipContent,
      @NonNull final LinearLayout tooltipDialogBox,
      @NonNull final RelativeLayout tooltipDialogContentView,
      @NonNull final AppCompatImageView tooltipTopArrow) {
    this.rootView = rootView;
    this.bottomArrow = bottomArrow;
    this.buttonClose = buttonClose;
    this.container = container;
    this.tooltipContent = tooltipContent;
    this.tooltipDialogBox = tooltipDialogBox;
    this.tooltipDialogContentView = tooltipDialogContentView;
    this.tooltipTopArrow = tooltipTopArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TootipDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root is never attached.
    return TootipDialogBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static TootipDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added to the parent separately. A
    // parent is needed whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.tootip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TootipDialogBinding.bind(root);
  }

  @NonNull
  public static TootipDialogBinding bind(@NonNull final View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break leaves the id of the first missing child.
      // For example, if bottom_arrow exists but button_close does not, the message names
      // button_close and no later lookup runs.
      id = R.id.bottom_arrow;
      final AppCompatImageView bottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.button_close;
      final MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // This container is a child found by id, distinct from the root RelativeLayout.
      id = R.id.container;
      final RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tooltip_content;
      final TextView tooltipContent = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContent == null) {
        break missingId;
      }

      id = R.id.tooltip_dialog_box;
      final LinearLayout tooltipDialogBox = ViewBindings.findChildViewById(rootView, id);
      if (tooltipDialogBox == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, and id still holds tooltip_dialog_box
      // until the next assignment.
      final RelativeLayout tooltipDialogContentView = (RelativeLayout) rootView;

      id = R.id.tooltip_top_arrow;
      final AppCompatImageView tooltipTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTopArrow == null) {
        break missingId;
      }

      // Both root casts require a RelativeLayout root and throw ClassCastException otherwise.
      return new TootipDialogBinding((RelativeLayout) rootView, bottomArrow, buttonClose, container,
          tooltipContent, tooltipDialogBox, tooltipDialogContentView, tooltipTopArrow);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
