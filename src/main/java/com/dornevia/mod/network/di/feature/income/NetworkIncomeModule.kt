/*
 * Same pattern for income: each lookup builds a new API and service.
 */
package com.dornevia.mod.network.di.feature.income

import com.dornevia.mod.network.api.ApiIncome
import com.dornevia.mod.network.service.ServiceIncome
import org.koin.dsl.module
import retrofit2.Retrofit

val networkIncomeModule = module {
    factory<ApiIncome> { get<Retrofit>().create(ApiIncome::class.java) }
    // get() resolves whatever type the ServiceIncome constructor expects.
    factory { ServiceIncome(get()) }
}
