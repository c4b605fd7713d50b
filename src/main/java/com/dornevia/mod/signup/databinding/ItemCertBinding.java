/*
 * Holds typed references to the four views of the item_cert layout, rooted in a ConstraintLayout:
 * a remove button, an image, a progress bar and a text. inflate creates the layout and hands its
 * root to bind. bind finds each child in a fixed order and either returns a fully filled binding
 * or throws an exception naming the first missing ID.
 */
package com.dornevia.mod.signup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.signup.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemCertBinding implements ViewBinding {
    public final AppCompatImageView btnRemoveCert;
    public final ShapeableImageView imageView;
    public final ProgressBar progressBar;
    @NonNull
    private final ConstraintLayout rootView;
    public final AppCompatTextView textCert;

    private ItemCertBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnRemoveCert, @NonNull ShapeableImageView imageView, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView textCert) {
        this.rootView = rootView;
        this.btnRemoveCert = btnRemoveCert;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.textCert = textCert;
    }

    @NonNull
    public static ItemCertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params, and attaching is done by hand, so a null
        // parent is fine when attachToParent is false.
        View root = inflater.inflate(R.layout.item_cert, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCertBinding bind(@NonNull View rootView) {
        // i tracks the ID being looked up. For example, if only progressBar is missing,
        // btn_remove_cert and imageView are found and i equals progressBar when the throw runs.
        int i = R.id.btn_remove_cert;
        AppCompatImageView btnRemoveCert = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (btnRemoveCert != null) {
            i = R.id.imageView;
            ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                if (progressBar != null) {
                    i = R.id.textCert;
                    AppCompatTextView textCert = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                    if (textCert != null) {
                        // The cast requires item_cert to have a ConstraintLayout root.
                        return new ItemCertBinding((ConstraintLayout) rootView, btnRemoveCert, imageView, progressBar, textCert);
                    }
                }
            }
        }
        // The message names the missing view through getResourceName, so it ends in id/textCert
        // when only textCert is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
