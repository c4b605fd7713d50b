/*
 * Unlike the wildcard lists beside it, binds BaseResponse to a concrete ArrayList of
 * CriteriaEntity, which permits adding elements.
 */
package com.dornevia.mod.network.response.moderator;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.CriteriaEntity;

import java.util.ArrayList;

public final class RatingCriteriaResponse extends BaseResponse<ArrayList<CriteriaEntity>> {
}
