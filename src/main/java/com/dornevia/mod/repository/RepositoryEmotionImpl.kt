/*
 * Fetches emotion packages and emotions from the remote emotion service and sends an emotion,
 * turning each service response into a Result. Only the package list is also written to local
 * storage.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.delivery.toResultData
import com.dornevia.mod.domain.emotion.RepositoryEmotion
import com.dornevia.mod.domain.emotion.UseCaseSendEmotion
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.EmotionData
import com.dornevia.mod.model.EmotionMessage
import com.dornevia.mod.model.EmotionPackage
import com.dornevia.mod.network.service.ServiceEmotion

class RepositoryEmotionImpl(private val localStorage: LocalStorage, private val service: ServiceEmotion) : RepositoryEmotion {

    override suspend fun getEmotionPackages(): Result<List<EmotionPackage>> =
        service.getEmotionPackages().toResultData {
            // An empty package list is not saved, so any packages already held in local storage
            // are left as they are.
            if (it.isNotEmpty()) localStorage.saveEmotionPackages(it)
        }

    override suspend fun getEmotions(): Result<List<EmotionData>> =
        service.getEmotions().toResultData { }

    override suspend fun sendEmotion(param: UseCaseSendEmotion.Param): Result<EmotionMessage> =
        service.sendEmotion(param).toResultData()

}
