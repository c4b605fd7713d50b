package com.dornevia.mod.network.api;

import ah.a_2;
import ah.f_2;
import ah.o_2;

import com.dornevia.mod.network.request.demoClass.DemoClassChangeTopicBody;
import com.dornevia.mod.network.response.demoClass.DemoClassListTopicResponse;
import com.dornevia.mod.network.response.topic.TopicDetailResponse;

import vd.c_2;

import yg.r_2;

/**
 * These are suspend-style calls: the continuation parameter receives the full response wrapper and
 * not just the body.
 */
public interface ApiDemoClass {
    @o_2("rooms/change-topic")
    Object changeTopicDemo(@a_2 DemoClassChangeTopicBody topicBody, c_2<? super r_2<TopicDetailResponse>> continuation);

    @f_2("rooms/test-topics")
    Object getListTopicDemoClass(c_2<? super r_2<DemoClassListTopicResponse>> continuation);
}
