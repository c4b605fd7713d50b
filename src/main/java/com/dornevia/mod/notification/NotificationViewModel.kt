package com.dornevia.mod.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.notification.RepositoryNotification
import com.dornevia.mod.domain.notification.UseCaseNotificationRead
import com.dornevia.mod.domain.notification.UseCaseNotificationReadAll
import com.dornevia.mod.domain.notification.UseCaseNotificationStatsReset
import com.dornevia.mod.model.Notification
import com.dornevia.mod.notification.paging.NotificationPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

class NotificationViewModel(
    private val repository: RepositoryNotification,
    private val useCaseNotificationStatsReset: UseCaseNotificationStatsReset,
    private val useCaseNotificationReadAll: UseCaseNotificationReadAll,
    private val useCaseNotificationRead: UseCaseNotificationRead,
) : ViewModel() {

    /**
     * Built once per ViewModel and cached in viewModelScope, so a configuration change reuses the
     * loaded pages instead of restarting paging.
     */
    val listNotifications: Flow<PagingData<Notification>> = notifications()

    /**
     * No replay, so a result emitted while nothing is collecting is lost.
     */
    private val _readNotification = MutableSharedFlow<Result<ActionDone>>()

    val readNotification: SharedFlow<Result<ActionDone>> = _readNotification.asSharedFlow()

    /**
     * Both sizes are 20, so the first load fetches one page rather than Paging's default of three
     * pages.
     */
    private fun notifications(): Flow<PagingData<Notification>> =
        Pager(
            config = PagingConfig(pageSize = DEFAULT_PAGE_SIZE, initialLoadSize = DEFAULT_PAGE_SIZE),
            initialKey = null,
            pagingSourceFactory = { NotificationPagingSource(repository) }
        ).flow
            .cachedIn(viewModelScope)

    /**
     * Every result the use case emits, not only the last, is forwarded to readNotification.
     */
    fun notificationRead(id: String) {
        viewModelScope.launch {
            useCaseNotificationRead(UseCaseNotificationRead.Param(id)).collect {
                _readNotification.emit(it)
            }
        }
    }

    /**
     * last() runs the use case to its end, so the reset request is made.
     */
    fun notificationStatsReset() {
        viewModelScope.launch {
            useCaseNotificationStatsReset(None).last()
        }
    }

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }
}
