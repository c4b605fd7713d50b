/*
 * Exposes topic history as one paged flow built when the view model is created. cachedIn keeps
 * loaded pages in viewModelScope so every collector shares them, and the factory makes a new
 * paging source on each invalidation.
 */
package com.dornevia.mod.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dornevia.mod.domain.room.RepositoryRoom
import com.dornevia.mod.history.paging.RoomHistoryPagingSource
import com.dornevia.mod.model.TopicHistory
import kotlinx.coroutines.flow.Flow

class RoomHistoryViewModel(private val repository: RepositoryRoom) : ViewModel() {
    
    private val listTopicHistory = topicHistory()

    private fun topicHistory(): Flow<PagingData<TopicHistory>> {
        // initialLoadSize matches the page size, so the first load is 20 items rather than the
        // library's default of three pages.
        return Pager(PagingConfig(DEFAULT_PAGE_SIZE, initialLoadSize = DEFAULT_PAGE_SIZE),
            pagingSourceFactory = {
                RoomHistoryPagingSource(repository = repository)
            }
        ).flow.cachedIn(viewModelScope)
    }

    fun getListTopicHistory(): Flow<PagingData<TopicHistory>> {
        return listTopicHistory
    }

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }
}
