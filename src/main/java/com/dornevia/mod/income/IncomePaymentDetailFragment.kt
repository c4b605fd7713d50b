/*
 * Shows the income lines of one payslip by reading the navigation arguments, asking the shared
 * view model to load that payslip's detail, and drawing the view model's state flow into a state
 * layout, a header and a list. The id to load comes from the passed payslip object when there is
 * one, otherwise from the plain id argument, and retry repeats that choice. Loading, error and
 * success set the state layout to 1, 2 and 0. Every use of the binding goes through a null-safe
 * call.
 */
package com.dornevia.mod.income

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import com.dornevia.mod.base.BaseFragment
import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.income.adapter.PaymentDetailAdapter
import com.dornevia.mod.income.databinding.IncomePaymentDetailFragmentBinding
import com.dornevia.mod.income.status.PaymentDetailUiState
import com.dornevia.mod.model.Payslip
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject

class IncomePaymentDetailFragment : BaseFragment() {
    private var binding: IncomePaymentDetailFragmentBinding? = null

    private val viewModel: IncomeViewModel by inject()

    /**
     * Assigned in initView, so initView must run before any Success state is rendered, or
     * submitList throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentDetailAdapter: PaymentDetailAdapter

    private val args: IncomePaymentDetailFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = IncomePaymentDetailFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    override fun initView(view: View) {
        binding?.toolbar?.let { toolbar ->
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
            NavigationUI.setupActionBarWithNavController(requireActivity() as AppCompatActivity, findNavController())
        }

        paymentDetailAdapter = PaymentDetailAdapter()
        binding?.recyclerView?.adapter = paymentDetailAdapter
        // A passed payslip fills the header at once, before the fetch returns; a total_amount of
        // 120.5 shows as "$120.5". If neither argument is set, nothing is requested.
        args.paymentHistory?.let {
            binding?.toolbarText?.text = it.title
            binding?.realEarned?.text = String.format("$%s", it.total_amount)
            viewModel.getPaymentDetail(it.id)
        } ?: run {
            args.payslipId?.let {
                viewModel.getPaymentDetail(it)
            }
        }
    }

    /**
     * Same order as initView: the passed payslip's id wins over payslipId, and when both are null
     * the retry does nothing.
     */
    private fun onRetryClick(view: View) {
        (args.paymentHistory?.let {
            it.id
        } ?: run {
            args.payslipId
        })?.let {
            viewModel.getPaymentDetail(it)
        }
    }

    private fun renderError(reason: Reason) {
        binding?.stateLayout?.state = 2
        // The error view is looked up by the same index just set, and its button listener is
        // replaced on each error so it retries with the current arguments.
        binding?.stateLayout?.getView(2)?.run {
            findViewById<TextView>(R.id.state_error_text)?.text = reason.errorDesc
            findViewById<View>(R.id.state_error_button)?.setOnClickListener {
                onRetryClick(it)
            }
        }
    }

    private fun renderLoading() {
        binding?.stateLayout?.state = 1
    }

    private fun renderSuccess(data: Payslip) {
        // Overwrites the header that initView may have filled from the arguments, so the loaded
        // payslip's values are the ones shown.
        binding?.toolbarText?.text = data.title
        binding?.realEarned?.text = String.format("$%s", data.total_amount)
        binding?.stateLayout?.state = 0
        paymentDetailAdapter.submitList(data.incomes)
    }

    override fun initListener() {
        binding?.toolbar?.setNavigationOnClickListener { view ->
            onBackClick(view)
        }
    }

    override fun initObserve() {
        // Collection is tied to the view's lifecycle and pauses below STARTED. collectLatest
        // cancels the handling of an older state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.paymentDetail.collectLatest { status ->
                when (status) {
                    PaymentDetailUiState.Loading -> renderLoading()
                    is PaymentDetailUiState.Error -> renderError(status.reason)
                    is PaymentDetailUiState.Success -> renderSuccess(status.data)
                }
            }
        }
    }
}
