/*
 * Declares suspend functions that load topics: ongoing and upcoming groups as lists, upcoming
 * OneOne topics as a list, the ongoing OneOne data as a single TopicOneOne, and one Topic by its
 * id. Called from Java, each returns Object, which is either the Result or the coroutine
 * suspension marker.
 */
package com.dornevia.mod.domain.topic;

import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.model.Topic;
import com.dornevia.mod.model.TopicGroup;
import com.dornevia.mod.model.TopicOneOne;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RepositoryTopic {
    Object topicsOnGoingGroups(Continuation<? super Result<? extends List<TopicGroup>>> continuation);

    Object topicsOnGoingOneOne(Continuation<? super Result<TopicOneOne>> continuation);

    Object topicsUpComingGroups(Continuation<? super Result<? extends List<TopicGroup>>> continuation);

    Object topicsUpComingOneOne(Continuation<? super Result<? extends List<Topic>>> continuation);

    Object getTopicDetail(String topicId, Continuation<? super Result<Topic>> continuation);
}
