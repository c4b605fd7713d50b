/*
 * Gives typed access to the item_member_mod layout: a CardView tile with a mod icon, mute and
 * camera-off indicators, a turn-on-camera text, a name, a talking animation, an emotion
 * placeholder and two video containers, one a LiveKit renderer. inflate delegates to bind. bind
 * casts the root, resolves ten child ids one after another and builds the binding only if all are
 * present. It shares ids such as im_muted, tv_name and the video containers with item_member, but
 * each lookup searches only the given root, so a binding reads only its own inflated tree.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevia.mod.room.R;

import io.livekit.android.renderer.TextureViewRenderer;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemMemberModBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind stores the same CardView here and in cardView.
   */
  @androidx.annotation.NonNull
  private final CardView rootView;

  @androidx.annotation.NonNull
  public final CardView cardView;

  @androidx.annotation.NonNull
  public final AppCompatImageView imModIcon;

  @androidx.annotation.NonNull
  public final AppCompatImageView imMuted;

  @androidx.annotation.NonNull
  public final LottieAnimationView imTalkingAnimation;

  @androidx.annotation.NonNull
  public final AppCompatImageView imVideoTurnOff;

  @androidx.annotation.NonNull
  public final View placeholderEmotion;

  @androidx.annotation.NonNull
  public final View shadow;

  @androidx.annotation.NonNull
  public final AppCompatTextView turnOnCamera;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvName;

  @androidx.annotation.NonNull
  public final FrameLayout videoContainerAgora;

  @androidx.annotation.NonNull
  public final TextureViewRenderer videoContainerLivekit;

  private ItemMemberModBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull CardView cardView,
      @androidx.annotation.NonNull AppCompatImageView imModIcon,
      @androidx.annotation.NonNull AppCompatImageView imMuted,
      @androidx.annotation.NonNull LottieAnimationView imTalkingAnimation,
      @androidx.annotation.NonNull AppCompatImageView imVideoTurnOff,
      @androidx.annotation.NonNull View placeholderEmotion, @androidx.annotation.NonNull View shadow,
      @androidx.annotation.NonNull AppCompatTextView turnOnCamera,
      @androidx.annotation.NonNull AppCompatTextView tvName,
      @androidx.annotation.NonNull FrameLayout videoContainerAgora,
      @androidx.annotation.NonNull TextureViewRenderer videoContainerLivekit) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imModIcon = imModIcon;
    this.imMuted = imMuted;
    this.imTalkingAnimation = imTalkingAnimation;
    this.imVideoTurnOff = imVideoTurnOff;
    this.placeholderEmotion = placeholderEmotion;
    this.shadow = shadow;
    this.turnOnCamera = turnOnCamera;
    this.tvName = tvName;
    this.videoContainerAgora = videoContainerAgora;
    this.videoContainerLivekit = videoContainerLivekit;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemMemberModBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemMemberModBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachment happens after inflation. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_member_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemMemberModBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as cardView. Casting before the lookups makes a non-CardView root fail
      // immediately with ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.im_mod_icon;
      // Each result is assigned to its declared type without a check, so a view of another class
      // under this id fails with ClassCastException, not with the missing-id error.
      AppCompatImageView imModIcon = ViewBindings.findChildViewById(rootView, id);
      if (imModIcon == null) {
        break missingId;
      }

      id = R.id.im_muted;
      AppCompatImageView imMuted = ViewBindings.findChildViewById(rootView, id);
      if (imMuted == null) {
        break missingId;
      }

      id = R.id.im_talking_animation;
      LottieAnimationView imTalkingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imTalkingAnimation == null) {
        break missingId;
      }

      // Lookups follow field declaration order, and that order decides which id is reported when
      // several are missing.
      id = R.id.im_video_turn_off;
      AppCompatImageView imVideoTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (imVideoTurnOff == null) {
        break missingId;
      }

      id = R.id.placeholder_emotion;
      View placeholderEmotion = ViewBindings.findChildViewById(rootView, id);
      if (placeholderEmotion == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.turn_on_camera;
      AppCompatTextView turnOnCamera = ViewBindings.findChildViewById(rootView, id);
      if (turnOnCamera == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.video_container_agora;
      FrameLayout videoContainerAgora = ViewBindings.findChildViewById(rootView, id);
      if (videoContainerAgora == null) {
        break missingId;
      }

      id = R.id.video_container_livekit;
      TextureViewRenderer videoContainerLivekit = ViewBindings.findChildViewById(rootView, id);
      if (videoContainerLivekit == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which matches the NonNull annotations on the
      // fields.
      return new ItemMemberModBinding((CardView) rootView, cardView, imModIcon, imMuted,
          imTalkingAnimation, imVideoTurnOff, placeholderEmotion, shadow, turnOnCamera, tvName,
          videoContainerAgora, videoContainerLivekit);
    }
    // For example, if every view before turn_on_camera is found but that one is absent, id is
    // R.id.turn_on_camera, the message ends in id/turn_on_camera, and the views already found are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
