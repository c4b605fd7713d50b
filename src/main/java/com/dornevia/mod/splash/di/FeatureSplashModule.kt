package com.dornevia.mod.splash.di

import com.dornevia.mod.splash.SplashViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import app.update.h_2
import app.update.u_2
import app.update.v_2

val featureSplashModule = module {
    single {
        val context = androidContext()
        // The shared component is created once, on first request
        val component = synchronized(u_2::class.java) {
            if (u_2.s == null) {
                val builder = h_2(4)
                val contextModule = h_2(context.applicationContext ?: context, 0)
                builder.t = contextModule
                u_2.s = v_2(contextModule)
            }
            u_2.s
        }
        // Inside a Koin single, so this value is built once and every later get() returns the same
        // instance.
        component.c.b()
    }
    factory { SplashViewModel(get(), get(), get(), get(), get(), get()) }
}
