package com.dornevia.mod.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.home.R;
import com.dornevia.mod.home.databinding.ItemSectionTalkingTypeBinding;

/**
 * Holds a talking-type header row and shows one of two string resources chosen by a numeric
 * talking type.
 */
public final class TopicSectionTalkingTypeViewHolder extends RecyclerView.ViewHolder {

    private final ItemSectionTalkingTypeBinding binding;

    public TopicSectionTalkingTypeViewHolder(ItemSectionTalkingTypeBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(int talkingType) {
        // Only 1 selects talking_type_11. Any other value, such as 0 or 2, selects
        // talking_type_12.
        binding.sectionText.setText(talkingType == 1 ? R.string.talking_type_11 : R.string.talking_type_12);
    }

    public final void unbind() {
        //Do nothing
    }
}
