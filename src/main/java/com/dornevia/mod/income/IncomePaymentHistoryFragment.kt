/*
 * Shows a paged payment-history list and switches a state layout among content, loading, error and
 * empty views. initView sets the toolbar as the action bar tied to navigation, builds the adapter
 * and registers a load-state listener on it. initObserve then feeds paging snapshots from the
 * injected IncomeViewModel into that adapter. The adapter is lateinit, so initView must run before
 * initObserve.
 */
package com.dornevia.mod.income

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.income.adapter.PaymentHistoryAdapter
import com.dornevia.mod.income.databinding.IncomePaymentHistoryFragmentBinding
import com.dornevia.mod.model.Payslip
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject

class IncomePaymentHistoryFragment : BaseFragmentBinding<IncomePaymentHistoryFragmentBinding>(
    IncomePaymentHistoryFragmentBinding::inflate
)  {
    private val viewModel: IncomeViewModel by inject()
    lateinit var paymentHistoryAdapter: PaymentHistoryAdapter

    override fun initView(view: View) {
        binding.toolbar.apply {
            (activity as AppCompatActivity).setSupportActionBar(this)
            (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        (requireActivity() as AppCompatActivity).setupActionBarWithNavController(findNavController())
        // A tapped item is passed as the paymentHistory argument of the detail action, and
        // payslipId is left null.
        paymentHistoryAdapter = PaymentHistoryAdapter {
            findNavController()
                .navigate(
                    IncomePaymentHistoryFragmentDirections.actionIncomePaymentHistoryToIncomePaymentDetail(it)
                )
        }
        binding.recyclerView.adapter = paymentHistoryAdapter
        // Runs on every change of the combined load states to pick which state-layout view is
        // shown.
        paymentHistoryAdapter.addLoadStateListener(firstLoadState)
    }

    override fun initObserve() {
        // Collection runs only while the view is started; collectLatest drops a pending submit
        // when a newer paging snapshot arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.paymentHistoryData.collectLatest {
                paymentHistoryAdapter.submitData(it)
            }
        }
    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClick(it) }
    }

    // State layout: 0 shows content, 1 loading, 2 the error/empty view
    private val firstLoadState: (CombinedLoadStates) -> Unit = { loadState ->
        if (loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading) {
            // Refresh or append loading takes precedence over any error, while prepend loading
            // alone falls through to the checks below.
            stateLoading()
        } else {
            // An append error is picked before prepend, then refresh. For example, if both refresh
            // and append failed, the append error's message is shown.
            val error = when {
                loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                else -> null
            }

            if (error != null) {
                stateError(error)
            } else if (paymentHistoryAdapter.itemCount > 0) {
                // Reached only with no error and at least one item, so zero items with no error
                // counts as an empty result.
                binding.stateLayout.state = 0
            } else {
                stateEmpty()
            }
        }
    }

    private fun stateEmpty() {
        binding.stateLayout.state = 2
        // The empty view reuses the error view, so its text is overwritten and the retry button
        // hidden; stateError shows the button again.
        binding.stateLayout.getView(2)
            ?.findViewById<TextView>(R.id.state_error_text)
            ?.text = getString(R.string.payment_history_empty)
        binding.stateLayout.getView(2)
            ?.findViewById<View>(R.id.state_error_button)?.gone()
    }

    private fun stateLoading() {
        // Items already on screen stay visible while further pages or a refresh load.
        if (paymentHistoryAdapter.itemCount > 0) return
        binding.stateLayout.state = 1
    }

    private fun stateError(error: LoadState.Error) {
        // When items are present, an error leaves the current view unchanged, so no retry button
        // appears for a failed append.
        if (paymentHistoryAdapter.itemCount > 0) return
        binding.stateLayout.state = 2
        binding.stateLayout.getView(2)
            ?.findViewById<TextView>(R.id.state_error_text)
            ?.text = error.error.message
        binding.stateLayout.getView(2)
            ?.findViewById<View>(R.id.state_error_button)?.apply {
                visible()
                setOnClickListener { onRetryClick(it) }
            }
    }

    private fun onNavigateUpClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onRetryClick(view: View) {
        // Asks the adapter to re-attempt the failed loads; the resulting load-state changes reach
        // firstLoadState.
        paymentHistoryAdapter.retry()
    }
}
