/*
 * Level bindings are also factories, so nothing here is shared or cached.
 */
package com.dornevia.mod.network.di.feature.level

import com.dornevia.mod.network.api.ApiLevel
import com.dornevia.mod.network.service.ServiceLevel
import org.koin.dsl.module
import retrofit2.Retrofit

val networkLevelModule = module {
    // Retrofit.create returns a dynamic proxy implementing the interface.
    factory<ApiLevel> { get<Retrofit>().create(ApiLevel::class.java) }
    factory { ServiceLevel(get()) }
}
