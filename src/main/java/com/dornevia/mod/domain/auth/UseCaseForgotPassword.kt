/*
 * Starts password recovery. run hands the whole Params to RepositoryAuth.forgotPassword and emits
 * its Result<Data>. Data carries a request id and a next_action string, which callers test against
 * TypeNextAction raw values.
 */
package com.dornevia.mod.domain.auth

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

class UseCaseForgotPassword(private val repository: RepositoryAuth) :
    BaseUseCase<UseCaseForgotPassword.Data, UseCaseForgotPassword.Params>() {
    override suspend fun run(collector: FlowCollector<Result<Data>>, params: Params) =
        collector.emit(
            repository.forgotPassword(params)
        )

    data class Params(
        val email_phone: String
    ) : UseCaseParameters

    data class Data(val request_id: String, val next_action: String) {
        /**
         * Only an exact match with the PhoneNumber raw value returns true; the email value and any
         * unknown string both return false.
         */
        fun isVerifyPhone() = next_action == TypeNextAction.PhoneNumber.rawValue
    }

    enum class TypeNextAction(val rawValue: String) {
        PhoneNumber("verify_phone_firebase"),
        Email("verify_email_otp")
    }
}
