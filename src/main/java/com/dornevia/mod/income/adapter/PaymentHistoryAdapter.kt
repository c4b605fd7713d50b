/*
 * Pages Payslip records through a PagingDataAdapter into rows showing title, creation date, total
 * and a colour-coded status. Rows are diffed by payslip id, and tapping a row hands its payslip to
 * the constructor's listener.
 */
package com.dornevia.mod.income.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.DateTimeHelper
import com.dornevia.mod.extensions.inflate
import com.dornevia.mod.income.R
import com.dornevia.mod.model.Payslip
import com.dornevia.mod.model.PayslipStatus

class PaymentHistoryAdapter(
    private val historyClickListener: (Payslip) -> Unit
): PagingDataAdapter<Payslip, PaymentHistoryAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Payslip>() {
    override fun areItemsTheSame(oldItem: Payslip, newItem: Payslip): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Payslip, newItem: Payslip): Boolean = oldItem == newItem
}) {

    class ViewHolder(
        view: View,
        private val historyClickListener: (Payslip) -> Unit
    ): RecyclerView.ViewHolder(view) {

        private val colorPaying = ContextCompat.getColor(itemView.context, R.color.primary)
        private val colorPaid = ContextCompat.getColor(itemView.context, R.color.green_500)

        private val title: TextView = itemView.findViewById(R.id.payment_history_title)
        private val description: TextView = itemView.findViewById(R.id.payment_history_time)
        private val money: TextView = itemView.findViewById(R.id.payment_history_money)
        private val status: TextView = itemView.findViewById(R.id.payment_status)

        fun bind(payslip: Payslip){
            // The listener is reset on every bind, so a recycled holder reports the payslip it
            // currently shows.
            itemView.setOnClickListener {
                historyClickListener(payslip)
            }
            title.text = payslip.title
            // A null created_at leaves the date text empty; otherwise the epoch value is formatted
            // as yyyy/MM/dd.
            description.text = payslip.created_at?.let { DateTimeHelper.getEpochDate(it, "yyyy/MM/dd") }
            money.text = "$${payslip.total_amount}"
            status.text = payslip.status.toString()
            // PAYING uses the primary colour; every other status is shown in green.
            val color = if(payslip.status == PayslipStatus.PAYING) colorPaying else colorPaid
            status.setTextColor(color)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // PagingDataAdapter returns null for positions not yet loaded; such holders are not bound
        // and keep whatever they showed before.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            parent.inflate(R.layout.item_payment_history),
            historyClickListener
        )
    }
}
