/*
 * Holds typed references to the rate button, progress bars, list and toolbar views of the
 * room_ended_rating layout. inflate inflates it, attaching it to parent only when attachToParent
 * is true, and bind checks each required id in turn, throwing NullPointerException that names the
 * first one not found. The root must be a CoordinatorLayout and is exposed both through getRoot
 * and as coordinatorLayout.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.room.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class RoomEndedRatingBinding {

	private final CoordinatorLayout rootView;

	public final MaterialButton btRate;

	public final CoordinatorLayout coordinatorLayout;

	public final ProgressBar progressBarEvaluate;

	public final ProgressBar progressLoading;

	public final RecyclerView recyclerView;

	public final MaterialToolbar toolbar;

	public final TextView toolbarTitle;

	private RoomEndedRatingBinding(CoordinatorLayout rootView, MaterialButton btRate,
			CoordinatorLayout coordinatorLayout, ProgressBar progressBarEvaluate,
			ProgressBar progressLoading, RecyclerView recyclerView,
			MaterialToolbar toolbar, TextView toolbarTitle) {
		this.rootView = rootView;
		this.btRate = btRate;
		this.coordinatorLayout = coordinatorLayout;
		this.progressBarEvaluate = progressBarEvaluate;
		this.progressLoading = progressLoading;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
		this.toolbarTitle = toolbarTitle;
	}

	public CoordinatorLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent, so the returned root is in no view hierarchy yet.
	 */
	public static RoomEndedRatingBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static RoomEndedRatingBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// Inflated detached, then added by hand; with attachToParent true, a null parent fails at
		// addView.
		View root = inflater.inflate(R.layout.room_ended_rating, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static RoomEndedRatingBinding bind(View rootView) {
		// id holds the last looked-up view id, so a missing view can be reported by name.
		int id;
		// Each lookup that returns null breaks out to the throw after the block; reaching the
		// return means all views were found.
		missingId: {
			id = R.id.bt_rate;
			MaterialButton btRate = rootView.findViewById(id);
			if (btRate == null) {
				break missingId;
			}

			// This is the root itself, so there is no lookup; a root of another type throws
			// ClassCastException here, before the later lookups run.
			CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

			id = R.id.progressBarEvaluate;
			ProgressBar progressBarEvaluate = rootView.findViewById(id);
			if (progressBarEvaluate == null) {
				break missingId;
			}

			id = R.id.progress_loading;
			ProgressBar progressLoading = rootView.findViewById(id);
			if (progressLoading == null) {
				break missingId;
			}

			id = R.id.recyclerView;
			RecyclerView recyclerView = rootView.findViewById(id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.toolbar;
			MaterialToolbar toolbar = rootView.findViewById(id);
			if (toolbar == null) {
				break missingId;
			}

			id = R.id.toolbar_title;
			TextView toolbarTitle = rootView.findViewById(id);
			if (toolbarTitle == null) {
				break missingId;
			}

			return new RoomEndedRatingBinding((CoordinatorLayout) rootView, btRate,
					coordinatorLayout, progressBarEvaluate, progressLoading, recyclerView, toolbar,
					toolbarTitle);
		}
		// Reached only by a break, so id still holds the id of the view that was missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
