/*
 * Koin factories create a new ApiSplash proxy from the graph's Retrofit, and a ServiceSplash, on
 * every lookup.
 */
package com.dornevia.mod.network.di.feature.splash

import com.dornevia.mod.network.api.ApiSplash
import com.dornevia.mod.network.service.ServiceSplash
import org.koin.dsl.module
import retrofit2.Retrofit

val networkSplashModule = module {

    factory { get<Retrofit>().create(ApiSplash::class.java) }

    factory { ServiceSplash(get()) }
}
