/*
 * Declares one suspend function that uploads an image file under a FileUploadType and yields the
 * UploadData wrapped in Result.
 */
package com.dornevia.mod.domain.upload;

import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.model.FileUploadType;
import com.dornevia.mod.model.UploadData;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface RepositoryUpload {
    Object uploadImage(FileUploadType fileUploadType, File file, Continuation<? super Result<UploadData>> continuation);
}
