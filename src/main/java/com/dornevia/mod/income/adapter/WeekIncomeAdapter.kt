/*
 * Lists selectable weeks, each row showing the week number, its MM/dd date range and a highlighted
 * style when the item's selected flag is set. The adapter never changes selection itself: a tap
 * only passes the row's WeekSelector to the constructor's listener, and the styling changes only
 * when a new list with updated flags is submitted. The diff treats rows with the same week number
 * as one item and rebinds them when either the week or the flag differs.
 */
package com.dornevia.mod.income.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.DateTimeHelper
import com.dornevia.mod.extensions.inflate
import com.dornevia.mod.extensions.invisible
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.income.R
import com.dornevia.mod.income.model.WeekSelector

class WeekIncomeAdapter(
     private val weekSelectListener: (WeekSelector) -> Unit
): ListAdapter<WeekSelector, WeekIncomeAdapter.ViewHolder>(object : DiffUtil.ItemCallback<WeekSelector>() {
    override fun areItemsTheSame(oldItem: WeekSelector, newItem: WeekSelector): Boolean = oldItem.week.week == newItem.week.week

    override fun areContentsTheSame(oldItem: WeekSelector, newItem: WeekSelector): Boolean = oldItem.week == newItem.week && oldItem.selected == newItem.selected
}) {

    class ViewHolder(view: View, val weekSelectListener: (WeekSelector) -> Unit): RecyclerView.ViewHolder(view) {

        private val title: TextView = itemView.findViewById(R.id.week_number)
        private val days: TextView = itemView.findViewById(R.id.week_days)
        private val contentBg: View = itemView.findViewById(R.id.week_item_layout)
        private val arrowView: View = itemView.findViewById(R.id.arrow)

        private val colorWhite = ContextCompat.getColor(itemView.context, R.color.white)
        private val colorGray = ContextCompat.getColor(itemView.context, R.color.gray_600)
        private val colorTitle = ContextCompat.getColor(itemView.context, R.color.gray_900)

        fun bind(week: WeekSelector){
            itemView.setOnClickListener {
                weekSelectListener(week)
            }
            // The week number is inserted into the week_title string resource.
            title.text = itemView.resources.getString(R.string.week_title, week.week.week)
            // Start and end are each formatted as MM/dd and joined with a hyphen.
            days.text = "${DateTimeHelper.getDayMonth(week.week.start, "MM/dd")}-${DateTimeHelper.getDayMonth(week.week.end, "MM/dd")}"

            // Both branches set text colours, arrow visibility and background, so a recycled
            // holder carries no styling over from its previous week.
            if(week.selected){
                title.setTextColor(colorWhite)
                days.setTextColor(colorWhite)
                arrowView.visible()
                contentBg.setBackgroundResource(R.drawable.bg_week_selected)
            }else{
                title.setTextColor(colorTitle)
                days.setTextColor(colorGray)
                contentBg.setBackgroundResource(R.drawable.bg_week_normal)
                arrowView.invisible()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reading currentList by position gives the same item that getItem would return for this
        // position.
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(parent.inflate(R.layout.item_week), weekSelectListener)

}
