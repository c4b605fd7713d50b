/*
 * Binds the item_hashtag_list row layout: two images and two texts under a LinearLayout root.
 * inflate creates the row and passes its root to bind. bind looks up img_flag, imageView,
 * hashtag_name and topic_count in turn, and either builds the binding or throws for the first id
 * it did not find.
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
 * Holds the views of item_hashtag_list; every child below must be present for bind to succeed.
 */
public final class ItemHashtagListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  /**
   * Found by the id imageView, as it is spelled in R.id.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView hashtagName;

  @NonNull
  public final TextView topicCount;

  private ItemHashtagListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFlag,
      @NonNull ImageView imageView,
      @NonNull TextView hashtagName,
      @NonNull TextView topicCount) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.imageView = imageView;
    this.hashtagName = hashtagName;
    this.topicCount = topicCount;
  }

  /**
   * The row root, typed as LinearLayout; bind casts to it, so a different root type fails there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHashtagListBinding inflate(@NonNull LayoutInflater inflater) {
    // Used without a parent, the row loses the layout_ attributes declared on its root.
    return inflate(inflater, null, false);
  }

  /**
   * For list rows, pass the list as parent with attachToParent false: the row gets the list's
   * layout params, and the list adds the row itself.
   */
  @NonNull
  public static ItemHashtagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes root the row itself, which bind needs.
    View root = inflater.inflate(R.layout.item_hashtag_list, parent, false);
    if (attachToParent) {
      // A null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHashtagListBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so a break reports exactly that view.
    int id;
    missingId: {
      // Order matters only for the message: with img_flag and topic_count both absent, img_flag is
      // named.
      id = R.id.img_flag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.hashtag_name;
      TextView hashtagName = ViewBindings.findChildViewById(rootView, id);
      if (hashtagName == null) {
        break missingId;
      }

      id = R.id.topic_count;
      TextView topicCount = ViewBindings.findChildViewById(rootView, id);
      if (topicCount == null) {
        break missingId;
      }

      // Reached only when all four views exist.
      return new ItemHashtagListBinding((LinearLayout) rootView, imgFlag, imageView, hashtagName, topicCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message ends with the resource name of the absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
