/*
 * Declares hashtag lookups as suspend functions returning Result. Three of them take a qs map and
 * return either a paging response or a plain list.
 */
package com.dornevia.mod.domain.hashtag;

import androidx.annotation.NonNull;

import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.model.entities.Hashtag;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface RepositoryHashtag {
    Object getHashtag(@NonNull final Map<String, String> qs, final Continuation<? super Result<HashtagPagingResponse>> continuation);

    /**
     * The only lookup here keyed by a single id string instead of a qs map.
     */
    Object getHashtagDetail(@NonNull final String hashtagId, final Continuation<? super Result<Hashtag>> continuation);

    Object getHashtagMain(@NonNull final Map<String, String> qs, final Continuation<? super Result<? extends List<Hashtag>>> continuation);

    Object getHashtagTopics(@NonNull final Map<String, String> qs, final Continuation<? super Result<HashtagTopicsPagingResponse>> continuation);
}
