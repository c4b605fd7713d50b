/*
 * Clears the certificates input's error, then has the fragment start choosing a certificate.
 */
package com.dornevia.mod.updateProfile

internal class ChooseCertificateAction(
    private val fragment: UpdateProfileFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.binding.inputCertificates.error = null
        fragment.chooseCertificate()
    }
}
