/*
 * Declares a Koin module that builds the report Retrofit API and its service.
 */
package com.dornevia.mod.network.di.feature.report

import com.dornevia.mod.network.api.ApiReport
import com.dornevia.mod.network.service.ServiceReport
import org.koin.dsl.module
import retrofit2.Retrofit

val networkReportModule = module {

    factory {
        // Koin must have a Retrofit definition loaded, or this lookup fails.
        get<Retrofit>().create(ApiReport::class.java)
    }

    factory {
        ServiceReport(
            get()
        )
    }
}
