/*
 * Wraps the outline_ietls_image layout, which consists of a single ShapeableImageView, so the
 * image field and getRoot point at one view. inflate produces the view and bind casts it into
 * place.
 */
package com.dornevia.mod.vocabOutline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.mod.vocabOutline.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class OutlineIetlsImageBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView image;

  private OutlineIetlsImageBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineIetlsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineIetlsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachment happens only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.outline_ietls_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineIetlsImageBinding bind(@NonNull View rootView) {
    // Nullness annotations do not stop a null argument at runtime, hence the explicit check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The image is the layout's root rather than a child, so a direct cast replaces any id search.
    ShapeableImageView image = (ShapeableImageView) rootView;

    return new OutlineIetlsImageBinding((ShapeableImageView) rootView, image);
  }
}
