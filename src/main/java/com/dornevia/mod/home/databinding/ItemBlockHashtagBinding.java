/*
 * Wraps the item_block_hashtag layout: a ConstraintLayout root that must contain a RecyclerView
 * with id recyclerView. inflate creates the tree and passes it to bind. bind casts the root before
 * any lookup, then finds the list. If the list is absent, it throws a NullPointerException naming
 * the missing id. The root ends up in both the private rootView and the public constraintLayout.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBlockHashtagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemBlockHashtagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockHashtagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the item root. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_block_hashtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockHashtagBinding bind(@NonNull View rootView) {
    // Cast before the block, so a root of the wrong type fails with ClassCastException before the
    // child is looked up.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemBlockHashtagBinding((ConstraintLayout) rootView, constraintLayout,
          recyclerView);
    }
    // Only reached when the recyclerView lookup fails, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
