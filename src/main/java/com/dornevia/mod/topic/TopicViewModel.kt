/*
 * Backs a topic screen with three paged topic lists (ended, ongoing, upcoming), the user's
 * profile, their online status and the details of one topic. Each list comes from its own Pager
 * over TopicPagingSource. The pages are cached in viewModelScope, wrapped as TopicItem.TopicData
 * and given one section header before the first item. Profile, status and detail results go into
 * state flows that the UI reads through CFlow wrappers. setOnlineStatus checks the status last
 * stored in the inherited _state before it sends an update.
 */
package com.dornevia.mod.topic

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map

import com.dornevia.mod.base.viewmodel.BaseViewModel
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.helper.CFlow
import com.dornevia.mod.core.helper.asCommonFlow
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.profile.UseCaseGetOnlineStatus
import com.dornevia.mod.domain.profile.UseCaseMyInformation
import com.dornevia.mod.domain.profile.UseCaseUpdateOnlineStatus
import com.dornevia.mod.domain.topic.RepositoryTopic
import com.dornevia.mod.domain.topic.UseCaseTopicDetails
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ModProfile
import com.dornevia.mod.model.OnlineStatus
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.TopicType
import com.dornevia.mod.topic.model.TopicItem
import com.dornevia.mod.topic.paging.TopicPagingSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The OnlineStatus type argument makes the base class's _state hold online status results, which
 * getOnlineStatus fills and setOnlineStatus reads and overwrites.
 */
