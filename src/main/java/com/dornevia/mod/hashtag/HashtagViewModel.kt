/*
 * Serves the hashtag screens with two paged lists and the detail of one hashtag. Each list comes
 * from a Pager flow over a paging source that reads from the repository. The detail is not
 * returned to the caller. hashtagDetail collects useCaseHashtagDetail and writes each Result into
 * stateHashtag, which the UI observes.
 */
package com.dornevia.mod.hashtag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.hashtag.RepositoryHashtag
import com.dornevia.mod.domain.hashtag.UseCaseHashtagDetail
import com.dornevia.mod.hashtag.paging.HashtagPagingSource
import com.dornevia.mod.hashtag.paging.HashtagTopicsPagingSource
import com.dornevia.mod.model.entities.Hashtag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HashtagViewModel constructor(
    private val repository: RepositoryHashtag,
    private val useCaseHashtagDetail: UseCaseHashtagDetail
) : ViewModel() {

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }

    /**
     * Stays null until hashtagDetail has been called and its flow has emitted once. After that it
     * holds the latest Result.
     */
    private val _stateHashtag = MutableStateFlow<Result<Hashtag>?>(null)
    val stateHashtag = _stateHashtag.asStateFlow()

    /**
     * Each call builds a new Pager whose flow is cached in viewModelScope. The factory lambda
     * builds a fresh HashtagTopicsPagingSource each time Paging invalidates the old one, because a
     * paging source cannot be reused.
     */
    fun hashtagTopics(hashtagId : String, topicLevel : Int) = Pager(
        PagingConfig(pageSize = DEFAULT_PAGE_SIZE, initialLoadSize = DEFAULT_PAGE_SIZE),
        pagingSourceFactory = { HashtagTopicsPagingSource(hashtagId, topicLevel, repository) }
    ).flow.cachedIn(viewModelScope)

    fun listHashtags() = Pager(
        PagingConfig(pageSize = DEFAULT_PAGE_SIZE, initialLoadSize = DEFAULT_PAGE_SIZE),
        pagingSourceFactory = { HashtagPagingSource(repository) }
    ).flow.cachedIn(viewModelScope)

    /**
     * Launches a collector that writes every Result the use case emits into _stateHashtag. It runs
     * until that flow completes or viewModelScope is cancelled.
     */
    fun hashtagDetail(hashtagId : String) {
        viewModelScope.launch {
            useCaseHashtagDetail.invoke(UseCaseHashtagDetail.Param(hashtagId)).collect {
                _stateHashtag.value = it
            }
        }
    }

}
