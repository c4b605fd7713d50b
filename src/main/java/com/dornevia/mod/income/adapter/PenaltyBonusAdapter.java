/*
 * Shows paged penalty and bonus records as list rows. onBindViewHolder hands each loaded
 * PenaltyBonus to ViewHolder.bind, which picks icon, sign and text color from whether the type is
 * Punishment; every other type is drawn as a bonus. The DiffUtil callback matches rows by id and
 * compares their contents with equals.
 */
package com.dornevia.mod.income.adapter;

import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.common.extensions.DateTimeHelper;
import com.dornevia.mod.extensions.ViewKt;
import com.dornevia.mod.income.R;
import com.dornevia.mod.income.databinding.ItemPenaltyBonusBinding;
import com.dornevia.mod.model.PenaltyBonus;
import com.dornevia.mod.model.PenaltyBonusType;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Objects;

public final class PenaltyBonusAdapter extends PagingDataAdapter<PenaltyBonus, PenaltyBonusAdapter.ViewHolder> {

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemPenaltyBonusBinding binding;
        /**
         * Both colors are resolved once, when the holder is created, from the row's own context,
         * so bind only reuses the stored values.
         */
        private final int colorBonus;
        private final int colorPenalty;

        public ViewHolder(ItemPenaltyBonusBinding itemPenaltyBonusBinding) {
            super(itemPenaltyBonusBinding.getRoot());
            this.binding = itemPenaltyBonusBinding;
            this.colorBonus = ContextCompat.getColor(this.itemView.getContext(), R.color.green_500);
            this.colorPenalty = ContextCompat.getColor(this.itemView.getContext(), R.color.red_600);
        }

        public final void bind(PenaltyBonus penaltyBonus) {

            this.binding.icon.setImageResource(penaltyBonus.getType() == PenaltyBonusType.Punishment ? R.drawable.ic_penalty : R.drawable.ic_bonus);
            this.binding.penaltyBonusTitle.setText(penaltyBonus.getReason());
            Long createdAt = penaltyBonus.getCreated_at();
            // The creation time is shown as dd/MM/yyyy; with no timestamp the text is set to null,
            // which leaves the view empty.
            this.binding.penaltyBonusDays.setText(createdAt != null ? DateTimeHelper.Companion.getEpochDayMonth(createdAt.longValue(), "dd/MM/yyyy") : null);
            // The sign comes first, then the dollar sign: a Punishment of 50 reads -$50, while any
            // other type with 50 reads +$50.
            this.binding.penaltyBonusMoney.setText(String.format("%s$%s", Arrays.copyOf(new Object[]{penaltyBonus.getType() == PenaltyBonusType.Punishment ? "-" : "+", penaltyBonus.getAmount()}, 2)));
            this.binding.penaltyBonusMoney.setTextColor(penaltyBonus.getType() == PenaltyBonusType.Punishment ? this.colorPenalty : this.colorBonus);
        }
    }


    public PenaltyBonusAdapter() {
        super(new DiffUtil.ItemCallback<PenaltyBonus>() {
            @Override
            public boolean areContentsTheSame(PenaltyBonus oldItem, PenaltyBonus newItem) {
                return Objects.equals(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(PenaltyBonus oldItem, PenaltyBonus newItem) {
                return Objects.equals(oldItem.getId(), newItem.getId());
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        PenaltyBonus it = getItem(position);
        // Paging placeholders come back as null and are not bound.
        if (it != null) {
            holder.bind(it);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView adds the row view to the list itself.
        ItemPenaltyBonusBinding binding = ItemPenaltyBonusBinding.inflate(ViewKt.inflater(parent), parent, false);

        return new ViewHolder(binding);
    }
}
