/*
 * Binds the item_member_empty layout, a ConstraintLayout root holding an avatar image and a name
 * text, into two typed final fields. Inflation always goes through bind. bind looks up both
 * children and constructs the binding only when both exist; otherwise it throws with the missing
 * id's resource name.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.room.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemMemberEmptyBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatImageView memberAvatar;

  @androidx.annotation.NonNull
  public final AppCompatTextView memberName;

  private ItemMemberEmptyBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView memberAvatar,
      @androidx.annotation.NonNull AppCompatTextView memberName) {
    this.rootView = rootView;
    this.memberAvatar = memberAvatar;
    this.memberName = memberName;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemMemberEmptyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemMemberEmptyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when requested, and in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.item_member_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemMemberEmptyBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // member_avatar is checked first, so if both views are absent, the error names
      // member_avatar.
      id = R.id.member_avatar;
      AppCompatImageView memberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar == null) {
        break missingId;
      }

      id = R.id.member_name;
      AppCompatTextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type surfaces as
      // ClassCastException only when both children exist.
      return new ItemMemberEmptyBinding((ConstraintLayout) rootView, memberAvatar, memberName);
    }
    // id holds whichever of the two lookups failed, and its full resource name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
