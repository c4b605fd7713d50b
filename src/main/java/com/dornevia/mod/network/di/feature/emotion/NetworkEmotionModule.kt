/*
 * Registers the emotion feature in Koin: a Retrofit-built ApiEmotion client, then a ServiceEmotion
 * that is injected with it.
 */
package com.dornevia.mod.network.di.feature.emotion

import com.dornevia.mod.network.api.ApiEmotion
import com.dornevia.mod.network.service.ServiceEmotion
import org.koin.dsl.module
import retrofit2.Retrofit

val networkEmotionModule = module {
    factory { get<Retrofit>().create(ApiEmotion::class.java) }
    // The api argument resolves through the ApiEmotion factory above, so a Retrofit must already
    // be registered.
    factory {
        ServiceEmotion(
            api = get()
        )
    }
}
