/*
 * Koin factories build a new ApiAuth proxy and a ServiceAuth wrapping it on each injection.
 */
package com.dornevia.mod.network.di.feature.auth

import com.dornevia.mod.network.api.ApiAuth
import com.dornevia.mod.network.service.ServiceAuth
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val networkAuthModule = module {
    factory {
        // Needs a Retrofit registered under the RETROFIT_NORMAL qualifier.
        val retrofit = get<Retrofit>(named("RETROFIT_NORMAL"))
        retrofit.create(ApiAuth::class.java)
    }

    factory {
        ServiceAuth(get())
    }
}
