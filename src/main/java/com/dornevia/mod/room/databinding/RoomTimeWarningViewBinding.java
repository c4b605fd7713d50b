/*
 * Binds the room_time_warning_view layout: a LinearLayout root holding two TextViews and a Lottie
 * animation view. inflate creates the tree, attaches it itself only when asked, and calls bind.
 * bind casts the root and checks the three children in order; the first missing one is named in a
 * NullPointerException.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevia.mod.room.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class RoomTimeWarningViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The root itself, so this field and getRoot() return the same view.
   */
  public final LinearLayout roomTimeWarningView;

  public final TextView timeRemaining;

  public final TextView timeRemainingTitle;

  /**
   * The cast in bind makes a view of another type under timer_view fail with ClassCastException
   * rather than the missing-view exception.
   */
  public final LottieAnimationView timerView;

  private RoomTimeWarningViewBinding(LinearLayout rootView,
      LinearLayout roomTimeWarningView, TextView timeRemaining,
      TextView timeRemainingTitle, LottieAnimationView timerView) {
    this.rootView = rootView;
    this.roomTimeWarningView = roomTimeWarningView;
    this.timeRemaining = timeRemaining;
    this.timeRemainingTitle = timeRemainingTitle;
    this.timerView = timerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RoomTimeWarningViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RoomTimeWarningViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent, if any, only shapes layout parameters, and the addView
    // below attaches. A true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.room_time_warning_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoomTimeWarningViewBinding bind(View rootView) {
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails before any child lookup.
      LinearLayout roomTimeWarningView = (LinearLayout) rootView;
      id = R.id.time_remaining;
      TextView timeRemaining = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.time_remaining_title;
      TextView timeRemainingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeRemainingTitle == null) {
        break missingId;
      }

      id = R.id.timer_view;
      LottieAnimationView timerView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      return new RoomTimeWarningViewBinding((LinearLayout) rootView, roomTimeWarningView,
          timeRemaining, timeRemainingTitle, timerView);
    }
    // Example: if time_remaining and timer_view are both absent, the first check breaks with id
    // set to R.id.time_remaining, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
