/*
 * Fixes the shared response wrapper's payload type to an UploadData value.
 */
package com.dornevia.mod.network.response.upload;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.UploadData;

public final class UploadResponse extends BaseResponse<UploadData>{
}
