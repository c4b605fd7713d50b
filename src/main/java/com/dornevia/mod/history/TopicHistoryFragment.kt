/*
 * Shows the paged topic history in a list inside a state layout that switches among content,
 * loading and error views. The view model's shared paging flow is fed into the adapter, while a
 * second collector watches the adapter's load states and picks a layout state from them. Loading
 * and error views appear only while the list is empty, and an empty finished list reuses the error
 * view with blank text and no retry button. Tapping an item with a topic id opens the vocabulary
 * outline dialog for that id.
 */
package com.dornevia.mod.history

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.paging.LoadState
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.history.adapter.TopicHistoryAdapter
import com.dornevia.mod.history.databinding.TopicHistoryFragmentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.android.ext.android.inject

class TopicHistoryFragment :
    BaseFragmentBinding<TopicHistoryFragmentBinding>(TopicHistoryFragmentBinding::inflate) {

    private val viewModel: RoomHistoryViewModel by inject()

    /**
     * Lazy, so one adapter lives for the fragment instance and is reused if the view is recreated;
     * taps on items whose topic_id is null do nothing.
     */
    private val topicHistoryAdapter: TopicHistoryAdapter by lazy {
        TopicHistoryAdapter { item ->
            item.topic_id?.let {
                safeAction(action = {
                    findNavController().navigate(
                        TopicHistoryFragmentDirections.actionHistoryToOutlineVocabDialog(
                            it
                        )
                    )
                })
            }
        }
    }

    override fun initView(view: View) {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        val navController = findNavController()
        (requireActivity() as AppCompatActivity).setupActionBarWithNavController(navController)
        binding.recyclerView.adapter = topicHistoryAdapter
        // Requests a reload through a new paging source each time the view is built, instead of
        // showing only the cached pages.
        topicHistoryAdapter.refresh()
    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun initObserve() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels a pending submitData when a newer PagingData arrives, and
            // launchWhenStarted pauses collection while the view is below STARTED.
            viewModel.getListTopicHistory().collectLatest {
                topicHistoryAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            topicHistoryAdapter.loadStateFlow.distinctUntilChanged().collect { loadStates ->
                when {
                    loadStates.refresh is LoadState.Loading -> {
                        stateLoading()
                    }
                    // Loading during either refresh or append shows the spinner only when the list
                    // is empty (see stateLoading).
                    loadStates.append is LoadState.Loading -> {
                        stateLoading()
                    }
                    else -> {

                        // Append errors take priority over prepend errors, and prepend errors over
                        // refresh errors, so only one message is shown.
                        val error = when {
                            loadStates.append is LoadState.Error -> loadStates.append as LoadState.Error
                            loadStates.prepend is LoadState.Error -> loadStates.prepend as LoadState.Error
                            loadStates.refresh is LoadState.Error -> loadStates.refresh as LoadState.Error
                            else -> null
                        }

                        error?.let {
                            stateError(it)
                        } ?: kotlin.run {
                            // Above zero loaded items, content is shown.
                            val itemCount = topicHistoryAdapter.itemCount
                            val lastLoadState = loadStates.append

                            // For example, if refresh and append are done with 0 items and
                            // endOfPaginationReached is true, the empty view is shown; with 0
                            // items and the end not reached, the current state is left as it is.
                            if (itemCount > 0) {
                                // 0: content state
                                binding.stateLayout.state = 0
                            } else if (lastLoadState.endOfPaginationReached) {
                                stateEmpty()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun stateLoading() {
        if (topicHistoryAdapter.itemCount > 0) {
            //  Do nothing
        } else {
            // 1: loading state
            binding.stateLayout.state = 1
        }
    }

    private fun stateError(error: LoadState.Error) {
        if (topicHistoryAdapter.itemCount > 0) {
            //  Don't show error state
        } else {
            // 2: error state
            binding.stateLayout.state = 2

            binding.stateLayout.getView(2)?.apply {
                findViewById<TextView>(R.id.state_error_text)?.text =
                    error.error.message

                findViewById<View>(R.id.state_error_button)?.apply {
                    visible()
                    setOnClickListener { topicHistoryAdapter.retry() }
                }
            }
        }
    }

    private fun stateEmpty() {
        binding.stateLayout.state = 2

        binding.stateLayout.getView(2)?.apply {
            findViewById<TextView>(R.id.state_error_text)?.text =
                ""

            findViewById<View>(R.id.state_error_button)?.gone()
        }
    }
}
