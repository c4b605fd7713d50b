/*
 * Holds typed references to the views of the outline_fragment layout, whose LinearLayout root
 * contains an included empty-state layout, a RecyclerView, a SwitchMaterial and a ViewPager2. Both
 * inflate overloads end in bind, which finds each required child by id and either returns a fully
 * filled binding or throws. The constructor is private, so instances come only from these static
 * factories, and every field is final.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dornevia.mod.vocabOutline.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class OutlineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a plain view but a nested binding built over the included empty-state view, so its own
   * children are reached through it.
   */
  @NonNull
  public final LayoutVocabEmptyBinding emptyState;

  @NonNull
  public final RecyclerView recyclerViewNumber;

  @NonNull
  public final SwitchMaterial swFollow;

  @NonNull
  public final ViewPager2 viewpager2;

  private OutlineFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutVocabEmptyBinding emptyState, @NonNull RecyclerView recyclerViewNumber,
      @NonNull SwitchMaterial swFollow, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.recyclerViewNumber = recyclerViewNumber;
    this.swFollow = swFollow;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent while still returning the layout's own root, which bind needs; attaching is then done
    // by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.outline_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view; for example, if emptyState is found but recyclerViewNumber is not, the message ends
    // with a name of the form package:id/recyclerViewNumber.
    missingId: {
      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      LayoutVocabEmptyBinding binding_emptyState = LayoutVocabEmptyBinding.bind(emptyState);

      id = R.id.recyclerViewNumber;
      RecyclerView recyclerViewNumber = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNumber == null) {
        break missingId;
      }

      id = R.id.sw_follow;
      SwitchMaterial swFollow = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (swFollow == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new OutlineFragmentBinding((LinearLayout) rootView, binding_emptyState,
          recyclerViewNumber, swFollow, viewpager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
