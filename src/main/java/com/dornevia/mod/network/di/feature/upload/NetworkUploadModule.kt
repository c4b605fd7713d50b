/*
 * Registers Koin factories for upload: a Retrofit-built ApiUpload, passed into a new ServiceUpload
 * on each request.
 */
package com.dornevia.mod.network.di.feature.upload

import com.dornevia.mod.network.api.ApiUpload
import com.dornevia.mod.network.service.ServiceUpload
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val networkUploadModule =
    module {
        factory<ApiUpload> {
            // Requires a Retrofit defined under this exact qualifier name.
            get<Retrofit>(named("RETROFIT_NORMAL")).create(ApiUpload::class.java)
        }

        factory<ServiceUpload> { ServiceUpload(get<ApiUpload>()) }
    }
