/*
 * Registers a Koin module with one shared AppUpdateManager built from the app context, and a new
 * SplashViewModel for each injection.
 */
package com.dornevia.mod.splash.di

import com.dornevia.mod.splash.SplashViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

val featureSplashModule = module {
    single {
        AppUpdateManagerFactory.create(androidContext())
    }
    factory { SplashViewModel(get(), get(), get(), get(), get(), get()) }
}
