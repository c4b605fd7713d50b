/*
 * Turns topic use-case results into flat lists of section headers and topic rows for display, and
 * exposes them as two StateFlows, one for one-one topics and one for group topics. Each load
 * method starts two coroutines in viewModelScope: one for the one-one use case and one for the
 * group use case. Each coroutine maps every emitted Result into the matching flow. getTopicOnGoing
 * and getTopicUpComing write into the same two flows, so each flow shows whichever emission
 * arrived last.
 */
package com.dornevia.mod.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.topic.UseCaseTopicOnGoingGroups
import com.dornevia.mod.domain.topic.UseCaseTopicOnGoingOneOne
import com.dornevia.mod.domain.topic.UseCaseTopicUpComingGroups
import com.dornevia.mod.domain.topic.UseCaseTopicUpComingOneOne
import com.dornevia.mod.home.model.TopicItemGroup
import com.dornevia.mod.home.model.TopicItemOneOne
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TopicListViewModel(
    private val useCaseTopicOnGoingOneOne: UseCaseTopicOnGoingOneOne,
    private val useCaseTopicOnGoingGroups: UseCaseTopicOnGoingGroups,
    private val useCaseTopicUpComingOneOne: UseCaseTopicUpComingOneOne,
    private val useCaseTopicUpComingGroups: UseCaseTopicUpComingGroups
) : ViewModel() {

    /**
     * Starts as Loading, so observers see a loading state until the first use-case emission. Both
     * load methods overwrite it.
     */
    private val _stateTopicOneOne = MutableStateFlow<Result<List<TopicItemOneOne>>>(Result.Loading)
    val stateTopicOneOne: StateFlow<Result<List<TopicItemOneOne>>> = _stateTopicOneOne.asStateFlow()

    /**
     * Like the one-one flow, it starts as Loading and is shared by the on-going and up-coming
     * loads.
     */
    private val _stateTopicGroups = MutableStateFlow<Result<List<TopicItemGroup>>>(Result.Loading)
    val stateTopicGroups: StateFlow<Result<List<TopicItemGroup>>> = _stateTopicGroups.asStateFlow()


    /**
     * Each call launches new collectors and does not cancel earlier ones, so repeated calls leave
     * several collectors writing into the same flows.
     */
    fun getTopicOnGoing() {
        // OneOne; group by level
        viewModelScope.launch {
            // The collection runs until the flow completes or viewModelScope is cancelled when the
            // ViewModel is cleared.
            useCaseTopicOnGoingOneOne.invoke(None).collect { result ->
                when (result) {
                    is Result.Success -> {
                        val data = result.successData
                        val lstData = mutableListOf<TopicItemOneOne>()
                        // The on-going one-one result wraps its topics in the topicSameLevel
                        // field, while the up-coming result is the list itself.
                        val topicSameLevel = data.topicSameLevel
                        // A null or empty topicSameLevel skips all headers, so the flow receives
                        // Success with an empty list.
                        if (!topicSameLevel.isNullOrEmpty()) {
                            // add type talking
                            val type = topicSameLevel.first().talking_type
                            // The talking-type header is taken only from the first topic and
                            // converted with toInt. It is skipped when that topic has no
                            // talking_type.
                            type?.let {
                                lstData.add(TopicItemOneOne.SectionTalkingType(it.toInt()))
                            }
                            // group by level
                            topicSameLevel.groupBy { it.level }.forEach { (level, topics) ->
                                val levelValue = level?.name
                                // groupBy keeps keys in first-appearance order and keeps topic
                                // order within each key. For example, topics t1(A), t2(B), t3(A)
                                // give [type, A, t1, t3, B, t2]. Topics with a null level are
                                // grouped under a header with an empty name.
                                lstData.add(TopicItemOneOne.SectionLevel(levelValue ?: ""))
                                topics.forEach { topic ->
                                    lstData.add(TopicItemOneOne.TopicData(topic))
                                }
                            }
                        }
                        // A fresh list is built for every Success emission and replaces the
                        // previous value entirely.
                        _stateTopicOneOne.value = Result.Success(lstData)
                    }
                    is Result.Failure -> {
                        // The failure reason is passed through unchanged, which replaces any list
                        // shown before.
                        val error = result.reason
                        _stateTopicOneOne.value = Result.Failure(error)
                    }
                    is Result.Loading -> {
                        // A later Loading emission sets the flow back to Loading, even after data
                        // was shown.
                        _stateTopicOneOne.value = Result.Loading
                    }
                }
            }
        }

        // Group; group by time
        viewModelScope.launch {
            useCaseTopicOnGoingGroups.invoke(None).collect { result ->
                when (result) {
                    is Result.Success -> {
                        val data = result.successData
                        val lstData = mutableListOf<TopicItemGroup>()
                        if (data.isNotEmpty()) {
                            // The chosen session is the first one whose first topic has a non-null
                            // talking_type. Sessions that have no topics are skipped here.
                            val chatGroup =
                                data.firstOrNull { it.topics.firstOrNull()?.talking_type != null }
                            // Unlike the one-one case, this talking_type is passed to
                            // SectionTalkingType without conversion.
                            chatGroup?.topics?.firstOrNull()?.talking_type?.let {
                                lstData.add(
                                    TopicItemGroup.SectionTalkingType(it)
                                )
                            }
                            // Every session adds a time header, even one with no topics. For
                            // example, sessions S1 [t1, t2] and S2 [] give [type, time S1, t1, t2,
                            // time S2].
                            data.forEach { session ->
                                lstData.add(
                                    TopicItemGroup.SectionTime(
                                        session.start_time,
                                        session.end_time
                                    )
                                )
                                session.topics.forEach { topic ->
                                    lstData.add(TopicItemGroup.TopicData(topic))
                                }
                            }
                        }
                        // Empty group data still produces Success with an empty list rather than
                        // Failure.
                        _stateTopicGroups.value = Result.Success(lstData)
                    }
                    is Result.Failure -> {
                        val error = result.reason
                        _stateTopicGroups.value = Result.Failure(error)
                    }
                    is Result.Loading -> {
                        _stateTopicGroups.value = Result.Loading
                    }
                }
            }
        }
    }

    /**
     * Mirrors getTopicOnGoing but uses the up-coming use cases, and it writes into the same two
     * StateFlows.
     */
    fun getTopicUpComing() {
        // OneOne; group by level
        viewModelScope.launch {
            useCaseTopicUpComingOneOne.invoke(None).collect { result ->
                when (result) {
                    is Result.Success -> {
                        val data = result.successData
                        val lstData = mutableListOf<TopicItemOneOne>()

                        // Here the use case returns the topic list directly, so emptiness is
                        // checked on data itself.
                        if (data.isNotEmpty()) {
                            // As in the on-going branch, only the first topic's talking_type is
                            // used for the header.
                            val type = data.first().talking_type

                            type?.let {
                                lstData.add(TopicItemOneOne.SectionTalkingType(it.toInt()))
                            }

                            // This uses the same level grouping as the on-going one-one list,
                            // including the empty header name for a null level.
                            data.groupBy { it.level }.forEach { (level, topics) ->
                                val levelValue = level?.name
                                lstData.add(TopicItemOneOne.SectionLevel(levelValue ?: ""))

                                topics.forEach { topic ->
                                    lstData.add(TopicItemOneOne.TopicData(topic))
                                }
                            }
                        }
                        // This overwrites any on-going one-one list that is already in the flow.
                        _stateTopicOneOne.value = Result.Success(lstData)
                    }
                    is Result.Failure -> {
                        val error = result.reason
                        _stateTopicOneOne.value = Result.Failure(error)
                    }
                    is Result.Loading -> {
                        _stateTopicOneOne.value = Result.Loading
                    }
                }
            }
        }



        // Group; group by time
        viewModelScope.launch {
            // The group flattening is the same as in getTopicOnGoing: a talking-type header first,
            // then a time header per session followed by its topics.
            useCaseTopicUpComingGroups.invoke(None).collect { result ->
                when (result) {
                    is Result.Success -> {
                        val data = result.successData
                        val lstData = mutableListOf<TopicItemGroup>()
                        if (data.isNotEmpty()) {
                            // Only the first topic of each session is checked for a talking_type.
                            val chatGroup =
                                data.firstOrNull { it.topics.firstOrNull()?.talking_type != null }
                            chatGroup?.topics?.firstOrNull()?.talking_type?.let {
                                lstData.add(
                                    TopicItemGroup.SectionTalkingType(it)
                                )
                            }
                            // Sessions keep the order in which the use case emitted them.
                            data.forEach { session ->
                                lstData.add(
                                    TopicItemGroup.SectionTime(
                                        session.start_time,
                                        session.end_time
                                    )
                                )
                                session.topics.forEach { topic ->
                                    lstData.add(
                                        TopicItemGroup.TopicData(topic)
                                    )
                                }
                            }
                        }
                        // This replaces any on-going group list with the up-coming one.
                        _stateTopicGroups.value = Result.Success(lstData)
                    }
                    is Result.Failure -> {
                        val error = result.reason
                        _stateTopicGroups.value = Result.Failure(error)
                    }
                    is Result.Loading -> {
                        _stateTopicGroups.value = Result.Loading
                    }
                }
            }
        }
    }
}
