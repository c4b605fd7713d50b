/*
 * Pairs an id with the CertState of that certificate, both serializable.
 */
package com.dornevia.mod.signup.model

import java.io.Serializable

data class UploadCert(
    val id: Long,
    val state: CertState
) : Serializable
