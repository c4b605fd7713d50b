package com.dornevia.mod.level

import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.model.CriteriaEntity
import timber.log.Timber
import java.util.ArrayList

/**
 * A null result is ignored. The success list is copied into the ArrayList the renderer takes.
 */
internal fun RatingUserFragment.onCriteriaResult(result: Result<List<CriteriaEntity>>?) {
    when (result) {
        is Result.Success -> {
            renderConfirmUI(ArrayList(result.successData))
            hideProgressDialog()
        }
        is Result.Failure -> {
            val reason = result.reason
            Timber.d("GET_LIST_CRITERIA: error\n${reason.errorCode} ${reason.errorDesc}")
            hideProgressDialog()
        }
        // Loading is left empty, so no progress dialog opens from this result.
        is Result.Loading, null -> {}
    }
}
