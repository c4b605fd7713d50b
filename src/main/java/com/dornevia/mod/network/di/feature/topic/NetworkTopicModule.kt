/*
 * Wires topic networking into Koin: a Retrofit-built ApiTopic and a ServiceTopic, both rebuilt on
 * each lookup.
 */
package com.dornevia.mod.network.di.feature.topic

import com.dornevia.mod.network.api.ApiTopic
import com.dornevia.mod.network.service.ServiceTopic
import org.koin.dsl.module
import retrofit2.Retrofit

val networkTopicModule = module {
    factory { get<Retrofit>().create(ApiTopic::class.java) }
    factory { ServiceTopic(get()) }
}
