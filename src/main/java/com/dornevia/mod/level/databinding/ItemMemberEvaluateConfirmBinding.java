/*
 * Binds item_member_evaluate_confirm, a ConstraintLayout holding a Lottie animation view, confirm
 * and reject buttons and four chips, to typed fields. inflate builds the tree and passes its root
 * to bind. bind looks up each child id in a fixed order and takes the root itself as
 * confirmLevelLayout. It throws a NullPointerException naming the first absent id, and builds the
 * binding only when all lookups succeed.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevia.mod.level.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemMemberEvaluateConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Lottie LottieAnimationView, looked up and cast like the other children.
   */
  @NonNull
  public final LottieAnimationView arrowDown;

  @NonNull
  public final MaterialButton buttonConfirm;

  @NonNull
  public final MaterialButton buttonReject;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout confirmLevelLayout;

  @NonNull
  public final Chip confirmedText;

  @NonNull
  public final Chip levelAfter;

  @NonNull
  public final Chip levelCurrent;

  @NonNull
  public final Chip rejectedText;

  /**
   * Called only from bind after every child is found, so it stores values without checks.
   */
  private ItemMemberEvaluateConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView arrowDown, @NonNull MaterialButton buttonConfirm,
      @NonNull MaterialButton buttonReject, @NonNull ConstraintLayout confirmLevelLayout,
      @NonNull Chip confirmedText, @NonNull Chip levelAfter, @NonNull Chip levelCurrent,
      @NonNull Chip rejectedText) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.buttonConfirm = buttonConfirm;
    this.buttonReject = buttonReject;
    this.confirmLevelLayout = confirmLevelLayout;
    this.confirmedText = confirmedText;
    this.levelAfter = levelAfter;
    this.levelCurrent = levelCurrent;
    this.rejectedText = rejectedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberEvaluateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberEvaluateConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_evaluate_confirm, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberEvaluateConfirmBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    // break missingId leaves the block with id naming the lookup that just failed and lands on the
    // throw after it.
    missingId: {
      id = R.id.arrow_down;
      // Each lookup searches the root's descendants, and each cast assumes the declared view type.
      // A mismatch gives ClassCastException, not the missing-view error.
      LottieAnimationView arrowDown = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      MaterialButton buttonConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_reject;
      MaterialButton buttonReject = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonReject == null) {
        break missingId;
      }

      // id still holds R.id.button_reject here, which is harmless because no missing-view break
      // comes before id is reassigned. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      ConstraintLayout confirmLevelLayout = (ConstraintLayout) rootView;

      id = R.id.confirmed_text;
      Chip confirmedText = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (confirmedText == null) {
        break missingId;
      }

      id = R.id.level_after;
      Chip levelAfter = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (levelAfter == null) {
        break missingId;
      }

      id = R.id.level_current;
      Chip levelCurrent = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (levelCurrent == null) {
        break missingId;
      }

      id = R.id.rejected_text;
      Chip rejectedText = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (rejectedText == null) {
        break missingId;
      }

      // Reached only after all seven child lookups succeed. rootView appears both as the root and
      // as confirmLevelLayout.
      return new ItemMemberEvaluateConfirmBinding((ConstraintLayout) rootView, arrowDown,
          buttonConfirm, buttonReject, confirmLevelLayout, confirmedText, levelAfter, levelCurrent,
          rejectedText);
    }
    // Worked case: if level_after is absent, the first four child lookups pass and id is
    // R.id.level_after at the break. The message names it in package:id/level_after form, and
    // level_current and rejected_text are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
