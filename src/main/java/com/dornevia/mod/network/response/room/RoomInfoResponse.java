/*
 * Binds BaseResponse's type argument to RoomInfo; the final class declares no members.
 */
package com.dornevia.mod.network.response.room;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.RoomInfo;

public final class RoomInfoResponse extends BaseResponse<RoomInfo> {

}
