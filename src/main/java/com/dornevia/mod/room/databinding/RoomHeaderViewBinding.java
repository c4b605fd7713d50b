/*
 * Holds typed references to the header views of the room_header_view layout: help button and dot,
 * mode avatar, name and shield, video preview and container, room level, title and timer texts,
 * and toolbar. inflate inflates the layout, adding it to parent only when attachToParent is true,
 * and bind looks up each of the eleven child ids in field order, throwing NullPointerException
 * that names the first missing one. The root must be a ConstraintLayout, exposed through getRoot
 * and as roomHeader.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevia.mod.room.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class RoomHeaderViewBinding {

	private final ConstraintLayout rootView;

	public final AppCompatImageView buttonHelp;

	/**
	 * Typed as a plain View, so bind accepts a view of any type under the icon_help_dot id.
	 */
	public final View iconHelpDot;

	public final ShapeableImageView modeAvatar;

	public final AppCompatTextView modeName;

	public final AppCompatTextView modeShield;

	public final ShapeableImageView previewVideo;

	/**
	 * The same object as rootView; it is not looked up by id.
	 */
	public final ConstraintLayout roomHeader;

	public final TextView roomLevel;

	public final TextView roomTitle;

	public final AppCompatImageView roomVideoContainer;

	public final AppCompatTextView textRoomTimer;

	public final MaterialToolbar toolbar;

	private RoomHeaderViewBinding(ConstraintLayout rootView,
			AppCompatImageView buttonHelp, View iconHelpDot,
			ShapeableImageView modeAvatar, AppCompatTextView modeName,
			AppCompatTextView modeShield, ShapeableImageView previewVideo,
			ConstraintLayout roomHeader, TextView roomLevel, TextView roomTitle,
			AppCompatImageView roomVideoContainer, AppCompatTextView textRoomTimer,
			MaterialToolbar toolbar) {
		this.rootView = rootView;
		this.buttonHelp = buttonHelp;
		this.iconHelpDot = iconHelpDot;
		this.modeAvatar = modeAvatar;
		this.modeName = modeName;
		this.modeShield = modeShield;
		this.previewVideo = previewVideo;
		this.roomHeader = roomHeader;
		this.roomLevel = roomLevel;
		this.roomTitle = roomTitle;
		this.roomVideoContainer = roomVideoContainer;
		this.textRoomTimer = textRoomTimer;
		this.toolbar = toolbar;
	}

	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static RoomHeaderViewBinding inflate(LayoutInflater inflater) {
		// Inflates with no parent, so the root is detached and its layout params are not resolved
		// against any container.
		return inflate(inflater, null, false);
	}

	public static RoomHeaderViewBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// Inflated detached, then added by addView; parent must be non-null when attachToParent is
		// true.
		View root = inflater.inflate(R.layout.room_header_view, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static RoomHeaderViewBinding bind(View rootView) {
		// id holds the last looked-up view id, so a missing view can be reported by name.
		int id;
		// Any lookup that returns null breaks to the throw below; the return is reached only when
		// all eleven views exist.
		missingId: {
			id = R.id.buttonHelp;
			AppCompatImageView buttonHelp = rootView.findViewById(id);
			if (buttonHelp == null) {
				break missingId;
			}

			id = R.id.icon_help_dot;
			View iconHelpDot = rootView.findViewById(id);
			if (iconHelpDot == null) {
				break missingId;
			}

			id = R.id.mode_avatar;
			ShapeableImageView modeAvatar = rootView.findViewById(id);
			if (modeAvatar == null) {
				break missingId;
			}

			id = R.id.mode_name;
			AppCompatTextView modeName = rootView.findViewById(id);
			if (modeName == null) {
				break missingId;
			}

			id = R.id.mode_shield;
			AppCompatTextView modeShield = rootView.findViewById(id);
			if (modeShield == null) {
				break missingId;
			}

			id = R.id.preview_video;
			ShapeableImageView previewVideo = rootView.findViewById(id);
			if (previewVideo == null) {
				break missingId;
			}

			// The root is cast without a lookup; a root that is not a ConstraintLayout throws
			// ClassCastException between the preview_video and room_level lookups.
			ConstraintLayout roomHeader = (ConstraintLayout) rootView;

			id = R.id.room_level;
			TextView roomLevel = rootView.findViewById(id);
			if (roomLevel == null) {
				break missingId;
			}

			id = R.id.room_title;
			TextView roomTitle = rootView.findViewById(id);
			if (roomTitle == null) {
				break missingId;
			}

			id = R.id.room_video_container;
			AppCompatImageView roomVideoContainer = rootView.findViewById(id);
			if (roomVideoContainer == null) {
				break missingId;
			}

			id = R.id.text_room_timer;
			AppCompatTextView textRoomTimer = rootView.findViewById(id);
			if (textRoomTimer == null) {
				break missingId;
			}

			id = R.id.toolbar;
			MaterialToolbar toolbar = rootView.findViewById(id);
			if (toolbar == null) {
				break missingId;
			}

			return new RoomHeaderViewBinding((ConstraintLayout) rootView, buttonHelp, iconHelpDot,
					modeAvatar, modeName, modeShield, previewVideo, roomHeader, roomLevel,
					roomTitle, roomVideoContainer, textRoomTimer, toolbar);
		}
		// id holds the first id whose lookup failed, turned into its full package:type/entry
		// resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
