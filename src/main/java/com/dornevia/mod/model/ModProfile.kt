/*
 * Profile record whose fields are all nullable. Only online_status and level lack defaults, so
 * every construction must pass them, even as null. Being Serializable lets the whole record travel
 * through Java serialization.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class ModProfile(
    val id: Int? = null,
    val name: String? = null,
    val full_name: String? = null,
    val status: String? = null,
    val gender: GenderType? = null,
    val birthday: String? = null,
    val avatar: String? = null,
    val online_status: Int?,
    val email: String? = null,
    val phone: String? = null,
    val city_province: String? = null,
    val job_experiences: String? = null,
    val hobbies: String? = null,
    val facebook_acc: String? = null,
    val paypal_acc: String? = null,
    val certificates: List<Certificate>? = null,
    val level: Int?,
    val certificate_text: String? = null,
    val country: String? = null,
    val about_me: String? = null,
    val exp_jobs: List<ExpJob>? = null,
    val payoneer_acc: String? = null,
    val rating_score: Float? = 0f,
    val vote_count: Int? = 0,
    val country_emoji: String? = null,
    val country_name: String? = null
) : Serializable {

    fun isOnline(): Boolean {
        // Only the exact value 1 counts as online; null, 0 or any other code yields false.
        return online_status == 1
    }

}
