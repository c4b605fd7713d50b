/*
 * Holds a hashtag record and moves it across Android Parcels. The Creator rebuilds the fields in
 * exactly the order writeToParcel writes them, so any change to one side must be mirrored on the
 * other. The level entries are written after a count, each through HashtagLevel's own
 * writeToParcel, and read back through HashtagLevel.CREATOR.
 */
package com.dornevia.mod.model.entities

import android.os.Parcel
import android.os.Parcelable

data class Hashtag(
    val id: String,
    val code: String,
    val country: String? = null,
    val description: String? = null,
    val image: String? = null,
    val thumb: String? = null,
    val priority: String? = null,
    val positions: List<String>? = null,
    val topic_count: Int = 0,
    val level_topic_info: List<HashtagLevel>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hashtag> = Creator()
    }

    class Creator : Parcelable.Creator<Hashtag> {
        /**
         * id and code are read with !!, so a parcel holding null in either slot throws instead of
         * building a Hashtag.
         */
        override fun createFromParcel(parcel: Parcel): Hashtag = Hashtag(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readInt().let { count ->
                    ArrayList<HashtagLevel>(count).apply {
                        // Reads exactly count entries in sequence. For example, a count of 2 reads
                        // two consecutive HashtagLevel blocks.
                        for (i in 0 until count) add(HashtagLevel.CREATOR.createFromParcel(parcel))
                    }
                }
        )

        override fun newArray(size: Int): Array<Hashtag?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(code)
            writeString(country)
            writeString(description)
            writeString(image)
            writeString(thumb)
            writeString(priority)
            // A null list survives the round trip, because createStringArrayList gives back null
            // for a list written as null.
            writeStringList(positions)
            writeInt(topic_count)
            // Level list is written as its size followed by each element
            writeInt(level_topic_info.size)
            // Elements carry no length prefix of their own, so HashtagLevel's write and read order
            // must stay in step.
            for (i in level_topic_info) {
                i.writeToParcel(out, flags)
            }
        }
    }
}
