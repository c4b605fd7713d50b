/*
 * Binds the item_rating layout, which has a ConstraintLayout root, to typed fields for its eight
 * child views: avatar, name, score, star bar, report icon, content text, barrier and a nested
 * comments RecyclerView. inflate builds the view tree from the layout and passes its root to bind.
 * bind looks up each child by id and throws if any is absent, so a returned binding always has
 * every field non-null.
 */
package com.dornevia.mod.userRating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.common.view.ratingbar.RatingStarView;
import com.dornevia.mod.userRating.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemRatingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final AppCompatTextView content;

  public final RatingStarView ratingBar;

  public final RecyclerView rcvComments;

  public final AppCompatImageView reportIcon;

  public final AppCompatTextView score;

  public final ShapeableImageView userAvatar;

  public final AppCompatTextView userName;

  private ItemRatingBinding(ConstraintLayout rootView, Barrier barrier, AppCompatTextView content,
      RatingStarView ratingBar, RecyclerView rcvComments, AppCompatImageView reportIcon,
      AppCompatTextView score, ShapeableImageView userAvatar, AppCompatTextView userName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.content = content;
    this.ratingBar = ratingBar;
    this.rcvComments = rcvComments;
    this.reportIcon = reportIcon;
    this.score = score;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  public static ItemRatingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRatingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it. The
    // view is added by hand only when attachToParent is true, and a null parent at that point
    // would fail at addView.
    View root = inflater.inflate(R.layout.item_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRatingBinding bind(View rootView) {
    // id always holds the id currently being looked up, so after a break it names the first child
    // that was not found.
    int id;
    // The labeled block works as a jump target: any failed lookup breaks out to the error code
    // below, while a full success returns from inside the block.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingStarView ratingBar = (RatingStarView) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rcvComments;
      RecyclerView rcvComments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvComments == null) {
        break missingId;
      }

      id = R.id.report_icon;
      AppCompatImageView reportIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.score;
      AppCompatTextView score = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ShapeableImageView userAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast throws ClassCastException if
      // the view is not a ConstraintLayout.
      return new ItemRatingBinding((ConstraintLayout) rootView, barrier, content, ratingBar,
          rcvComments, reportIcon, score, userAvatar, userName);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
