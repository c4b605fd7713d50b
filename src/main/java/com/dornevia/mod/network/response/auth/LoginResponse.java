/*
 * Binds BaseResponse's type argument to LoginData and declares nothing else.
 */
package com.dornevia.mod.network.response.auth;

import com.dornevia.mod.core.delivery.BaseResponse;

public final class LoginResponse extends BaseResponse<LoginData> {

}
