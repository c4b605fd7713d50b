package com.dornevia.mod.level

import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.model.CriteriaEntity
import timber.log.Timber
import java.util.ArrayList

/**
 * A null result is ignored. The cast needs the success list to really be an ArrayList, or it
 * throws ClassCastException.
 */
internal fun RatingUserFragment.onCriteriaResult(result: Result<List<CriteriaEntity>>?) {
    result?.doOnSuccess {
        renderConfirmUI(it as ArrayList<CriteriaEntity>)
        hideProgressDialog()
    }
    result?.doOnFailure { reason ->
        Timber.d("GET_LIST_CRITERIA: error\n${reason.errorCode} ${reason.errorDesc}")
        hideProgressDialog()
    }
    // Loading is left empty, so no progress dialog opens from this result.
    result?.doOnLoading {
    }
}
