/*
 * Binds BaseResponse's type argument to OnlineStatus; the final class adds no members.
 */
package com.dornevia.mod.network.response.profile;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.OnlineStatus;

public final class OnlineStatusResponse extends BaseResponse<OnlineStatus> {

}
