package com.dornevia.mod.network.api;

import ah.a_2;
import ah.f_2;
import ah.o_2;
import ah.t_2;

import com.dornevia.mod.core.delivery.EmptyResponse;
import com.dornevia.mod.model.IssuesGroup;
import com.dornevia.mod.model.ReportBody;
import com.dornevia.mod.network.response.report.ReportListResponse;

import yg.b_2;

/**
 * The reasons call sends the issues group enum as the "group" query value.
 */
public interface ApiReport {
    @f_2("/v1.1/report/reasons")
    b_2<ReportListResponse> getReasonReport(@t_2("group") IssuesGroup issuesGroup);

    @o_2("/v1.1/report/issues")
    b_2<EmptyResponse> reportIssues(@a_2 ReportBody reportBody);
}
