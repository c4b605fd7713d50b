/*
 * Binds the views of the dialog_camera_preview layout to typed fields: the cancel, OK and close
 * controls, the title and description texts, and the local preview area. inflate creates the view
 * tree and hands its root to bind. bind looks up every required child by id and returns a binding
 * only when all ten are found. Otherwise it throws with the name of the first missing id. The
 * layout must contain both the localVideoContainerAgora FrameLayout and the
 * localVideoContainerLivekit renderer, or binding fails.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.room.R;
import com.google.android.material.button.MaterialButton;

import io.livekit.android.renderer.TextureViewRenderer;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class DialogCameraPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonCancel;

    @NonNull
    public final MaterialButton buttonOk;

    @NonNull
    public final AppCompatImageView closeButton;

    /**
     * A plain FrameLayout, so any video view a caller creates at runtime can be placed in it.
     */
    @NonNull
    public final FrameLayout localVideoContainerAgora;

    /**
     * A LiveKit TextureViewRenderer that is already part of the layout, unlike the FrameLayout
     * container above.
     */
    @NonNull
    public final TextureViewRenderer localVideoContainerLivekit;

    /**
     * An image view held next to the two video containers within the preview area.
     */
    @NonNull
    public final AppCompatImageView localVideoCover;

    @NonNull
    public final AppCompatTextView previewCameraDes;

    @NonNull
    public final AppCompatTextView previewCameraTitle;

    /**
     * A ConstraintLayout nested inside the layout, separate from the private rootView that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout previewConstraint;

    @NonNull
    public final CardView previewVideo;

    private DialogCameraPreviewBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final MaterialButton buttonCancel, @NonNull final MaterialButton buttonOk,
            @NonNull final AppCompatImageView closeButton, @NonNull final FrameLayout localVideoContainerAgora,
            @NonNull final TextureViewRenderer localVideoContainerLivekit,
            @NonNull final AppCompatImageView localVideoCover, @NonNull final AppCompatTextView previewCameraDes,
            @NonNull final AppCompatTextView previewCameraTitle,
            @NonNull final ConstraintLayout previewConstraint, @NonNull final CardView previewVideo) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.closeButton = closeButton;
        this.localVideoContainerAgora = localVideoContainerAgora;
        this.localVideoContainerLivekit = localVideoContainerLivekit;
        this.localVideoCover = localVideoCover;
        this.previewCameraDes = previewCameraDes;
        this.previewCameraTitle = previewCameraTitle;
        this.previewConstraint = previewConstraint;
        this.previewVideo = previewVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCameraPreviewBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, so the caller decides where the dialog
        // content goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCameraPreviewBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing the parent lets it supply layout params, while adding the view stays under this
        // method's control. Setting attachToParent to true with a null parent fails at addView.
        final View root = inflater.inflate(R.layout.dialog_camera_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCameraPreviewBinding bind(@NonNull final View rootView) {
        // id records the lookup in progress, so the code after the labelled block can report
        // exactly which view was not found.
        int id;
        missingId: {
            // Each lookup breaks out at the first null, so later ids are not checked once one view
            // is missing.
            id = R.id.button_cancel;
            final MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_ok;
            final MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.close_button;
            final AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Both video containers must be present in the layout, even though a caller may use
            // only one of them.
            id = R.id.local_video_container_agora;
            final FrameLayout localVideoContainerAgora = ViewBindings.findChildViewById(rootView, id);
            if (localVideoContainerAgora == null) {
                break missingId;
            }

            id = R.id.local_video_container_livekit;
            final TextureViewRenderer localVideoContainerLivekit = ViewBindings.findChildViewById(rootView, id);
            if (localVideoContainerLivekit == null) {
                break missingId;
            }

            id = R.id.local_video_cover;
            final AppCompatImageView localVideoCover = ViewBindings.findChildViewById(rootView, id);
            if (localVideoCover == null) {
                break missingId;
            }

            id = R.id.preview_camera_des;
            final AppCompatTextView previewCameraDes = ViewBindings.findChildViewById(rootView, id);
            if (previewCameraDes == null) {
                break missingId;
            }

            id = R.id.preview_camera_title;
            final AppCompatTextView previewCameraTitle = ViewBindings.findChildViewById(rootView, id);
            if (previewCameraTitle == null) {
                break missingId;
            }

            id = R.id.preview_constraint;
            final ConstraintLayout previewConstraint = ViewBindings.findChildViewById(rootView, id);
            if (previewConstraint == null) {
                break missingId;
            }

            id = R.id.preview_video;
            final CardView previewVideo = ViewBindings.findChildViewById(rootView, id);
            if (previewVideo == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed; a layout with another
            // root type throws ClassCastException.
            return new DialogCameraPreviewBinding((ConstraintLayout) rootView, buttonCancel, buttonOk, closeButton,
                    localVideoContainerAgora, localVideoContainerLivekit, localVideoCover, previewCameraDes,
                    previewCameraTitle, previewConstraint, previewVideo);
        }
        // getResourceName resolves the failing numeric id to a readable "package:type/entry" name
        // for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        // The dialog cannot be built from a layout that lacks a required view, so the failure is
        // raised here rather than as a later null access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
