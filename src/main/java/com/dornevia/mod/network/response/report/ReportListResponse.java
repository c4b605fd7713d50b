/*
 * Binds BaseResponse to a list of ReasonReport or its subtypes, whose elements can be read but not
 * added unless null.
 */
package com.dornevia.mod.network.response.report;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.ReasonReport;

import java.util.List;

public final class ReportListResponse extends BaseResponse<List<? extends ReasonReport>> {
}
