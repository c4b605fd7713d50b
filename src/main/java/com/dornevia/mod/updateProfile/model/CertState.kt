/*
 * Represents a certificate as none, uploading, uploaded with UploadData, or a Certificate from the
 * server.
 */
package com.dornevia.mod.updateProfile.model

import com.dornevia.mod.model.Certificate
import com.dornevia.mod.model.UploadData
import java.io.Serializable

sealed class CertState : Serializable {
    object None : CertState()
    object Uploading : CertState()
    data class Uploaded(val data: UploadData) : CertState()
    data class Server(val data: Certificate) : CertState()
}
