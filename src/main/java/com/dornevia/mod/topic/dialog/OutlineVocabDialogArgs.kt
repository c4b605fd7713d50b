/*
 * Carries the required topicId navigation argument and converts it to and from a Bundle under the
 * key "topicId".
 */
package com.dornevia.mod.topic.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class OutlineVocabDialogArgs(
    val topicId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("topicId", this.topicId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OutlineVocabDialogArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = OutlineVocabDialogArgs::class.java.classLoader
            val __topicId : String?
            if (bundle.containsKey("topicId")) {
                __topicId = bundle.getString("topicId")
                if (__topicId == null) {
                    throw IllegalArgumentException("Argument \"topicId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"topicId\" is missing and does not have an android:defaultValue")
            }
            return OutlineVocabDialogArgs(__topicId)
        }
    }
}
