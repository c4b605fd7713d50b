/*
 * Shows a list of levels as tappable labels, drawing the selected ones in a different style, and
 * reports taps through the onSelect callback. submitList(MemberLevelRate) wraps each Level in a
 * LevelSelect whose flag says whether it equals the rate's selected level, then hands the list to
 * ListAdapter, which diffs it with LevelSelectDiffCallback. onCreateViewHolder inflates
 * item_level_ended and gives every holder the adapter's callback; bind sets the text, colours,
 * background and click listener. A tap only calls onSelect; the marked row changes only when a new
 * MemberLevelRate is submitted.
 */
package com.dornevia.mod.room.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.extensions.ViewKt;
import com.dornevia.mod.model.Level;
import com.dornevia.mod.room.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LevelEndedAdapter extends ListAdapter<LevelSelect, LevelEndedAdapter.LevelViewHolder> {

	private final Function1<Level, Unit> onSelect;

	/**
	 * onSelect must not be null, since checkNotNullParameter throws NullPointerException
	 * otherwise; the cast only narrows the wildcard type.
	 */
	public LevelEndedAdapter(Function1<? super Level, Unit> onSelect) {
		super(new LevelSelectDiffCallback());
		Intrinsics.checkNotNullParameter(onSelect, "onSelect");
		this.onSelect = (Function1<Level, Unit>) onSelect;
	}

	public static final class LevelSelectDiffCallback extends DiffUtil.ItemCallback<LevelSelect> {

		@Override
		public boolean areItemsTheSame(LevelSelect oldItem,
				LevelSelect newItem) {
			Intrinsics.checkNotNullParameter(oldItem, "oldItem");
			Intrinsics.checkNotNullParameter(newItem, "newItem");
			// Rows are matched by level id, so when only the selected flag changes the row is
			// updated in place rather than removed and inserted.
			return oldItem.getLevel().getId() == newItem.getLevel().getId();
		}

		@Override
		public boolean areContentsTheSame(LevelSelect oldItem,
				LevelSelect newItem) {
			Intrinsics.checkNotNullParameter(oldItem, "oldItem");
			Intrinsics.checkNotNullParameter(newItem, "newItem");
			// Null-safe equals on the two LevelSelect items; a false result makes ListAdapter
			// rebind that row with the new item.
			return Intrinsics.areEqual(oldItem, newItem);
		}

	}

	@Override
	public void onBindViewHolder(LevelViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		LevelSelect item = getItem(position);
		Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
		holder.bind(item);
	}

	@Override
	public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		return new LevelViewHolder(ViewKt.inflate(parent, R.layout.item_level_ended, false),
				onSelect);
	}

	/**
	 * Builds the level list of a MemberLevelRate, marking its selected level, and submits it.
	 *
	 * @param memberLevelRate The MemberLevelRate object containing the list of levels and the
	 * selected level.
	 */
	public final void submitList(MemberLevelRate memberLevelRate) {
		Intrinsics.checkNotNullParameter(memberLevelRate, "memberLevelRate");
		Iterable<Level> levels =
				memberLevelRate.getListLevel();
		ArrayList<LevelSelect> list =
				new ArrayList<>(CollectionsKt.collectionSizeOrDefault(levels, 10));
		for (Level it : levels) {
			Level level = it;
			// Every level equal to getLevelSelected() is marked; if none is equal, every row shows
			// as normal.
			list.add(new LevelSelect(Intrinsics.areEqual(memberLevelRate.getLevelSelected(), level), level));
		}
		// Calls ListAdapter's own submitList(List); the diff runs asynchronously, so the list must
		// not be changed after this call.
		super.submitList(list);
	}

	public final class LevelViewHolder extends RecyclerView.ViewHolder {

		private final Function1<Level, Unit> onSelect;
		private final TextView levelSelectButton;

		// Cache color
		private final int colorSelect;
		private final int colorNormal;

		public LevelViewHolder(View view,
				Function1<? super Level, Unit> onSelect) {
			super(view);
			Intrinsics.checkNotNullParameter(view, "view");
			Intrinsics.checkNotNullParameter(onSelect, "onSelect");
			this.onSelect = (Function1<Level, Unit>) onSelect;

			// Cache color
			colorNormal = ContextCompat.getColor(itemView.getContext(), R.color.gray_900);
			colorSelect = ContextCompat.getColor(itemView.getContext(), R.color.white);

			// The item view must contain a rbt_intermediate view that is a TextView, else the
			// check or the cast throws.
			View viewById = itemView.findViewById(R.id.rbt_intermediate);

			Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.rbt_intermediate)");
			levelSelectButton = (TextView) viewById;
		}

		/**
		 * Binds the data of a LevelSelect object to the UI components of the view holder.
		 *
		 * @param levelSelect the LevelSelect object containing the data to bind
		 */
		public final void bind(LevelSelect levelSelect) {
			Intrinsics.checkNotNullParameter(levelSelect, "levelSelect");

			levelSelectButton.setText(levelSelect.getLevel().getName());
			// Selected rows get white text and the selected background; all others get gray_900
			// text and the normal background.
			levelSelectButton.setTextColor(levelSelect.getSelected() ? colorSelect : colorNormal);
			levelSelectButton.setBackgroundResource(levelSelect.getSelected() ?
					R.drawable.bg_level_selected_ended : R.drawable.bg_level_normal_ended);
			// Set again on every bind so a recycled holder reports the level of the item it now
			// shows.
			levelSelectButton.setOnClickListener(
					view -> getOnSelect().invoke(levelSelect.getLevel()));
		}

		public final Function1<Level, Unit> getOnSelect() {
			return onSelect;
		}

	}

}
