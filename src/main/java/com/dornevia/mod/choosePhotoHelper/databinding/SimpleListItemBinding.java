/*
 * View binding for the simple_list_item layout. The root FrameLayout holds an image view and a
 * text view. The inflate methods inflate the layout and pass the root to bind, which looks up each
 * child by id and fails with the missing id's resource name.
 */
package com.dornevia.mod.choosePhotoHelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.choosePhotoHelper.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class SimpleListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Not a child lookup: bind sets this to the root view itself.
   */
  @NonNull
  public final FrameLayout text1;

  @NonNull
  public final AppCompatTextView textView;

  private SimpleListItemBinding(@NonNull final FrameLayout rootView,
      @NonNull final AppCompatImageView imageView, @NonNull final FrameLayout text1,
      @NonNull final AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.text1 = text1;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return SimpleListItemBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added to the parent separately. A
    // parent is needed whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.simple_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SimpleListItemBinding.bind(root);
  }

  @NonNull
  public static SimpleListItemBinding bind(@NonNull final View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in order, imageView then textView. Each one sets id first, so a break leaves
      // the missing view's id in place. For example, a missing textView yields a message naming
      // R.id.textView.
      id = R.id.imageView;
      final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      final FrameLayout text1 = (FrameLayout) rootView;

      id = R.id.textView;
      final AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if the root is any other view
      // type.
      return new SimpleListItemBinding((FrameLayout) rootView, imageView, text1, textView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
