/*
 * Models hashtag list rows: one wrapping a Hashtag, plus one view-more marker.
 */
package com.dornevia.mod.home.model

import com.dornevia.mod.model.entities.Hashtag

sealed class HashtagItem {
    data class Tag(val hashtag: Hashtag): HashtagItem()
    object ViewMore: HashtagItem()
}
