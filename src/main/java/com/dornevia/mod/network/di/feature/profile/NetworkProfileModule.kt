/*
 * Declares a Koin module that builds the profile Retrofit API and its service.
 */
package com.dornevia.mod.network.di.feature.profile

import com.dornevia.mod.network.api.ApiProfile
import com.dornevia.mod.network.service.ServiceProfile
import org.koin.dsl.module
import retrofit2.Retrofit

val networkProfileModule = module {

    factory {
        get<Retrofit>().create(ApiProfile::class.java)
    }

    factory {
        // Koin resolves the constructor argument by its type on each injection.
        ServiceProfile(
            get()
        )
    }
}
