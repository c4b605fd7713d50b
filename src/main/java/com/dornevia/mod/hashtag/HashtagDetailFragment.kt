/*
 * Shows one hashtag's header and a paged list of its topics, filtered by a horizontal row of
 * topic-level tabs. initView shows the hashtag passed in the navigation args, if there is one, and
 * asks the view model for its detail. The detail observer in initObserve turns each successful
 * result into tabs and loads that tab's topics. The topic adapter's load states switch stateLayout
 * between loading, error and content. Tab clicks and detail results both reach the list through
 * getTopics, and lastPositionTabLevel is shared between them, so a reloaded detail keeps the
 * chosen tab.
 */
package com.dornevia.mod.hashtag

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.common.extensions.navigation.safeNavigate
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.hashtag.adapter.HashtagTopicAdapter
import com.dornevia.mod.hashtag.adapter.TabLevelAdapter
import com.dornevia.mod.hashtag.adapter.TabLevelItem
import com.dornevia.mod.hashtag.databinding.HashtagDetailFragmentBinding
import com.dornevia.mod.model.entities.Hashtag
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import java.util.Locale

class HashtagDetailFragment :
    BaseFragmentBinding<HashtagDetailFragmentBinding>(HashtagDetailFragmentBinding::inflate) {

    private val viewModel by inject<HashtagViewModel>()
    private val args by navArgs<HashtagDetailFragmentArgs>()

    private val hashtagTopicAdapter by lazy {
        // Tapping a topic's outline opens the outline vocabulary dialog for that topic's topic_id.
        HashtagTopicAdapter(
            onClickOutLineListener = {
                findNavController().safeNavigate(
                    HashtagDetailFragmentDirections.actionHashtagTopicToOutlineVocabDialog(
                        it.topic_id
                    )
                )
            },
        )
    }
    /**
     * One scroller instance is reused; its targetPosition is set just before each
     * startSmoothScroll call.
     */
    private val smoothScroller by lazy {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }
    }

    private val linearLayoutManagerTab by lazy {
        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * The explicit type is required because the click lambda refers to adapterTab inside its own
     * lazy initializer.
     */
    private val adapterTab: TabLevelAdapter by lazy {
        TabLevelAdapter(
            onClickTab = { position, level ->
                if (lastPositionTabLevel != position) {
                    lastPositionTabLevel = position
                    adapterTab.submitList(adapterTab.currentList.mapIndexed { index, levelMap ->
                        levelMap.copy(selected = index == lastPositionTabLevel)
                    })
                    smoothScroller.targetPosition = position
                    linearLayoutManagerTab.startSmoothScroll(smoothScroller)
                }
                getTopics(
                    topicLevel = level.topic_level?.id
                )
            }
        )
    }

    /**
     * This is an index into level_topic_info. It starts at 0, so the first level is selected when
     * the first detail arrives.
     */
    var lastPositionTabLevel = 0

    override fun initObserve() {
        // Only Success changes the screen; Failure, Loading and a null value are ignored.
        viewModel.stateHashtag.onEach { response ->
            when (response) {
                is Result.Success -> {
                    val data = response.successData
                    adapterTab.submitList(data.level_topic_info.mapIndexed { index, levelTopic ->
                        TabLevelItem(index == lastPositionTabLevel, levelTopic)
                    })
                    // The bounds check skips scrolling when the remembered index is beyond a
                    // shorter level list.
                    if (lastPositionTabLevel >= 0 && lastPositionTabLevel < data.level_topic_info.size)
                        linearLayoutManagerTab.scrollToPosition(lastPositionTabLevel)
                    // Loads topics of the remembered tab, falling back to the first level; an
                    // empty level list loads nothing.
                    getTopics(
                        (data.level_topic_info.getOrNull(lastPositionTabLevel)
                            ?: data.level_topic_info.firstOrNull())?.topic_level?.id
                    )
                }

                is Result.Failure -> {}

                is Result.Loading -> {}
                null -> {}
            }
        }.launchWhenStarted(viewLifecycleOwner)

        // This maps the paging load states of the topic list onto the state layout and the
        // swipe-refresh indicator.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            hashtagTopicAdapter.loadStateFlow.distinctUntilChanged().collect { loadStates ->
                when {
                    // Loading takes priority over any error. For example, refresh Loading together
                    // with append Error shows the loading state.
                    loadStates.refresh is LoadState.Loading || loadStates.append is LoadState.Loading -> stateLoading()
                    else -> {
                        // When more than one load state has failed, the error is taken from append
                        // first, then prepend, then refresh.
                        val error = when {
                            loadStates.append is LoadState.Error -> loadStates.append as LoadState.Error
                            loadStates.prepend is LoadState.Error -> loadStates.prepend as LoadState.Error
                            loadStates.refresh is LoadState.Error -> loadStates.refresh as LoadState.Error
                            else -> null
                        }
                        error?.run {
                            stateError(this)
                        } ?: kotlin.run {
                            // When nothing failed and nothing loaded, the state layout keeps
                            // whatever state it already had.
                            if (hashtagTopicAdapter.itemCount > 0) {
                                binding.swipeRefreshLayout.isRefreshing = false
                                // content state
                                binding.stateLayout.state = 0
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getTopics(topicLevel: Int?) {
        // The id comes from the hashtag object in the args first, then from the bare hashtagId.
        // Nothing loads unless both the hashtag id and the level id are present.
        val hashtagId = args.hashtag?.id ?: args.hashtagId
        if (hashtagId == null || topicLevel == null)
            return
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest passes each PagingData emitted for this hashtag and level to the
            // adapter, which replaces the list.
            viewModel.hashtagTopics(hashtagId, topicLevel).collectLatest {
                hashtagTopicAdapter.submitData(it)
            }
        }
    }

    private fun stateError(error: LoadState.Error) {
        binding.swipeRefreshLayout.isRefreshing = false
        // When items are already shown, an error only stops the refresh indicator and leaves the
        // content visible.
        if (hashtagTopicAdapter.itemCount > 0) {
            return
        }
        // error state
        binding.stateLayout.state = 2
        binding.stateLayout.getView(2)
            ?.findViewById<TextView>(R.id.state_error_text)
            ?.text = error.error.message
        binding.stateLayout.getView(2)
            ?.findViewById<View>(R.id.state_error_button)?.let { view ->
                view.visible()
                // Retry re-runs the failed page loads. It also refetches the detail when hashtagId
                // is set, and a successful detail then calls getTopics again.
                view.setOnClickListener {
                    hashtagTopicAdapter.retry()
                    args.hashtagId?.let { viewModel.hashtagDetail(it) }
                }
            }
    }

    private fun stateLoading() {
        // The loading view appears only for an empty list, so appending more pages never hides the
        // existing content.
        if (hashtagTopicAdapter.itemCount > 0) {
            return
        }
        // loading state
        binding.stateLayout.state = 1
    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override fun initView(view: View) {
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_circle)

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        (args.hashtag).let {
            // A hashtag passed in the args is drawn at once, before its detail is fetched by that
            // hashtag's id.
            if (it != null) {
                showHashtag(it)
                viewModel.hashtagDetail(it.id)
            } else {
                args.hashtagId?.let { hashtagId ->
                    viewModel.hashtagDetail(hashtagId)
                }
            }
        }

        binding.recyclerview.adapter = hashtagTopicAdapter
        // Pull-to-refresh, like this first refresh, reloads the topic pages but not the hashtag
        // detail.
        hashtagTopicAdapter.refresh()
        binding.swipeRefreshLayout.setOnRefreshListener {
            hashtagTopicAdapter.refresh()
        }
        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        binding.recyclerViewTab.adapter = adapterTab
        binding.recyclerViewTab.layoutManager = linearLayoutManagerTab
    }

    private fun showHashtag(hashtag: Hashtag) {
        with(binding) {
            imageTopic.loadImage(url = hashtag.image)
            // The hashtag code is shown with a leading "#".
            hashtagName.text = "#${hashtag.code}"
            // topic_count is used both to choose the plural form and as the number in the text.
            topicCount.text = resources.getQuantityString(
                R.plurals.hashtag_topic_count,
                hashtag.topic_count,
                hashtag.topic_count
            )
            // The country code is lowercased with Locale.ROOT. "vn" and "th" get their own flags,
            // and a null or any other code gets flag_en.
            imgFlag.setImageResource(
                when (hashtag.country?.lowercase(Locale.ROOT)) {
                    "vn" -> R.drawable.flag_vi
                    "th" -> R.drawable.flag_thai
                    else -> R.drawable.flag_en
                }
            )
        }
    }
}
