/*
 * Holds typed references to the views of the fragment_choose_level_demo_class layout under a
 * CoordinatorLayout root: a confirm button, a close icon, two progress bars, a RecyclerView of
 * levels and a title. Inflation always goes through bind, which builds an instance only when all
 * six child lookups succeed.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.room.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FragmentChooseLevelDemoClassBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final MaterialButton btnConfirm;

  public final AppCompatImageView ivClose;

  public final ProgressBar progressButton;

  public final ProgressBar progressLevel;

  public final RecyclerView rcvLevel;

  public final AppCompatTextView tvTitle;

  private FragmentChooseLevelDemoClassBinding(CoordinatorLayout rootView,
      MaterialButton btnConfirm, AppCompatImageView ivClose,
      ProgressBar progressButton, ProgressBar progressLevel,
      RecyclerView rcvLevel, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.progressButton = progressButton;
    this.progressLevel = progressLevel;
    this.rcvLevel = rcvLevel;
    this.tvTitle = tvTitle;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentChooseLevelDemoClassBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout width and height attributes are not applied until a caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  public static FragmentChooseLevelDemoClassBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_level_demo_class, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChooseLevelDemoClassBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the error path after it. Reaching
    // the return inside means all six views were found.
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressButton;
      ProgressBar progressButton = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.progressLevel;
      ProgressBar progressLevel = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressLevel == null) {
        break missingId;
      }

      id = R.id.rcvLevel;
      RecyclerView rcvLevel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvLevel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the passed view is not a CoordinatorLayout,
      // even when its children match every id.
      return new FragmentChooseLevelDemoClassBinding((CoordinatorLayout) rootView, btnConfirm,
          ivClose, progressButton, progressLevel, rcvLevel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
