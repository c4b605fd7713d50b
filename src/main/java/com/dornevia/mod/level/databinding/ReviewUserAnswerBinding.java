/*
 * Gives typed access to the five required child views of the review_user_answer layout, whose root
 * must be a ConstraintLayout. The inflate methods create the layout and delegate to bind, which
 * looks up each child by ID and returns a fully populated binding, or throws naming the first ID
 * it could not find.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.level.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ReviewUserAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.button_next_answer, so the field name is the camel-cased form of a snake-case
   * ID, while the other IDs here already match their field names.
   */
  @NonNull
  public final MaterialButton buttonNextAnswer;

  @NonNull
  public final LinearLayout containerBottom;

  @NonNull
  public final LinearLayout containerNo;

  @NonNull
  public final LinearLayout containerYes;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ReviewUserAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNextAnswer, @NonNull LinearLayout containerBottom,
      @NonNull LinearLayout containerNo, @NonNull LinearLayout containerYes,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buttonNextAnswer = buttonNextAnswer;
    this.containerBottom = containerBottom;
    this.containerNo = containerNo;
    this.containerYes = containerYes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewUserAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewUserAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; when attachToParent is true the root is added
    // with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.review_user_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewUserAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button_next_answer, containerBottom, containerNo, containerYes,
    // tvTitle, and id is assigned before each search, so a break leaves the missing one in it.
    missingId: {
      id = R.id.button_next_answer;
      // The cast assumes the layout declares this ID on a MaterialButton; a view of another class
      // fails with ClassCastException instead of the missing-view error.
      MaterialButton buttonNextAnswer = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNextAnswer == null) {
        break missingId;
      }

      id = R.id.containerBottom;
      LinearLayout containerBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.id.containerNo;
      LinearLayout containerNo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerNo == null) {
        break missingId;
      }

      id = R.id.containerYes;
      LinearLayout containerYes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerYes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ReviewUserAnswerBinding((ConstraintLayout) rootView, buttonNextAnswer, containerBottom,
          containerNo, containerYes, tvTitle);
    }
    // Turns the failed id into its full resource name for the message; for example, a missing
    // tvTitle is reported by that name, not as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
