/*
 * Wraps the dialog_outline_vocab layout in one object of typed view references. Either inflate
 * method turns the layout into a view tree and passes it to bind. bind looks up each required
 * child by id, in a fixed order, and builds an object whose fields never change afterwards. If any
 * child is missing, bind stops at the first one and throws a NullPointerException that names that
 * child's resource. The root LinearLayout is stored twice: privately for getRoot, and publicly as
 * rootView.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.dornevia.mod.home.R;
import com.dornevia.mod.view.viewgroup.StateLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOutlineVocabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final AppCompatImageView buttonCloseDialog;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager2;

  private DialogOutlineVocabBinding(@NonNull LinearLayout rootView_,
      @NonNull AppCompatImageView buttonCloseDialog, @NonNull LinearLayout rootView,
      @NonNull StateLayout stateLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewpager2) {
    this.rootView_ = rootView_;
    this.buttonCloseDialog = buttonCloseDialog;
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogOutlineVocabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params taken from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutlineVocabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the layout's own root, not the
    // parent, which bind needs. Attaching is then done by hand, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_outline_vocab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutlineVocabBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in `id`.
    int id;
    missingId: {
      id = R.id.button_close_dialog;
      AppCompatImageView buttonCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseDialog == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after the close
      // button has already been found.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The same root object is passed twice, filling both rootView_ and rootView.
      return new DialogOutlineVocabBinding((LinearLayout) rootView, buttonCloseDialog, rootView2,
          stateLayout, tabLayout, viewpager2);
    }
    // getResourceName turns the id left behind by the break into a "package:type/entry" name for
    // the message, so a missing tab layout is reported under the tabLayout id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
