/*
 * Koin factories create a new ApiConfig proxy and a ServiceConfig wrapping it on each injection.
 */
package com.dornevia.mod.network.di.feature.config

import com.dornevia.mod.network.api.ApiConfig
import com.dornevia.mod.network.service.ServiceConfig
import org.koin.dsl.module
import retrofit2.Retrofit

val networkConfigModule = module {
    factory {
        // Resolves the unqualified Retrofit binding.
        val retrofit = get<Retrofit>()
        retrofit.create(ApiConfig::class.java)
    }

    factory {
        ServiceConfig(get())
    }
}
