/*
 * Holds a level header row and writes a level name into its section text.
 */
package com.dornevia.mod.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.home.databinding.ItemSectionLevelBinding;

public final class TopicSectionLevelViewHolder extends RecyclerView.ViewHolder {

    private final ItemSectionLevelBinding binding;

    public TopicSectionLevelViewHolder(ItemSectionLevelBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Sets the text directly; the adapter skips calling this when the name is null.
     */
    public final void bind(String levelName) {
        binding.sectionText.setText(levelName);
    }

    public final void unbind() {
        //Do nothing
    }
}
