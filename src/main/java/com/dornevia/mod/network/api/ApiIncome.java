package com.dornevia.mod.network.api;

import ah.f_2;
import ah.s_2;
import ah.t_2;
import ah.u_2;

import com.dornevia.mod.domain.income.IncomePagingResponse;
import com.dornevia.mod.domain.income.PayslipPagingResponse;
import com.dornevia.mod.domain.income.PenaltyBonusPagingResponse;
import com.dornevia.mod.network.response.income.IncomePaymentStatsResponse;
import com.dornevia.mod.network.response.income.IncomePayslipsDetailResponse;
import com.dornevia.mod.network.response.income.IncomeWorkingStatsResponse;

import java.util.Map;

import yg.b_2;

/**
 * Income endpoints under a relative base; list calls take paging and filters as a query map.
 */
public interface ApiIncome {
    @f_2("moderator-income/incomes")
    b_2<IncomePagingResponse> incomes(@u_2 Map<String, String> map);

    @f_2("moderator-income/bonuses")
    b_2<PenaltyBonusPagingResponse> penaltyBonus(@u_2 Map<String, String> map);

    @f_2("moderator-income/payslips")
    b_2<PayslipPagingResponse> payslips(@u_2 Map<String, String> map);

    @f_2("moderator-income/payslips/{id}")
    b_2<IncomePayslipsDetailResponse> payslipsDetail(@s_2("id") String id);

    /**
     * The name says status, but the path is payment-stats.
     */
    @f_2("moderator-income/payment-stats")
    b_2<IncomePaymentStatsResponse> paymentStatus();

    /**
     * start is sent as a long query parameter; its unit is whatever the server expects.
     */
    @f_2("moderator-income/working-stats")
    b_2<IncomeWorkingStatsResponse> workingStatus(@t_2("start") long start);
}
