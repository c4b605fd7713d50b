/*
 * Loads pages of hashtags, the topics under hashtags, and one hashtag's detail, on paths relative
 * to the base URL.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import com.dornevia.mod.domain.hashtag.HashtagPagingResponse;
import com.dornevia.mod.domain.hashtag.HashtagTopicsModelPagingResponse;
import com.dornevia.mod.network.response.hashtag.HashtagDetailResponse;

import java.util.Map;

import retrofit2.Call;

public interface ApiHashtag {
    @GET("hash-tags/mod")
    Call<HashtagPagingResponse> getHashtags(@QueryMap Map<String, String> map);

    @GET("hash-tags/mod/topics")
    Call<HashtagTopicsModelPagingResponse> getHashtagTopics(@QueryMap Map<String, String> map);

    /**
     * Retrofit URL-encodes id before placing it in the path, so a "/" inside it stays within one
     * segment instead of adding a path level.
     */
    @GET("hash-tags/mod/{id}")
    Call<HashtagDetailResponse> getHashtagDetail(@Path("id") String id);
}
