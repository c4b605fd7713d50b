/*
 * Registers Koin factories that build ApiRoom from the graph's Retrofit and a ServiceRoom from the
 * graph.
 */
package com.dornevia.mod.network.di.feature.room

import com.dornevia.mod.network.api.ApiRoom
import com.dornevia.mod.network.service.ServiceRoom
import org.koin.dsl.module
import retrofit2.Retrofit

val networkRoomModule = module {
    factory { get<Retrofit>().create(ApiRoom::class.java) }
    factory { ServiceRoom(get()) }
}
