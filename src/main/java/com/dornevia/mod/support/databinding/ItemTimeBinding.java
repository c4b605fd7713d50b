/*
 * Wraps the item_time layout, whose root is itself the time text view. inflate and bind therefore
 * need no child lookup, and both fields point to one AppCompatTextView.
 */
package com.dornevia.mod.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dornevia.mod.support.R;

public final class ItemTimeBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView messageTime;

  private ItemTimeBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView messageTime) {
    this.rootView = rootView;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeBinding bind(@NonNull View rootView) {
    // No child ids are checked, so this explicit check is the only NullPointerException raised
    // here. Its message is the parameter name, not a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // messageTime is the root itself. A root that is not an AppCompatTextView fails this cast with
    // ClassCastException.
    AppCompatTextView messageTime = (AppCompatTextView) rootView;

    return new ItemTimeBinding((AppCompatTextView) rootView, messageTime);
  }
}
