/*
 * Registers a Koin view-model factory that builds CallingViewModel from three dependencies
 * resolved by type.
 */
package com.dornevia.mod.calling.di

import com.dornevia.mod.calling.CallingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureCallingModule = module {
    viewModel {
        CallingViewModel(
            get(),
            get(),
            get()
        )
    }
}
