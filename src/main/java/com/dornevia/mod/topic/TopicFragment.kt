/*
 * Shows a moderator's profile, an online-status switch and three paged topic lists stacked in one
 * RecyclerView. initView binds the views and builds the adapters. initListener sends switch
 * toggles and retry taps to TopicViewModel. initObserve collects the view model's streams while
 * the fragment is started, routing each Result to the profile or status handlers and each
 * PagingData to its adapter. Every view and adapter field is lateinit and set in initView, so
 * initView must run before the listeners or observers touch them. Load states of the on-going
 * adapter alone drive the full-screen StateLayout.
 */
package com.dornevia.mod.topic

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.base.BaseFragment
import com.dornevia.mod.common.extensions.loadAvatar
import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.toast
import com.dornevia.mod.model.ModProfile
import com.dornevia.mod.model.OnlineStatus
import com.dornevia.mod.model.Topic
import com.dornevia.mod.topic.adapter.TopicAdapter
import com.dornevia.mod.topic.adapter.TopicAdapterDecoration
import com.dornevia.mod.view.paing.PagingStateAdapter
import com.dornevia.mod.view.viewgroup.StateLayout
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject

class TopicFragment : BaseFragment() {

    private val viewModel by inject<TopicViewModel>()

    /**
     * Fallback values, used only until initView replaces them with resource strings and colors;
     * statusSuccess reads the two strings for the switch label.
     */
    private var colorAvailable = Color.GREEN
    private var colorBusy = Color.RED
    private var statusAvailable = "Available"
    private var statusBusy = "Busy"

    private lateinit var toolbar: Toolbar
    private lateinit var stateLayout: StateLayout
    private lateinit var avatarView: ImageView
    private lateinit var userName: TextView
    private lateinit var onlineStatus: SwitchCompat
    private lateinit var onlineStatusRetry: View
    private lateinit var progressBarStatus: View
    private lateinit var recyclerViewTopic: RecyclerView

