/*
 * Registers a Koin factory that builds the ApiDemoClass client from the Retrofit instance in the
 * graph.
 */
package com.dornevia.mod.network.di.feature.demoClass

import com.dornevia.mod.network.api.ApiDemoClass
import org.koin.dsl.module
import retrofit2.Retrofit

val networkDemoClassModule = module {
    factory { get<Retrofit>().create(ApiDemoClass::class.java) }
}
