/*
 * Holds the single required topicId navigation argument, writing it to a Bundle under the key
 * "topicId" and rebuilding it from one.
 */
package com.dornevia.mod.home.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class OutlineVocabDialogArgs(
  val topicId: String,
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    putString("topicId", this@OutlineVocabDialogArgs.topicId)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OutlineVocabDialogArgs {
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
