/*
 * Holds typed references to the item_topic_registered layout: a FrameLayout root with accept, join
 * and reject buttons, a menu icon, a check icon, a status container and text views for time,
 * title, level and status. The inflate overloads inflate the layout detached, optionally add it to
 * the parent, and pass the root to bind. bind checks all ten children by id in sequence and
 * constructs the binding only when every one is present. The first absent id stops the search and
 * is reported by resource name.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.home.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemTopicRegisteredBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MaterialButton btnAccept;

  public final MaterialButton btnJoin;

  public final AppCompatImageView btnMenuOption;

  public final MaterialButton btnReject;

  public final AppCompatImageView ivChecked;

  public final LinearLayout layoutStatus;

  public final AppCompatTextView time;

  public final TextView title;

  public final AppCompatTextView topicLevel;

  public final AppCompatTextView tvStatus;

  /**
   * Each argument is stored unchanged; bind is the only caller, and it passes only non-null views.
   */
  private ItemTopicRegisteredBinding(FrameLayout rootView,
      MaterialButton btnAccept, MaterialButton btnJoin,
      AppCompatImageView btnMenuOption, MaterialButton btnReject,
      AppCompatImageView ivChecked, LinearLayout layoutStatus,
      AppCompatTextView time, TextView title,
      AppCompatTextView topicLevel, AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnJoin = btnJoin;
    this.btnMenuOption = btnMenuOption;
    this.btnReject = btnReject;
    this.ivChecked = ivChecked;
    this.layoutStatus = layoutStatus;
    this.time = time;
    this.title = title;
    this.topicLevel = topicLevel;
    this.tvStatus = tvStatus;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemTopicRegisteredBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTopicRegisteredBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is invoked on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_topic_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTopicRegisteredBinding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // The ten lookups run from btnAccept through tvStatus in the listed order. Each assigns id
    // first, so if, for example, btnJoin is absent, the break leaves id at R.id.btnJoin and later
    // lookups are skipped.
    missingId: {
      id = R.id.btnAccept;
      MaterialButton btnAccept = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      MaterialButton btnJoin = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btn_menu_option;
      // btn_menu_option is bound as an AppCompatImageView, not a MaterialButton, so the layout
      // must declare it with that type or the cast throws.
      AppCompatImageView btnMenuOption = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMenuOption == null) {
        break missingId;
      }

      id = R.id.btnReject;
      MaterialButton btnReject = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      AppCompatImageView ivChecked = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.layoutStatus;
      // layoutStatus is looked up as a child of the root directly; findChildViewById searches the
      // root's descendants, so it can sit at any depth.
      LinearLayout layoutStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topicLevel;
      AppCompatTextView topicLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topicLevel == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reaching this constructor means all ten lookups succeeded, and the root must be a
      // FrameLayout for the cast to hold.
      return new ItemTopicRegisteredBinding((FrameLayout) rootView, btnAccept, btnJoin,
          btnMenuOption, btnReject, ivChecked, layoutStatus, time, title, topicLevel, tvStatus);
    }
    // id still holds the first id whose lookup returned null, and getResourceName expands it for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
