/*
 * Shows an income screen made of a right-to-left row of weeks, a per-day working-time chart,
 * working totals and an unpaid amount, all fed by three flows on an injected view model. initView
 * builds both adapters and then asks the view model to start loading. initObserve renders each
 * flow as it emits. A tapped week goes back to the view model through selectWeek. The adapters are
 * lateinit and are used inside the collectors, so initView must have run before the first value
 * reaches them.
 */
package com.dornevia.mod.income

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.SpacingDecoration
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.extensions.DateTimeHelper
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.extensions.px2dp
import com.dornevia.mod.income.adapter.DayWorkingTimeAdapter
import com.dornevia.mod.income.adapter.WeekIncomeAdapter
import com.dornevia.mod.income.databinding.IncomeFragmentBinding
import com.dornevia.mod.income.status.PaymentStatusUiState
import com.dornevia.mod.income.status.WorkingStatusUiState
import com.dornevia.mod.model.Unpaid
import com.dornevia.mod.model.WorkingDay
import com.dornevia.mod.model.WorkingStatus
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject

class IncomeFragment :
    BaseFragmentBinding<IncomeFragmentBinding>(IncomeFragmentBinding::inflate) {

    /**
     * Resolved lazily through Koin on first access, so it is created only when a lifecycle hook
     * first touches it.
     */
    private val viewModel: IncomeViewModel by inject()

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var weekAdapter: WeekIncomeAdapter

    private lateinit var dayWorkingAdapter: DayWorkingTimeAdapter


    override fun initObserve() {
        // Each collector runs only while the view is at least STARTED and is suspended
        // otherwise; collectLatest cancels a render still running when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.weeks.collectLatest {
                weekAdapter.submitList(it)
                // If several weeks are flagged selected, the last one in the list wins. If none is
                // selected, the range label keeps its earlier text.
                it.lastOrNull { it.selected }?.let {
                    // Formats both ends of the week with the same pattern, yyyy/MM/dd, and joins
                    // them with a hyphen.
                    binding.workingChartLayout.workingChartTime.text = "${DateTimeHelper.getDate(it.week.start, "yyyy/MM/dd")}-${DateTimeHelper.getDate(it.week.end, "yyyy/MM/dd")}"
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.workingStats.collectLatest {
                // Each state maps to exactly one render method, so a new state type must be added
                // to this when.
                when(it) {
                    is WorkingStatusUiState.Error -> renderWorkingStatusError(it.reason)
                    WorkingStatusUiState.Loading -> renderWorkingStatusLoading()
                    is WorkingStatusUiState.Success -> renderWorkingStatusSuccess(it.data)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.paymentStats.collectLatest {
                when(it) {
                    is PaymentStatusUiState.Error -> renderPaymentStatusError(it.reason)
                    PaymentStatusUiState.Loading -> renderPaymentStatusLoading()
                    is PaymentStatusUiState.Success -> renderPaymentStatusSuccess(it.data)
                }
            }
        }
    }

    override fun initView(view: View) {
        weekAdapter = WeekIncomeAdapter(weekSelectListener = {
            viewModel.selectWeek(it)
        })
        binding.recyclerViewWeeks.apply {
            // The third argument turns on reverseLayout, so item 0 sits at the right edge and
            // later items extend leftward.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            adapter = weekAdapter

            addItemDecoration(
                SpacingDecoration(
                    resources.getDimensionPixelOffset(R.dimen.default_half_margin),
                    0,
                    resources.getDimensionPixelOffset(R.dimen.default_half_margin),
                    0,
                    0
                )
            )
        }

        // Builds a fresh tooltip on every day tap, sized to the tapped cell's width converted from
        // pixels to dp. It shows that day's working minutes and dismisses itself after 3000 ms.
        dayWorkingAdapter = DayWorkingTimeAdapter(dayClickListener = { v, d ->
            Balloon.Builder(v.context)
                .setArrowSize(8)
                .setWidth(v.width.px2dp.toInt())
                .setHeight(65)
                .setTextSize(8f)
                .setAlpha(0.9f)
                .setText(getString(R.string.working_minutes_number,d.working_minutes) )
                .setTextColorResource(R.color.white)
                .setBackgroundColorResource(R.color.gray_900)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setAutoDismissDuration(3000)
                .build()
                .showAlignBottom(v)
        })
        binding.workingChartLayout.weekChart.apply {

            // Tells RecyclerView that content changes never resize the chart itself, so data
            // updates skip a full relayout of the parent.
            setHasFixedSize(true)
            adapter = dayWorkingAdapter
        }
        // Called after both adapters and the list are set up, so the first results from the view
        // model have somewhere to go.
        viewModel.initializing(
        )
    }

    override fun initListener() {
        // Each of these three rows only navigates to its own destination through the generated
        // directions.
        binding.incomePaidLayout.setOnSingleClickListener {
            findNavController().navigate(IncomeFragmentDirections.Companion.actionIncomeFragmentToIncomeHistory())
        }

        binding.incomePaymentHistoryLayout.setOnSingleClickListener {
            findNavController().navigate(IncomeFragmentDirections.Companion.actionIncomeFragmentToIncomePaymentHistory())
        }

        binding.incomePaymentPenaltyLayout.setOnSingleClickListener {
            findNavController().navigate(IncomeFragmentDirections.Companion.actionIncomeFragmentToPenaltyBonus())
        }
        // Shows a wrap-sized notice above the info icon that dismisses itself after 5000 ms.
        binding.workingChartLayout.workingTimeInfo.setOnSingleClickListener {
            Balloon.Builder(it.context)
                .setArrowSize(8)
                .setWidth(BalloonSizeSpec.WRAP)
                .setPadding(10)
                .setMargin(10)
                .setCornerRadius(16f)
                .setPaddingLeft(16)
                .setHeight(BalloonSizeSpec.WRAP)
                .setTextSize(8f)
                .setAlpha(0.9f)
                .setText(getString(R.string.working_time_notice))
                .setTextColorResource(R.color.white)
                .setBackgroundColorResource(R.color.gray_900)
                .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                .setAutoDismissDuration(5000)
                .build()
                .showAlignTop(it)
        }

    }

    private fun renderPaymentStatusLoading() {

    }

    private fun renderPaymentStatusError(reason:Reason) {

    }

    private fun  renderPaymentStatusSuccess(data: Unpaid) {
        // The first $ is a literal dollar sign and the second starts the template, so an
        // unpaid_amount of 12.5 shows as $12.5.
        binding.incomePaidNumber.text = "$${data.unpaid_amount.toString()}"
    }

    private fun renderWorkingStatusLoading() {

    }

    private fun renderWorkingStatusError(reason:Reason) {

    }

    private fun  renderWorkingStatusSuccess(data: WorkingStatus) {
        // Fills three labels through format strings: minutes worked, paid session count and rate,
        // each taken straight from the working status.
        binding.workingChartLayout.workingTimeNumber.text = getString(R.string.working_minutes_number,data.working_minutes)
        binding.workingChartLayout.workingTimeSession.text = getString(R.string.working_session,data.paid_session_count)
        binding.workingChartLayout.workingRateNumber.text = getString(R.string.working_rate,data.rate)

        // When days is null, the adapter keeps whatever data it already had.
        data.days?.let {
            dayWorkingAdapter.submitData(it)
        }
    }
}
