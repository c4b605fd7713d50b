/*
 * Shows the outlines of one Topic in a RecyclerView, or an empty-state message when the Topic has
 * none. newInstance stores the Topic in the arguments under ARG_TOPIC, and initView reads it back
 * under the same key, so the two must stay in step. The adapter reports two actions. Choosing a
 * criterion navigates to the criteria screen, and expanding an outline posts a SelectGuide event
 * on EventBus. getScrollableView hands the same list to ScrollableHelper.
 */
package com.dornevia.mod.vocabOutline

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.view.scrollable.ScrollableHelper
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.model.RoomEvent
import com.dornevia.mod.model.Topic
import com.dornevia.mod.navigation.MainNavGraphDirections
import com.dornevia.mod.vocabOutline.adapter.OutlineAdapter
import com.dornevia.mod.vocabOutline.databinding.RecyclerviewFragmentBinding

class OutlineFragment :
    BaseFragmentBinding<RecyclerviewFragmentBinding>(RecyclerviewFragmentBinding::inflate),
    ScrollableHelper.ScrollableContainer {

    private val adapterOutline by lazy {
        // When an expanded outline has a null id, the callback returns early and posts no event.
        OutlineAdapter(
            onCriteriaSelected = {
                findNavController().navigate(
                    MainNavGraphDirections.actionOutlineIetlsCriteria(it)
                )
            },
            onOutlineExpand = {
                EventBus.post(RoomEvent.SelectGuide(id = it.id ?: return@OutlineAdapter))
            }
        )
    }

    override fun initView(view: View) {
        // If the argument is missing or is not a Topic, neither branch below runs, and both views
        // keep the visibility set in the layout.
        binding.recyclerviewVocab.adapter = adapterOutline

        (arguments?.getSerializable(ARG_TOPIC) as? Topic)?.let { topic ->
            if (topic.outlines.isNullOrEmpty()) {
                binding.emptyState.vocabEmptyLayout.isVisible = true
                binding.emptyState.emptyText.setText(R.string.outline_empty)
                binding.recyclerviewVocab.isVisible = false
            } else {
                adapterOutline.submitData(topic)
                binding.emptyState.vocabEmptyLayout.isVisible = false
                binding.recyclerviewVocab.isVisible = true
            }
        }
    }

    override fun initListener() {}

    override fun getScrollableView(): RecyclerView {
        return binding.recyclerviewVocab
    }

    override fun initObserve() {}

    companion object {
        private const val ARG_TOPIC = "topic"

        fun newInstance(topicDetail: Topic): OutlineFragment {
            val fragment = OutlineFragment()

            val arg = bundleOf(ARG_TOPIC to topicDetail)
            fragment.arguments = arg

            return fragment
        }
    }
}
