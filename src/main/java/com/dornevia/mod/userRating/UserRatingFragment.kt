/*
 * Shows a paged list of user ratings, where tapping a rating opens a confirmation dialog that asks
 * the view model to report it. The adapter's load-state listener reduces refresh, append and
 * prepend to one state and switches a state layout between content, loading and an error or empty
 * view. initView attaches the adapter and listener. initObserve feeds paging data into the adapter
 * and shows a toast when a report send succeeds.
 */
package com.dornevia.mod.userRating

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.toast
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.userRating.adapter.RatingsAdapter
import com.dornevia.mod.userRating.databinding.UserRatingFragmentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class UserRatingFragment : BaseFragmentBinding<UserRatingFragmentBinding>
    (UserRatingFragmentBinding::inflate) {

    /**
     * Resolved through Koin on first access.
     */
    private val viewModel: UserRatingViewModel by inject()
    /**
     * Lazy, so one adapter and its click callback exist per fragment instance and are reused
     * whenever initView attaches it.
     */
    private val adapterRating by lazy {
        // The callback gets the tapped review; if the fragment has no context the dialog is
        // skipped, confirming calls reportRating, and cancelling does nothing.
        RatingsAdapter { review ->
            context?.let { context ->
                DialogUtil.message(
                    context,
                    null,
                    message = getString(R.string.complain_user_rated),
                    textPositiveButton = getString(R.string.send),
                    textNegativeButton = getString(R.string.cancel),
                    onButtonConfirm = { _, _ -> viewModel.reportRating(review) },
                    onButtonCancel = { _, _ -> }
                )
            }
        }
    }

    // State layout: 0 = content, 1 = loading, 2 = error/empty
    private val firstLoadState = { loadState: CombinedLoadStates ->
        val firstLoadState = when (loadState.refresh) {
            is LoadState.Loading -> loadState.refresh
            else -> {
                // Precedence is refresh loading, then append loading, append error, prepend error,
                // and refresh error; null means nothing is loading or failing. For example,
                // refresh NotLoading with append Error yields the append error.
                when (loadState.append) {
                    is LoadState.Loading -> loadState.append
                    else -> {
                        when (loadState.append) {
                            is LoadState.Error -> loadState.append
                            else -> {
                                when (loadState.prepend) {
                                    is LoadState.Error -> loadState.prepend
                                    else -> {
                                        if (loadState.refresh is LoadState.Error) loadState.refresh
                                        else null
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        when (firstLoadState) {
            is LoadState.Loading -> stateLoading()
            is LoadState.Error -> stateError(firstLoadState)
            else -> {
                // With no pending or failed load, a non-empty list shows content (0) and an empty
                // one shows the empty message.
                if (adapterRating.itemCount > 0) {
                    binding.stateLayout.setState(0)
                } else {
                    stateEmpty()
                }
            }
        }
    }

    private fun stateLoading() {
        // The loading view only replaces the list while it has no rows, so loading the next page
        // keeps existing rows visible.
        if (adapterRating.itemCount > 0) return
        binding.stateLayout.setState(1)
    }

    private fun stateError(error: LoadState.Error) {
        // The same rule applies to errors: a failed page load with rows present leaves the list
        // shown.
        if (adapterRating.itemCount > 0) return
        binding.stateLayout.setState(2)
        binding.stateLayout.getView(2)?.run {
            // The text is the throwable's message, which may be null.
            findViewById<TextView>(R.id.state_error_text)?.text = error.error.message
            findViewById<View>(R.id.state_error_button)?.run {
                visible()
                setOnClickListener {
                    // Retries the failed load through the paging adapter.
                    adapterRating.retry()
                }
            }
        }
    }

    private fun stateEmpty() {
        // The empty state reuses the error view at index 2 but hides its retry button.
        binding.stateLayout.setState(2)
        binding.stateLayout.getView(2)?.run {
            findViewById<TextView>(R.id.state_error_text)?.text =
                getString(R.string.user_rating_empty)
            findViewById<View>(R.id.state_error_button)?.gone()
        }
    }

    override fun initView(view: View) {
        binding.toolbar.run {
            (activity as AppCompatActivity).setSupportActionBar(this)
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        val navController = NavHostFragment.findNavController(this)
        (requireActivity() as AppCompatActivity).run {
            // Ties the action bar title and up button to the navigation graph.
            setupActionBarWithNavController(navController)
        }
        binding.recyclerView.adapter = adapterRating
        adapterRating.addLoadStateListener(firstLoadState)
    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener { NavHostFragment.findNavController(this).navigateUp() }
    }

    override fun initObserve() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels submitting an older PagingData when a newer one arrives.
            viewModel.userRatings.collectLatest {
                adapterRating.submitData(it)
            }
        }
        // Only a Success result gives feedback; any other result is ignored.
        viewModel.stateSendMessage.onEach {
            when (it) {
                is Result.Success -> {
                    val result = getString(R.string.success)
                    toast(result)
                }
                else -> {}
            }
        }.launchWhenStarted(viewLifecycleOwner)
    }
}
