/*
 * Holds typed references to the views of the dialog_level_evaluate layout. inflate inflates that
 * layout, adds it to parent only when attachToParent is true, and passes the root to bind, which
 * looks up each required child by id and throws NullPointerException naming the first one that is
 * missing. The root must be a LinearLayout and is exposed both through getRoot and as layoutRoot.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.room.R;
import com.google.android.material.button.MaterialButton;

public final class DialogLevelEvaluateBinding {

	private final LinearLayout rootView;

	public final MaterialButton btRate;

	public final AppCompatImageView imClose;

	public final LinearLayout layoutRoot;

	public final ProgressBar progressBarRating;

	public final RecyclerView rcvLevels;

	public final AppCompatTextView tvTitle;

	private DialogLevelEvaluateBinding(LinearLayout rootView, MaterialButton btRate,
			AppCompatImageView imClose, LinearLayout layoutRoot,
			ProgressBar progressBarRating, RecyclerView rcvLevels,
			AppCompatTextView tvTitle) {
		this.rootView = rootView;
		this.btRate = btRate;
		this.imClose = imClose;
		this.layoutRoot = layoutRoot;
		this.progressBarRating = progressBarRating;
		this.rcvLevels = rcvLevels;
		this.tvTitle = tvTitle;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static DialogLevelEvaluateBinding inflate(LayoutInflater inflater) {
		// Inflates with no parent, so the returned view is detached and its layout params are not
		// resolved against any container.
		return inflate(inflater, null, false);
	}

	public static DialogLevelEvaluateBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// Inflated with attachToRoot false and then added by hand; parent must be non-null when
		// attachToParent is true, since addView is called on it.
		View root = inflater.inflate(R.layout.dialog_level_evaluate, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static DialogLevelEvaluateBinding bind(View rootView) {
		// id holds the last looked-up view id, so a missing view can be reported by name.
		int id;
		// Each failed lookup breaks out of this block to the throw below; only when every view is
		// found does it return.
		missingId: {
			id = R.id.bt_rate;
			MaterialButton btRate = rootView.findViewById(id);
			if (btRate == null) {
				break missingId;
			}

			id = R.id.im_close;
			AppCompatImageView imClose = rootView.findViewById(id);
			if (imClose == null) {
				break missingId;
			}

			// No lookup here: this is the root itself cast to LinearLayout, so a root of another
			// type throws ClassCastException.
			LinearLayout layoutRoot = (LinearLayout) rootView;

			id = R.id.progressBarRating;
			ProgressBar progressBarRating = rootView.findViewById(id);
			if (progressBarRating == null) {
				break missingId;
			}

			id = R.id.rcv_levels;
			RecyclerView rcvLevels = rootView.findViewById(id);
			if (rcvLevels == null) {
				break missingId;
			}

			id = R.id.tv_title;
			AppCompatTextView tvTitle = rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			return new DialogLevelEvaluateBinding((LinearLayout) rootView, btRate, imClose,
					layoutRoot, progressBarRating, rcvLevels, tvTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
