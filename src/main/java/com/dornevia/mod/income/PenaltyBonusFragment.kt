/*
 * Shows a paged list of penalty and bonus records in a RecyclerView and swaps a state layout
 * between the list, a loading view and an error or empty view. The view model's paging stream is
 * submitted to the adapter, and the adapter reports each load state change back through a listener
 * that picks the view to show. Loading and error views replace the list only when the adapter
 * holds no rows, so pages already shown stay visible while later pages load or fail. The retry
 * button asks the adapter to repeat the failed load.
 */
package com.dornevia.mod.income

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.income.adapter.PenaltyBonusAdapter
import com.dornevia.mod.income.databinding.PenaltyBonusFragmentBinding
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class PenaltyBonusFragment : BaseFragmentBinding<PenaltyBonusFragmentBinding>(PenaltyBonusFragmentBinding::inflate) {
    private val viewModel by inject<PenaltyBonusViewModel>()
    private val penaltyBonusAdapter: PenaltyBonusAdapter by lazy {
        PenaltyBonusAdapter()
    }

    // State layout indices: 0 = content, 1 = loading, 2 = error/empty
    private val firstLoadState: (CombinedLoadStates) -> Unit = { loadState: CombinedLoadStates ->
        when {
            // Loading is checked before any error, so a pending load shows the spinner even if
            // another slot still holds an older error.
            loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading -> stateLoading()
            loadState.append is LoadState.Error -> stateError(loadState.append as LoadState.Error)
            loadState.prepend is LoadState.Error -> stateError(loadState.prepend as LoadState.Error)
            loadState.refresh is LoadState.Error -> stateError(loadState.refresh as LoadState.Error)
            else -> {
                // Reached once nothing is loading or failed; zero rows at that point means the
                // source returned no data, so the empty view is shown.
                if (penaltyBonusAdapter.itemCount > 0) {
                    binding.stateLayout.state = 0
                } else {
                    stateEmpty()
                }
            }
        }
    }

    override fun initObserve() {
        viewModel.penaltyBonusData.onEach {
            penaltyBonusAdapter.submitData(it)
        }.launchWhenStarted(viewLifecycleOwner)
    }

    override fun initView(view: View) {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (requireActivity() as AppCompatActivity).setupActionBarWithNavController(findNavController())
        with(binding) {
            recyclerView.adapter = penaltyBonusAdapter
        }
        // Invoked on every load state change, including each appended page, so the state layout
        // follows the adapter for the whole screen.
        penaltyBonusAdapter.addLoadStateListener(firstLoadState)
    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener(::onNavigateUpClick)
    }

    private fun onNavigateUpClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onRetryClick(view: View) {
        penaltyBonusAdapter.retry()
    }

    private fun stateEmpty() {
        binding.stateLayout.state = 2
        binding.stateLayout.getView(2)?.apply {
            findViewById<TextView?>(R.id.state_error_text)?.text = getString(R.string.penalty_bonus_empty)
            // The empty case is not a failure, so the retry button is hidden; stateError shows it
            // again because both share view index 2.
            findViewById<View?>(R.id.state_error_button)?.gone()
        }
    }

    private fun stateError(error: LoadState.Error) {
        // A failed page while rows exist is ignored here, leaving the list in place.
        if (penaltyBonusAdapter.itemCount > 0) return
        binding.stateLayout.state = 2
        binding.stateLayout.getView(2)?.apply {
            findViewById<TextView?>(R.id.state_error_text)?.text = error.error.message
            findViewById<View?>(R.id.state_error_button)?.let {
                it.visible()
                // Reassigned on every error; retry reloads only the loads that failed.
                it.setOnClickListener(::onRetryClick)
            }
        }
    }

    private fun stateLoading() {
        if (penaltyBonusAdapter.itemCount > 0) return
        binding.stateLayout.state = 1
    }
}
