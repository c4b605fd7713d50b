/*
 * Part number, name and optional Guidance, written to a parcel field by field, with presence flags
 * for the nullable int and the nested object.
 */
package com.dornevia.mod.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class IETLsPartGuidance(
        val part: Int? = null,
        val name: String? = null,
        val guidance: Guidance? = null
) : Serializable, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable Int cannot be written directly, so a 1 flag comes before the value and a lone
        // 0 marks null.
        if (part != null) {
            out.writeInt(1)
            out.writeInt(part)
        } else {
            out.writeInt(0)
        }
        out.writeString(name)
        // The nested Guidance uses the same flag scheme, and its fields follow the flag inline.
        if (guidance != null) {
            out.writeInt(1)
            guidance.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<IETLsPartGuidance> {
        override fun createFromParcel(parcel: Parcel): IETLsPartGuidance {
            // Reads must follow the write order exactly: part flag and value, then name, then
            // guidance flag and body. A mismatch shifts every later read.
            val part = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val name = parcel.readString()
            val guidance = if (parcel.readInt() == 0) {
                null
            } else {
                Guidance.CREATOR.createFromParcel(parcel)
            }

            return IETLsPartGuidance(part, name, guidance)
        }

        override fun newArray(size: Int) = arrayOfNulls<IETLsPartGuidance>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IETLsPartGuidance> = Creator()
    }
}
