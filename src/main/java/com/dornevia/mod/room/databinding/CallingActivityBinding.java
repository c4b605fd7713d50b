/*
 * Binds the views of the calling_activity layout to typed fields, so callers reach the accept and
 * reject buttons, their progress bars, both titles, the topic level and the Lottie animation
 * without their own lookups. inflate builds the view tree and passes its root to bind. bind looks
 * up each required child by id and creates the binding only when every lookup succeeds. getRoot
 * returns the ConstraintLayout at the top of the layout.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevia.mod.room.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class CallingActivityBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppCompatTextView buttonAccept;

	@NonNull
	public final AppCompatTextView buttonReject;

	@NonNull
	public final AppCompatTextView callingTitle;

	@NonNull
	public final LottieAnimationView memberTalking;

	@NonNull
	public final ProgressBar progressBarAccept;

	@NonNull
	public final ProgressBar progressBarReject;

	@NonNull
	public final AppCompatTextView title;

	@NonNull
	public final AppCompatTextView topicLevel;

	private CallingActivityBinding(@NonNull final ConstraintLayout rootView,
			@NonNull final AppCompatTextView buttonAccept, @NonNull final AppCompatTextView buttonReject,
			@NonNull final AppCompatTextView callingTitle, @NonNull final LottieAnimationView memberTalking,
			@NonNull final ProgressBar progressBarAccept, @NonNull final ProgressBar progressBarReject,
			@NonNull final AppCompatTextView title, @NonNull final AppCompatTextView topicLevel) {
		this.rootView = rootView;
		this.buttonAccept = buttonAccept;
		this.buttonReject = buttonReject;
		this.callingTitle = callingTitle;
		this.memberTalking = memberTalking;
		this.progressBarAccept = progressBarAccept;
		this.progressBarReject = progressBarReject;
		this.title = title;
		this.topicLevel = topicLevel;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CallingActivityBinding inflate(@NonNull final LayoutInflater inflater) {
		// With no parent, the root gets no layout params from a container until the caller adds it
		// somewhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CallingActivityBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent, final boolean attachToParent) {
		// The parent is passed only so it can supply layout params. The view is added separately
		// below, and only when asked, so a true attachToParent requires a non-null parent.
		final View root = inflater.inflate(R.layout.calling_activity, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static CallingActivityBinding bind(@NonNull final View rootView) {
		// id always holds the id currently being looked up. When a lookup fails and control breaks
		// out of the labelled block, the code after the block can name the missing view.
		int id;
		missingId: {
			// Lookups run in this fixed order and stop at the first null. For example, if both
			// button_reject and title are absent, the error names button_reject.
			id = R.id.button_accept;
			final AppCompatTextView buttonAccept = ViewBindings.findChildViewById(rootView, id);
			if (buttonAccept == null) {
				break missingId;
			}

			id = R.id.button_reject;
			final AppCompatTextView buttonReject = ViewBindings.findChildViewById(rootView, id);
			if (buttonReject == null) {
				break missingId;
			}

			id = R.id.calling_title;
			final AppCompatTextView callingTitle = ViewBindings.findChildViewById(rootView, id);
			if (callingTitle == null) {
				break missingId;
			}

			id = R.id.member_talking;
			final LottieAnimationView memberTalking = ViewBindings.findChildViewById(rootView, id);
			if (memberTalking == null) {
				break missingId;
			}

			id = R.id.progressBar_accept;
			final ProgressBar progressBarAccept = ViewBindings.findChildViewById(rootView, id);
			if (progressBarAccept == null) {
				break missingId;
			}

			id = R.id.progressBar_reject;
			final ProgressBar progressBarReject = ViewBindings.findChildViewById(rootView, id);
			if (progressBarReject == null) {
				break missingId;
			}

			id = R.id.title;
			final AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = R.id.topic_level;
			final AppCompatTextView topicLevel = ViewBindings.findChildViewById(rootView, id);
			if (topicLevel == null) {
				break missingId;
			}

			// The cast requires the layout's root to be a ConstraintLayout; any other root type
			// throws ClassCastException here.
			return new CallingActivityBinding((ConstraintLayout) rootView, buttonAccept, buttonReject, callingTitle,
					memberTalking, progressBarAccept, progressBarReject, title, topicLevel);
		}
		// getResourceName turns the numeric id into its full "package:type/entry" name, so the
		// message shows which view is missing.
		final String missingId = rootView.getResources().getResourceName(id);
		// A layout that lacks any required view fails with this exception, and callers never
		// receive a partly bound object.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
