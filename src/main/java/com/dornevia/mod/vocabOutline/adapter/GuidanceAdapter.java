/*
 * Shows a list of criteria items: name items render as section headers, and guidance items render
 * as a title above bulleted paragraphs. Name items are also the positions reported as sticky
 * headers. The layout resource id doubles as the view type: getItemViewType picks it,
 * onCreateViewHolder uses it to choose which binding to inflate, and onBindViewHolder sends each
 * item to the holder of the matching class. The diff callback compares header names or guidance
 * titles only, so a guidance item whose title stays the same but whose paragraphs change is not
 * rebound.
 */
package com.dornevia.mod.vocabOutline.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.common.view.recyclerview.StickyHeaders;
import com.dornevia.mod.extensions.ViewKt;
import com.dornevia.mod.model.Guidance;
import com.dornevia.mod.vocabOutline.R;
import com.dornevia.mod.vocabOutline.databinding.ItemCriterialNameBinding;
import com.dornevia.mod.vocabOutline.databinding.ItemGuidanceBinding;
import com.dornevia.mod.vocabOutline.model.CriteriaItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import kotlin.collections.CollectionsKt;

public final class GuidanceAdapter extends ListAdapter<CriteriaItem, RecyclerView.ViewHolder> implements StickyHeaders {

    /**
     * Header row holder; binding only replaces the title text.
     */
    public final class CriteriaNameViewHolder extends RecyclerView.ViewHolder {
        private final ItemCriterialNameBinding binding;

        public CriteriaNameViewHolder(ItemCriterialNameBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.binding.title.setText(name);
        }
    }

    public final class GuidanceViewHolder extends RecyclerView.ViewHolder {
        private final ItemGuidanceBinding binding;
        /**
         * Pixel size of default_half_margin, looked up once per holder and used as the gap between
         * each bullet and its paragraph.
         */
        private final int space;

        public GuidanceViewHolder(ItemGuidanceBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.space = this.itemView.getResources().getDimensionPixelOffset(R.dimen.default_half_margin);
        }

        public final void bind(Guidance item) {
            Intrinsics.checkNotNullParameter(item, "item");
            TextView textView = this.binding.title;
            Object[] args = {item.getTitle()};
            // Formatting with "%s" gives the title's string form, so a null title is shown as the
            // text "null".
            String format = String.format("%s", Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            int index = 0;
            Iterable<String> content = item.getContent();
            // With null content, the empty builder is still set below, which clears any paragraphs
            // left in a recycled view.
            if (content != null) {
                // Each content entry becomes its own bulleted paragraph.
                for (String paragraph : content) {
                    // The index counts entries only so that an int overflow (a negative value)
                    // throws; it does not change the output.
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // The two newlines end each paragraph with a blank line: ["A", "B"] builds
                    // "A\n\nB\n\n", so a blank line also follows the last paragraph.
                    String text = paragraph + "\n\n";
                    // Each bullet covers only its own paragraph and does not extend into text
                    // appended after it.
                    sb.append(text, new BulletSpan(this.space), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index = nextIndex;
                }
            }
            this.binding.content.setText(sb);
        }
    }

    /**
     * DiffUtil calls this callback to match old and new items when a new list is submitted.
     */
    public GuidanceAdapter() {
        super(new DiffUtil.ItemCallback<CriteriaItem>() {
            @Override
            public boolean areItemsTheSame(CriteriaItem oldItem, CriteriaItem newItem) {
                String title2;
                String title1;
                // A header compared with a guidance item, or any other mix of types, is never the
                // same item, so it returns false.
                if ((oldItem instanceof CriteriaItem.CriName) && (newItem instanceof CriteriaItem.CriName)) {
                    title1 = ((CriteriaItem.CriName) oldItem).getName();
                    title2 = ((CriteriaItem.CriName) newItem).getName();
                } else {
                    if (!(oldItem instanceof CriteriaItem.CriGuidance) || !(newItem instanceof CriteriaItem.CriGuidance)) {
                        return false;
                    }
                    title1 = ((CriteriaItem.CriGuidance) oldItem).getGuidance().getTitle();
                    title2 = ((CriteriaItem.CriGuidance) newItem).getGuidance().getTitle();
                }
                return Intrinsics.areEqual(title1, title2);
            }

            @Override
            public boolean areContentsTheSame(CriteriaItem oldItem, CriteriaItem newItem) {
                String title2;
                String title1;
                if ((oldItem instanceof CriteriaItem.CriName) && (newItem instanceof CriteriaItem.CriName)) {
                    title1 = ((CriteriaItem.CriName) oldItem).getName();
                    title2 = ((CriteriaItem.CriName) newItem).getName();
                } else {
                    if (!(oldItem instanceof CriteriaItem.CriGuidance) || !(newItem instanceof CriteriaItem.CriGuidance)) {
                        return false;
                    }
                    title1 = ((CriteriaItem.CriGuidance) oldItem).getGuidance().getTitle();
                    title2 = ((CriteriaItem.CriGuidance) newItem).getGuidance().getTitle();
                }
                return Intrinsics.areEqual(title1, title2);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Using the layout ids as view types keeps the two kinds distinct without separate
        // constants; any item that is not a name maps to the guidance layout.
        return getItem(position) instanceof CriteriaItem.CriName ? R.layout.item_criterial_name : R.layout.item_guidance;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Any view type other than the header layout creates a guidance holder.
        return viewType == R.layout.item_criterial_name ? new CriteriaNameViewHolder(ItemCriterialNameBinding.inflate(ViewKt.inflater(parent), parent, false)) : new GuidanceViewHolder(ItemGuidanceBinding.inflate(ViewKt.inflater(parent), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CriteriaItem item = getItem(position);
        if (item instanceof CriteriaItem.CriName) {
            // If the holder class does not match the item, nothing is bound and the row keeps its
            // earlier content.
            CriteriaNameViewHolder criteriaNameViewHolder = holder instanceof CriteriaNameViewHolder ? (CriteriaNameViewHolder) holder : null;
            if (criteriaNameViewHolder == null) {
                return;
            }
            criteriaNameViewHolder.bind(((CriteriaItem.CriName) item).getName());
            return;
        }
        if (item instanceof CriteriaItem.CriGuidance) {
            GuidanceViewHolder guidanceViewHolder = holder instanceof GuidanceViewHolder ? (GuidanceViewHolder) holder : null;
            if (guidanceViewHolder == null) {
                return;
            }
            guidanceViewHolder.bind(((CriteriaItem.CriGuidance) item).getGuidance());
        }
    }

    @Override
    public boolean isStickyHeader(int position) {
        // Only name items are sticky; getItem fails for a position outside the current list.
        return getItem(position) instanceof CriteriaItem.CriName;
    }
}
