/*
 * Binds BaseResponse's type argument to TokenData; the final class adds no members.
 */
package com.dornevia.mod.network.response.auth;

import com.dornevia.mod.core.delivery.BaseResponse;

public final class TokenResponse extends BaseResponse<TokenData> {
}
