/*
 * Koin module declaring factories for LevelViewModel and ReviewUserViewModel, each built from
 * three dependencies resolved by get().
 */
package com.dornevia.mod.level.di

import com.dornevia.mod.level.review.ReviewUserViewModel
import com.dornevia.mod.level.viewmodel.LevelViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureLevelModule = module {
    viewModel {
        LevelViewModel(get(), get(), get())
    }
    viewModel {
        ReviewUserViewModel(get(), get(), get())
    }
}
