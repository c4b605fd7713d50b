/*
 * Binds BaseResponse to a list of EmotionData or its subtypes, which can be read but only null can
 * be added through this type.
 */
package com.dornevia.mod.network.response.emotion;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.EmotionData;

import java.util.List;

public final class EmotionResponse extends BaseResponse<List<? extends EmotionData>> {
}
