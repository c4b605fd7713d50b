package com.dornevia.mod.income.status

import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.model.Unpaid

/**
 * 결여된 급여 관련 uistate 이 아직 미지급분임다.
 */
sealed class PaymentStatusUiState {
    /**
     * Loading comes before either a Success with Unpaid data or an Error reason.
     */
    object Loading : PaymentStatusUiState()

    data class Success(val data: Unpaid) : PaymentStatusUiState()

    data class Error(val reason: Reason) : PaymentStatusUiState()
}
