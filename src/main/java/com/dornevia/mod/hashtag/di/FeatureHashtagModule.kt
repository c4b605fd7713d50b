/*
 * Registers HashtagViewModel with Koin, resolving both constructor arguments from the container.
 */
package com.dornevia.mod.hashtag.di

import com.dornevia.mod.hashtag.HashtagViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureHashtagModule = module {
    viewModel { HashtagViewModel(get(), get()) }
}
