/*
 * Holds the views of the outline_ietls_number layout: a ConstraintLayout root with an
 * AppCompatTextView guidText and a TabLayout tabLayoutOutlines. inflate builds the tree and passes
 * the root to bind, which searches for both children by id in order and returns a binding only
 * when both exist. A missing child ends in a NullPointerException naming its resource.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.vocabOutline.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class OutlineIetlsNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView guidText;

  @NonNull
  public final TabLayout tabLayoutOutlines;

  private OutlineIetlsNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView guidText, @NonNull TabLayout tabLayoutOutlines) {
    this.rootView = rootView;
    this.guidText = guidText;
    this.tabLayoutOutlines = tabLayoutOutlines;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineIetlsNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineIetlsNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.outline_ietls_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineIetlsNumberBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for every failed lookup; id keeps the last id tried,
    // so if guidText is found but tabLayoutOutlines is not, the message names tabLayout_outlines.
    missingId: {
      id = R.id.guidText;
      // findChildViewById looks among the root's descendants and returns null when none has the
      // id; the cast fails if the view found is not an AppCompatTextView.
      AppCompatTextView guidText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (guidText == null) {
        break missingId;
      }

      id = R.id.tabLayout_outlines;
      TabLayout tabLayoutOutlines = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutOutlines == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so no field is ever null; the root must be a
      // ConstraintLayout.
      return new OutlineIetlsNumberBinding((ConstraintLayout) rootView, guidText, tabLayoutOutlines
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
