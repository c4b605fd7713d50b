/*
 * Gives typed, final references to every view in the item_member layout: a CardView tile with an
 * avatar, a name, status icons, a talking animation, an emotion placeholder and two video
 * containers, one of them a LiveKit TextureViewRenderer. Both inflate overloads end in bind. bind
 * casts the root, looks up eleven child ids in a fixed order and calls the private constructor
 * only when all of them are found. As a result, any instance has every field set, and getRoot
 * returns the same CardView that cardView holds.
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
import com.google.android.material.imageview.ShapeableImageView;

import io.livekit.android.renderer.TextureViewRenderer;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemMemberBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind passes the same object here and to cardView, so
   * the two always refer to one view.
   */
  @androidx.annotation.NonNull
  private final CardView rootView;

  @androidx.annotation.NonNull
  public final CardView cardView;

  @androidx.annotation.NonNull
  public final ShapeableImageView imAvatar;

  @androidx.annotation.NonNull
  public final AppCompatImageView imEvaluateWarning;

  @androidx.annotation.NonNull
  public final AppCompatImageView imFlag;

  @androidx.annotation.NonNull
  public final AppCompatImageView imMenuMore;

  @androidx.annotation.NonNull
  public final AppCompatImageView imMuted;

  @androidx.annotation.NonNull
  public final LottieAnimationView imTalkingAnimation;

  @androidx.annotation.NonNull
  public final View placeholderEmotion;

  @androidx.annotation.NonNull
  public final View shadow;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvName;

  @androidx.annotation.NonNull
  public final FrameLayout videoContainerAgora;

  @androidx.annotation.NonNull
  public final TextureViewRenderer videoContainerLivekit;

  private ItemMemberBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull CardView cardView, @androidx.annotation.NonNull ShapeableImageView imAvatar,
      @androidx.annotation.NonNull AppCompatImageView imEvaluateWarning,
      @androidx.annotation.NonNull AppCompatImageView imFlag,
      @androidx.annotation.NonNull AppCompatImageView imMenuMore,
      @androidx.annotation.NonNull AppCompatImageView imMuted,
      @androidx.annotation.NonNull LottieAnimationView imTalkingAnimation,
      @androidx.annotation.NonNull View placeholderEmotion, @androidx.annotation.NonNull View shadow,
      @androidx.annotation.NonNull AppCompatTextView tvName,
      @androidx.annotation.NonNull FrameLayout videoContainerAgora,
      @androidx.annotation.NonNull TextureViewRenderer videoContainerLivekit) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imAvatar = imAvatar;
    this.imEvaluateWarning = imEvaluateWarning;
    this.imFlag = imFlag;
    this.imMenuMore = imMenuMore;
    this.imMuted = imMuted;
    this.imTalkingAnimation = imTalkingAnimation;
    this.placeholderEmotion = placeholderEmotion;
    this.shadow = shadow;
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
  public static ItemMemberBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemMemberBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is left
    // to the step below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing, bind throws while the root is
    // already added to parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemMemberBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the id currently being looked up, so that after a failed lookup the code past the
    // block can name it.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the throw below.
    missingId: {
      // The root itself serves as cardView. This cast runs before any lookup, so a root that is
      // not a CardView fails with ClassCastException, not with a missing-id error.
      CardView cardView = (CardView) rootView;

      id = R.id.im_avatar;
      // findChildViewById searches beneath rootView, and its result is assigned to the declared
      // type unchecked. A view that has this id but a different class therefore fails with
      // ClassCastException.
      ShapeableImageView imAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imAvatar == null) {
        break missingId;
      }

      id = R.id.im_evaluate_warning;
      AppCompatImageView imEvaluateWarning = ViewBindings.findChildViewById(rootView, id);
      if (imEvaluateWarning == null) {
        break missingId;
      }

      id = R.id.im_flag;
      AppCompatImageView imFlag = ViewBindings.findChildViewById(rootView, id);
      if (imFlag == null) {
        break missingId;
      }

      id = R.id.im_menu_more;
      AppCompatImageView imMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (imMenuMore == null) {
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

      // rootView is cast again and also passed as cardView, which is why both fields are the same
      // object.
      return new ItemMemberBinding((CardView) rootView, cardView, imAvatar, imEvaluateWarning,
          imFlag, imMenuMore, imMuted, imTalkingAnimation, placeholderEmotion, shadow, tvName,
          videoContainerAgora, videoContainerLivekit);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, if
    // im_avatar and im_evaluate_warning are found but im_flag is not, id is R.id.im_flag and the
    // message ends with the resource name id/im_flag.
    String missingId = rootView.getResources().getResourceName(id);
    // Ids are checked in declaration order, so when several views are missing, only the first one
    // in that order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
