/*
 * Koin module that supplies LoginViewModel, resolving its single constructor dependency with
 * get().
 */
package com.dornevia.mod.login.di

import com.dornevia.mod.login.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureLoginModule = module {
    viewModel {
        LoginViewModel(
            get()
        )

    }
}
