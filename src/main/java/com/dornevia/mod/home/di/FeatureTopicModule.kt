/*
 * Registers the home feature's two view models with Koin, building each one from storage and use
 * cases that other modules must already bind, since every get() resolves its argument by type.
 */
package com.dornevia.mod.home.di

import com.dornevia.mod.home.HomeViewModel
import com.dornevia.mod.home.TopicListViewModel
import org.koin.dsl.module

val featureTopicModule = module {
    // factory creates a new HomeViewModel on every resolution, so each screen that injects it
    // holds its own state.
    factory {
        HomeViewModel(
            localStorage = get(),
            useCaseMyInformation = get(),
            useCaseGetOnlineStatus = get(),
            useCaseUpdateOnlineStatus = get(),
            useCaseTopicDetails = get(),
            useCaseTopicRegistrations = get(),
            useCaseTopicNoMod = get(),
            useCaseHashtagHome = get(),
            useCaseAcceptBookingRoom = get(),
            useCaseRejectBookingRoom = get()
        )
    }

    factory {
        TopicListViewModel(
            useCaseTopicOnGoingOneOne = get(),
            useCaseTopicOnGoingGroups = get(),
            useCaseTopicUpComingOneOne = get(),
            useCaseTopicUpComingGroups = get()
        )
    }
}
