/*
 * Binds BaseResponse's type argument to Unpaid; the final class declares no members.
 */
package com.dornevia.mod.network.response.income;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.Unpaid;

public final class IncomePaymentStatsResponse extends BaseResponse<Unpaid> {
}
