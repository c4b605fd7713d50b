/*
 * Binds BaseResponse to a list read as Rating; the wildcard blocks inserting non-null elements
 * through it.
 */
package com.dornevia.mod.network.response.moderator;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.Rating;

import java.util.List;

public final class RatingsResponse extends BaseResponse<List<? extends Rating>> {
}
