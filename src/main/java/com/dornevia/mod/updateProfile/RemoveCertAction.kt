/*
 * Forwards a certificate removal, by id and CertState, to the fragment's view model.
 */
package com.dornevia.mod.updateProfile

import com.dornevia.mod.updateProfile.model.CertState

internal class RemoveCertAction(
    private val fragment: UpdateProfileFragment,
) : (Long, CertState) -> Unit {
    override fun invoke(certId: Long, certState: CertState) {
        fragment.viewModel.removeCert(certId, certState)
    }
}
