/*
 * Holds a guide selection whose type string marks it as an outline or vocabulary pick. It
 * implements Parcelable by hand: the three nullable strings are written in order and read back
 * through CREATOR.
 */
package com.dornevia.mod.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RoomGuideSelected(
    val id: String? = null,
    val selection_type: String? = null, // "outline", "vocabulary"
    val selection_id: String? = null,
): Serializable, Parcelable{

    /**
     * The match is exact and case-sensitive, so a null or any other type leaves both flags false.
     */
    val isOutline: Boolean
        get() = selection_type == "outline"

    val isVocab: Boolean
        get() = selection_type == "vocabulary"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(selection_type)
        out.writeString(selection_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoomGuideSelected> {
        /**
         * Reads must follow the write order of id, selection_type, then selection_id, or the
         * fields come back swapped.
         */
        override fun createFromParcel(parcel: Parcel): RoomGuideSelected {
            return RoomGuideSelected(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<RoomGuideSelected?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomGuideSelected> = Creator()
    }
}
