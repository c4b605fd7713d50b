/*
 * Holds the four navigation arguments of the calling fragment and converts them to and from a
 * Bundle. toBundle and fromBundle must use the same keys ("roomId", "expiredAt", "topicTitle",
 * "roomCalling") so that a round trip gives back equal arguments. fromBundle checks the keys in a
 * fixed order and throws on the first one that is missing or null, so it never returns a partly
 * filled object. roomCalling goes in as a Parcelable when RoomCalling implements Parcelable,
 * otherwise as a Serializable, and both directions reject a type that is neither.
 */
package com.dornevia.mod.calling

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevia.mod.model.RoomCalling
import java.io.Serializable

data class CallingFragmentArgs(
    val roomId: String,
    val expiredAt: Int,
    val topicTitle: String,
    val roomCalling: RoomCalling
) : NavArgs {
    /**
     * Builds a new Bundle on each call. expiredAt is stored as a plain Int.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("roomId", this.roomId)
        result.putInt("expiredAt", this.expiredAt)
        result.putString("topicTitle", this.topicTitle)
        // Parcelable is checked first, so a type that implements both interfaces is always stored
        // as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RoomCalling::class.java)) {
            result.putParcelable("roomCalling", this.roomCalling as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RoomCalling::class.java)) {
            result.putSerializable("roomCalling", this.roomCalling as Serializable)
        } else {
            // This check depends on the class and not on the value, so for such a type every call
            // throws.
            throw UnsupportedOperationException(RoomCalling::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CallingFragmentArgs {
            val __roomId : String?
            bundle.classLoader = CallingFragmentArgs::class.java.classLoader
            if (bundle.containsKey("roomId")) {
                __roomId = bundle.getString("roomId")
                if (__roomId == null) {
                    throw IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.")
                } else {
                    val __expiredAt: Int
                    if (bundle.containsKey("expiredAt")) {
                        // containsKey is checked first because getInt gives 0 for a missing key,
                        // so a missing value is not read as 0. A present key holding a non-Int
                        // value still comes back as 0.
                        __expiredAt = bundle.getInt("expiredAt")
                        val __topicTitle: String?
                        if (bundle.containsKey("topicTitle")) {
                            __topicTitle = bundle.getString("topicTitle")
                            if (__topicTitle == null) {
                                throw IllegalArgumentException("Argument \"topicTitle\" is marked as non-null but was passed a null value.")
                            } else {
                                val __roomCalling: RoomCalling?
                                if (bundle.containsKey("roomCalling")) {
                                    if (!Parcelable::class.java.isAssignableFrom(RoomCalling::class.java) && !Serializable::class.java.isAssignableFrom(
                                            RoomCalling::class.java
                                        )
                                    ) {
                                        throw UnsupportedOperationException(RoomCalling::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                                    } else {
                                        // get returns whichever form toBundle stored. A value of
                                        // another type fails on this cast with ClassCastException
                                        // instead of IllegalArgumentException.
                                        __roomCalling = bundle.get("roomCalling") as RoomCalling?
                                        if (__roomCalling == null) {
                                            throw IllegalArgumentException("Argument \"roomCalling\" is marked as non-null but was passed a null value.")
                                        } else {
                                            return CallingFragmentArgs(
                                                __roomId,
                                                __expiredAt,
                                                __topicTitle,
                                                __roomCalling
                                            )
                                        }
                                    }
                                } else {
                                    throw IllegalArgumentException("Required argument \"roomCalling\" is missing and does not have an android:defaultValue")
                                }
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"topicTitle\" is missing and does not have an android:defaultValue")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"expiredAt\" is missing and does not have an android:defaultValue")
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
