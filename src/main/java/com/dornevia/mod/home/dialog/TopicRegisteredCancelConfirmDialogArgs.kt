/*
 * Holds the required Topic navigation argument that TopicRegisteredCancelConfirmDialog reads,
 * writing it to a Bundle under "topic" and reading it back. Topic must be Parcelable or
 * Serializable for either direction to work.
 */
package com.dornevia.mod.home.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevia.mod.model.Topic
import java.io.Serializable

data class TopicRegisteredCancelConfirmDialogArgs(
  val topic: Topic,
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    // The check runs on the Topic class at runtime, and if Topic implements both interfaces,
    // Parcelable wins and Serializable is never used.
    if (Parcelable::class.java.isAssignableFrom(Topic::class.java)) {
      putParcelable("topic", this@TopicRegisteredCancelConfirmDialogArgs.topic as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Topic::class.java)) {
      putSerializable("topic", this@TopicRegisteredCancelConfirmDialogArgs.topic as Serializable)
    } else {
      throw UnsupportedOperationException(Topic::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TopicRegisteredCancelConfirmDialogArgs {
      // Setting the class loader lets the bundle unmarshal the app's Topic class.
      bundle.classLoader = TopicRegisteredCancelConfirmDialogArgs::class.java.classLoader
      val __topic : Topic?
      if (bundle.containsKey("topic")) {
        if (Parcelable::class.java.isAssignableFrom(Topic::class.java) ||
            Serializable::class.java.isAssignableFrom(Topic::class.java)) {
          // bundle.get returns the stored value whichever of the two forms toBundle used, so one
          // cast covers both.
          __topic = bundle.get("topic") as Topic?
        } else {
          throw UnsupportedOperationException(Topic::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__topic == null) {
          throw IllegalArgumentException("Argument \"topic\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"topic\" is missing and does not have an android:defaultValue")
      }
      return TopicRegisteredCancelConfirmDialogArgs(__topic)
    }
  }
}
