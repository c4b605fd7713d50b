/*
 * Holds a title and a list of strings, and supports both Java serialization and Android Parcelable
 * through a hand-written creator.
 */
package com.dornevia.mod.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Guidance(
        val title: String? = null,
        val content: List<String>? = null
) : Serializable, Parcelable {
    override fun describeContents() = 0

    /**
     * Writes title and then content; createFromParcel must read them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeStringList(content)
    }

    class Creator : Parcelable.Creator<Guidance> {
        override fun createFromParcel(parcel: Parcel): Guidance {
            val title = parcel.readString()
            // Pairs with writeStringList, and a null list written there comes back as null.
            val content = parcel.createStringArrayList()
            return Guidance(title, content)
        }

        override fun newArray(size: Int): Array<Guidance?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Guidance> = Creator()
    }
}
