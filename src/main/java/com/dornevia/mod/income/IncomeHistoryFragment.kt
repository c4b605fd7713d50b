/*
 * Shows a paged list of incomes and switches a state layout between loading, error and empty
 * screens as paging load states change. initObserve feeds PagingData from the view model into
 * IncomeAdapter, and the listener registered in initView reacts to each resulting
 * CombinedLoadStates. Loading and error screens appear only while the adapter holds no rows, so
 * existing items stay visible during later page loads or failures.
 */
package com.dornevia.mod.income

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.income.adapter.IncomeAdapter
import com.dornevia.mod.income.databinding.IncomeHistoryFragmentBinding
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject

class IncomeHistoryFragment :
    BaseFragmentBinding<IncomeHistoryFragmentBinding>(IncomeHistoryFragmentBinding::inflate) {

    /** VIEW MODEL */
    private val viewModel: IncomeViewModel by inject()

    private val incomeAdapter: IncomeAdapter by
        lazy { IncomeAdapter() }

    private val firstLoadState: (CombinedLoadStates) -> Unit = { loadState ->
        // summary of the load states; the result is not used
        """
                loadState.prepend: ${loadState.prepend} endOfPaginationReached: ${loadState.prepend.endOfPaginationReached}
                loadState.refresh: ${loadState.refresh} endOfPaginationReached: ${loadState.refresh.endOfPaginationReached}
                loadState.append: ${loadState.append} endOfPaginationReached: ${loadState.append.endOfPaginationReached}
            """.trimIndent()
        if (loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading) {
            stateLoading()
        } else {
            val error = when {
                // The first match wins in append, prepend, refresh order, so a failed append
                // together with a failed refresh shows the append's message.
                loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                else -> null
            }
            if (error != null) {
                stateError(errorState = error)
            } else {
                // This is reached only with nothing loading and no error: any rows set state 0,
                // while zero rows show the empty screen.
                if (incomeAdapter.itemCount > 0) {
                    binding.stateLayout.state = 0
                } else {
                    stateEmpty()
                }
            }
        }
    }

    override fun initView(view: View) {
        /** setup toolbar */
        val toolbar: MaterialToolbar = binding.toolbar
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)

        /** setup navigation */
        NavigationUI.setupActionBarWithNavController(requireActivity() as AppCompatActivity,
            findNavController())

        /** setup recycler view */
        binding.recyclerView.adapter = incomeAdapter
        incomeAdapter.addLoadStateListener(firstLoadState)
    }

    private fun stateError(errorState: LoadState.Error) {
        // Returns early so rows that are already loaded stay on screen, and the error message is
        // not shown.
        if (incomeAdapter.itemCount > 0) return
        binding.stateLayout.state = 2
        binding.stateLayout.getView(2)?.findViewById<TextView>(R.id.state_error_text)?.text =
            errorState.error.message
        binding.stateLayout.getView(2)?.findViewById<View>(R.id.state_error_button)?.apply {
            visible()
            setOnClickListener {
                // retry reattempts the failed load. The resulting Loading state passes back
                // through firstLoadState.
                incomeAdapter.retry()
            }
        }
    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override fun initObserve() {
        // collectLatest cancels a pending submitData when newer PagingData arrives.
        // launchWhenStarted suspends collection while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.incomesData.collectLatest { pagingData ->
                incomeAdapter.submitData(pagingData)
            }
        }
    }

    private fun stateEmpty() {
        // Reuses the error view at index 2 and hides its button, so stateError has to call
        // visible() to show the button again.
        binding.stateLayout.state = 2
        binding.stateLayout.getView(2)?.findViewById<TextView>(R.id.state_error_text)?.text =
            getString(R.string.income_history_empty)
        binding.stateLayout.getView(2)?.findViewById<View>(R.id.state_error_button)?.apply {
            gone()
        }
    }

    private fun stateLoading() {
        // Like stateError, this leaves a non-empty list in place instead of covering it with the
        // loading view.
        if (incomeAdapter.itemCount > 0) return
        binding.stateLayout.state = 1
    }

}