    /**
     * All three adapters share the same click callback and are combined into adapterTopic in this
     * order: ended, on-going with its footer, then up-coming.
     */
    lateinit var adapterTopicEnded: TopicAdapter
    lateinit var adapterTopicOnGoing: TopicAdapter
    lateinit var adapterTopicUpCumming: TopicAdapter
    private lateinit var adapterTopic: ConcatAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.topic_fragment, container, false)
    }

    override fun initListener() {
        onlineStatusRetry.setOnClickListener {
            viewModel.getOnlineStatus()
        }
        // The checked-change listener also fires when statusSuccess or updateStatusSuccess sets
        // isChecked in code and the value actually changes, not only when the user taps.
        onlineStatus.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setOnlineStatus(isChecked)
        }
    }

    /**
     * Each stream gets its own coroutine, so a collector that never completes cannot block the
     * others; launchWhenStarted suspends the work while the fragment is below STARTED.
     */
    override fun initObserve() {
        lifecycleScope.launchWhenStarted {
            viewModel.stateUser.watch {
                when (it) {
                    is Result.Success -> profileSuccess(it.successData)
                    is Result.Failure -> profileError(it.reason)
                    is Result.Loading -> profileLoading()
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.state.watch {
                when (it) {
                    is Result.Success -> statusSuccess(it.successData)
                    is Result.Failure -> statusError(it.reason)
                    is Result.Loading -> statusLoading()
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.stateUpdateOnlineStatus.watch {
                when (it) {
                    is Result.Success -> updateStatusSuccess(it.successData)
                    is Result.Failure -> updateStatusError(it.reason)
                    is Result.Loading -> updateStatusLoading()
                }
            }
        }

        // collectLatest cancels a still-running submitData when a newer PagingData arrives, so the
        // adapter only follows the latest generation.
        lifecycleScope.launchWhenStarted {
            viewModel.topicEnded.collectLatest {
                adapterTopicEnded.submitData(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.topicOnGoing.collectLatest {
                adapterTopicOnGoing.submitData(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.topicUpCumming.collectLatest {
                adapterTopicUpCumming.submitData(it)
            }
        }
    }

    override fun initView(view: View) {
        statusAvailable = getString(R.string.available)
        statusBusy = getString(R.string.busy)
        colorAvailable = ContextCompat.getColor(requireContext(), R.color.green_500)
        colorBusy = ContextCompat.getColor(requireContext(), R.color.red_600)
        toolbar = view.findViewById(R.id.toolbar)
        stateLayout = view.findViewById(R.id.stateLayout)

        avatarView = view.findViewById(R.id.userAvatar)
        userName = view.findViewById(R.id.userName)
        onlineStatus = view.findViewById(R.id.sw_online)
        onlineStatusRetry = view.findViewById(R.id.status_retry)
        progressBarStatus = view.findViewById(R.id.progressBarStatus)

        recyclerViewTopic = view.findViewById(R.id.recyclerViewTopic)
        // Built once and handed to all three adapters, so a tap on a topic in any section
        // navigates with that topic's id.
        val openOutlineVocab: (Topic) -> Unit = {
            safeAction {
                findNavController().navigate(
                    TopicFragmentDirections.actionTopicToOutlineVocabDialog(
                        it.id
                    )
                )
            }
        }
        adapterTopicEnded = TopicAdapter(openOutlineVocab)
        adapterTopicOnGoing = TopicAdapter(openOutlineVocab)
        adapterTopicUpCumming = TopicAdapter(openOutlineVocab)
        recyclerViewTopic.animation = null
        // Only the on-going section gets a load-state footer, and its retry reloads just that
        // adapter; the other two sections show no footer.
        adapterTopic = ConcatAdapter(
            adapterTopicEnded,
            adapterTopicOnGoing.withLoadStateFooter(
                PagingStateAdapter(retry = {
                    adapterTopicOnGoing.retry()
                })
            ),
            adapterTopicUpCumming
        )
        recyclerViewTopic.adapter = adapterTopic
        val decoration = TopicAdapterDecoration(
            resources.getDimensionPixelOffset(R.dimen.default_margin)
        )
        recyclerViewTopic.addItemDecoration(decoration)
        // Only the on-going adapter is observed, so a load or error in the ended or up-coming
        // lists never changes the StateLayout.
        adapterTopicOnGoing.addLoadStateListener(firstLoadState)
    }

    /**
     * Example: the first refresh is Loading and no rows are attached (childCount 0), so state 1 is
     * set; a later append Loading with rows on screen sets 0. Errors are checked in this order:
     * append, then prepend, then refresh, and the first one found is passed on.
     */
    private val firstLoadState: (loadState: CombinedLoadStates) -> Unit = { loadState ->
        if (loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading) {
            if (recyclerViewTopic.childCount == 0) {
                stateLayout.setState(1)
            } else {
                stateLayout.setState(0)
            }
        } else {
            stateLayout.setState(0)
        }
        val errorTopicOnGoing = loadState.append as? LoadState.Error
            ?: loadState.prepend as? LoadState.Error
            ?: loadState.refresh as? LoadState.Error
        if (errorTopicOnGoing != null) {
            stateTopicOnGoingError(errorTopicOnGoing)
        }
    }

    private fun stateTopicOnGoingError(error: LoadState.Error) {

        // With rows already on screen the error is not shown full-screen; the list stays visible
        // and the footer on the on-going section shows append errors instead.
        if (recyclerViewTopic.childCount > 0) {
            return
        }

        // View 2 of the StateLayout holds the error text and button; the safe calls let the lookup
        // do nothing if that view or its children are not found.
        stateLayout.setState(2)
        stateLayout.getView(2)
            ?.findViewById<TextView>(R.id.state_error_text)
            ?.text = error.error.message
        // The button reloads the online status as well as all three lists, because this error
        // replaces the whole screen, including the status area.
        stateLayout.getView(2)
            ?.findViewById<View>(R.id.state_error_button)
            ?.setOnClickListener {
                viewModel.getOnlineStatus()
                adapterTopicEnded.retry()
                adapterTopicOnGoing.retry()
                adapterTopicUpCumming.retry()
            }
    }

    fun profileLoading() {}

    /**
     * The avatar and the account name are filled in from the same profile object.
     */
    fun profileSuccess(profile: ModProfile) {
        avatarView.loadAvatar(profile.avatarUrl)
        userName.text = profile.accountName
    }

    fun profileError(reason: Reason) {
        "profileError: ${reason.errorDesc}"
    }

    /**
     * The switch stays visible but disabled while the spinner runs, so it cannot be toggled during
     * a request; INVISIBLE keeps the retry view's layout space.
     */
    fun statusLoading() {
        onlineStatusRetry.visibility = View.INVISIBLE
        progressBarStatus.visibility = View.VISIBLE
        onlineStatus.visibility = View.VISIBLE
        onlineStatus.isEnabled = false
    }

    /**
     * GONE removes the retry view and spinner from layout, where the loading and error states only
     * make them INVISIBLE.
     */
    fun statusSuccess(status: OnlineStatus) {
        onlineStatusRetry.visibility = View.GONE
        progressBarStatus.visibility = View.GONE
        onlineStatus.visibility = View.VISIBLE
        onlineStatus.isEnabled = true
        onlineStatus.isChecked = status.isOnline
        onlineStatus.text = if (status.isOnline) {
            statusAvailable
        } else {
            statusBusy
        }
    }

    /**
     * The toast is only shown while the fragment is attached to a context; the switch is hidden
     * and the retry view shown so the user can call getOnlineStatus again.
     */
    fun statusError(reason: Reason) {
        if (context != null) {
            toast(reason.errorDesc)
        }
        onlineStatusRetry.visibility = View.VISIBLE
        progressBarStatus.visibility = View.INVISIBLE
        onlineStatus.visibility = View.INVISIBLE
        onlineStatus.isEnabled = true
    }

    fun updateStatusLoading() {
        onlineStatusRetry.visibility = View.INVISIBLE
        progressBarStatus.visibility = View.VISIBLE
        onlineStatus.visibility = View.VISIBLE
        onlineStatus.isEnabled = false
    }

    /**
     * Same view changes as statusSuccess, but the label is read from resources each time instead
     * of from statusAvailable and statusBusy.
     */
    fun updateStatusSuccess(status: OnlineStatus) {
        onlineStatusRetry.visibility = View.GONE
        progressBarStatus.visibility = View.GONE
        onlineStatus.visibility = View.VISIBLE
        onlineStatus.isEnabled = true
        onlineStatus.isChecked = status.isOnline
        onlineStatus.text =
            if (status.isOnline) getString(R.string.available) else getString(R.string.busy)
    }

    /**
     * Mirrors statusError, so a failed toggle leaves the switch hidden and the retry view shown; a
     * tap on retry then reloads the status.
     */
    fun updateStatusError(reason: Reason) {
        if (context != null) {
            toast(reason.errorDesc)
        }
        onlineStatusRetry.visibility = View.VISIBLE
        progressBarStatus.visibility = View.INVISIBLE
        onlineStatus.visibility = View.INVISIBLE
        onlineStatus.isEnabled = true
    }
}
