/*
 * Final subclass that binds BaseResponse's type argument to UseCaseForgotPassword.Data and adds no
 * members.
 */
package com.dornevia.mod.network.response.auth;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.domain.auth.UseCaseForgotPassword;

public final class ForgotPassResponse extends BaseResponse<UseCaseForgotPassword.Data> {
}
