/*
 * Binds BaseResponse's type argument to one Payslip; the final class declares no members.
 */
package com.dornevia.mod.network.response.income;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.Payslip;

public final class IncomePayslipsDetailResponse extends BaseResponse<Payslip> {
}
