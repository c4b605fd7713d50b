/*
 * Binds the view_confirm_level layout to typed fields, and its root ConstraintLayout also serves
 * as the containerComfirm field. RatingFragmentBinding calls bind on its containerConfirmLevel
 * child, so the same lookups run whether this layout is inflated alone or nested. bind checks each
 * ID in turn and throws a NullPointerException naming the first one that is absent.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.level.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ViewConfirmLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnReject;

  /**
   * Refers to the same object that getRoot returns, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout containerComfirm;

  @NonNull
  public final MaterialToolbar toolbarConfirm;

  @NonNull
  public final AppCompatTextView toolbarText;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvQues;

  @NonNull
  public final AppCompatTextView tvUseName;

  private ViewConfirmLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnReject, @NonNull ConstraintLayout containerComfirm,
      @NonNull MaterialToolbar toolbarConfirm, @NonNull AppCompatTextView toolbarText,
      @NonNull AppCompatTextView tvLevel, @NonNull AppCompatTextView tvQues,
      @NonNull AppCompatTextView tvUseName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnConfirm = btnConfirm;
    this.btnReject = btnReject;
    this.containerComfirm = containerComfirm;
    this.toolbarConfirm = toolbarConfirm;
    this.toolbarText = toolbarText;
    this.tvLevel = tvLevel;
    this.tvQues = tvQues;
    this.tvUseName = tvUseName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent adds the root with addView and therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_confirm_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmLevelBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its search, so on a break id names the view that was not
    // found; the order below decides which ID is reported when several are absent.
    missingId: {
      // Only the root's children are searched, which is why the root container cannot be found
      // this way and is taken directly from rootView below.
      id = R.id.avatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnReject;
      MaterialButton btnReject = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      // The root layout itself is the confirm container
      ConstraintLayout containerComfirm = (ConstraintLayout) rootView;

      id = R.id.toolbarConfirm;
      MaterialToolbar toolbarConfirm = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarConfirm == null) {
        break missingId;
      }

      // This ID is shared with RatingFragmentBinding's toolbarText; here the search covers only
      // this root's children, so it resolves within this layout.
      id = R.id.toolbar_text;
      AppCompatTextView toolbarText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      AppCompatTextView tvLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvQues;
      AppCompatTextView tvQues = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQues == null) {
        break missingId;
      }

      id = R.id.tvUseName;
      AppCompatTextView tvUseName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout has already thrown ClassCastException at the
      // containerComfirm cast, after the avatar and button lookups succeeded.
      return new ViewConfirmLevelBinding((ConstraintLayout) rootView, avatar, btnConfirm, btnReject,
          containerComfirm, toolbarConfirm, toolbarText, tvLevel, tvQues, tvUseName);
    }
    // Reached only by a break; for example, if tvQues is absent the message carries that resource
    // name and tvUseName is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
