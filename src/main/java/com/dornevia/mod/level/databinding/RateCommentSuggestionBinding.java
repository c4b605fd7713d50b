/*
 * Gives typed access to the rate_comment_suggestion layout: a ConstraintLayout banner, a comment
 * edit field, a plain view, a RecyclerView and a title, inside a LinearLayout root. Instances come
 * only from bind, which is reached directly or after inflating. It resolves the five children in
 * order and throws naming the first missing id, so a built binding holds no null view.
 */
package com.dornevia.mod.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.level.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class RateCommentSuggestionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout bannerScrollBar;

  public final AppCompatEditText edtComment;

  /**
   * Declared as plain View, so bind performs no cast on it and accepts any view class carrying
   * main_line.
   */
  public final View mainLine;

  public final RecyclerView recyclerView;

  /**
   * A plain TextView rather than the AppCompat variant used elsewhere; the cast in bind requires
   * at least that type.
   */
  public final TextView title;

  private RateCommentSuggestionBinding(LinearLayout rootView,
      ConstraintLayout bannerScrollBar, AppCompatEditText edtComment,
      View mainLine, RecyclerView recyclerView, TextView title) {
    this.rootView = rootView;
    this.bannerScrollBar = bannerScrollBar;
    this.edtComment = edtComment;
    this.mainLine = mainLine;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RateCommentSuggestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RateCommentSuggestionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the layout parameters without
    // attaching; attachment happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.rate_comment_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RateCommentSuggestionBinding bind(View rootView) {
    // Looks up each required child; the first missing one leaves its id for the error message.
    int id;
    missingId: {
      id = R.id.bannerScrollBar;
      ConstraintLayout bannerScrollBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerScrollBar == null) {
        break missingId;
      }

      id = R.id.edt_comment;
      AppCompatEditText edtComment = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtComment == null) {
        break missingId;
      }

      id = R.id.main_line;
      View mainLine = ViewBindings.findChildViewById(rootView, id);
      if (mainLine == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RateCommentSuggestionBinding((LinearLayout) rootView, bannerScrollBar, edtComment,
          mainLine, recyclerView, title);
    }
    // If bannerScrollBar is absent, the break comes on the first check and the message names
    // bannerScrollBar regardless of what else is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
