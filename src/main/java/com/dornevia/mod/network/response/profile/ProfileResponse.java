/*
 * Binds BaseResponse's type argument to ModProfile; the final class declares nothing more.
 */
package com.dornevia.mod.network.response.profile;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.ModProfile;

public final class ProfileResponse extends BaseResponse<ModProfile> {
}
