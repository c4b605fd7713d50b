/*
 * Registers TopicViewModel with Koin, resolving each of its six dependencies from the graph
 * whenever a view model instance is created.
 */
package com.dornevia.mod.topic.di

import com.dornevia.mod.topic.TopicViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureTopicModule = module {
  viewModel {
    TopicViewModel(
        localStorage = get(),
        useCaseMyInformation = get(),
        useCaseGetOnlineStatus = get(),
        useCaseUpdateOnlineStatus = get(),
        useCaseTopicDetails = get(),
        repositoryTopic = get(),
    )
  }
}
