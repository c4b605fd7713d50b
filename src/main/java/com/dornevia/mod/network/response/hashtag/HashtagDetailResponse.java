/*
 * Binds BaseResponse's type argument to HashtagModel; being final and empty, it only fixes that
 * type.
 */
package com.dornevia.mod.network.response.hashtag;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.remote.HashtagModel;

public final class HashtagDetailResponse extends BaseResponse<HashtagModel> {

}
