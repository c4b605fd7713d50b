/*
 * Describes a topic attached to a hashtag. It is filled from JSON through Gson's SerializedName
 * keys and can also be passed on by Java serialization or an Android Parcel. The Creator reads
 * values in the same order writeToParcel writes them. The nullable priority and buttons use an
 * explicit presence flag, while nullable strings and the level rely on Parcel's own null handling.
 */
package com.dornevia.mod.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.dornevia.mod.model.Level
import com.dornevia.mod.model.TopicButton
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TopicHashtag(
        @SerializedName("id")
        val id: String,
        @SerializedName("hash_tag_id")
        val hash_tag_id: String,
        @SerializedName("hash_tag_code")
        val hash_tag_code: String ,
        @SerializedName("topic_id")
        val topic_id: String,
        @SerializedName("topic_title")
        val title: String,
        @SerializedName("topic_content") val content: String? = null,
        @SerializedName("topic_level") val level: Level? = null,
        @SerializedName("topic_image") val image: String? = null ,
        @SerializedName("topic_color")
        val color: String,
        @SerializedName("priority") val priority: Int? = null,
        @SerializedName("buttons") val buttons: List<TopicButton>? = null
) : Serializable, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicHashtag> = Creator()
    }

    class Creator : Parcelable.Creator<TopicHashtag> {
        /**
         * The four id and code strings, the title and the color are read with !!, so a null in any
         * of those slots throws.
         */
        override fun createFromParcel(parcel: Parcel): TopicHashtag = TopicHashtag(parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Level?,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<TopicButton>(count).apply {
                        for (i in 0 until count) {
                            // The non-null cast means a null entry in the stream throws rather
                            // than being added to the list.
                            add(parcel.readSerializable() as TopicButton)
                        }
                    }
                })

        override fun newArray(size: Int): Array<TopicHashtag?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(hash_tag_id)
            writeString(hash_tag_code)
            writeString(topic_id)
            writeString(title)
            writeString(content)
            writeSerializable(level)
            writeString(image)
            writeString(color)
            // Nullable values are preceded by a 0/1 presence flag
            if (priority == null) writeInt(0) else {
                writeInt(1)
                writeInt(priority!!)
            }

            if (buttons == null) writeInt(0) else {
                writeInt(1)
                writeInt(buttons!!.size)
                // Each button is written with writeSerializable, which matches readSerializable in
                // the Creator.
                for (i in buttons!!) writeSerializable(i)
            }
        }
    }
}
