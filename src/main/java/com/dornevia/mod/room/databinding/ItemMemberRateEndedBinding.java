/*
 * Holds typed references to the avatar, level list and user name views of the
 * item_member_rate_ended layout. inflate inflates it, attaching it to parent only when
 * attachToParent is true, and bind looks each view up by id, throwing NullPointerException with
 * the resource name of the first missing one.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.room.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMemberRateEndedBinding {

	private final ConstraintLayout rootView;

	public final ShapeableImageView avatar;

	public final RecyclerView recyclerViewLevel;

	public final AppCompatTextView userName;

	private ItemMemberRateEndedBinding(ConstraintLayout rootView,
			ShapeableImageView avatar, RecyclerView recyclerViewLevel,
			AppCompatTextView userName) {
		this.rootView = rootView;
		this.avatar = avatar;
		this.recyclerViewLevel = recyclerViewLevel;
		this.userName = userName;
	}

	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static ItemMemberRateEndedBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ItemMemberRateEndedBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// Always inflated detached and then added with addView, so parent must be non-null when
		// attachToParent is true.
		View root = inflater.inflate(R.layout.item_member_rate_ended, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ItemMemberRateEndedBinding bind(View rootView) {
		// id holds the last looked-up view id, so a missing view can be reported by name.
		int id;
		// Lookups run in the order avatar, recyclerViewLevel, user_name; the first that returns
		// null breaks to the throw, so only that one is reported.
		missingId: {
			id = R.id.avatar;
			ShapeableImageView avatar = rootView.findViewById(id);
			if (avatar == null) {
				break missingId;
			}

			id = R.id.recyclerViewLevel;
			RecyclerView recyclerViewLevel = rootView.findViewById(id);
			if (recyclerViewLevel == null) {
				break missingId;
			}

			id = R.id.user_name;
			AppCompatTextView userName = rootView.findViewById(id);
			if (userName == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout, or this cast throws ClassCastException.
			return new ItemMemberRateEndedBinding((ConstraintLayout) rootView, avatar,
					recyclerViewLevel, userName);
		}
		// getResourceName gives the full package:type/entry name of the missing id for the
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
