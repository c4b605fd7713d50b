/*
 * Binds BaseResponse to a list read as ConfigEntity; the extends wildcard accepts lists of
 * subtypes but refuses non-null additions.
 */
package com.dornevia.mod.network.response.config;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.ConfigEntity;

import java.util.List;

public final class ConfigResponse extends BaseResponse<List<? extends ConfigEntity>> {
}
