/*
 * Registers three ViewModel factories with Koin, and Koin resolves each constructor argument by
 * type through get() when a screen requests that ViewModel.
 */
package com.dornevia.mod.forgotpassword.di

import com.dornevia.mod.forgotpassword.ForgotPasswordViewModel
import com.dornevia.mod.forgotpassword.ResetPasswordViewModel
import com.dornevia.mod.forgotpassword.VerifyForgotPasswordViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureForgotPasswordModule = module {
    viewModel {
        ForgotPasswordViewModel(
            useCaseForgotPassword = get()
        )
    }

    // This ViewModel also needs a local storage dependency, so some loaded module must bind that
    // type, or Koin fails when it creates the ViewModel.
    viewModel {
        VerifyForgotPasswordViewModel(
            useCaseVerifyForgotPassword = get(),
            localStorage = get()
        )
    }

    viewModel {
        ResetPasswordViewModel(
            useCaseResetPassword = get()
        )
    }
}
