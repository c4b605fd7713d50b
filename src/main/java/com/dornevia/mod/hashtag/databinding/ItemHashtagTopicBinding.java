/*
 * Binds the item_hashtag_topic row layout: an image and two texts under a LinearLayout root.
 * inflate creates the row and hands its root to bind. bind finds image, tv_topic_level and
 * tv_topic_title in that order, and returns a binding only when all three exist, otherwise it
 * throws naming the first absent id.
 */
package com.dornevia.mod.hashtag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevia.mod.hashtag.R;

/**
 * Holds the views of item_hashtag_topic; every child below must be present for bind to succeed.
 */
public final class ItemHashtagTopicBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvTopicLevel;

  @NonNull
  public final TextView tvTopicTitle;

  private ItemHashtagTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image,
      @NonNull TextView tvTopicLevel,
      @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.image = image;
    this.tvTopicLevel = tvTopicLevel;
    this.tvTopicTitle = tvTopicTitle;
  }

  /**
   * The covariant return saves callers a cast from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHashtagTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ width, height and margins are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHashtagTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this row's root.
    View root = inflater.inflate(R.layout.item_hashtag_topic, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHashtagTopicBinding bind(@NonNull View rootView) {
    // id is updated before each lookup and read only on the error path.
    int id;
    missingId: {
      // A view found under a nested child counts too, since the search covers each child's whole
      // subtree.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_topic_level;
      TextView tvTopicLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicLevel == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // All three views were found; the root is cast here, so a layout whose root is not a
      // LinearLayout fails at this point.
      return new ItemHashtagTopicBinding((LinearLayout) rootView, image, tvTopicLevel, tvTopicTitle);
    }
    // The resource name of the absent id is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
