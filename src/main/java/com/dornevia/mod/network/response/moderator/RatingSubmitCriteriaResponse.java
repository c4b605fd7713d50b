/*
 * Binds BaseResponse to a concrete ArrayList of RatingUserResponse, so the list type permits
 * adding elements as well as reading them.
 */
package com.dornevia.mod.network.response.moderator;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.RatingUserResponse;

import java.util.ArrayList;

public final class RatingSubmitCriteriaResponse extends BaseResponse<ArrayList<RatingUserResponse>> {
}