class TopicViewModel(
    internal val localStorage: LocalStorage,
    private val useCaseMyInformation: UseCaseMyInformation,
    private val useCaseGetOnlineStatus: UseCaseGetOnlineStatus,
    private val useCaseUpdateOnlineStatus: UseCaseUpdateOnlineStatus,
    private val useCaseTopicDetails: UseCaseTopicDetails,
    private val repositoryTopic: RepositoryTopic,
) : BaseViewModel<OnlineStatus>() {
    /**
     * Each holder starts at null, meaning no request has produced a result yet, which is distinct
     * from Loading.
     */
    private val _stateUser = MutableStateFlow<Result<ModProfile>?>(null)
    private val _stateUpdateOnlineStatus = MutableStateFlow<Result<OnlineStatus>?>(null)
    private val _stateTopicDetail = MutableStateFlow<Result<Topic>?>(null)


    /**
     * Pager configuration:
     * - setInitialLoadSize(20): First load is 20 items
     * - setPageSize(20): Default page size for subsequent loads.
     */
    private fun topicEndedPages(): Flow<PagingData<Topic>> {
        // cachedIn keeps loaded pages in viewModelScope, so later collectors reuse them instead of
        // reloading; the factory builds a fresh source on each invalidation.
        return Pager(
            config = PagingConfig(
                pageSize = DEFAULT_PAGE_SIZE,
                initialLoadSize = DEFAULT_PAGE_SIZE
            ),
            pagingSourceFactory = { TopicPagingSource(repositoryTopic, TopicType.FINISHED) }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Pager configuration:
     * - setInitialLoadSize(20): First load is 20 items
     * - setPageSize(20): Default page size for subsequent loads.
     */
    private fun topicOnGoingPages(): Flow<PagingData<Topic>> {
        // Unlike the other two pagers, this source is built with the repository only and no
        // TopicType.
        return Pager(
            config = PagingConfig(
                pageSize = DEFAULT_PAGE_SIZE,
                initialLoadSize = DEFAULT_PAGE_SIZE
            ),
            pagingSourceFactory = { TopicPagingSource(repositoryTopic) }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Pager configuration:
     * - setInitialLoadSize(20): First load is 20 items
     * - setPageSize(20): Default page size for subsequent loads.
     */
    private fun topicUpCummingPages(): Flow<PagingData<Topic>> {
        return Pager(
            config = PagingConfig(
                pageSize = DEFAULT_PAGE_SIZE,
                initialLoadSize = DEFAULT_PAGE_SIZE
            ),
            pagingSourceFactory = { TopicPagingSource(repositoryTopic, TopicType.UPCOMING) }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * For pages A, B the separator lambda is called with (null, A), (A, B) and (B, null), giving
     * Ended header, A, B: only the list start gets a header and nothing follows the last item.
     */
    val topicEnded: Flow<PagingData<TopicItem>> =
        topicEndedPages().map { data ->
            data.map { TopicItem.TopicData(it) }
        }.map { pagingData ->
            pagingData.insertSeparators { before, after ->
                if (after == null) return@insertSeparators null
                if (before == null) {
                    //First item
                    TopicItem.TopicSection(
                        "Ended",
                        TopicType.FINISHED
                    )
                } else {
                    //Between items
                    null
                }
            }
        }

    /**
     * Uses the same header rule as topicEnded, labelled Ongoing with TopicType.ONGOING.
     */
    val topicOnGoing: Flow<PagingData<TopicItem>> =
        topicOnGoingPages().map { data ->
            data.map { TopicItem.TopicData(it) }
        }.map { pagingData ->
            pagingData.insertSeparators { before, after ->
                if (after == null)
                    return@insertSeparators null
                if (before == null) {
                    //First item
                    return@insertSeparators TopicItem.TopicSection(
                        "Ongoing",
                        TopicType.ONGOING
                    )
                } else {
                    //Between items
                    return@insertSeparators null
                }
            }
        }

    /**
     * Uses the same header rule, labelled Upcoming with TopicType.UPCOMING.
     */
    val topicUpCumming: Flow<PagingData<TopicItem>> =
        topicUpCummingPages().map { data ->
            data.map { TopicItem.TopicData(it) }
        }.map { pagingData ->
            pagingData.insertSeparators { before, after ->
                if (after == null)
                    return@insertSeparators null
                if (before == null) {
                    //First item
                    TopicItem.TopicSection(
                        "Upcoming",
                        TopicType.UPCOMING
                    )
                } else {
                    //Between items
                    null
                }
            }
        }


    /**
     * The getter runs on every read, so each caller gets a new read-only wrapper around the same
     * MutableStateFlow.
     */
    val stateUser: CFlow<Result<ModProfile>?> get() = _stateUser.asStateFlow().asCommonFlow()
    val stateUpdateOnlineStatus: CFlow<Result<OnlineStatus>?> get() = _stateUpdateOnlineStatus.asStateFlow().asCommonFlow()
    val stateTopicDetail: CFlow<Result<Topic>?> get() = _stateTopicDetail.asStateFlow().asCommonFlow()

    /**
     * Both calls only launch coroutines, so construction does not wait for the profile or status.
     */
    init {
        getProfile()
        getOnlineStatus()
    }

    private fun reload() {}

    /**
     * Every emission, Loading and Failure included, replaces _state, and each call starts a
     * further collector alongside any still running.
     */
    fun getOnlineStatus() {
        viewModelScope.launch {
            useCaseGetOnlineStatus(None).collect { result ->
                _state.value = result
            }
        }
    }

    fun getProfile() {
        viewModelScope.launch {
            useCaseMyInformation(None).collect { result ->
                when (result) {
                    is Result.Success -> {
                        _stateUser.value = result
                    }

                    is Result.Failure -> {
                        // On a failed fetch, a stored profile is shown as a success so the UI
                        // keeps data offline, and the failure passes through only when nothing is
                        // stored.
                        val profile = localStorage.profile
                        _stateUser.value = if (profile != null) {
                            Result.Success(profile)
                        } else {
                            result
                        }
                    }

                    is Result.Loading -> {
                        _stateUser.value = result
                    }
                }
            }
        }
    }

    /**
     * Each call launches its own collector, so an older call still emitting can overwrite a newer
     * call's result.
     */
    fun getTopicDetail(id: String) {
        viewModelScope.launch {
            useCaseTopicDetails(UseCaseTopicDetails.Param(id)).collect { result ->
                _stateTopicDetail.value = result
            }
        }
    }

    /**
     * If _state is not a Success, currentStatus is null, which never equals a Boolean, so a
     * request is always sent.
     */
    fun setOnlineStatus(isOnline: Boolean) {
        val currentStatus =
            (_state.value as? Result.Success)?.successData?.isOnline
        // For example, with a stored isOnline of true, setOnlineStatus(true) sends nothing, while
        // setOnlineStatus(false) sends OnlineStatus(0).
        if (currentStatus != isOnline) {
            viewModelScope.launch {
                useCaseUpdateOnlineStatus(
                    UseCaseUpdateOnlineStatus.Param(
                        status = OnlineStatus(if (isOnline) 1 else 0)
                    )
                ).collect { result ->
                    if (result is Result.Success) {
                        // Only a successful update replaces _state, so Loading or Failure from the
                        // update leave the last known status in place.
                        _state.value = result
                    }
                    // Every update emission is exposed here, so the UI can show progress or
                    // errors.
                    _stateUpdateOnlineStatus.value = result
                }
            }
        }
    }

    companion object {
        /**
         * Used for both pageSize and initialLoadSize, so the first load and every later load
         * request 20 topics.
         */
        const val DEFAULT_PAGE_SIZE = 20

    }
}
