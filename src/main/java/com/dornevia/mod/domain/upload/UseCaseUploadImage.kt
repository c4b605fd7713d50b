/*
 * Uploads a local image file through RepositoryUpload under a chosen FileUploadType and emits the
 * UploadData Result it returns.
 */
package com.dornevia.mod.domain.upload

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.FileUploadType
import com.dornevia.mod.model.UploadData
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class UseCaseUploadImage(private val repository: RepositoryUpload) :
    BaseUseCase<UploadData, UseCaseUploadImage.Params>() {

    /**
     * Arguments go to uploadImage as type then file, the reverse of their order in Params; when a
     * caller builds Params with only a File, type falls back to FileUploadType.AVATARS.
     */
    override suspend fun run(
        collector: FlowCollector<Result<UploadData>>, params: Params
    ) = repository.uploadImage(
        params.type,
        params.image
    ).let {
        // One emit per run, carrying the repository's Result for this single file.
        collector.emit(it)
    }

    //***************************************************************************
    // PARAMS
    //***************************************************************************

    data class Params(
        val image: File,
        val type: FileUploadType = FileUploadType.AVATARS
    ) : UseCaseParameters {}
}
