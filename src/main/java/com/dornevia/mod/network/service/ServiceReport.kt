/*
 * Wraps ApiReport's two calls, fetching report reasons for an issue group and submitting a report,
 * each awaited inside the inherited execute to give a Result.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.EmptyResponse
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.model.IssuesGroup
import com.dornevia.mod.model.ReportBody
import com.dornevia.mod.network.api.ApiReport
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.response.report.ReportListResponse
import retrofit2.await

class ServiceReport(private val api : ApiReport) : SafeExecute(){

    suspend fun getReasonReport(group : IssuesGroup) : Result<ReportListResponse> = execute {
        api.getReasonReport(group).await()
    }

    /**
     * Forwards to api.reportIssues; the body is not checked or changed here.
     */
    suspend fun reportStudentIssues(body : ReportBody) : Result<EmptyResponse> = execute {
        api.reportIssues(body).await()
    }
}
