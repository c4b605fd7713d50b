/*
 * Binds BaseResponse to a covariant list of Community, so elements can be read as Community but
 * nothing except null can be added.
 */
package com.dornevia.mod.network.response.config;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.remote.Community;

import java.util.List;

public final class CommunitiesResponse extends BaseResponse<List<? extends Community>> {
}
