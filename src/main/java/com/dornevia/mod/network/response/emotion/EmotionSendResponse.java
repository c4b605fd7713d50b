/*
 * Binds BaseResponse's type argument to a single EmotionMessage; the final class adds nothing.
 */
package com.dornevia.mod.network.response.emotion;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.EmotionMessage;

public final class EmotionSendResponse extends BaseResponse<EmotionMessage> {
}
