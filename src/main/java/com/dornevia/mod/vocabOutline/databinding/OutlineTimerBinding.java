/*
 * Holds the views of the outline_timer layout: a ConstraintLayout root containing an
 * AppCompatImageView buttonPlayPause and two AppCompatTextViews, status and time. bind looks up
 * the three children by id in that order and stops at the first one missing, throwing a
 * NullPointerException that names it. The root is exposed twice, through getRoot and through
 * timerIETLsView.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.vocabOutline.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class OutlineTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonPlayPause;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView time;

  /**
   * The same instance as rootView, taken straight from the root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout timerIETLsView;

  private OutlineTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonPlayPause, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView time, @NonNull ConstraintLayout timerIETLsView) {
    this.rootView = rootView;
    this.buttonPlayPause = buttonPlayPause;
    this.status = status;
    this.time = time;
    this.timerIETLsView = timerIETLsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.outline_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineTimerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so the exit after the block reports the first absent view; for
    // example, if button_play_pause and status exist but time does not, the message ends with
    // package:id/time.
    missingId: {
      id = R.id.button_play_pause;
      AppCompatImageView buttonPlayPause = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // No lookup or null check is needed here because this is the root passed in; it must be a
      // ConstraintLayout or the cast throws.
      ConstraintLayout timerIETLsView = (ConstraintLayout) rootView;

      return new OutlineTimerBinding((ConstraintLayout) rootView, buttonPlayPause, status, time,
          timerIETLsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
