/*
 * Feeds paged Income records into a RecyclerView of income rows. Paging hands items to
 * onBindViewHolder, which passes each non-null one to ViewHolder.bind. bind writes a title, a date
 * range or description, and a dollar amount into the row's views. The DiffUtil callback decides
 * which rows changed when a new page snapshot arrives.
 */
package com.dornevia.mod.income.adapter;

import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.common.extensions.DateTimeHelper;
import com.dornevia.mod.extensions.ViewKt;
import com.dornevia.mod.income.databinding.ItemIncomeWeekBinding;
import com.dornevia.mod.model.Income;

import java.util.Arrays;
import java.util.Objects;

public final class IncomeAdapter extends PagingDataAdapter<Income, IncomeAdapter.ViewHolder> {

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemIncomeWeekBinding binding;

        public ViewHolder(ItemIncomeWeekBinding itemIncomeWeekBinding) {
            super(itemIncomeWeekBinding.getRoot());
            this.binding = itemIncomeWeekBinding;
        }

        public final void bind(Income income) {

            this.binding.incomeWeekTitle.setText(income.getTitle());
            String days;
            // Weekly incomes show their date range, other incomes their description
            if (income.getIncome_type_id() == 1) {
                Object[] dates = new Object[2];
                Long start = income.getStart();
                dates[0] = start != null ? DateTimeHelper.Companion.getEpochDayMonth(start.longValue(), "MM/dd") : null;
                Long end = income.getEnd();
                dates[1] = end != null ? DateTimeHelper.Companion.getEpochDayMonth(end.longValue(), "MM/dd") : null;
                // Both dates use MM/dd, so a start formatting as 03/04 and an end as 03/10 give
                // 03/04-03/10; a missing start or end prints as the word null.
                days = String.format("%s-%s", Arrays.copyOf(dates, 2));
            } else {
                days = income.getDescription();
            }
            this.binding.incomeWeekDays.setText(days);
            ItemIncomeWeekBinding itemIncomeWeekBinding = this.binding;
            // Prefixes the amount's string form with a dollar sign, so an amount of 120.5 shows as
            // $120.5.
            itemIncomeWeekBinding.incomeWeekMoney.setText(String.format("$%s", Arrays.copyOf(new Object[]{income.getAmount()}, 1)));
        }
    }

    public IncomeAdapter() {
        super(new DiffUtil.ItemCallback<Income>() {
            @Override
            public boolean areContentsTheSame(Income oldItem, Income newItem) {
                return Objects.equals(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(Income oldItem, Income newItem) {
                // Rows are matched by start time, so two incomes sharing a start, or both lacking
                // one, count as the same item; areContentsTheSame then uses equals to decide
                // whether to rebind.
                return Objects.equals(oldItem.getStart(), newItem.getStart());
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Income it = getItem(position);
        // getItem returns null for paging placeholders, and such a holder is not rebound.
        if (it != null) {
            holder.bind(it);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemIncomeWeekBinding binding = ItemIncomeWeekBinding.inflate(ViewKt.inflater(parent), parent, false);

        return new ViewHolder(binding);
    }
}
