/*
 * Builds the paged stream of PenaltyBonus records that the fragment collects, and keeps it alive
 * in the view model's scope.
 */
package com.dornevia.mod.income

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dornevia.mod.domain.income.RepositoryIncome
import com.dornevia.mod.income.paging.PenaltyBonusPagingSource
import com.dornevia.mod.model.PenaltyBonus
import kotlinx.coroutines.flow.Flow

class PenaltyBonusViewModel(
    private val repositoryIncome: RepositoryIncome,
) : ViewModel() {
    val penaltyBonusData: Flow<PagingData<PenaltyBonus>> = getPenaltyBonus()

    /**
     * A new PenaltyBonusPagingSource is made on each refresh; cachedIn shares loaded pages so a
     * recreated view gets them again without reloading, and the first request asks for 20 items,
     * not the default triple size.
     */
    private fun getPenaltyBonus(): Flow<PagingData<PenaltyBonus>> = Pager(
        config = PagingConfig(DEFAULT_PAGE_SIZE, initialLoadSize = DEFAULT_PAGE_SIZE),
        pagingSourceFactory = { PenaltyBonusPagingSource(repositoryIncome) }
    ).flow.cachedIn(viewModelScope)

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }
}
