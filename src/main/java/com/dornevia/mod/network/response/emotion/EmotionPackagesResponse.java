/*
 * Binds BaseResponse to a list read as EmotionPackage; the wildcard blocks inserting non-null
 * elements through it.
 */
package com.dornevia.mod.network.response.emotion;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.EmotionPackage;

import java.util.List;

public final class EmotionPackagesResponse extends BaseResponse<List<? extends EmotionPackage>> {

}
