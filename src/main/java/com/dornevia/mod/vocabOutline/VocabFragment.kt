/*
 * Lists a topic's vocabulary in a RecyclerView, or shows an empty-state message when the topic is
 * not a Topic or has no vocabs. The Topic arrives in arguments set by newInstance. On each resume
 * the fragment posts RoomEvent.SelectGuide with no id and the VOCAB type.
 */
package com.dornevia.mod.vocabOutline

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.view.scrollable.ScrollableHelper
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.model.RoomEvent
import com.dornevia.mod.model.RoomSelectGuideType
import com.dornevia.mod.model.Topic
import com.dornevia.mod.vocabOutline.adapter.VocabAdapter
import com.dornevia.mod.vocabOutline.databinding.RecyclerviewFragmentBinding

class VocabFragment : BaseFragmentBinding<RecyclerviewFragmentBinding>(
	RecyclerviewFragmentBinding::inflate
),
	ScrollableHelper.ScrollableContainer {

	private val adapterVocab by lazy {
		// The item-click callback is left empty, so taps on vocab rows trigger nothing here.
		VocabAdapter() {

		}
	}

	override fun getScrollableView() = binding.recyclerviewVocab

	override fun initListener() {
	}

	override fun initObserve() {
	}

	override fun initView(view: View) {
		binding.recyclerviewVocab.adapter = adapterVocab
		val topicData = arguments?.getSerializable(ARG_TOPIC)
		// With no topic argument at all, neither view's visibility is changed; a value that does
		// not cast to Topic falls into the empty state.
		topicData?.let { data ->
			val topic = data as? Topic
			if(topic == null || topic.vocabs.isNullOrEmpty()){
				binding.emptyState.vocabEmptyLayout.isVisible = true
				binding.emptyState.emptyText.setText(R.string.vocabulary_empty)
				binding.recyclerviewVocab.isVisible = false
			}else{
				adapterVocab.submitListVocab(topic.vocabs)
				binding.emptyState.vocabEmptyLayout.isVisible = false
				binding.recyclerviewVocab.isVisible = true
			}
		}
	}

	override fun onResume() {
		super.onResume()
		selectTabOutline()
	}

	fun selectTabOutline() {
		// The id is null because this page is marked only by its VOCAB type, not by a specific
		// outline.
		EventBus.post(RoomEvent.SelectGuide(null, RoomSelectGuideType.VOCAB))
	}

	companion object {
		private const val ARG_TOPIC = "topic"

		fun newInstance(topicDetail: Topic): VocabFragment{
			val fragment = VocabFragment()
			val args = bundleOf(ARG_TOPIC to topicDetail)
			fragment.arguments = args
			return fragment
		}
	}
}
