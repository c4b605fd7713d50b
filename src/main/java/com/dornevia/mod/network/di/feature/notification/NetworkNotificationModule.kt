/*
 * Declares a Koin module that builds the notification Retrofit API and its service.
 */
package com.dornevia.mod.network.di.feature.notification

import com.dornevia.mod.network.api.ApiNotification
import com.dornevia.mod.network.service.ServiceNotification
import org.koin.dsl.module
import retrofit2.Retrofit

val networkNotificationModule = module {

    // Each injection gets a new API proxy, because this is a factory.
    factory {
        get<Retrofit>().create(ApiNotification::class.java)
    }

    factory {
        ServiceNotification(
            get()
        )
    }
}
