/*
 * Wraps the inflated item_topic_history layout in typed references to its root ConstraintLayout, a
 * barrier, an image and two text views. Both inflate overloads end in bind, which looks up the
 * four children by id in a fixed order and builds the object only when every one is found.
 * Otherwise it throws, naming the first missing id.
 */
package com.dornevia.mod.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.history.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemTopicHistoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrierContent;

  public final ShapeableImageView image;

  public final AppCompatTextView time;

  public final AppCompatTextView title;

  private ItemTopicHistoryBinding(ConstraintLayout rootView,
      Barrier barrierContent, ShapeableImageView image,
      AppCompatTextView time, AppCompatTextView title) {
    this.rootView = rootView;
    this.barrierContent = barrierContent;
    this.image = image;
    this.time = time;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means LayoutInflater ignores the root's layout_ attributes, and nothing is
   * attached.
   */
  public static ItemTopicHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTopicHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand makes root the layout's own root view rather than the
    // parent, which bind needs. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_topic_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTopicHistoryBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the constructor and reaches the throw with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.barrier_content;
      Barrier barrierContent = ViewBindings.findChildViewById(rootView, id);
      if (barrierContent == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemTopicHistoryBinding((ConstraintLayout) rootView, barrierContent, image, time,
          title);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
