/*
 * Renders a row of bar-chart items, one per WorkingDay, where each bar's height is that day's
 * working minutes relative to a reference day. submitData turns raw days into DayWorkingChart
 * pairs and hands them to ListAdapter. The diff callback then picks one of two binds: a full bind
 * sets the weekday label and the bar, while a payload bind only redraws the bar through showChart.
 * Clicks on a row or on an active bar pass the chart view and the day to the constructor's
 * listener.
 */
package com.dornevia.mod.income.adapter

import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.extensions.inflate
import com.dornevia.mod.income.R
import com.dornevia.mod.income.model.DayWorkingChart
import com.dornevia.mod.model.WorkingDay

class DayWorkingTimeAdapter(
    private val dayClickListener: (View, WorkingDay) -> Unit
): ListAdapter<DayWorkingChart, DayWorkingTimeAdapter.ViewHolder>(object : DiffUtil.ItemCallback<DayWorkingChart>() {
    /**
     * Days are matched by their time value, so a re-submitted list keeps the same holders for the
     * same days.
     */
    override fun areItemsTheSame(oldItem: DayWorkingChart, newItem: DayWorkingChart): Boolean = oldItem.workingDay.time == newItem.workingDay.time

    override fun areContentsTheSame(oldItem: DayWorkingChart, newItem: DayWorkingChart): Boolean = oldItem == newItem

    /**
     * A Bundle under the "data" key is returned only when the day's minutes or the reference day's
     * minutes changed; null makes RecyclerView do a full bind instead.
     */
    override fun getChangePayload(oldItem: DayWorkingChart, newItem: DayWorkingChart): Any? {
        return if (oldItem.workingDay.working_minutes != newItem.workingDay.working_minutes || oldItem.workingDayMax?.working_minutes != newItem.workingDayMax?.working_minutes) {
            bundleOf("data" to newItem)
        } else {
            null
        }
    }
}) {

    class ViewHolder(
        view: View,
        private val dayClickListener: (View, WorkingDay) -> Unit
    ): RecyclerView.ViewHolder(view) {

        private val constraintLayout: ConstraintLayout = itemView.findViewById(R.id.constraintLayout)
        private val chartView = itemView.findViewById<ImageView>(R.id.chart_view)
        private val dayOfWorkView = itemView.findViewById<TextView>(R.id.day_of_week)

        private val colorGreen = ContextCompat.getColor(itemView.context, R.color.green_500)
        private val colorGray = ContextCompat.getColor(itemView.context, R.color.gray_300)

        fun showChart(dayWorkingChart: DayWorkingChart){
            // The current constraints are cloned so only the bar's height percent changes before
            // they are reapplied.
            val constraint = ConstraintSet()
            constraint.clone(constraintLayout)

            itemView.setOnClickListener {
                dayClickListener(chartView, dayWorkingChart.workingDay)
            }

            val transition = ChangeBounds()
            transition.interpolator = AnticipateOvershootInterpolator(0.1f)
            transition.duration = 300

            // This must run before applyTo, because the transition records the current bounds and
            // then animates the height change over 300 ms with a slight overshoot.
            TransitionManager.beginDelayedTransition(constraintLayout, transition)
            val maxHour = dayWorkingChart.workingDayMax
            // Lists from submitData's non-empty branch pair each day with the list's maximum, so
            // here percent lies in (0, 1]; for example, 240 of 480 minutes gives 0.5.
            if(dayWorkingChart.workingDay.working_minutes > 0 && maxHour != null){
                chartView.setColorFilter(colorGreen)
                val percent = dayWorkingChart.workingDay.working_minutes.toFloat() / maxHour.working_minutes.toFloat()
                constraint.getConstraint(R.id.chart_view).layout.heightPercent = percent
                constraint.applyTo(constraintLayout)
                chartView.setOnClickListener {
                    dayClickListener(it, dayWorkingChart.workingDay)
                }
            }else{
                // Zero-minute days and days without a reference day get a stub bar of 15/1000 =
                // 0.015 of the height, grey and with its click listener removed.
                constraint.getConstraint(R.id.chart_view).layout.heightPercent = 15f / 1000
                constraint.applyTo(constraintLayout)
                chartView.setColorFilter(colorGray)
                chartView.setOnClickListener(null)
                chartView.isClickable = false
            }

        }

        fun bind(dayWorkingChart: DayWorkingChart){
            // The label comes from the position, not the data: positions 0 to 5 map to Mon through
            // Sat and every later position shows Sun, so the list is read in Monday-first order.
            val adapterPosition = bindingAdapterPosition

            val dayOfWeek = when(adapterPosition){
                0 -> "Mon"
                1 -> "Tue"
                2 -> "Wed"
                3 -> "Thu"
                4 -> "Fri"
                5 -> "Sat"
                else -> "Sun"
            }
            dayOfWorkView.text = dayOfWeek
            showChart(dayWorkingChart)
        }
    }

    /**
     * Use this adapter to display working time chart.
     * Each day is paired with the day of the longest working time in the list,
     * which is used to scale the chart height of every day.
     * */
    fun submitData(data: List<WorkingDay>){
        // With no data, seven zero-minute placeholders are shown, stamped with the current epoch
        // seconds and no reference day, so every bar takes the stub branch of showChart.
        if(data.isNullOrEmpty()){
            val dayChart = mutableListOf<DayWorkingChart>()
            for (i in 0..6){
                dayChart.add(DayWorkingChart(WorkingDay(System.currentTimeMillis() / 1000, 0), null))
            }
            submitList(dayChart)
        }else{
            // The list is non-empty here, so maxBy always finds a day; on ties the first such day
            // is used.
            val max = data.maxBy { it.working_minutes }
            val dataList = mutableListOf<DayWorkingChart>()
            for (day in data){
                dataList.add(DayWorkingChart(day, max))
            }
            submitList(dataList)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dayWorkingChart = getItem(position)
        holder.bind(dayWorkingChart)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list falls through to a full bind; otherwise only the last payload is
        // used.
        if(payloads.isNullOrEmpty()){
            super.onBindViewHolder(holder, position, payloads)
        }else{
            // The bar is redrawn from the payload's chart while the weekday label from the earlier
            // full bind is kept; a value under "data" that is not a DayWorkingChart is ignored.
            val data = (payloads.last() as Bundle).getSerializable("data")
            if (data is DayWorkingChart){
                holder.showChart(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        parent.inflate(R.layout.item_day_working),
        dayClickListener
    )

}
