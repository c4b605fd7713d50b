/*
 * Row holder for a section header in the topic list. Its views and two text colours are resolved
 * once, when the holder is created. Each later bind, including on reuse, writes the section's name
 * and picks one of the two stored colours from the section's type.
 */
package com.dornevia.mod.topic.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.model.TopicType;
import com.dornevia.mod.topic.R;
import com.dornevia.mod.topic.model.TopicItem;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class TopicSectionViewHolder extends RecyclerView.ViewHolder {
    private final TextView sectionText;
    private final View divideView;
    private final int color900;
    private final int colorGreen;

    public TopicSectionViewHolder(@NonNull View view) {
        super(view);

        Intrinsics.checkNotNullParameter(view, "view");
        sectionText = itemView.findViewById(R.id.section_text);
        divideView = itemView.findViewById(R.id.divide_view);
        // Both colours are looked up once from the item view's context, so each bind only has to
        // compare the type.
        color900 = ContextCompat.getColor(itemView.getContext(), R.color.gray_900);
        colorGreen = ContextCompat.getColor(itemView.getContext(), R.color.green_500);
    }

    public final void bind(@NonNull TopicItem.TopicSection section) {
        Intrinsics.checkNotNullParameter(section, "section");
        sectionText.setText(section.getName());
        // Only the ONGOING type gets the green colour; every other type, null included, falls back
        // to gray_900.
        sectionText.setTextColor(
                section.getType() == TopicType.ONGOING ? colorGreen :
                        color900
        );
    }

    public final void unbind() {

    }
}
