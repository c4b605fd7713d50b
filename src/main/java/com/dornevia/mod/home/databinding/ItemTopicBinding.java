/*
 * Holds typed references to the item_topic layout: a RelativeLayout root with a shapeable topic
 * image and two text views for level and title. Both inflate overloads inflate the layout detached
 * and optionally attach it before calling bind. bind resolves each child by id in a fixed order
 * and builds the binding only when all three are found; otherwise it throws with the name of the
 * first missing id.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornevia.mod.home.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemTopicBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ShapeableImageView topicImage;

  public final TextView tvTopicLevel;

  public final TextView tvTopicTitle;

  private ItemTopicBinding(RelativeLayout rootView,
      ShapeableImageView topicImage, TextView tvTopicLevel,
      TextView tvTopicTitle) {
    this.rootView = rootView;
    this.topicImage = topicImage;
    this.tvTopicLevel = tvTopicLevel;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTopicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTopicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach disabled and added manually, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTopicBinding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // The lookups run in the order topic_image, tv_topic_level, tv_topic_title. id always holds
    // the id being checked, so a break leaves it pointing at the first one not found.
    missingId: {
      id = R.id.topic_image;
      // The casts require each found view to match its declared widget type; a mismatched layout
      // throws ClassCastException rather than reaching the missing-id path.
      ShapeableImageView topicImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      id = R.id.tv_topic_level;
      TextView tvTopicLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopicLevel == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // This return is reached only when all three lookups returned non-null views; the root must
      // be a RelativeLayout for the cast to pass.
      return new ItemTopicBinding((RelativeLayout) rootView, topicImage, tvTopicLevel,
          tvTopicTitle);
    }
    // This is reached only by a break, and the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
