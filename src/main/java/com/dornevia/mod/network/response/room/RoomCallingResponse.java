/*
 * Binds BaseResponse's type argument to RoomCalling; the final class declares no members.
 */
package com.dornevia.mod.network.response.room;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.RoomCalling;

public final class RoomCallingResponse extends BaseResponse<RoomCalling> {
}
