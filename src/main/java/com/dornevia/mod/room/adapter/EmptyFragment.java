package com.dornevia.mod.room.adapter;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A simple [Fragment] subclass that doesn't contain any content.
 */
public final class EmptyFragment extends Fragment {

	public static final Companion Companion = new Companion(null);

	/**
	 * Holds the factory, which takes no arguments because the fragment has no content or state to
	 * pass in.
	 */
	public static final class Companion {

		private Companion() {}

		/**
		 * Exists only so the outer field can construct it, and the marker argument is ignored.
		 */
		public /* synthetic */ Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Creates a new instance of this fragment.
		 *
		 * @return A new instance of fragment EmptyFragment.
		 */
		public final EmptyFragment newInstance() {
			return new EmptyFragment();
		}

	}
}
