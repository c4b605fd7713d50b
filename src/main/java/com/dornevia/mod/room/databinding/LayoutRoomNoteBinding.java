/*
 * Binds the layout_room_note layout, a MaterialCardView root holding a RecyclerView and a
 * student-note text, into typed final fields. inflate always ends in bind. bind looks up rcvNote
 * and then tvStudentNote and builds the binding only when both are found; otherwise it throws
 * naming the first missing id. getRoot returns the card itself.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.room.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutRoomNoteBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final MaterialCardView rootView;

  @androidx.annotation.NonNull
  public final RecyclerView rcvNote;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvStudentNote;

  private LayoutRoomNoteBinding(@androidx.annotation.NonNull MaterialCardView rootView,
      @androidx.annotation.NonNull RecyclerView rcvNote,
      @androidx.annotation.NonNull AppCompatTextView tvStudentNote) {
    this.rootView = rootView;
    this.rcvNote = rcvNote;
    this.tvStudentNote = tvStudentNote;
  }

  @Override
  @androidx.annotation.NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutRoomNoteBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutRoomNoteBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params, but never attached by the inflater. Attachment
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_room_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutRoomNoteBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // rcvNote is checked before tvStudentNote, so when both are missing, the error names
      // rcvNote.
      id = R.id.rcvNote;
      RecyclerView rcvNote = ViewBindings.findChildViewById(rootView, id);
      if (rcvNote == null) {
        break missingId;
      }

      id = R.id.tvStudentNote;
      AppCompatTextView tvStudentNote = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNote == null) {
        break missingId;
      }

      // The MaterialCardView cast runs last, so a root of another type fails with
      // ClassCastException only after both children were found.
      return new LayoutRoomNoteBinding((MaterialCardView) rootView, rcvNote, tvStudentNote);
    }
    // id still holds the lookup that failed; for example, a missing tvStudentNote yields a message
    // ending in id/tvStudentNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
