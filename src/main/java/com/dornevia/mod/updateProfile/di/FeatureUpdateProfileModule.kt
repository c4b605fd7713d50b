/*
 * Registers UpdateProfileViewModel with Koin, which resolves its three constructor arguments by
 * type.
 */
package com.dornevia.mod.updateProfile.di

import com.dornevia.mod.updateProfile.UpdateProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureUpdateProfileModule = module {
    viewModel {
        UpdateProfileViewModel(get(), get(), get())
    }
}
