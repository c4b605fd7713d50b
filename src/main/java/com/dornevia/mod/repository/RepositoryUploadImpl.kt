/*
 * Uploads one image file of a given type. It chooses the authenticated or the guest upload call
 * depending on the auth token in local storage, then unwraps the response payload into an
 * UploadData result.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.EmptyResultError
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.upload.RepositoryUpload
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.FileUploadType
import com.dornevia.mod.model.UploadData
import com.dornevia.mod.network.service.ServiceUpload

import java.io.File

class RepositoryUploadImpl(
    private val localStorage: LocalStorage,
    private val serviceUpload: ServiceUpload
) : RepositoryUpload {
    override suspend fun uploadImage(type: FileUploadType, file: File): Result<UploadData> {
        // Falls back to the guest upload when there is no auth token or no result
        val result = localStorage.authToken?.let {
            // The stored token is passed to the service as the first argument, ahead of the upload
            // type and file.
            serviceUpload.uploadImageSingle(it, type, file)
        } ?: serviceUpload.uploadImageSingleGuest(type, file)
        // A null payload becomes a Failure with EmptyResultError. A service Failure is returned as
        // is, and any other state is reported as Loading.
        return when (result) {
            is Result.Success -> {
                result.successData.data?.let {
                    Result.Success(it)
                } ?: Result.Failure(EmptyResultError())
            }
            is Result.Failure -> {
                result
            }
            else -> {
                Result.Loading
            }
        }
    }

}
