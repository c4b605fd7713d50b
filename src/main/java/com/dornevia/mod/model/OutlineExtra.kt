/*
 * Carries two optional guidance lists and writes them into a Parcel by hand. writeToParcel and
 * Creator.createFromParcel must follow the same field order: criterias first, then parts, each
 * preceded by a presence flag and, when present, a size.
 */
package com.dornevia.mod.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import kotlin.jvm.JvmField

data class OutlineExtra(

    /** IETLSのCriteria(段階)ごとの解説説明  */
    val criterias: List<IETLsCriteriaGuidance>? = null,

    /** IETLSのパートごとの説明  */
    val parts: List<IETLsPartGuidance>? = null
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // A flag of 0 marks null, so a null list and an empty list stay distinct: an empty list
        // writes 1 and then 0.
        if (criterias == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(criterias.size)
            criterias.forEach {
                it.writeToParcel(out, i)
            }
        }
        if (parts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(parts.size)
            parts.forEach {
                it.writeToParcel(out, i)
            }
        }
    }

    class Creator : Parcelable.Creator<OutlineExtra> {

        override fun createFromParcel(parcel: Parcel): OutlineExtra {

            // Reads fields in the order they were written, and any other order would misread every
            // later int. For example, flag 1 and size 2 are followed by two criteria records.
            val criterias = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<IETLsCriteriaGuidance>(size).also {
                    for (i in 0 until size) {
                        it.add(IETLsCriteriaGuidance.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val parts = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<IETLsPartGuidance>(size).also {
                    for (i in 0 until size) {
                        it.add(IETLsPartGuidance.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            return OutlineExtra(criterias, parts)
        }

        override fun newArray(i: Int): Array<OutlineExtra?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable framework looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OutlineExtra> = Creator()
    }
}
