/*
 * Named list of Guidance sections that can be passed as a Parcelable. Each section is written
 * inline through its own writeToParcel and read back through Guidance.CREATOR. Because of this,
 * the two formats must stay in step.
 */
package com.dornevia.mod.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class IETLsCriteriaGuidance(
        val name: String? = null,
        val sections: List<Guidance>? = null
) : Serializable, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // A leading 1 or 0 flag tells a null list apart from an empty one; a present list is
        // followed by its size and then each item.
        if (sections != null) {
            out.writeInt(1)
            out.writeInt(sections.size)
            for (item in sections) {
                item.writeToParcel(out, flags)
            }
        } else {
            out.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<IETLsCriteriaGuidance> {
        override fun createFromParcel(parcel: Parcel): IETLsCriteriaGuidance {
            val name = parcel.readString()
            // Mirrors the write order of name, flag, size and items: two sections are read as 1,
            // then 2, then two Guidance records.
            val sections = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<Guidance>(size)
                for (i in 0 until size) {
                    items.add(Guidance.CREATOR.createFromParcel(parcel))
                }
                items
            }

            return IETLsCriteriaGuidance(name, sections)
        }

        override fun newArray(size: Int) = arrayOfNulls<IETLsCriteriaGuidance>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IETLsCriteriaGuidance> = Creator()
    }
}
