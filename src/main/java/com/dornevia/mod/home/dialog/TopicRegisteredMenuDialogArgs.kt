/*
 * Moves the menu dialog's single required Topic argument between a Bundle and a typed object.
 * toBundle writes it under the key topic; fromBundle reads it back under that key and rejects a
 * missing or null value. Both sides try Parcelable first, then Serializable, and throw
 * UnsupportedOperationException if Topic is neither.
 */
package com.dornevia.mod.home.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevia.mod.model.Topic
import java.io.Serializable

data class TopicRegisteredMenuDialogArgs(
    val topic: Topic
) : NavArgs {
  fun toBundle(): Bundle {
    val __result = Bundle()
      // The check looks at the Topic class, not the value, so the same branch is taken on every
      // call.
      if (Parcelable::class.java.isAssignableFrom(Topic::class.java)) {
          __result.putParcelable("topic", this.topic as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(Topic::class.java)) {
          __result.putSerializable("topic", this.topic as Serializable)
      }
      else
      {
          throw UnsupportedOperationException(Topic::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TopicRegisteredMenuDialogArgs {
      // The class loader is set before reading so that the stored Topic can be recreated with this
      // module's classes.
      bundle.classLoader = TopicRegisteredMenuDialogArgs::class.java.classLoader
      val __topic : Topic?
      if (bundle.containsKey("topic")) {
          if (Parcelable::class.java.isAssignableFrom(Topic::class.java) ||
              Serializable::class.java.isAssignableFrom(Topic::class.java)) {
              __topic = bundle.get("topic") as Topic?
          } else {
              throw UnsupportedOperationException(Topic::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          if (__topic == null) {
              throw IllegalArgumentException("Argument \"topic\" is marked as non-null but was passed a null value.")
          }
      }
      else
      {
          throw IllegalArgumentException("Required argument \"topic\" is missing and does not have an android:defaultValue")
      }
      return TopicRegisteredMenuDialogArgs(__topic)
    }
  }
}
