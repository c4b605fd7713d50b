/*
 * Reacts to the criteria submission result. Loading shows the progress dialog, and success or
 * failure hides it again. A null result does nothing.
 */
package com.dornevia.mod.level

import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.model.RatingUserResponse
import timber.log.Timber

internal fun RatingUserFragment.onSubmitResult(result: Result<List<RatingUserResponse>>?) {
    when (result) {
        is Result.Success -> {
            // Stored criteria are removed only on success, so a failed submission leaves the
            // locally saved data in place.
            localStorage.removeCriteriaData()//clear local data
            openReviewerFinishDialog(result.successData)
            hideProgressDialog()
        }
        is Result.Failure -> {
            val reason = result.reason
            // Failures are only logged with their code and description. Nothing is shown to the
            // user besides the progress dialog closing.
            Timber.d("SUBMIT_CRITERIA: error\n${reason.errorCode} ${reason.errorDesc}")
            hideProgressDialog()
        }
        is Result.Loading -> showProgressDialog()
        null -> {}
    }
}
