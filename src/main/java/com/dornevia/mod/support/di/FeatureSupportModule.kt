/*
 * Registers a Koin factory that builds a new SupportViewModel from seven injected dependencies.
 */
package com.dornevia.mod.support.di

import com.dornevia.mod.support.SupportViewModel
import org.koin.dsl.module

val featureSupportModule = module {
    factory { SupportViewModel(get(),get(),get(),get(),get(),get(),get()) }
}
