/*
 * Holds typed references to the dialog_comment_suggestion layout: a RelativeLayout root, a
 * MaterialButton, and a FragmentContainerView. bind requires both children and throws, naming the
 * id, on the first one that is absent; the inflate overloads reach bind after building the tree.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.dornevia.mod.level.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogCommentSuggestionBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind casts to RelativeLayout, so the layout's top-level element must
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonRate;

  /**
   * Only the container is bound here; which fragment it hosts is not set by this binding.
   */
  @NonNull
  public final FragmentContainerView commentSuggestFragment;

  private DialogCommentSuggestionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonRate, @NonNull FragmentContainerView commentSuggestFragment) {
    this.rootView = rootView;
    this.buttonRate = buttonRate;
    this.commentSuggestFragment = commentSuggestFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach is false so that bind receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_comment_suggestion, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentSuggestionBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.button_rate;
      MaterialButton buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.commentSuggestFragment;
      FragmentContainerView commentSuggestFragment = ViewBindings.findChildViewById(rootView, id);
      if (commentSuggestFragment == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DialogCommentSuggestionBinding((RelativeLayout) rootView, buttonRate,
          commentSuggestFragment);
    }
    // The id left by the failed lookup is turned into its resource name for the message, so an
    // absent button_rate is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
