/*
 * Final subclass with no members that binds BaseResponse's type argument to UseCaseSignUp.Data.
 */
package com.dornevia.mod.network.response.auth;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.domain.auth.UseCaseSignUp;

public final class SignUpResponse extends BaseResponse<UseCaseSignUp.Data> {
}
