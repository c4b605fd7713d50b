/*
 * Loads report reasons for one issue group and posts a report. Retrofit turns the group into query
 * text through its string conversion for IssuesGroup, and a null group leaves the parameter out.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.dornevia.mod.core.delivery.EmptyResponse;
import com.dornevia.mod.model.IssuesGroup;
import com.dornevia.mod.model.ReportBody;
import com.dornevia.mod.network.response.report.ReportListResponse;

import retrofit2.Call;

public interface ApiReport {
    @GET("/v1.1/report/reasons")
    Call<ReportListResponse> getReasonReport(@Query("group") IssuesGroup issuesGroup);

    @POST("/v1.1/report/issues")
    Call<EmptyResponse> reportIssues(@Body ReportBody reportBody);
}
