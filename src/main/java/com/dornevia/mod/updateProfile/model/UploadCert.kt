/*
 * Pairs a certificate state with a numeric id in one serializable value.
 */
package com.dornevia.mod.updateProfile.model

import java.io.Serializable

data class UploadCert(
    val id: Long, val state: CertState
) : Serializable
