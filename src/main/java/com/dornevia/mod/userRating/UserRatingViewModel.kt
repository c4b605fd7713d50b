/*
 * Lets a user page through ratings they received and report one they disagree with as a text
 * message to a support channel. `userRatings` is built once when the view model is created, from a
 * pager whose sources read from `RepositoryLevel`. `reportRating` looks up the support channel id
 * through the channel summary use case on the first report, keeps it in `channelId`, and reuses it
 * later. Every result of a send, including loading and failure, is pushed into `stateSendMessage`
 * for the screen to observe.
 */
package com.dornevia.mod.userRating

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.chat.UseCaseChannelSendMessages
import com.dornevia.mod.domain.chat.UseCaseChannelSummary
import com.dornevia.mod.domain.level.RepositoryLevel
import com.dornevia.mod.model.ChannelSummary
import com.dornevia.mod.model.MessageType
import com.dornevia.mod.model.Rating
import com.dornevia.mod.userRating.paging.UserRatingPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class UserRatingViewModel(
    private val repository: RepositoryLevel,
    private val useCaseChannelSummary: UseCaseChannelSummary,
    private val useCaseChannelSendMessages: UseCaseChannelSendMessages
) : ViewModel() {

    companion object {
        const val DEFAULT_PAGE_SIZE = 20

        /**
         * Each `%-1s` is left-justified with a minimum width of one, so non-empty values print
         * without padding; the four slots take sender id, sender name, integer score and room id,
         * in that order.
         */
        const val REPORT_FORM = "Disagree with this review:\n" +
                "🔺You have been rated by student...\n" +
                "Student:  %-1s - %-1s\n" +
                "Student's evaluation:  %-1s⭐\n" +
                "RoomID:  %-1s\n" +
                "#rating"
    }

    /**
     * Null or empty until a summary lookup succeeds; once set, later reports skip the lookup.
     */
    private var channelId: String? = null

    /**
     * Initialized during construction, after the constructor properties, so `repository` is
     * already set when `getRatings` runs.
     */
    val userRatings = getRatings()

    /**
     * Stays null until the first report emits a result.
     */
    private val _stateSendMessage: MutableStateFlow<Result<ActionDone>?> = MutableStateFlow(null)
    val stateSendMessage = _stateSendMessage.asStateFlow()

    private fun getRatings(): Flow<PagingData<Rating>> {
        val config = PagingConfig(DEFAULT_PAGE_SIZE, initialLoadSize = DEFAULT_PAGE_SIZE)
        val pager = Pager(
            config = config,
            initialKey = null,
            pagingSourceFactory = { UserRatingPagingSource(repository) },
        )
        // `cachedIn` keeps the loaded pages in `viewModelScope`, so collectors that re-subscribe
        // share them instead of reloading from the first page.
        return pager.flow.cachedIn(viewModelScope)
    }

    fun reportRating(rating: Rating) {
        // `isEmpty` is true for both null and an empty string, so either case fetches the channel
        // summary first.
        if (TextUtils.isEmpty(channelId)) {
            viewModelScope.launch {
                // `flatMapLatest` cancels the send started for an earlier summary emission when a
                // newer one arrives.
                useCaseChannelSummary.invoke(None).flatMapLatest {
                    when (it) {
                        is Result.Failure -> flow {
                            emit(
                                Result.Failure(
                                    it.reason
                                )
                            )
                        }
                        Result.Loading -> flow {
                            emit(Result.Loading)
                        }
                        is Result.Success -> {
                            // Caching the id here sends later reports down the else branch.
                            channelId = (it.successData as ChannelSummary).support_channel_id
                            // The current time in milliseconds, as a string, is the first argument
                            // of the send parameters.
                            val sendMessage = System.currentTimeMillis().toString()
                            useCaseChannelSendMessages.invoke(
                                UseCaseChannelSendMessages.Param(
                                    sendMessage,
                                    (it.successData as ChannelSummary).support_channel_id,
                                    message = String.format(
                                        REPORT_FORM,
                                        rating.sender.id,
                                        rating.sender.name,
                                        rating.score.toInt(),
                                        rating.room_id
                                    ),
                                    MessageType.TEXT,
                                    null
                                )
                            )
                        }
                    }
                }.collect {
                    _stateSendMessage.value = it
                }
            }
        } else {
            // The id was non-empty here, so it is non-null when the `!!` reads it.
            viewModelScope.launch {
                val sendMessage = System.currentTimeMillis().toString()
                useCaseChannelSendMessages.invoke(
                    UseCaseChannelSendMessages.Param(
                        sendMessage,
                        channelId!!,
                        message = String.format(
                            REPORT_FORM,
                            rating.sender.id,
                            rating.sender.name,
                            rating.score.toInt(),
                            rating.room_id
                        ),
                        MessageType.TEXT,
                        null
                    )
                ).collect {
                    _stateSendMessage.value = it
                }
            }

        }
    }

}
