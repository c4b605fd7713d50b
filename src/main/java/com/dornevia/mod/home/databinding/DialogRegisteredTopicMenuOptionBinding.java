/*
 * Wraps the dialog_registered_topic_menu_option layout, which has one required text view under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind finds the
 * menu_cancel_topic child, and if it is absent it throws a NullPointerException naming it.
 * Otherwise it stores the root twice, as the private rootView_ and the public rootView.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornevia.mod.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRegisteredTopicMenuOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final AppCompatTextView menuCancelTopic;

  @NonNull
  public final LinearLayout rootView;

  private DialogRegisteredTopicMenuOptionBinding(@NonNull LinearLayout rootView_,
      @NonNull AppCompatTextView menuCancelTopic, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.menuCancelTopic = menuCancelTopic;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogRegisteredTopicMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisteredTopicMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_registered_topic_menu_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the layout's own root, whether or not it was attached above.
    return bind(root);
  }

  @NonNull
  public static DialogRegisteredTopicMenuOptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break when the view is missing, with id still holding that
    // view's id.
    missingId: {
      id = R.id.menu_cancel_topic;
      AppCompatTextView menuCancelTopic = ViewBindings.findChildViewById(rootView, id);
      if (menuCancelTopic == null) {
        break missingId;
      }

      // The cast happens only after the child is found, so a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new DialogRegisteredTopicMenuOptionBinding((LinearLayout) rootView, menuCancelTopic,
          rootView_);
    }
    // Converts the missing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
