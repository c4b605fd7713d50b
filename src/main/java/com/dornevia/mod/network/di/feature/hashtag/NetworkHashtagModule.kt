/*
 * Koin factories create the hashtag Retrofit API and service afresh on each injection.
 */
package com.dornevia.mod.network.di.feature.hashtag

import com.dornevia.mod.network.api.ApiHashtag
import com.dornevia.mod.network.service.ServiceHashtag
import org.koin.dsl.module
import retrofit2.Retrofit

val networkHashtagModule = module {
    // Resolution fails unless Koin holds a Retrofit definition.
    factory<ApiHashtag> { get<Retrofit>().create(ApiHashtag::class.java) }
    factory { ServiceHashtag(get()) }
}
