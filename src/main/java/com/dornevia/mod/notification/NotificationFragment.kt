/*
 * Shows the user's notifications as a paged list and switches a state layout between content,
 * loading, error and empty views according to the paging adapter's load state. initView attaches
 * the adapter to the RecyclerView, starts a refresh and resets the notification stats. initObserve
 * then feeds PagingData from the view model into the adapter and maps each CombinedLoadStates to a
 * view state. It also reloads the list after each successful read-notification result. Clicking an
 * item marks it read through the view model and, when it carries a url, navigates to it.
 */
package com.dornevia.mod.notification

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.paging.LoadState
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.notification.adapter.NotificationsAdapter
import com.dornevia.mod.notification.databinding.NotificationFragmentBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class NotificationFragment : BaseFragmentBinding<NotificationFragmentBinding>(
    NotificationFragmentBinding::inflate
) {
    private val viewModel: NotificationViewModel by inject()
    /**
     * Created lazily, so it is built on first use in initView and the click lambda can reach the
     * view model at that point.
     */
    private val notificationAdapter: NotificationsAdapter by lazy {
        NotificationsAdapter(
            onClickListener = {
                viewModel.notificationRead(it.id)
                it.toString()
                if (!TextUtils.isEmpty(it.url)) {
                    val uri = Uri.parse(it.url)
                    safeNavigate(uri)
                }
            }
        )
    }

    override fun initObserve() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // submitData suspends while a generation is active, so collectLatest cancels it when
            // newer PagingData arrives instead of queuing behind it.
            viewModel.listNotifications.collectLatest {
                notificationAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // distinctUntilChanged drops repeated identical load states, so the state layout is
            // not reset for emissions that change nothing.
            notificationAdapter.loadStateFlow.distinctUntilChanged().collect { loadState ->
                when {
                    // Loading on refresh or append wins over any error, so a retry that is in
                    // progress shows loading rather than the old error.
                    loadState.refresh is LoadState.Loading ||
                        loadState.append is LoadState.Loading ->
                        stateLoading()
                    else -> {

                        // Append errors are checked before prepend and refresh. For example,
                        // refresh NotLoading with append Error yields the append error.
                        val error = when {
                            loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                            loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                            loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                            else -> null
                        }
                        when {
                            error != null -> {
                                stateError(error)
                            }
                            notificationAdapter.itemCount > 0 -> {
                                // content state
                                binding.stateLayout.state = 0
                            }
                            // Reached only with zero items. If no branch matches, the layout keeps
                            // its previous state.
                            loadState.append.endOfPaginationReached -> {
                                stateEmpty()
                            }
                        }
                    }
                }
            }
        }
        // A successful read reloads the pages so the item's read status is fetched again; any
        // other result is ignored.
        viewModel.readNotification
            .onEach { handleRefresh ->
                when (handleRefresh) {
                    is Result.Success -> {
                        notificationAdapter.refresh()
                    }
                    else -> {}
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }

    override fun initView(view: View) {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Runs after setSupportActionBar, because this call configures the action bar that was
        // just set.
        NavigationUI.setupActionBarWithNavController(requireActivity() as AppCompatActivity, findNavController())

        binding.recyclerview.adapter = notificationAdapter
        // Each new view triggers a fresh load instead of showing cached pages.
        notificationAdapter.refresh()
        viewModel.notificationStatsReset()
    }

    private fun stateError(error: LoadState.Error) {
        // Items already on screen stay visible when a later page fails; the error view is shown
        // only over an empty list.
        if (notificationAdapter.itemCount > 0) return
        // error state
        binding.stateLayout.state = 2
        val errorMessage = error.error.message
        // A null message from the throwable leaves the text blank.
        binding.stateLayout.getView(2)?.findViewById<TextView>(R.id.state_error_text)?.apply {
            text = errorMessage
        }
        binding.stateLayout.getView(2)?.findViewById<View>(R.id.state_error_button)?.apply {
            visible()
            setOnClickListener(this@NotificationFragment::onStateErrorRetryClicked)
        }
    }

    private fun onStateErrorRetryClicked(v: View) {
        notificationAdapter.retry()
    }

    /**
     * Uses the error view for the empty message and hides its retry button, since there is no
     * failed load to retry.
     */
    private fun stateEmpty() {
        // the empty message is shown in the error state view
        binding.stateLayout.state = 2
        binding.stateLayout.getView(2)?.findViewById<TextView>(R.id.state_error_text)?.apply {
            text = getString(R.string.notification_empty)
        }
        binding.stateLayout.getView(2)?.findViewById<View>(R.id.state_error_button)?.apply {
            gone()
        }
    }

    private fun stateLoading() {
        // Like stateError, this keeps the visible list during append loads instead of replacing it
        // with a spinner.
        if (notificationAdapter.itemCount > 0) return
        // loading state
        binding.stateLayout.state = 1
    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigateUpClicked)
    }

    private fun onNavigateUpClicked(it: View) {
        findNavController().navigateUp()
    }
}
