/*
 * Binds BaseResponse's type argument to a single ChannelSummary; the final class adds no members.
 */
package com.dornevia.mod.network.response.chat;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.ChannelSummary;

public final class ChannelSummaryResponse extends BaseResponse<ChannelSummary> {
}
