/*
 * Holds the state of loading a WorkingStatus: Loading, then Success with the data or Error with
 * its Reason.
 */
package com.dornevia.mod.income.status

import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.model.WorkingStatus

sealed class WorkingStatusUiState {
    object Loading : WorkingStatusUiState()

    data class Success(val data: WorkingStatus) : WorkingStatusUiState()

    data class Error(val reason: Reason) : WorkingStatusUiState()
}
