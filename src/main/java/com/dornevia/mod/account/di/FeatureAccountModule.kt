/*
 * Registers a Koin view-model factory that builds AccountViewModel from five dependencies, each
 * resolved with get().
 */
package com.dornevia.mod.account.di

import com.dornevia.mod.account.AccountViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureAccountModule = module {
    viewModel {
        AccountViewModel(get(), get(), get(), get(), get())
    }
}
