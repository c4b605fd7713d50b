/*
 * Reads moderator income data: paged incomes, bonuses and payslips, a single payslip, and the
 * payment and working statistics, all on paths relative to the base URL. The three list calls take
 * their paging and filter parameters as a query map, while the detail and stats calls take fixed
 * arguments.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.dornevia.mod.domain.income.IncomePagingResponse;
import com.dornevia.mod.domain.income.PayslipPagingResponse;
import com.dornevia.mod.domain.income.PenaltyBonusPagingResponse;
import com.dornevia.mod.network.response.income.IncomePaymentStatsResponse;
import com.dornevia.mod.network.response.income.IncomePayslipsDetailResponse;
import com.dornevia.mod.network.response.income.IncomeWorkingStatsResponse;

import java.util.Map;

import retrofit2.Call;

public interface ApiIncome {
    @GET("moderator-income/incomes")
    Call<IncomePagingResponse> incomes(@QueryMap Map<String, String> map);

    @GET("moderator-income/bonuses")
    Call<PenaltyBonusPagingResponse> penaltyBonus(@QueryMap Map<String, String> map);

    @GET("moderator-income/payslips")
    Call<PayslipPagingResponse> payslips(@QueryMap Map<String, String> map);

    @GET("moderator-income/payslips/{id}")
    Call<IncomePayslipsDetailResponse> payslipsDetail(@Path("id") String id);

    @GET("moderator-income/payment-stats")
    Call<IncomePaymentStatsResponse> paymentStatus();

    /**
     * start is written as its decimal text, so 1700 yields ?start=1700; as a primitive long it is
     * always sent.
     */
    @GET("moderator-income/working-stats")
    Call<IncomeWorkingStatsResponse> workingStatus(@Query("start") long start);
}
