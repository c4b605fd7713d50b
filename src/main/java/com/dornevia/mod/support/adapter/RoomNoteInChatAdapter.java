/*
 * RecyclerView ListAdapter showing a list of strings, one per row, each set into the tvContent
 * text of an ItemRoomNoteChatBinding row. Submitted lists are diffed through the item callback
 * below, and onCreateViewHolder and onBindViewHolder then fill the rows.
 */
package com.dornevia.mod.support.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.support.databinding.ItemRoomNoteChatBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RoomNoteInChatAdapter extends ListAdapter<String, RoomNoteInChatAdapter.ViewHolder> {
    public RoomNoteInChatAdapter() {
        // Identity and contents both use plain string equality. An edited note therefore counts as
        // one item removed and another inserted, and two equal strings count as the same item.
        super(new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areItemsTheSame(String oldItem, String newItem) {
                return Intrinsics.areEqual(oldItem, newItem);
            }
            @Override
            public boolean areContentsTheSame(String oldItem, String newItem) {
                return Intrinsics.areEqual(oldItem, newItem);
            }
        });
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemRoomNoteChatBinding binding = ItemRoomNoteChatBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem reads from the list most recently submitted and diffed.
        String item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bindView(item);
    }
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemRoomNoteChatBinding binding;
        public ViewHolder(ItemRoomNoteChatBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
        public final void bindView(String item) {
           Intrinsics.checkNotNullParameter(item, "item");
            binding.tvContent.setText(item);
        }
    }
}
