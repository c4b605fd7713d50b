/*
 * Pairs an optional topic level with a count and parcels them in a fixed order: the level as a
 * Serializable, then the count.
 */
package com.dornevia.mod.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.dornevia.mod.model.Level

data class HashtagLevel(
        val topic_level: Level? = null,
        val topic_count: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HashtagLevel> = Creator()
    }

    class Creator : Parcelable.Creator<HashtagLevel> {
        override fun createFromParcel(parcel: Parcel): HashtagLevel = HashtagLevel(
                parcel.readSerializable() as Level?,
                parcel.readInt()
        )

        override fun newArray(size: Int): Array<HashtagLevel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeSerializable(topic_level)
            writeInt(topic_count)
        }
    }
}
