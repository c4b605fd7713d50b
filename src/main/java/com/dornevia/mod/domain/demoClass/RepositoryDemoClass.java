/*
 * Declares two suspend functions for the demo class: one loads the DemoClassListTopic, and
 * changeTopic returns the resulting TopicModel inside a Result.
 */
package com.dornevia.mod.domain.demoClass;

import androidx.annotation.NonNull;

import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.model.entities.demoClass.DemoClassListTopic;
import com.dornevia.mod.model.remote.TopicModel;

import kotlin.coroutines.Continuation;

public interface RepositoryDemoClass {
    Object changeTopic(@NonNull final UseCaseChangeTopicDemoClass.Param param, final Continuation<? super Result<TopicModel>> continuation);

    Object getListTopic(final Continuation<? super Result<DemoClassListTopic>> continuation);
}
