/*
 * Koin factories create a new ApiChat proxy and a ServiceChat wrapping it on each injection.
 */
package com.dornevia.mod.network.di.feature.chat

import com.dornevia.mod.network.api.ApiChat
import com.dornevia.mod.network.service.ServiceChat
import org.koin.dsl.module
import retrofit2.Retrofit

val networkChatModule = module {
    factory {
        // Resolves the unqualified Retrofit binding.
        val retrofit = get<Retrofit>()
        retrofit.create(ApiChat::class.java)
    }

    factory {
        ServiceChat(get())
    }
}
