/*
 * Binds the shared response wrapper to a LatestVersion payload and adds nothing of its own.
 */
package com.dornevia.mod.network.response.splash;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.LatestVersion;

public final class VersionResponse extends BaseResponse<LatestVersion> {
}
