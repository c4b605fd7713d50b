/*
 * Binds popup_emotion_chat, whose root is itself a LottieAnimationView, so there are no child ids
 * to resolve. bind casts the root and stores it twice, as the private root and as animationView,
 * so the missing-view exception seen in other bindings cannot occur here. A root of another type
 * fails with ClassCastException.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevia.mod.room.R;

import androidx.viewbinding.ViewBinding;

public final class PopupEmotionChatBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LottieAnimationView rootView;

  @androidx.annotation.NonNull
  public final LottieAnimationView animationView;

  private PopupEmotionChatBinding(@androidx.annotation.NonNull LottieAnimationView rootView,
      @androidx.annotation.NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @androidx.annotation.NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PopupEmotionChatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PopupEmotionChatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_emotion_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PopupEmotionChatBinding bind(@androidx.annotation.NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so a null root is rejected first,
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LottieAnimationView animationView = (LottieAnimationView) rootView;
    // The same view is passed for both constructor parameters, so getRoot and animationView always
    // return one object.
    return new PopupEmotionChatBinding(animationView, animationView);
  }
}
