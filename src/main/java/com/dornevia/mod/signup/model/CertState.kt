/*
 * Serializable states of one certificate slot: nothing set, upload in progress, an upload result,
 * or a certificate already held by the server.
 */
package com.dornevia.mod.signup.model

import com.dornevia.mod.model.Certificate
import com.dornevia.mod.model.UploadData
import java.io.Serializable

sealed class CertState : Serializable {
    object None : CertState()

    object Uploading : CertState()

    data class Uploaded(val data: UploadData) : CertState()

    data class Server(val data: Certificate) : CertState()
}
