/*
 * Registers RoomHistoryViewModel with Koin and resolves its single constructor argument from the
 * container.
 */
package com.dornevia.mod.history.di

import com.dornevia.mod.history.RoomHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureHistoryModule = module {
    viewModel { RoomHistoryViewModel(get()) }
}
