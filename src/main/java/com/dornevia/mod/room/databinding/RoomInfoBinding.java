/*
 * Gives typed access to the room_info layout: a LinearLayout root and two TextViews found beneath
 * it. inflate builds the tree and calls bind, and bind throws NullPointerException naming the
 * first required ID it cannot find.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevia.mod.room.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class RoomInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind assigns the cast root here and passes rootView for the private
   * field.
   */
  public final LinearLayout roomContentLayout;

  public final TextView roomLevel;

  public final TextView roomTitle;

  private RoomInfoBinding(LinearLayout rootView,
      LinearLayout roomContentLayout, TextView roomLevel,
      TextView roomTitle) {
    this.rootView = rootView;
    this.roomContentLayout = roomContentLayout;
    this.roomLevel = roomLevel;
    this.roomTitle = roomTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RoomInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RoomInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoomInfoBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a LinearLayout throws
      // ClassCastException before any ID is checked.
      LinearLayout roomContentLayout = (LinearLayout) rootView;
      id = R.id.room_level;
      TextView roomLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomLevel == null) {
        break missingId;
      }

      id = R.id.room_title;
      TextView roomTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

      return new RoomInfoBinding((LinearLayout) rootView, roomContentLayout, roomLevel, roomTitle);
    }
    // Example: with room_level present and room_title absent, id is R.id.room_title when the block
    // is left, so the message names room_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
