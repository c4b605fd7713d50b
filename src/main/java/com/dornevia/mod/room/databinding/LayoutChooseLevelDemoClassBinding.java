/*
 * Wraps the layout_choose_level_demo_class layout, a LinearLayout holding one MaterialButton, so
 * callers get that button as a typed field. bind looks the button up beneath the root and either
 * returns a binding or throws, naming the btnChooseLevel id.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dornevia.mod.room.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutChooseLevelDemoClassBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final MaterialButton btnChooseLevel;

  private LayoutChooseLevelDemoClassBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull MaterialButton btnChooseLevel) {
    this.rootView = rootView;
    this.btnChooseLevel = btnChooseLevel;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutChooseLevelDemoClassBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutChooseLevelDemoClassBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_choose_level_demo_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutChooseLevelDemoClassBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the only way to reach the throw is a missing btnChooseLevel.
      id = R.id.btnChooseLevel;
      MaterialButton btnChooseLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseLevel == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a non-LinearLayout root fails with
      // ClassCastException only once the button was found.
      return new LayoutChooseLevelDemoClassBinding((LinearLayout) rootView, btnChooseLevel);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
