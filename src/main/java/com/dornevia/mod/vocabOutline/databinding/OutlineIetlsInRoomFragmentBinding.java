/*
 * Wraps the outline_ietls_in_room_fragment layout, whose root is itself a RecyclerView, so
 * recyclerview and getRoot hold the same instance. inflate creates the view and bind casts and
 * stores it, throwing on a null root.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.vocabOutline.R;

import androidx.viewbinding.ViewBinding;

public final class OutlineIetlsInRoomFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private OutlineIetlsInRoomFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineIetlsInRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineIetlsInRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the returned view as the RecyclerView
    // root, which the cast in bind depends on; with attachToParent true a null parent fails.
    View root = inflater.inflate(R.layout.outline_ietls_in_room_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineIetlsInRoomFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RecyclerView throws ClassCastException at this cast.
    RecyclerView recyclerview = (RecyclerView) rootView;

    return new OutlineIetlsInRoomFragmentBinding((RecyclerView) rootView, recyclerview);
  }
}
