/*
 * Backs a home screen by turning use-case flows into StateFlows the UI observes, collecting each
 * flow in viewModelScope and copying every emission into its own state holder. Profile and online
 * status start loading at creation; topics, hashtags, topic details and booking actions load only
 * when the UI calls them. Both topic lists are reshaped into a section header, at most three topic
 * rows and a view-more item that holds the rest. The expand and collapse calls rebuild those lists
 * from the current Success value. The online-status state is shared: the toggle reads it to skip
 * redundant requests and writes successful updates back to it.
 */
package com.dornevia.mod.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.hashtag.UseCaseHashtagHome
import com.dornevia.mod.domain.profile.UseCaseGetOnlineStatus
import com.dornevia.mod.domain.profile.UseCaseMyInformation
import com.dornevia.mod.domain.profile.UseCaseUpdateOnlineStatus
import com.dornevia.mod.domain.room.BookingRoomBody
import com.dornevia.mod.domain.room.UseCaseAcceptBookingRoom
import com.dornevia.mod.domain.room.UseCaseRejectBookingRoom
import com.dornevia.mod.domain.room.UseCaseScheduleTopic
import com.dornevia.mod.domain.room.UseCaseTopicNoMod
import com.dornevia.mod.domain.topic.UseCaseTopicDetails
import com.dornevia.mod.home.model.HashtagItem
import com.dornevia.mod.home.model.TopicRegistrations
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ModProfile
import com.dornevia.mod.model.OnlineStatus
import com.dornevia.mod.model.Topic
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeViewModel(
    private val localStorage: LocalStorage,
    private val useCaseMyInformation: UseCaseMyInformation,
    private val useCaseGetOnlineStatus: UseCaseGetOnlineStatus,
    private val useCaseUpdateOnlineStatus: UseCaseUpdateOnlineStatus,
    private val useCaseTopicDetails: UseCaseTopicDetails,
    private val useCaseTopicRegistrations: UseCaseScheduleTopic,
    private val useCaseTopicNoMod: UseCaseTopicNoMod,
    private val useCaseHashtagHome: UseCaseHashtagHome,
    private val useCaseAcceptBookingRoom: UseCaseAcceptBookingRoom,
    private val useCaseRejectBookingRoom: UseCaseRejectBookingRoom,
    ): ViewModel() {

    /**
     * Null means the status has not been requested yet; setOnlineStatus also reads this value to
     * decide whether an update is needed.
     */
    private val _state = MutableStateFlow<Result<OnlineStatus>?>(null)
    val state: StateFlow<Result<OnlineStatus>?> = _state.asStateFlow()

    fun getOnlineStatus() {
        viewModelScope.launch {
            // Each call starts a new collector, so calling this again while an earlier flow is
            // still emitting lets both write to the same state.
            useCaseGetOnlineStatus(None).collect {
                _state.value = it
            }
        }
    }

    private val _stateUser = MutableStateFlow<Result<ModProfile>?>(null)
    val stateUser: StateFlow<Result<ModProfile>?> = _stateUser.asStateFlow()

    /**
     * Loading and Success pass straight through; only Failure is rewritten, using the cache.
     */
    fun getProfile() {
        viewModelScope.launch {
            useCaseMyInformation(None).collect {
                when(it) {
                    is Result.Loading -> _stateUser.value = it
                    is Result.Failure -> {
                        // Fall back to the locally cached profile when the request fails
                        val data = localStorage.getProfile()
                        // The cached profile is wrapped as an ordinary Success, so observers
                        // cannot tell it apart from a fresh server result.
                        if (data != null) _stateUser.value = Result.Success(data)
                        else _stateUser.value = it
                    }
                    is Result.Success -> _stateUser.value = it
                }
            }
        }
    }

    private val _stateTopicRegistered = MutableStateFlow<Result<List<TopicRegistrations>>?>(null)
    val stateTopicRegistered: StateFlow<Result<List<TopicRegistrations>>?> = _stateTopicRegistered.asStateFlow()

    fun getTopicRegistered() {
        viewModelScope.launch {
            useCaseTopicRegistrations(None).collect { result ->
                _stateTopicRegistered.value = when (result) {
                    Result.Loading -> Result.Loading
                    is Result.Failure -> result
                    is Result.Success -> {
                        // With five topics the list becomes [Section(5), T1, T2, T3,
                        // ActionViewMore(false, [T4, T5])], because takeLast(5 - 3) keeps exactly
                        // the topics after the first three. A null or empty result gives an empty
                        // list with no section header.
                        val topics = result.successData
                        if (!topics.isNullOrEmpty()) {
                            val list = mutableListOf<TopicRegistrations>()
                            val sections = topics.size
                            // The section carries the full topic count, not the number of rows
                            // shown.
                            val section = TopicRegistrations.Section(sections)
                            list.add(section)
                            // Only the first three topics are shown; the rest go behind a view-more item
                            if (sections <= 3) list.addAll(topics.map { topic -> TopicRegistrations.TopicRegistered(topic) })
                            else {
                                list.addAll(topics.take(3).map { topic -> TopicRegistrations.TopicRegistered(topic) })
                                list.add(TopicRegistrations.ActionViewMore(isExpanded = false, topics = topics.takeLast(sections - 3)))
                            }
                            Result.Success(list)
                        } else  Result.Success(emptyList())
                    }
                }
            }
        }
    }

    private val _stateTopicNoMod = MutableStateFlow<Result<List<TopicRegistrations>>?>(null)
    val stateTopicNoMod: StateFlow<Result<List<TopicRegistrations>>?> = _stateTopicNoMod.asStateFlow()

    /**
     * Applies the same shaping as getTopicRegistered to a different use case. A change to the list
     * layout must be made in both methods and in both expand and collapse pairs.
     */
    fun getTopicNoMod() {
        viewModelScope.launch {
            useCaseTopicNoMod(None).collect { result ->
                _stateTopicNoMod.value = when (result) {
                    Result.Loading -> Result.Loading
                    is Result.Failure -> result
                    is Result.Success -> {
                        val topics = result.successData
                        if (!topics.isNullOrEmpty()) {
                            val list = mutableListOf<TopicRegistrations>()
                            val sections = topics.size
                            val section = TopicRegistrations.Section(sections)
                            list.add(section)
                            // Only the first three topics are shown; the rest go behind a view-more item
                            if (sections <= 3) list.addAll(topics.map { topic -> TopicRegistrations.TopicRegistered(topic) })
                            else {
                                list.addAll(topics.take(3).map { topic -> TopicRegistrations.TopicRegistered(topic) })
                                list.add(TopicRegistrations.ActionViewMore(isExpanded = false, topics = topics.takeLast(sections - 3)))
                            }
                            Result.Success(list)
                        } else  Result.Success(emptyList())
                    }
                }
            }
        }
    }

    /**
     * Unlike the other holders this one starts as Loading rather than null.
     */
    private val _stateUpdateOnlineStatus = MutableStateFlow<Result<OnlineStatus>?>(Result.Loading)
    val stateUpdateOnlineStatus: StateFlow<Result<OnlineStatus>?> = _stateUpdateOnlineStatus.asStateFlow()

    fun setOnlineStatus(isOnline: Boolean) {
        // Only a Success value counts as known. When the status is null, loading or failed, the
        // update is always sent; when it already matches isOnline, nothing is launched.
        val currentOnlineValue = (_state.value as? Result.Success<OnlineStatus>)?.successData
        if (currentOnlineValue == null || currentOnlineValue.isOnline() != isOnline)
        viewModelScope.launch {
            val param = UseCaseUpdateOnlineStatus.Param(
                OnlineStatus(if (isOnline) 1 else 0)
            )
            useCaseUpdateOnlineStatus(param).collect {
                // Only successes overwrite the shared status, so a failed update leaves the last
                // known value. Every emission, failures included, still goes to the update state
                // below.
                if (it is Result.Success<OnlineStatus>) {
                    _state.value = it
                }
                _stateUpdateOnlineStatus.value = it
            }
        }
    }

    /**
     * Starts as Loading, so observers see a loading state before any id has been requested.
     */
    private val _stateTopicDetail = MutableStateFlow<Result<Topic>?>(Result.Loading)
    val stateTopicDetail: StateFlow<Result<Topic>?> = _stateTopicDetail.asStateFlow()

    fun getTopicDetail(id: String) {
        viewModelScope.launch {
            val argument = UseCaseTopicDetails.Param(id)
            useCaseTopicDetails.invoke(argument).collect {
                _stateTopicDetail.value = it
            }
        }
    }

    /**
     * Treats the first element as the section header, which the load methods always put first. It
     * then keeps the first three topic rows and re-adds view-more as collapsed. For example, [S,
     * T1…T5, VM(true)] becomes [S, T1, T2, T3, VM(false)]. If the state is not a Success, nothing
     * changes.
     */
    fun topicRegisteredCollapse() {
        val currentList = (_stateTopicRegistered.value as? Result.Success<List<TopicRegistrations>>)?.successData
        if (currentList != null) {
            val list = mutableListOf<TopicRegistrations>()
            val section = currentList.first()
            list.add(section)
            list.addAll(currentList.filterIsInstance<TopicRegistrations.TopicRegistered>().take(3))
            val viewMore = currentList.filterIsInstance<TopicRegistrations.ActionViewMore>().firstOrNull()
            if (viewMore != null) {
                list.add(viewMore.copy(isExpanded = false))
            }
            _stateTopicRegistered.value = Result.Success(list)
        }
    }

    /**
     * Keeps every item except view-more, appends the hidden topics stored in view-more, then
     * re-adds view-more as expanded at the end. For example, [S, T1, T2, T3, VM(false, [T4, T5])]
     * becomes [S, T1…T5, VM(true, [T4, T5])]. View-more keeps its topics, which is what collapse
     * relies on.
     */
    fun topicRegisteredExpand() {
        val currentList = (_stateTopicRegistered.value as? Result.Success<List<TopicRegistrations>>)?.successData
        if (currentList != null) {
            val list = mutableListOf<TopicRegistrations>()
            list.addAll(currentList.filter { it !is TopicRegistrations.ActionViewMore })
            val viewMore = currentList.filterIsInstance<TopicRegistrations.ActionViewMore>().firstOrNull()
            if (viewMore != null) {
                list.addAll(viewMore.topics.map { TopicRegistrations.TopicRegistered(it) })
                list.add(viewMore.copy(isExpanded = true))
            }
            _stateTopicRegistered.value = Result.Success(list)
        }
    }

    /**
     * Same collapse as topicRegisteredCollapse, applied to the no-mod list.
     */
    fun topicNoModCollapse() {
        val currentList = (_stateTopicNoMod.value as? Result.Success<List<TopicRegistrations>>)?.successData
        if (currentList != null) {
            val list = mutableListOf<TopicRegistrations>()
            val section = currentList.first()
            list.add(section)
            list.addAll(currentList.filterIsInstance<TopicRegistrations.TopicRegistered>().take(3))
            val viewMore = currentList.filterIsInstance<TopicRegistrations.ActionViewMore>().firstOrNull()
            if (viewMore != null) {
                list.add(viewMore.copy(isExpanded = false))
            }
            _stateTopicNoMod.value = Result.Success(list)
        }
    }

    /**
     * Same expand as topicRegisteredExpand, applied to the no-mod list.
     */
    fun topicNoModExpand() {
        val currentList = (_stateTopicNoMod.value as? Result.Success<List<TopicRegistrations>>)?.successData
        if (currentList != null) {
            val list = mutableListOf<TopicRegistrations>()
            list.addAll(currentList.filter { it !is TopicRegistrations.ActionViewMore })
            val viewMore = currentList.filterIsInstance<TopicRegistrations.ActionViewMore>().firstOrNull()
            if (viewMore != null) {
                list.addAll(viewMore.topics.map { TopicRegistrations.TopicRegistered(it) })
                list.add(viewMore.copy(isExpanded = true))
            }
            _stateTopicNoMod.value = Result.Success(list)
        }
    }

    private val _stateHashtag = MutableStateFlow<Result<List<HashtagItem>>?>(null)
    val stateHashtag = _stateHashtag.asStateFlow()

    /**
     * Each hashtag is wrapped as a Tag row and a single ViewMore row is always added last, even
     * when no hashtags come back. A Failure is rebuilt with the same reason so its type matches
     * the list state.
     */
    fun getHashtag() {
        viewModelScope.launch {
            useCaseHashtagHome(None).collect { result ->
                _stateHashtag.value = when(result) {
                    is Result.Failure -> Result.Failure(result.reason)
                    is Result.Loading -> Result.Loading
                    is Result.Success -> {
                        val list = mutableListOf<HashtagItem>()
                        list.addAll(result.successData.map { HashtagItem.Tag(it) })
                        list.add(HashtagItem.ViewMore)
                        Result.Success(list)
                    }
                }
            }
        }
    }

    /**
     * Accept and reject write to this one holder, so whichever flow emitted last decides what
     * observers see.
     */
    private val _stateBooking = MutableStateFlow<Result<ActionDone>?>(null)
    val stateBooking = _stateBooking.asStateFlow()

    fun acceptBookingRoom(roomId: String) {
        viewModelScope.launch {
            val bookingBody = BookingRoomBody(roomId)
            useCaseAcceptBookingRoom.invoke(bookingBody).collect {
                _stateBooking.value = it
            }
        }
    }

    fun rejectBookingRoom(roomId: String) {
        viewModelScope.launch {
            val bookingBody = BookingRoomBody(roomId)
            useCaseRejectBookingRoom.invoke(bookingBody).collect {
                _stateBooking.value = it
            }
        }
    }

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }

    /**
     * Runs after all property initializers above, so every state holder exists before these two
     * loads begin writing to them.
     */
    init {
        this.getProfile()
        this.getOnlineStatus()
    }
}
