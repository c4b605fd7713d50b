/*
 * Signs up a user by sending the account fields to the auth repository and emitting its reply,
 * which carries a request id and a next_action string. Data turns that string into two flags by
 * comparing it with the raw values of SignUpTypeNextAction, so a caller can tell which
 * verification step comes next.
 */
package com.dornevia.mod.domain.auth

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.Certificate
import com.dornevia.mod.model.ExpJob
import com.dornevia.mod.model.GenderType
import kotlinx.coroutines.flow.FlowCollector

class UseCaseSignUp(private val repository: RepositoryAuth): BaseUseCase<UseCaseSignUp.Data, UseCaseSignUp.Params>() {
    /**
     * Only the first six fields are required, and every later field defaults to null.
     */
    data class Params(val email_phone: String,
                      val password: String,
                      val device_model: String,
                      val name: String,
                      val gender: GenderType,
                      val birthday: String,
                      val avatar: String? = null,
                      val full_name: String? = null,
                      val phone: String? = null,
                      val payoneer_acc: String? = null,
                      val city_province: String? = null,
                      val hobbies: String? = null,
                      val facebook_acc: String? = null,
                      val certificates: List<Certificate>? = null,
                      val certificate_text: String? = null,
                      val country: String? = null,
                      val about_me: String? = null,
                      val exp_jobs: List<ExpJob>? = null
                      )  : UseCaseParameters

    data class Data(val request_id: String,
                    val next_action: String)  {
        /**
         * Both flags compare exact strings, so a next_action matching neither raw value leaves
         * both false, and they can never both be true.
         */
        val isVerifyEmail: Boolean get() = next_action == SignUpTypeNextAction.Email.rawValue
        val isVerifyPhone: Boolean get() = next_action == SignUpTypeNextAction.PhoneNumber.rawValue
    }

    enum class SignUpTypeNextAction(val rawValue: String) {
        PhoneNumber("verify_phone_firebase"),
        Email("verify_email_otp");
    }

    /**
     * Emits exactly once, after the repository call returns.
     */
    override suspend fun run(collector: FlowCollector<Result<Data>>, params: Params) {
        collector.emit(repository.signUp(params))
    }
}
