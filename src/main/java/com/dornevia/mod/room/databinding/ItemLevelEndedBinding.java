/*
 * Binds the item_level_ended layout, whose root is itself the single TextView; inflate adds the
 * root to parent only when attachToParent is true, and then bind wraps it.
 */
package com.dornevia.mod.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornevia.mod.room.R;

public final class ItemLevelEndedBinding {

	private final TextView rootView;

	public final TextView rbtIntermediate;

	private ItemLevelEndedBinding(TextView rootView, TextView rbtIntermediate) {
		this.rootView = rootView;
		this.rbtIntermediate = rbtIntermediate;
	}

	public TextView getRoot() {
		return rootView;
	}

	public static ItemLevelEndedBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ItemLevelEndedBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_level_ended, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ItemLevelEndedBinding bind(View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// No child lookup: rbtIntermediate is the root view cast to TextView, so a root of any
		// other type throws ClassCastException.
		TextView rbtIntermediate = (TextView) rootView;

		return new ItemLevelEndedBinding((TextView) rootView, rbtIntermediate);
	}
}
