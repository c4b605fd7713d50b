/*
 * Registers the two sign-up view models with Koin; each get() asks the container for one
 * constructor argument, resolved by its declared type.
 */
package com.dornevia.mod.signup.di

import com.dornevia.mod.signup.SignUpInformationViewModel
import com.dornevia.mod.signup.SignUpViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureSignUpModule = module {
    viewModel { SignUpViewModel(get()) }
    viewModel { SignUpInformationViewModel(get(), get(), get()) }
}
