/*
 * Binds the item_topic_registered_title layout, whose root is the AppCompatTextView used as the
 * title, so bind only checks for null and casts.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.home.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTopicRegisteredTitleBinding implements ViewBinding {
  private final AppCompatTextView rootView;

  public final AppCompatTextView title;

  private ItemTopicRegisteredTitleBinding(AppCompatTextView rootView,
      AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static ItemTopicRegisteredTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTopicRegisteredTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and it is added to parent only if attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_registered_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTopicRegisteredTitleBinding bind(View rootView) {
    // A null root is rejected here with the parameter name before any cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and rootView are the same object, because the layout has just one view.
    AppCompatTextView title = (AppCompatTextView) rootView;

    return new ItemTopicRegisteredTitleBinding((AppCompatTextView) rootView, title);
  }
}
