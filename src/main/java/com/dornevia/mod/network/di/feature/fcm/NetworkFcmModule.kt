/*
 * Registers FCM networking in Koin: ApiFcm is created from the graph's Retrofit instance, then
 * injected into ServiceFcm.
 */
package com.dornevia.mod.network.di.feature.fcm

import com.dornevia.mod.network.api.ApiFcm
import com.dornevia.mod.network.service.ServiceFcm
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

val networkFcmModule: Module = module {
    factory { get<Retrofit>().create(ApiFcm::class.java) }
    // As a factory, each request for ServiceFcm builds a new service and a new ApiFcm proxy.
    factory {
        ServiceFcm(
            api = get()
        )
    }
}
