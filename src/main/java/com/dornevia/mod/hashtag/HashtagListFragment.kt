/*
 * Shows a paged grid of hashtags and opens a hashtag's detail screen when one is tapped. initView
 * sets up the toolbar, the grid and pull-to-refresh, then initObserve starts two coroutines on the
 * view lifecycle: one feeds PagingData from the view model into the adapter, the other maps the
 * adapter's load states onto the state layout. stateLoading, stateEmpty and stateError share the
 * state layout index: 1 while loading, 2 for the message view, and 0 once items are present. The
 * loading and error screens appear only while the adapter holds no items, so a pending or failed
 * page after data has loaded keeps the list visible.
 */
package com.dornevia.mod.hashtag

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.extensions.navigation.safeNavigate
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.hashtag.adapter.HashtagItemDecoration
import com.dornevia.mod.hashtag.adapter.HashtagListAdapter
import com.dornevia.mod.hashtag.databinding.HashtagListFragmentBinding
import com.dornevia.mod.navigation.MainNavGraphDirections
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.android.ext.android.inject
import java.util.Objects

class HashtagListFragment : BaseFragmentBinding<HashtagListFragmentBinding>(HashtagListFragmentBinding::inflate) {
    private val viewModel by inject<HashtagViewModel>()

    //================================================================================
    // Properties
    //================================================================================
    private val hashtagListAdapter by lazy {
        HashtagListAdapter { hashtag ->
            findNavController().safeNavigate(
                MainNavGraphDirections.actionHomeToHashtagDetail(hashtag = hashtag)
            )
        }
    }

    //================================================================================
    // Override methods
    //================================================================================
    override fun initView(view: View) {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        NavigationUI.setupActionBarWithNavController(requireActivity() as AppCompatActivity, findNavController())
        val isTabletDevice = resources.getBoolean(R.bool.isTablet)
        // Tablets get three columns and other devices two.
        val spanCount = if (isTabletDevice) 3 else 2
        val layoutManager = GridLayoutManager(requireContext(), spanCount)

        binding.apply {
            recyclerview.apply {
                this.layoutManager = layoutManager
                adapter = hashtagListAdapter
                addItemDecoration(
                    HashtagItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.margin_16dp)
                    )
                )
                setHasFixedSize(true)
            }

            // Reloads from the first page when the view is built. The same call serves as the
            // pull-to-refresh handler below.
            hashtagListAdapter.refresh()
            swipeRefreshLayout.setOnRefreshListener {
                hashtagListAdapter.refresh()
            }

            swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
            )
        }
    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

    }

    override fun initObserve() {
        // Collection is tied to the view lifecycle, so it pauses below STARTED and ends when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels a still-suspended submitData when newer PagingData arrives.
            // Clearing isRefreshing on each emission ends the swipe spinner after a refresh.
            viewModel.listHashtags().collectLatest { pagingData ->
                binding.swipeRefreshLayout.isRefreshing = false
                hashtagListAdapter.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Repeated identical load states are dropped, so the layout is not reset when nothing
            // changed.
            hashtagListAdapter.loadStateFlow.distinctUntilChanged().collect { loadState ->
                when {
                    loadState.refresh is LoadState.Loading -> stateLoading()
                    loadState.append is LoadState.Loading -> stateLoading()
                    else -> {
                        // Errors are checked in the order append, prepend, refresh. For example,
                        // if both append and refresh failed, the append error's message is shown.
                        val error = when {
                            loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                            loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                            loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                            else -> null
                        }
                        when {
                            error != null -> stateError(error)
                            hashtagListAdapter.itemCount > 0 -> {
                                binding.stateLayout.state = 0
                            }
                            else -> {
                                // With no items and no error, the empty message appears only once
                                // append reports the end of pagination. Otherwise the layout keeps
                                // its current state, so a NotLoading append that has not reached
                                // the end shows no empty text.
                                val endOfPaginationReached = loadState.append is LoadState.NotLoading
                                        && loadState.append.endOfPaginationReached
                                if (endOfPaginationReached) {
                                    stateEmpty()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //================================================================================
    // Local methods
    //================================================================================
    private fun stateLoading() {
        // Show full loading layout only if user come to empty page (no data yet)
        if (hashtagListAdapter.itemCount > 0) {
            return
        }
        binding.stateLayout.state = 1
    }

    private fun stateEmpty() {
        binding.apply {
            stateLayout.state = 2
            // View index 2 serves both the empty and the error message. The retry button is
            // therefore hidden here and made visible again in stateError.
            stateLayout.getView(2)?.let { errorView ->
                val errorBtnLayout = errorView.findViewById<View>(R.id.state_error_button)
                errorView.findViewById<TextView>(R.id.state_error_text)?.text = "Hashtag empty"
                errorBtnLayout?.gone()
            }
        }
    }

    private fun stateError(error: LoadState.Error) {
        Objects.toString(error)
        // Only show the center error if there is no data yet
        if (hashtagListAdapter.itemCount > 0) {
            return
        }

        binding.stateLayout.state = 2
        binding.stateLayout.getView(2)?.let { errorView ->
            val errorBtnLayout = errorView.findViewById<View>(R.id.state_error_button)
            errorView.findViewById<TextView>(R.id.state_error_text)?.text = error.error.message

            errorBtnLayout?.visible()
            // Retry re-runs the failed load through the adapter. The listener is set again each
            // time an error is shown.
            errorBtnLayout?.setOnClickListener {
                hashtagListAdapter.retry()
            }
        }
    }

}
