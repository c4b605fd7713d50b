/*
 * Registers Koin factories that build the tracking API from Retrofit and wrap it in
 * ServiceTracking.
 */
package com.dornevia.mod.network.di.feature.tracking

import com.dornevia.mod.network.api.ApiTracking
import com.dornevia.mod.network.service.ServiceTracking
import org.koin.dsl.module
import retrofit2.Retrofit

val networkTrackingModule =
    module {

        factory<ApiTracking> {
            // Resolves the Retrofit binding that was registered without a qualifier.
            get<Retrofit>().create(ApiTracking::class.java)
        }

        factory<ServiceTracking> { ServiceTracking(get<ApiTracking>()) }
    }
