/*
 * Binds BaseResponse to a list of Country or its subtypes; callers can read elements but cannot
 * insert non-null ones.
 */
package com.dornevia.mod.network.response.config;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.remote.Country;

import java.util.List;

public final class CountriesResponse extends BaseResponse<List<? extends Country>> {
}
