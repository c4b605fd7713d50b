/*
 * Wraps the item_detail_info layout, a NestedScrollView root with an image and three text views:
 * info_title, information and title. inflate builds the tree and always passes it to bind. bind
 * finds the four children in that order and stops at the first missing one, throwing a
 * NullPointerException with its resource name. When all four exist, the root is cast and stored
 * with them in final fields.
 */
package com.dornevia.mod.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.dornevia.mod.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView infoTitle;

  @NonNull
  public final AppCompatTextView information;

  @NonNull
  public final AppCompatTextView title;

  private ItemDetailInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView infoTitle,
      @NonNull AppCompatTextView information, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.infoTitle = infoTitle;
    this.information = information;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no parent supplies layout params, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the NestedScrollView itself. The manual addView
    // then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailInfoBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in `id`.
    int id;
    missingId: {
      // Order matters only for reporting: if image and title are both missing, the message names
      // image.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info_title;
      AppCompatTextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.information;
      AppCompatTextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The NestedScrollView cast runs after all lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as a missing view.
      return new ItemDetailInfoBinding((NestedScrollView) rootView, image, infoTitle, information,
          title);
    }
    // Builds the message from the id that triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
