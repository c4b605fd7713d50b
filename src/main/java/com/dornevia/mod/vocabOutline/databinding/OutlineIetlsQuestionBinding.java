/*
 * Wraps the outline_ietls_question layout, whose sole view is an AppCompatTextView, so tvQuestion
 * and getRoot are one object. inflate creates the view and bind turns it into a binding.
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

public final class OutlineIetlsQuestionBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvQuestion;

  private OutlineIetlsQuestionBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineIetlsQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineIetlsQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.outline_ietls_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineIetlsQuestionBinding bind(@NonNull View rootView) {
    // The annotation on rootView gives no runtime guard, so null is refused here with a
    // NullPointerException carrying the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The question text view is the root itself, so it is cast directly; any other root type
    // throws ClassCastException.
    AppCompatTextView tvQuestion = (AppCompatTextView) rootView;

    return new OutlineIetlsQuestionBinding((AppCompatTextView) rootView, tvQuestion);
  }
}
