/*
 * Wraps the emotion endpoints of ApiEmotion as suspend functions. Each one builds a Retrofit call
 * and suspends on awaitResponse until the HTTP response arrives. It then hands that Response to
 * the inherited execute, which turns it into a Result for callers.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.emotion.UseCaseSendEmotion
import com.dornevia.mod.network.api.ApiEmotion
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.response.emotion.EmotionPackagesResponse
import com.dornevia.mod.network.response.emotion.EmotionResponse
import com.dornevia.mod.network.response.emotion.EmotionSendResponse
import retrofit2.awaitResponse

class ServiceEmotion(private val api: ApiEmotion) : SafeExecute() {
    suspend fun getEmotionPackages(): Result<EmotionPackagesResponse> = execute {
        api.getEmotionPackages().awaitResponse()
    }

    suspend fun getEmotions(): Result<EmotionResponse>  = execute {
        api.getEmotions().awaitResponse()
    }

    /**
     * The use-case param is passed unchanged to the API call as the request input.
     */
    suspend fun sendEmotion(param: UseCaseSendEmotion.Param): Result<EmotionSendResponse>  = execute {
        api.sendEmotion(param).awaitResponse()
    }
}
