/*
 * Wraps the item_hashtag_main layout, a ConstraintLayout root holding a hashtag name, a shaped
 * image, a flag image and a topic count. inflate builds the tree from the layout and passes it to
 * bind. bind resolves the four children in that order, and the first missing one ends the search
 * with a NullPointerException naming its resource. When all four are found, the root is cast and
 * stored with them.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.home.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHashtagMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView hashtagName;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final AppCompatImageView imgFlag;

  @NonNull
  public final AppCompatTextView topicCount;

  private ItemHashtagMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView hashtagName, @NonNull ShapeableImageView imageView,
      @NonNull AppCompatImageView imgFlag, @NonNull AppCompatTextView topicCount) {
    this.rootView = rootView;
    this.hashtagName = hashtagName;
    this.imageView = imageView;
    this.imgFlag = imgFlag;
    this.topicCount = topicCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHashtagMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the item root keeps only the layout params from its own XML
    // attributes that need no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHashtagMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so bind works on the item root. Attaching by hand
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_hashtag_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHashtagMainBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in `id`.
    int id;
    missingId: {
      // Lookup order decides which id is reported. For example, with img_flag and topic_count both
      // missing, the message names img_flag.
      id = R.id.hashtag_name;
      AppCompatTextView hashtagName = ViewBindings.findChildViewById(rootView, id);
      if (hashtagName == null) {
        break missingId;
      }

      // The id name is imageView, mixed case, while its siblings use snake_case; the lookup must
      // use it as declared.
      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_flag;
      AppCompatImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.topic_count;
      AppCompatTextView topicCount = ViewBindings.findChildViewById(rootView, id);
      if (topicCount == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a wrong root type is caught only after all
      // four children are found.
      return new ItemHashtagMainBinding((ConstraintLayout) rootView, hashtagName, imageView,
          imgFlag, topicCount);
    }
    // Expands the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
