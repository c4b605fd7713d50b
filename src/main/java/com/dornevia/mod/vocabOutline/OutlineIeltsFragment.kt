/*
 * Lists the outlines of one Topic taken from the fragment arguments by handing the whole Topic to
 * OutlineIETLsAdapter. Selecting an item in the adapter navigates to the criteria screen with the
 * value the adapter reports. Unlike OutlineFragment, this screen has no empty-state view, so the
 * list is shown whatever the Topic holds.
 */
package com.dornevia.mod.vocabOutline

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.view.scrollable.ScrollableHelper
import com.dornevia.mod.model.Topic
import com.dornevia.mod.navigation.MainNavGraphDirections
import com.dornevia.mod.vocabOutline.adapter.OutlineIETLsAdapter
import com.dornevia.mod.vocabOutline.databinding.OutlineIetlsInRoomFragmentBinding

class OutlineIeltsFragment :
    BaseFragmentBinding<OutlineIetlsInRoomFragmentBinding>(OutlineIetlsInRoomFragmentBinding::inflate),
    ScrollableHelper.ScrollableContainer {

    private val adapterOutlineIelts: OutlineIETLsAdapter by lazy {
        OutlineIETLsAdapter {
            findNavController().navigate(
                MainNavGraphDirections.actionOutlineIetlsCriteria(it)
            )
        }
    }

    override fun initListener() {}

    override fun getScrollableView(): RecyclerView {
        return binding.recyclerview
    }

    override fun initObserve() {}

    override fun initView(view: View) {
        // The adapter is attached before any data arrives. When the argument is missing or is not
        // a Topic, nothing is submitted and the list stays empty.
        binding.recyclerview.adapter = adapterOutlineIelts

        (arguments?.getSerializable(ARG_TOPIC) as? Topic)?.let {
            adapterOutlineIelts.submitTopic(it)
        }
    }

    companion object {
        private const val ARG_TOPIC = "topic"

        fun newInstance(topicDetail: Topic): OutlineIeltsFragment {
            val fragment = OutlineIeltsFragment()

            val arg = bundleOf(ARG_TOPIC to topicDetail)
            fragment.arguments = arg

            return fragment
        }
    }
}
