/*
 * Holds the state for an income screen: two paged lists, incomes and payslip history, both read
 * from the same repository, plus state flows for a week picker, working status, payment status and
 * payment detail. On construction it builds a list of weekly ranges counting back from the current
 * week and fetches working status for the first week, which starts out selected. Payment status
 * loads only after initializing() is called, and payment detail only when getPaymentDetail(id) is
 * called. Each use case's Result flow is collected into its matching state flow, turning Success,
 * Failure and Loading into the UI state of the same kind.
 */
package com.dornevia.mod.income

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.income.RepositoryIncome
import com.dornevia.mod.domain.income.UseCaseIncomePaymentStats
import com.dornevia.mod.domain.income.UseCaseIncomePayslipsDetail
import com.dornevia.mod.domain.income.UseCaseIncomeWorkingStatus
import com.dornevia.mod.income.model.WeekIncome
import com.dornevia.mod.income.model.WeekSelector
import com.dornevia.mod.income.paging.IncomePagingSource
import com.dornevia.mod.income.paging.PaymentHistoryPagingSource
import com.dornevia.mod.income.status.PaymentDetailUiState
import com.dornevia.mod.income.status.PaymentStatusUiState
import com.dornevia.mod.income.status.WorkingStatusUiState
import com.dornevia.mod.model.Income
import com.dornevia.mod.model.Payslip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class IncomeViewModel(
    private val repositoryIncome: RepositoryIncome,
    private val useCaseWorkingStatus: UseCaseIncomeWorkingStatus,
    private val useCasePaymentStatus: UseCaseIncomePaymentStats,
    private val useCasePayslipsDetail: UseCaseIncomePayslipsDetail,
) : ViewModel() {

    private val _weeks = MutableStateFlow<List<WeekSelector>>(listOf())
    private val _workingStats = MutableStateFlow<WorkingStatusUiState>(WorkingStatusUiState.Loading)
    private val _paymentStats = MutableStateFlow<PaymentStatusUiState>(PaymentStatusUiState.Loading)
    private val _paymentDetail = MutableStateFlow<PaymentDetailUiState>(PaymentDetailUiState.Loading)

    /**
     * Each pager is built once, when the view model is created, and cachedIn keeps its loaded
     * pages in viewModelScope. A collector that subscribes again, for example after a
     * configuration change, reuses those pages instead of loading them again.
     */
    val incomesData: Flow<PagingData<Income>> = getIncomes()
    val paymentHistoryData: Flow<PagingData<Payslip>> = getPaymentHistory()

    private fun getIncomes(): Flow<PagingData<Income>> {
        // The factory makes a new IncomePagingSource each time the pager needs one, for example
        // after invalidation, because a paging source cannot be reused once it is invalidated.
        return Pager(
            config = PagingConfig(
                pageSize = DEFAULT_PAGE_SIZE,
                initialLoadSize = DEFAULT_PAGE_SIZE
            ),
            pagingSourceFactory = {
                IncomePagingSource(
                    repository = repositoryIncome,
                )
            }
        ).flow
            .cachedIn(viewModelScope)
    }

    private fun getPaymentHistory(): Flow<PagingData<Payslip>> {
        return Pager(
            config = PagingConfig(
                pageSize = DEFAULT_PAGE_SIZE,
                initialLoadSize = DEFAULT_PAGE_SIZE
            ),
            pagingSourceFactory = {
                PaymentHistoryPagingSource(
                    repository = repositoryIncome,
                )
            }
        ).flow
            .cachedIn(viewModelScope)
    }

    private fun getPaymentStatus() {
        viewModelScope.launch {
            // collect suspends until the use case flow completes. Each emission replaces the
            // previous payment status, so the last emission wins.
            useCasePaymentStatus.invoke(None).collect {
                when (it) {
                    is Result.Success -> {
                        _paymentStats.value = PaymentStatusUiState.Success(it.successData)
                    }

                    is Result.Failure -> {
                        _paymentStats.value = PaymentStatusUiState.Error(it.reason)
                    }

                    is Result.Loading -> {
                        _paymentStats.value = PaymentStatusUiState.Loading
                    }
                }
            }
        }
    }

    private fun getWeeks() {
        // The calendar is fixed to GMT+7 rather than the device zone. With the hour set to 0 and
        // the smaller time fields cleared, every timestamp below falls at midnight in that zone.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"), Locale.getDefault())
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.clear(Calendar.MILLISECOND)
        calendar.clear(Calendar.SECOND)
        calendar.clear(Calendar.MINUTE)
        // This is set before WEEK_OF_YEAR is read, so week numbers count Monday as the first day
        // of the week.
        calendar.setFirstDayOfWeek(Calendar.MONDAY)

        var weeksOfTheYear = calendar.get(Calendar.WEEK_OF_YEAR)
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // This moves forward to the coming Sunday. On a Wednesday, DAY_OF_WEEK is 4, so the
        // calendar moves 8 - 4 = 4 days. On a Monday (2) it moves 6 days. On a Sunday it stays
        // put.
        if (dayOfWeek != Calendar.SUNDAY) {
            calendar.add(Calendar.DATE, 8 - dayOfWeek)
        }
        // The list always has at least 12 entries, so early in the year it reaches back into the
        // previous year.
        if (weeksOfTheYear < 12) {
            weeksOfTheYear = 12
        }

        val result = mutableListOf<WeekSelector>()

        // Entries go from newest to oldest. The first entry ends on this Sunday, and each later
        // entry moves calendar back another 7 days.
        for (i in 0 until weeksOfTheYear) {
            if (i > 0) {
                calendar.add(Calendar.DATE, -7)
            }

            // The clone is moved back six days to that week's Monday and supplies the start and
            // the week number. calendar stays on the Sunday and supplies end, which is midnight at
            // the start of Sunday.
            val endOfWeek = calendar.clone() as Calendar
            endOfWeek.add(Calendar.DATE, -6)
            // selected is true only while result is still empty, so only the first, newest week
            // starts out selected.
            result.add(
                WeekSelector(
                    week = WeekIncome(
                        week = endOfWeek.get(Calendar.WEEK_OF_YEAR),
                        start = endOfWeek.timeInMillis,
                        end = calendar.timeInMillis
                    ),
                    selected = result.isEmpty()
                )
            )
        }

        _weeks.value = result
        // The selected entry is always the first one. With at least 12 entries there is always one
        // to fetch.
        result.lastOrNull { it.selected }?.let {
            getWorkingStatus(it)
        }
    }

    private fun getWorkingStatus(weekSelected: WeekSelector) {
        viewModelScope.launch {
            // start is stored in milliseconds and converted here to whole seconds by integer
            // division.
            useCaseWorkingStatus.invoke(
                UseCaseIncomeWorkingStatus.Params(
                    start = weekSelected.week.start / 1000
                )
            ).collect {
                when (it) {
                    is Result.Success -> {
                        _workingStats.value = WorkingStatusUiState.Success(it.successData)
                    }

                    is Result.Failure -> {
                        _workingStats.value = WorkingStatusUiState.Error(it.reason)
                    }

                    is Result.Loading -> {
                        _workingStats.value = WorkingStatusUiState.Loading
                    }
                }
            }
        }
    }

    val paymentDetail: StateFlow<PaymentDetailUiState> get() = _paymentDetail

    fun getPaymentDetail(id: String) {
        viewModelScope.launch {
            useCasePayslipsDetail.invoke(
                UseCaseIncomePayslipsDetail.Params(id)
            ).collect {
                when (it) {
                    is Result.Success -> {
                        _paymentDetail.value = PaymentDetailUiState.Success(it.successData)
                    }

                    is Result.Failure -> {
                        _paymentDetail.value = PaymentDetailUiState.Error(it.reason)
                    }

                    is Result.Loading -> {
                        _paymentDetail.value = PaymentDetailUiState.Loading
                    }
                }
            }
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this block runs after the private state
     * flows above already exist and getWeeks can write to them.
     */
    init {
        getWeeks()
    }

    val paymentStats: StateFlow<PaymentStatusUiState> get() = _paymentStats
    val weeks: StateFlow<List<WeekSelector>> get() = _weeks
    val workingStats: StateFlow<WorkingStatusUiState> get() = _workingStats

    fun initializing() {
        getPaymentStatus()
    }

    /**
     * Entries are matched by equality of week. The matching entry becomes selected and every other
     * entry is cleared, then working status is fetched for the week that was passed in.
     */
    fun selectWeek(weekSelector: WeekSelector) {
        val result = mutableListOf<WeekSelector>()
        _weeks.value.forEach {
            if (weekSelector.week == it.week) {
                result.add(it.copy(selected = true))
            } else {
                result.add(it.copy(selected = false))
            }
        }
        _weeks.value = result
        getWorkingStatus(weekSelector)
    }

    companion object {
        /**
         * This size is used for both the first load and each later page, in both pagers.
         */
        const val DEFAULT_PAGE_SIZE: Int = 20
    }
}
