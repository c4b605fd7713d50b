/*
 * Applies each topic-detail UI state to the room fragment. Loading changes nothing, and an
 * unauthorized error sends the user to login. Success builds the content pager for the loaded
 * topic. It shows only the outline and vocab buttons that have data and installs a new adapter and
 * page-change callback. It shows the IELTS timer only for IELTS topics and rebroadcasts any
 * current guide as an MQTT event.
 */
package com.dornevia.mod.room

import android.view.View
import androidx.navigation.fragment.findNavController
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.core.delivery.UnAuthorizedError
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.model.MqttEvent
import com.dornevia.mod.model.MqttEventRegex
import com.dornevia.mod.room.adapter.RoomContentAdapter
import com.dornevia.mod.room.state.TopicDetailUiState
import com.google.gson.Gson

internal fun RoomFragment.onTopicDetailState(state: TopicDetailUiState) {
    when (state) {
        is TopicDetailUiState.Loading -> {
        }

        is TopicDetailUiState.Error -> {
            if (state.reason is UnAuthorizedError) {
                // Only UnAuthorizedError is acted on; any other error reason leaves the UI as it
                // is.
                findNavController().navigate(R.id.action_global_to_loginFragment)
            }
        }

        is TopicDetailUiState.Success -> {
            val topic = state.data
            if (topic.outlines != null && topic.outlines!!.isNotEmpty()) {
                binding.layoutBottomAction.buttonOutline.visible()
            } else {
                binding.layoutBottomAction.buttonOutline.gone()
            }
            if (topic.vocabs != null && topic.vocabs!!.isNotEmpty()) {
                binding.layoutBottomAction.buttonVocab.visible()
            } else {
                binding.layoutBottomAction.buttonVocab.gone()
            }

            // Both are stored on the fragment because PageOutlineVocabCallback reads
            // viewPagerAdapter from there whenever a page is selected.
            pageOutlineVocabCallback = PageOutlineVocabCallback(this, topic)
            viewPagerAdapter = RoomContentAdapter(this, topic)
            binding.viewPagerContent.apply {
                adapter = viewPagerAdapter
                registerOnPageChangeCallback(pageOutlineVocabCallback!!)
            }

            binding.layoutBottomAction.timerBottom.timerIETLsView.visibility =
                if (topic.isIELTS) View.VISIBLE else View.GONE

            // The current guide is serialized with Gson and posted under the guide-selected key
            // with no topic, so subscribers get it as soon as the topic loads.
            viewModel.getRoomInfo()?.room?.current_guide?.let { guide ->
                EventBus.post(
                    MqttEvent(
                        MqttEventRegex.ROOM_GUIDE_SELECTED,
                        topic = null,
                        message = Gson().toJson(guide)
                    )
                )
            }
        }
    }
}
