/*
 * Wraps multipart file uploads to the upload API, running each call through the inherited execute
 * helper so callers get a Result<UploadResponse>. Both methods build the same two parts: a text
 * part carrying the upload type's toString value and a "file" part named after the file. The
 * authenticated path adds "Bearer " before the token, while the guest path sends no token.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.model.FileUploadType
import com.dornevia.mod.network.api.ApiUpload
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.response.upload.UploadResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class ServiceUpload(
    private val apiUpload: ApiUpload,
) : SafeExecute() {

    suspend fun uploadImageSingle(
        token: String,
        type: FileUploadType,
        file: File
    ): Result<UploadResponse> {
        return execute {
            // Only CERTIFICATES_PDF is sent as a PDF; every other type is labelled JPEG whatever
            // the file's actual format.
            val mediaType = if (type == FileUploadType.CERTIFICATES_PDF) {
                "application/pdf"
            } else {
                "image/jpeg"
            }
            val typeParts = type.toString().toRequestBody("type".toMediaTypeOrNull())
            // The file is read only when the request body is written, so it must still exist at
            // that point.
            val requestFile = file.asRequestBody(mediaType.toMediaTypeOrNull())
            val typeFiles = MultipartBody.Part.createFormData("file", file.name, requestFile)
            apiUpload.single(
                "Bearer $token",
                typeParts,
                typeFiles,
            )
        }
    }

    /**
     * Builds the same parts as uploadImageSingle but sends them with no authorization token.
     */
    suspend fun uploadImageSingleGuest(
        type: FileUploadType,
        file: File
    ): Result<UploadResponse> {
        return execute {
            val mediaType = if (type == FileUploadType.CERTIFICATES_PDF) {
                "application/pdf"
            } else {
                "image/jpeg"
            }
            val typeParts = type.toString().toRequestBody("type".toMediaTypeOrNull())
            val requestFile = file.asRequestBody(mediaType.toMediaTypeOrNull())
            val typeFiles = MultipartBody.Part.createFormData("file", file.name, requestFile)
            apiUpload.singleGuest(
                typeParts,
                typeFiles,
            )
        }
    }
}
