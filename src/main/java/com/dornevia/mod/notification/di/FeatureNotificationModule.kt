/*
 * Registers a Koin module that builds NotificationViewModel, resolving its four constructor
 * arguments from the container by type.
 */
package com.dornevia.mod.notification.di

import com.dornevia.mod.notification.NotificationViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureNotificationModule = module {
    viewModel {
        NotificationViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
}
