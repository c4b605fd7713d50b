/*
 * Binds the signup-success layout's four required child views by id into final fields. Either
 * inflate overload passes the inflated root to bind. Bind returns a binding only when every lookup
 * succeeds; otherwise it throws, naming the first missing id.
 */
package com.dornevia.mod.signup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.signup.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class SignupSuccessFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imChecked;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final AppCompatTextView tvContact;

  @NonNull
  public final AppCompatTextView tvNotice;

  private SignupSuccessFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imChecked, @NonNull ProgressBar progressBar2,
      @NonNull AppCompatTextView tvContact, @NonNull AppCompatTextView tvNotice) {
    this.rootView = rootView;
    this.imChecked = imChecked;
    this.progressBar2 = progressBar2;
    this.tvContact = tvContact;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned root is the layout's own root, and it is
    // added to parent only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.signup_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupSuccessFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The id variable survives a break out of this block, so the error path can report exactly
    // which of the four lookups returned null.
    missingId: {
      id = R.id.im_checked;
      AppCompatImageView imChecked = ViewBindings.findChildViewById(rootView, id);
      if (imChecked == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast requires rootView to be the layout's
      // root container type.
      return new SignupSuccessFragmentBinding((ConstraintLayout) rootView, imChecked, progressBar2,
          tvContact, tvNotice);
    }
    // The resource name turns the failing numeric id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
