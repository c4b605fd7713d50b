/*
 * Shows topics in one RecyclerView fed by two adapters joined in a ConcatAdapter, with one-to-one
 * topics listed before group topics. initView reads the upcoming flag from the arguments and asks
 * the view model for either upcoming or ongoing topics. Two collectors then put each successful
 * result into its own adapter. Loading, success and failure of the one-to-one stream reach a
 * StateCallBack, found in onAttach, but only when the flag is false.
 */
package com.dornevia.mod.home

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.view.scrollable.ScrollableHelper
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.home.adapter.TopicAdapterGroups
import com.dornevia.mod.home.adapter.TopicAdapterOneOne
import com.dornevia.mod.home.adapter.TopicListDecoration
import com.dornevia.mod.home.databinding.LayoutRecyclerviewBinding
import com.dornevia.mod.model.Topic
import org.koin.android.ext.android.inject

class TopicListFragment :
    BaseFragmentBinding<LayoutRecyclerviewBinding>(LayoutRecyclerviewBinding::inflate),
    ScrollableHelper.ScrollableContainer {

    private val viewModel: TopicListViewModel by inject()

    /**
     * Both adapters get this lambda, and it passes the topic id to the navigation action as a
     * string.
     */
    private val onClickOutlineVocab: (Topic) -> Unit = {
        safeAction {
            findNavController().navigate(
                HomeFragmentDirections.actionHomeToOutlineVocabDialog(it.topicId.toString())
            )
        }
    }

    private val adapterTopicOneOne: TopicAdapterOneOne by lazy {
        TopicAdapterOneOne(onClickOutlineVocab)
    }

    private val adapterTopicGroup: TopicAdapterGroups by lazy {
        TopicAdapterGroups(onClickOutlineVocab)
    }

    /**
     * Adapter order sets display order. This eager initializer also forces both lazy adapters
     * during construction. Because view types are not isolated, the two adapters share view type
     * ids.
     */
    private val adapterTopics: ConcatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder().apply {
            setIsolateViewTypes(false)
            setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS)
        }.build(), adapterTopicOneOne, adapterTopicGroup
    )
    /**
     * Stays false until initView reads the arguments. While it is true, the host callback receives
     * no events.
     */
    private var isUpComing = false

    private var stateCallBack: StateCallBack? = null

    override fun getScrollableView(): View = binding.recyclerViewTopic

    override fun initListener() = Unit

    override fun initObserve() {
        with(viewModel) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                stateTopicOneOne.collect { state ->
                    when (state) {
                        is Result.Loading -> {
                            // Only the one-to-one stream drives the host's loading, success and
                            // error state.
                            if (isUpComing.not()) {
                                stateCallBack?.onLoading()
                            }
                        }
                        is Result.Success -> {
                            adapterTopicOneOne.submitList(state.successData)
                            if (isUpComing.not()) {
                                stateCallBack?.onSuccess()
                            }
                        }
                        is Result.Failure -> {
                            if (isUpComing.not()) {
                                stateCallBack?.onError(state.reason)
                            }
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // Loading and Failure are ignored here, so the group list keeps whatever it last
                // showed.
                stateTopicGroups.collect { tState ->
                    if (tState is Result.Success) {
                        adapterTopicGroup.submitList(tState.successData)
                    }
                }
            }
        }
    }

    override fun initView(view: View) {
        binding.recyclerViewTopic.run {
            animation = null
            adapter = adapterTopics
            addItemDecoration(
                TopicListDecoration(
                    resources.getDimensionPixelOffset(R.dimen.default_margin)
                )
            )
        }

        // This must run before loadData, because the flag picks which request is sent.
        isUpComing = arguments?.getBoolean(EXTRA_IS_UPCOMING) ?: false
        loadData()
    }

    /**
     * This is public, so a caller can reload the list for the same flag.
     */
    fun loadData() {
        if (isUpComing) viewModel.getTopicUpComing() else viewModel.getTopicOnGoing()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity wins over the parent fragment. If neither implements StateCallBack, every
        // callback call becomes a no-op.
        stateCallBack = when {
            context is StateCallBack -> context
            parentFragment is StateCallBack -> parentFragment as StateCallBack
            else -> null
        }
    }

    companion object {
        private const val EXTRA_IS_UPCOMING = "is_upcoming"
        /**
         * With the default false, the fragment loads ongoing topics.
         */
        fun newInstance(isUpcoming: Boolean = false) = TopicListFragment().apply {
            arguments = bundleOf(
                EXTRA_IS_UPCOMING to isUpcoming
            )
        }
    }
}
