/*
 * Koin module that supplies UpdatePasswordViewModel, resolving its one constructor argument from
 * the container with get().
 */
package com.dornevia.mod.updatePassword.di

import com.dornevia.mod.updatePassword.UpdatePasswordViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureUpdatePasswordModule = module {
    viewModel { UpdatePasswordViewModel(get()) }
}
