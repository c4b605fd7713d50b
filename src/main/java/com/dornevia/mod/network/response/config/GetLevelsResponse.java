/*
 * Binds BaseResponse to a covariant Level list, so nothing but null can be added through that
 * type.
 */
package com.dornevia.mod.network.response.config;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.Level;

import java.util.List;

public final class GetLevelsResponse extends BaseResponse<List<? extends Level>> {

}
