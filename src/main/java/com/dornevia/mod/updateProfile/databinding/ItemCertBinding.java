/*
 * Holds typed references to the four child views of one certificate item layout under a
 * ConstraintLayout root: an AppCompatImageView, a ShapeableImageView, a ProgressBar and an
 * AppCompatTextView. inflate builds the view tree and passes the root to bind. bind looks up each
 * view by id and constructs the binding only when all four are present, so the public fields are
 * never null. A missing id ends in a NullPointerException that names it.
 */
package com.dornevia.mod.updateProfile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.updateProfile.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemCertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnRemoveCert;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textCert;

  /**
   * Private; bind is its only caller, and it calls it after all four lookups succeed.
   */
  private ItemCertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnRemoveCert, @NonNull ShapeableImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView textCert) {
    this.rootView = rootView;
    this.btnRemoveCert = btnRemoveCert;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textCert = textCert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is left to the branch below,
    // so the returned root is the item itself and not the parent.
    View root = inflater.inflate(R.layout.item_cert, parent, false);
    // With attachToParent true, the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go btn_remove_cert, imageView, progressBar, textCert. The first null stops the search,
   * so if imageView and textCert are both absent, only imageView is reported.
   */
  @NonNull
  public static ItemCertBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.btn_remove_cert;
      AppCompatImageView btnRemoveCert = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveCert == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textCert;
      AppCompatTextView textCert = ViewBindings.findChildViewById(rootView, id);
      if (textCert == null) {
        break missingId;
      }

      // The cast requires the item layout root to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ItemCertBinding((ConstraintLayout) rootView, btnRemoveCert, imageView, progressBar,
          textCert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
