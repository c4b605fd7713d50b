/*
 * Registers UserRatingViewModel with Koin and resolves its three constructor arguments from the
 * container.
 */
package com.dornevia.mod.userRating.di

import com.dornevia.mod.userRating.UserRatingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureUserRatingModule = module {
    viewModel { UserRatingViewModel(get(), get(), get()) }
}
