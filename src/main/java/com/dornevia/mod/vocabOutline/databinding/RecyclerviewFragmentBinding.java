/*
 * Holds the views of the recyclerview_fragment layout: a RelativeLayout root with an included
 * empty-state layout and a RecyclerView, recyclerviewVocab. bind finds emptyState first, wraps it
 * in its own LayoutVocabEmptyBinding, then finds the list, and returns a binding only when both
 * are present. A missing view ends in a NullPointerException naming its id.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.vocabOutline.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class RecyclerviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding over the included empty-state view, giving access to that layout's own
   * children.
   */
  @NonNull
  public final LayoutVocabEmptyBinding emptyState;

  @NonNull
  public final RecyclerView recyclerviewVocab;

  private RecyclerviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutVocabEmptyBinding emptyState, @NonNull RecyclerView recyclerviewVocab) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.recyclerviewVocab = recyclerviewVocab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one exit; because id is updated before
    // each search, the message names the first view not found.
    missingId: {
      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Runs only once emptyState is known to be non-null, since the nested bind receives it
      // directly.
      LayoutVocabEmptyBinding binding_emptyState = LayoutVocabEmptyBinding.bind(emptyState);

      id = R.id.recyclerviewVocab;
      RecyclerView recyclerviewVocab = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewVocab == null) {
        break missingId;
      }

      // Both lookups have succeeded, so the binding is complete; the root must be a RelativeLayout
      // or this cast throws.
      return new RecyclerviewFragmentBinding((RelativeLayout) rootView, binding_emptyState,
          recyclerviewVocab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
