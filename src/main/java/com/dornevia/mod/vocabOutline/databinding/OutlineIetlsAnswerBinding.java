/*
 * Wraps the outline_ietls_answer layout, whose only view is an AppCompatTextView, so getRoot and
 * tvAnswer return the same object. inflate creates that view and hands it to bind, which casts it
 * and builds the binding.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.vocabOutline.R;

import androidx.viewbinding.ViewBinding;

public final class OutlineIetlsAnswerBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvAnswer;

  private OutlineIetlsAnswerBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvAnswer) {
    this.rootView = rootView;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineIetlsAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineIetlsAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.outline_ietls_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineIetlsAnswerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the text view is the root itself; a root of another type
    // makes this cast throw ClassCastException.
    AppCompatTextView tvAnswer = (AppCompatTextView) rootView;

    return new OutlineIetlsAnswerBinding((AppCompatTextView) rootView, tvAnswer);
  }
}
