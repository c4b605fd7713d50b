/*
 * Displays a list of RatingComment items in a RecyclerView, with one text row per comment. The
 * adapter gives DiffUtil an item callback keyed on getId, so each submitted list is diffed by id.
 * onCreateViewHolder inflates an ItemCommentBinding for each row, and onBindViewHolder copies the
 * comment's content into that row's text view.
 */
package com.dornevia.mod.userRating.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.extensions.ViewKt;
import com.dornevia.mod.model.RatingComment;
import com.dornevia.mod.userRating.databinding.ItemCommentBinding;

import java.util.Objects;

public final class CommentAdapter extends ListAdapter<RatingComment, CommentAdapter.ViewHolder> {

    public CommentAdapter() {
        // Both checks compare only getId through Objects.equals, so two items with null ids count
        // as the same item.
        super(new DiffUtil.ItemCallback<RatingComment>() {
            @Override
            public boolean areItemsTheSame(RatingComment oldItem, RatingComment newItem) {
                return Objects.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(RatingComment oldItem, RatingComment newItem) {
                return Objects.equals(oldItem.getId(), newItem.getId());
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemCommentBinding binding;

        public ViewHolder(ItemCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(RatingComment item) {
            binding.tvItemComment.setText(item.getContent());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RatingComment item = getItem(position);
        // A null entry in the submitted list is skipped, and the recycled holder keeps whatever
        // text it showed before.
        if (item != null) {
            holder.bind(item);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself. parent is still passed
        // so the row gets its layout params from it.
        ItemCommentBinding binding = ItemCommentBinding.inflate(ViewKt.inflater(parent), parent, false);
        return new ViewHolder(binding);
    }
}
