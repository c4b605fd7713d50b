/*
 * Declares income and payslip queries as suspend functions returning Result. Paged lists take a qs
 * map, and single items are looked up by id or by month.
 */
package com.dornevia.mod.domain.income;

import androidx.annotation.NonNull;

import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.model.Payslip;
import com.dornevia.mod.model.Unpaid;
import com.dornevia.mod.model.WorkingStatus;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface RepositoryIncome {
    Object incomes(@NonNull final Map<String, String> qs, final Continuation<? super Result<IncomePagingResponse>> continuation);

    Object payLipDetail(@NonNull final String payslipId, final Continuation<? super Result<Payslip>> continuation);

    Object paymentStatus(final Continuation<? super Result<Unpaid>> continuation);

    Object payslips(@NonNull final Map<String, String> qs, final Continuation<? super Result<PayslipPagingResponse>> continuation);

    Object penaltyBonus(@NonNull final Map<String, String> qs, final Continuation<? super Result<PenaltyBonusPagingResponse>> continuation);

    /**
     * month is passed as a long, and it is the only non-map, non-id argument in this interface.
     */
    Object workingStatus(final long month, final Continuation<? super Result<WorkingStatus>> continuation);
}
