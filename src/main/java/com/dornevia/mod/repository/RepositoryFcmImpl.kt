/*
 * Registers and unregisters this device for push messages with the FCM service, using the token
 * kept in local storage. Both calls read the token first and return a GenericError failure,
 * without any network call, when no token is stored.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.GenericError
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.delivery.toResultDataAction
import com.dornevia.mod.domain.fcm.RepositoryFcm
import com.dornevia.mod.domain.fcm.UseCaseFcmRegister
import com.dornevia.mod.domain.fcm.UseCaseFcmUnregister
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.network.service.ServiceFcm

class RepositoryFcmImpl(private val localStorage: LocalStorage, private val api: ServiceFcm) : RepositoryFcm {

    override suspend fun registerFcm(): Result<ActionDone> {
        localStorage.getFcmToken()?.let {
            // Registering sends the stored device id along with the token, while unregistering
            // sends only the token.
            return api.register(UseCaseFcmRegister.Params(it, localStorage.getDeviceId()))
                .toResultDataAction()
        } ?: kotlin.run {
            return Result.Failure(GenericError())
        }
    }

    override suspend fun unregisterFcm(): Result<ActionDone> {
        localStorage.getFcmToken()?.let {
            return api.unregister(UseCaseFcmUnregister.Params(it)).toResultDataAction()
        } ?: kotlin.run {
            return Result.Failure(GenericError())
        }
    }

}
