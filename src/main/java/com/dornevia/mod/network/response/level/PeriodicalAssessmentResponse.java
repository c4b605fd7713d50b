/*
 * Binds BaseResponse to a list whose elements read as PeriodicalAssessmentSuggest; the extends
 * wildcard lets nothing but null be added through it.
 */
package com.dornevia.mod.network.response.level;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.remote.PeriodicalAssessmentSuggest;

import java.util.List;

public final class PeriodicalAssessmentResponse extends BaseResponse<List<? extends PeriodicalAssessmentSuggest>> {

}
