/*
 * Shows a list of Income entries as rows with a title, a description line and a dollar amount,
 * diffed through ListAdapter.
 */
package com.dornevia.mod.income.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.DateTimeHelper
import com.dornevia.mod.extensions.inflate
import com.dornevia.mod.income.R
import com.dornevia.mod.model.Income

class PaymentDetailAdapter: ListAdapter<Income, PaymentDetailAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Income>() {
    /**
     * Incomes count as the same row when their start values match, and are rebound only when the
     * whole objects differ.
     */
    override fun areItemsTheSame(oldItem: Income, newItem: Income): Boolean = oldItem.start == newItem.start

    override fun areContentsTheSame(oldItem: Income, newItem: Income): Boolean = oldItem == newItem
}) {

    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        private val title: TextView = itemView.findViewById(R.id.payment_income_title)
        private val description: TextView = itemView.findViewById(R.id.payment_income_des)
        private val money: TextView = itemView.findViewById(R.id.payment_income_money)

        fun bind(income: Income){
            title.text = income.title
            // For income type 1 the description is the start-end range, each end formatted by
            // DateTimeHelper.getEpochDayMonth and joined with a hyphen; any other type shows the
            // stored description.
            description.text = if(income.income_type_id == 1){
                "${income.start?.let { DateTimeHelper.getEpochDayMonth(it) }}-${income.end?.let { DateTimeHelper.getEpochDayMonth(it) }}"
            }else{
                income.description
            }
            // The escaped $ yields a literal dollar sign placed before the amount's string form.
            money.text = "$${income.amount}"
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_payment_detail))
    }
}
