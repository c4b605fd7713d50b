/*
 * Binds BaseResponse's type argument to UseCaseVerifyForgotPassword.Data; being final and empty,
 * this class only names that pairing.
 */
package com.dornevia.mod.network.response.auth;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.domain.auth.UseCaseVerifyForgotPassword;

public final class ForgotPassVerifyResponse extends BaseResponse<UseCaseVerifyForgotPassword.Data> {
}
