package com.dornevia.mod.network.api;

import ah.f_2;
import ah.s_2;
import ah.u_2;

import com.dornevia.mod.domain.hashtag.HashtagPagingResponse;
import com.dornevia.mod.domain.hashtag.HashtagTopicsModelPagingResponse;
import com.dornevia.mod.network.response.hashtag.HashtagDetailResponse;

import java.util.Map;

import yg.b_2;

/**
 * Relative paths; the detail id is put into the path as a string.
 */
public interface ApiHashtag {
    @f_2("hash-tags/mod")
    b_2<HashtagPagingResponse> getHashtags(@u_2 Map<String, String> map);

    @f_2("hash-tags/mod/topics")
    b_2<HashtagTopicsModelPagingResponse> getHashtagTopics(@u_2 Map<String, String> map);

    @f_2("hash-tags/mod/{id}")
    b_2<HashtagDetailResponse> getHashtagDetail(@s_2("id") String id);
}
