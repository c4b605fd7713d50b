/*
 * Binds the item_topic_registered_view_more layout: a RelativeLayout root holding a single
 * view-more button. inflate inflates the layout detached, optionally attaches it, and calls bind,
 * which resolves the button by id or throws naming it.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dornevia.mod.home.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemTopicRegisteredViewMoreBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final MaterialButton btnViewMore;

  private ItemTopicRegisteredViewMoreBinding(RelativeLayout rootView,
      MaterialButton btnViewMore) {
    this.rootView = rootView;
    this.btnViewMore = btnViewMore;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTopicRegisteredViewMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTopicRegisteredViewMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because it receives addView directly.
    View root = inflater.inflate(R.layout.item_topic_registered_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTopicRegisteredViewMoreBinding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // There is only one required child, so the only id a break can report is btn_view_more.
    missingId: {
      id = R.id.btn_view_more;
      // The cast requires the found view to be a MaterialButton; another widget type throws
      // ClassCastException instead of the missing-id error.
      MaterialButton btnViewMore = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnViewMore == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemTopicRegisteredViewMoreBinding((RelativeLayout) rootView, btnViewMore);
    }
    // Reached only when the button lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
