/*
 * Binds BaseResponse to a covariant RatingUser list; adding anything but null through it fails to
 * compile.
 */
package com.dornevia.mod.network.response.room;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.RatingUser;

import java.util.List;

public final class RateUserListResponse extends BaseResponse<List<? extends RatingUser>> {
}
