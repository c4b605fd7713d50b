/*
 * Sends a profile update to RepositoryProfile and reports the outcome through a flow. run hands
 * the whole Param to the repository and emits the Result it gets back.
 */
package com.dornevia.mod.domain.profile

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.Certificate
import com.dornevia.mod.model.ExpJob
import com.dornevia.mod.model.GenderType
import com.dornevia.mod.model.ModProfile
import kotlinx.coroutines.flow.FlowCollector

class UseCaseUpdateProfile (private val repository: RepositoryProfile) :
    BaseUseCase<ModProfile, UseCaseUpdateProfile.Param>() {

    override suspend fun run(
        collector: FlowCollector<Result<ModProfile>>,
        param: Param
    ) {
        // The Param goes to the repository unchanged, null fields included, and no fields are
        // checked first.
        val result = repository.updateProfile(param)
        // Each call to run emits exactly one value.
        collector.emit(result)
    }

    /**
     * Only name, gender and birthday are required, and every other field defaults to null.
     */
    data class Param(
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
    ) : UseCaseParameters
}
