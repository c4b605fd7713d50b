/*
 * Maps each RateUserUiState to one fragment call. Loading only shows the progress dialog, and the
 * other branches render the skipped, error or success screens.
 */
package com.dornevia.mod.level

import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.level.state.RateUserUiState

internal fun RatingUserFragment.onRateUserUiState(state: RateUserUiState) {
    when (state) {
        RateUserUiState.Loading -> showProgressDialog()
        RateUserUiState.Skipped -> renderSkipped()
        is RateUserUiState.Error -> renderError(state.reason)
        is RateUserUiState.Success -> renderSuccess(state.listRated)
    }
}
