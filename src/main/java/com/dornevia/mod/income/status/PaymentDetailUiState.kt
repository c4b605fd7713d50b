/*
 * Holds the state of loading one Payslip: Loading, then Success with it or Error with its Reason.
 */
package com.dornevia.mod.income.status

import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.model.Payslip

sealed class PaymentDetailUiState {
    object Loading : PaymentDetailUiState()

    data class Success(val data: Payslip) : PaymentDetailUiState()

    data class Error(val reason: Reason) : PaymentDetailUiState()
}
