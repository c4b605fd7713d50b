/*
 * Supplies typed Jetpack Navigation directions: each companion factory returns a NavDirections
 * that pairs an R.id action with the arguments that destination takes, ready for
 * NavController.navigate. Actions without arguments reuse ActionOnlyNavDirections, which carries
 * an empty bundle. Actions with arguments get their own data class, whose arguments getter builds
 * a Bundle from its fields. Object arguments are stored by checking at run time whether the
 * declared type is Parcelable or Serializable and writing it with the matching Bundle method.
 */
package com.dornevia.mod.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dornevia.mod.model.OutlineExtra
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.entities.Hashtag
import java.io.Serializable

/**
 * The private constructor means no instance is ever made; all access goes through the companion's
 * factory functions.
 */
class MainNavGraphDirections private constructor() {
  companion object {
    /**
     * Argument-free actions wrap only the action ID; the destination receives an empty bundle.
     */
    public fun actionGlobalToAccount(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_account)

    public fun actionGlobalToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_homeFragment)

    public fun actionGlobalToIncome(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_income)

    public fun actionGlobalToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_loginFragment)

    public fun actionGlobalToNotificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_notificationFragment)

    public fun actionGlobalToRoom(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_room)

    public fun actionGlobalToSupportDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_support_dialog)

    public fun actionGlobalToSupportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_supportFragment)

    public fun actionGlobalToTermsAndConditions(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_termsAndConditions)

    public fun actionGlobalToUpdateProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_updateProfile)

    public fun actionGlobalToUserRating(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_user_rating)

    /**
     * Both arguments default to null, so callers may pass the ID, the object, either or neither.
     */
    public fun actionHomeToHashtagDetail(hashtagId: String? = null, hashtag: Hashtag? = null):
        NavDirections = ActionHomeToHashtagDetail(hashtagId, hashtag)

    public fun actionHomeToHashtagList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_hashtagList)

    public fun actionOutlineIetlsCriteria(criteria: OutlineExtra): NavDirections =
        ActionOutlineIetlsCriteria(criteria)

    public fun actionRoomToRatingUser(): NavDirections =
        ActionOnlyNavDirections(R.id.action_room_to_rating_user)

    public fun actionSplashFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment)

    public fun actionSplashFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_loginFragment)

    public fun actionTopicHistory(): NavDirections =
        ActionOnlyNavDirections(R.id.action_topic_history)

    public fun openChooseLevelDemoClassFragment(roomId: String): NavDirections =
        OpenChooseLevelDemoClassFragment(roomId)

    public fun openTopicRegisteredCancelConfirmDialog(topic: Topic): NavDirections =
        OpenTopicRegisteredCancelConfirmDialog(topic)

    public fun openTopicRegisteredMenuDialog(topic: Topic): NavDirections =
        OpenTopicRegisteredMenuDialog(topic)
  }

  /**
   * Equality and hashCode come from the constructor properties only, so actionId and arguments
   * play no part in comparing two instances.
   */
  public data class ActionHomeToHashtagDetail(
    public val hashtagId: String? = null,
    public val hashtag: Hashtag? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_hashtagDetail

    /**
     * Built anew on each read; changing a returned Bundle does not affect later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null hashtagId is still written, storing the key with a null value.
        result.putString("hashtagId", this.hashtagId)
        // The check runs on each read, but since it tests the declared class Hashtag rather than
        // the instance, the same branch is taken every time.
        if (Parcelable::class.java.isAssignableFrom(Hashtag::class.java)) {
          result.putParcelable("hashtag", this.hashtag as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Hashtag::class.java)) {
          result.putSerializable("hashtag", this.hashtag as Serializable?)
        }
        return result
      }
  }

  public data class ActionOutlineIetlsCriteria(
    public val criteria: OutlineExtra
  ) : NavDirections {
    public override val actionId: Int = R.id.action_outline_ietls_criteria

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Because criteria is non-null, the cast drops the nullable type used for hashtag above.
        if (Parcelable::class.java.isAssignableFrom(OutlineExtra::class.java)) {
          result.putParcelable("criteria", this.criteria as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OutlineExtra::class.java)) {
          result.putSerializable("criteria", this.criteria as Serializable)
        } else {
          // Reached only when OutlineExtra implements neither interface; the exception is then
          // thrown when the arguments are read, not when the object is created.
          throw UnsupportedOperationException(OutlineExtra::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class OpenChooseLevelDemoClassFragment(
    public val roomId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.openChooseLevelDemoClassFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // roomId is non-null, so the bundle always holds a string under this key.
        result.putString("roomId", this.roomId)
        return result
      }
  }

  /**
   * Uses the same topic key and storage steps as the cancel-confirm dialog below; only the action
   * ID differs.
   */
  public data class OpenTopicRegisteredMenuDialog(
    public val topic: Topic
  ) : NavDirections {
    public override val actionId: Int = R.id.openTopicRegisteredMenuDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Topic::class.java)) {
          result.putParcelable("topic", this.topic as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Topic::class.java)) {
          result.putSerializable("topic", this.topic as Serializable)
        } else {
          throw UnsupportedOperationException(Topic::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class OpenTopicRegisteredCancelConfirmDialog(
    public val topic: Topic
  ) : NavDirections {
    /**
     * Shares the topic key and branch logic with the menu dialog, so a Topic passed to either
     * action is bundled the same way.
     */
    public override val actionId: Int = R.id.openTopicRegisteredCancelConfirmDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Topic::class.java)) {
          result.putParcelable("topic", this.topic as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Topic::class.java)) {
          result.putSerializable("topic", this.topic as Serializable)
        } else {
          throw UnsupportedOperationException(Topic::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
