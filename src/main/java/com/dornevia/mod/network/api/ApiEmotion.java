package com.dornevia.mod.network.api;

import ah.a_2;
import ah.f_2;
import ah.o_2;

import com.dornevia.mod.domain.emotion.UseCaseSendEmotion;
import com.dornevia.mod.network.response.emotion.EmotionPackagesResponse;
import com.dornevia.mod.network.response.emotion.EmotionResponse;
import com.dornevia.mod.network.response.emotion.EmotionSendResponse;

import yg.b_2;

/**
 * POST sends an emotion and GET on the same path lists them.
 */
public interface ApiEmotion {
    @o_2("/v1.1/chat/emotions")
    b_2<EmotionSendResponse> sendEmotion(@a_2 UseCaseSendEmotion.Param param);

    @f_2("/v1.1/chat/emotion-packages")
    b_2<EmotionPackagesResponse> getEmotionPackages();

    @f_2("/v1.1/chat/emotions")
    b_2<EmotionResponse> getEmotions();
}
