/*
 * Holds the outline_ietls_parts layout, a ConstraintLayout root with one required TabLayout,
 * tabLayoutPart. inflate creates the tree and calls bind, which looks the tab layout up by id and
 * either builds the binding or throws a NullPointerException naming the missing id.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.vocabOutline.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class OutlineIetlsPartsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayoutPart;

  private OutlineIetlsPartsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayoutPart) {
    this.rootView = rootView;
    this.tabLayoutPart = tabLayoutPart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineIetlsPartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineIetlsPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still takes layout params from the parent but returns
    // the ConstraintLayout root that bind expects; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.outline_ietls_parts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineIetlsPartsBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id is always tabLayout_part when the break is taken, so the message
    // ends with a name of the form package:id/tabLayout_part.
    missingId: {
      id = R.id.tabLayout_part;
      TabLayout tabLayoutPart = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPart == null) {
        break missingId;
      }

      return new OutlineIetlsPartsBinding((ConstraintLayout) rootView, tabLayoutPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
