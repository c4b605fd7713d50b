/*
 * Converts the hashtag-detail screen's navigation arguments to and from a Bundle. toBundle writes
 * an optional id and an optional Hashtag object, and fromBundle reads them back, leaving each null
 * when its key is absent.
 */
package com.dornevia.mod.hashtag

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevia.mod.model.entities.Hashtag
import java.io.Serializable

data class HashtagDetailFragmentArgs(
    val hashtagId: String? = null,
    val hashtag: Hashtag? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("hashtagId", this.hashtagId)
        when {
            // The branch depends on Hashtag's type. If Hashtag is neither Parcelable nor
            // Serializable, nothing is stored under the hashtag key, so fromBundle later yields
            // null for it.
            Parcelable::class.java.isAssignableFrom(Hashtag::class.java) -> result.putParcelable("hashtag", this.hashtag as Parcelable?)
            Serializable::class.java.isAssignableFrom(Hashtag::class.java) -> result.putSerializable("hashtag", this.hashtag as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HashtagDetailFragmentArgs {
            // The bundle's class loader is set before reading so that the stored Hashtag object
            // can be restored.
            bundle.classLoader = HashtagDetailFragmentArgs::class.java.classLoader
            val __hashtagId : String?
            if (bundle.containsKey("hashtagId")) {
                __hashtagId = bundle.getString("hashtagId")
            } else {
                __hashtagId = null
            }
            val __hashtag : Hashtag?
            if (bundle.containsKey("hashtag")) {
                if (Parcelable::class.java.isAssignableFrom(Hashtag::class.java) ||
                        Serializable::class.java.isAssignableFrom(Hashtag::class.java)) {
                    // The cast throws if a value of another type was stored under this key.
                    __hashtag = bundle.get("hashtag") as Hashtag?
                } else {
                    throw UnsupportedOperationException(Hashtag::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __hashtag = null
            }
            return HashtagDetailFragmentArgs(__hashtagId, __hashtag)
        }
    }
}
