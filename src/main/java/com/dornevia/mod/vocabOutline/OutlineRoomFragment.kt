/*
 * Shows a topic's outlines as pages in a ViewPager2 that is moved only through a strip of numbered
 * tabs. Tapping a number selects it, jumps the pager to that page and, while the follow switch is
 * on, posts RoomEvent.SelectGuide with that outline's id. Incoming MQTT ROOM_GUIDE_SELECTED
 * messages on the EventBus move the number selection to match. The Topic arrives in arguments set
 * by newInstance, and the bus listener registered in initView is removed by the same name in
 * onDestroyView.
 */
package com.dornevia.mod.vocabOutline

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.extensions.recyclerView
import com.dornevia.mod.common.view.scrollable.ScrollableHelper
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.core.bus.UI
import com.dornevia.mod.model.MqttEvent
import com.dornevia.mod.model.MqttEventRegex
import com.dornevia.mod.model.Outline
import com.dornevia.mod.model.RoomEvent
import com.dornevia.mod.model.RoomGuideSelected
import com.dornevia.mod.model.Topic
import com.dornevia.mod.vocabOutline.adapter.OutlineNumber
import com.dornevia.mod.vocabOutline.adapter.OutlineNumberAdapter
import com.dornevia.mod.vocabOutline.adapter.OutlineRoomAdapter
import com.dornevia.mod.vocabOutline.databinding.OutlineFragmentBinding
import com.google.gson.Gson

class OutlineRoomFragment : BaseFragmentBinding<OutlineFragmentBinding>(
	OutlineFragmentBinding::inflate
),
	ScrollableHelper.ScrollableContainer {

	private val adapterOutline by lazy {
		OutlineRoomAdapter()
	}

	/**
	 * The explicit type lets the click lambda refer back to this same lazy property; the lambda
	 * only runs on a tap, after the adapter exists.
	 */
	private val adapterOutlineNumber: OutlineNumberAdapter by lazy {
		OutlineNumberAdapter {
			adapterOutlineNumber.selectOutline(position = it)
			// Passing false jumps straight to the page without a smooth-scroll animation.
			binding.viewpager2.setCurrentItem(it, false)
			if(binding.swFollow.isChecked){
				adapterOutline.getOutline(it)?.id?.let { id ->
					EventBus.post(RoomEvent.SelectGuide(id))
				}
			}
		}
	}

	override fun getScrollableView() = binding.viewpager2.recyclerView

	override fun initListener() {
		binding.swFollow.setOnCheckedChangeListener { buttonView, isChecked ->
			EventBus.post(RoomEvent.FollowMod(isChecked))
			if(isChecked){
				// Turning follow on re-announces the outline currently shown, so listeners catch
				// up without waiting for the next tap.
				adapterOutline.getOutline(binding.viewpager2.currentItem)?.id?.let {
					EventBus.post(RoomEvent.SelectGuide(it))
				}
			}
		}
	}

	override fun initObserve() {
	}

	override fun initView(view: View) {
		registerRoomEvent()
		binding.recyclerViewNumber.adapter = adapterOutlineNumber
		binding.viewpager2.adapter = adapterOutline
		// Swiping is disabled, so the page changes only through the number strip or code.
		binding.viewpager2.isUserInputEnabled = false
		var topic = arguments?.getSerializable(ARG_TOPIC) as? Topic

		if(topic != null){
			// A null topic skips this whole block, leaving both the empty layout and the pager at
			// their layout defaults.
			if(topic.outlines.isNullOrEmpty()){
				binding.emptyState.vocabEmptyLayout.isVisible = true
				binding.emptyState.emptyText.setText(R.string.outline_empty)
				binding.viewpager2.isVisible = false
			}else{
				adapterOutline.submitList(topic.outlines)
				// Only index 0 starts selected; for three outlines the list is (0,true),
				// (1,false), (2,false).
				adapterOutlineNumber.submitList(topic.outlines?.mapIndexed { i: Int, it: Outline ->
					OutlineNumber(i, i == 0)
				})
				binding.emptyState.vocabEmptyLayout.isVisible = false
				binding.viewpager2.isVisible = true
			}
		}
	}

	override fun onDestroyView() {
		// This name must match the simpleName passed to EventBus.register in registerRoomEvent, or
		// the listener stays registered.
		EventBus.unregister(this@OutlineRoomFragment::class.java.simpleName)
		super.onDestroyView()
	}

	/**
	 * Turns the remote selection into an index through the outline adapter and hands that index to
	 * the number strip.
	 */
	private fun currentGuideSelected(current: RoomGuideSelected){
		adapterOutline.getNumberOutline(current).also { numberActive ->
			adapterOutlineNumber.onModSelect(numberActive)
		}
	}

	private fun registerRoomEvent(){
		EventBus.register(
			OutlineRoomFragment::class.java.simpleName,
			UI,
			MqttEvent::class.java
		) {
			// Events without a message are ignored. The parsed RoomGuideSelected is passed on
			// to currentGuideSelected here.
			if (it.message != null) {
				when (it.event) {
					MqttEventRegex.ROOM_GUIDE_SELECTED -> {
						// A null result from Gson is skipped, so nothing changes on the strip.
						Gson().fromJson(it.message, RoomGuideSelected::class.java)?.let { selected ->
							currentGuideSelected(selected)
						}
					}
					else -> {}
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Re-posts the selected outline each time this page resumes, so a follow-mode listener
		// matches what is on screen.
		selectTabOutline()
	}

	fun selectTabOutline() {
		if (binding.swFollow.isChecked) {
			// If no number is selected, nothing is posted.
			adapterOutlineNumber.getNumberOutlineSelected()?.apply {
				adapterOutline.getOutline(this)?.id?.let {
					EventBus.post(RoomEvent.SelectGuide(it))
				}
			}
		}
	}
	companion object {
		private const val ARG_TOPIC = "topic"

		fun newInstance(topicDetail: Topic): OutlineRoomFragment{
			val fragment = OutlineRoomFragment()
			// The Topic is stored as a Serializable and read back with getSerializable in
			// initView.
			val args = bundleOf(ARG_TOPIC to topicDetail)
			fragment.arguments = args
			return fragment
		}
	}
}
