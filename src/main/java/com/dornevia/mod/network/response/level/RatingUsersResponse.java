/*
 * Binds BaseResponse to a covariant UserAssessment list, so elements can be read, but only null
 * can be added through this type.
 */
package com.dornevia.mod.network.response.level;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.remote.UserAssessment;

import java.util.List;

public final class RatingUsersResponse extends BaseResponse<List<? extends UserAssessment>> {

}
