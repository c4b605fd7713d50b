/*
 * Tells Koin how to build CallingViewModel, taking its four use cases from the dependency graph
 * when the view model is requested.
 */
package com.dornevia.mod.room.di

import com.dornevia.mod.domain.room.UseCaseCallingAccept
import com.dornevia.mod.domain.room.UseCaseCallingReject
import com.dornevia.mod.domain.room.UseCaseCurrentCalling
import com.dornevia.mod.domain.room.UseCaseCurrentRoom
import com.dornevia.mod.room.calling.CallingViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureCallingModule = module {
    viewModel {
        // Arguments are positional, so they must follow the constructor's parameter order.
        CallingViewModel(
            get<UseCaseCurrentRoom>(),
            get<UseCaseCurrentCalling>(),
            get<UseCaseCallingAccept>(),
            get<UseCaseCallingReject>(),
        )
    }
}
