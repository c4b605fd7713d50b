/*
 * Binds the popup_emotion layout, a CardView root containing a RecyclerView and a material
 * TabLayout, so callers get both as typed fields. Both inflate overloads route to bind. bind
 * resolves recyclerView and then tabLayout and constructs the binding only when both are present.
 * A missing view ends in a NullPointerException that names its resource id.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.room.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class PopupEmotionBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final CardView rootView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final TabLayout tabLayout;

  private PopupEmotionBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PopupEmotionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PopupEmotionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the root is added
    // afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.popup_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PopupEmotionBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is recyclerView then tabLayout, which decides the reported id when both are
      // absent.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after both lookups succeed; any other root type
      // throws ClassCastException.
      return new PopupEmotionBinding((CardView) rootView, recyclerView, tabLayout);
    }
    // Reached only by a break; for example, a missing tabLayout gives a message ending in
    // id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
