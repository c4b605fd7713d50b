/*
 * Binds BaseResponse's type argument to WorkingStatus; because the class is final, this pairing
 * cannot be subclassed further.
 */
package com.dornevia.mod.network.response.income;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.WorkingStatus;

public final class IncomeWorkingStatsResponse extends BaseResponse<WorkingStatus> {
}
