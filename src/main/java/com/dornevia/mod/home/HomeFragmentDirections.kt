/*
 * Builds NavDirections objects for navigating away from the home screen. One action is defined
 * here: the outline vocab dialog, which packs its topicId into a Bundle. Every other companion
 * function hands its work to the matching MainNavGraphDirections factory and passes any arguments
 * through unchanged. Callers get the directions from these companion functions and pass them to a
 * NavController.
 */
package com.dornevia.mod.home

import android.os.Bundle
import androidx.navigation.NavDirections

import com.dornevia.mod.model.OutlineExtra
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.entities.Hashtag
import com.dornevia.mod.navigation.MainNavGraphDirections
import com.dornevia.mod.navigation.R

/**
 * The private constructor stops instances from being created, so the companion functions are the
 * only way in.
 */
class HomeFragmentDirections private constructor() {
  /**
   * As a data class, two actions with the same topicId are equal.
   */
  data class ActionHomeToOutlineVocabDialog(
    public val topicId: String
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_home_to_outlineVocabDialog

    /**
     * A new Bundle is built on every read, so the action object itself is never changed.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination looks up the argument under the key "topicId". Renaming the key here
        // without changing the destination would break that lookup.
        result.putString("topicId", this.topicId)
        return result
      }
  }

  public companion object {
    public fun actionSplashFragmentToHomeFragment(): NavDirections =
        MainNavGraphDirections.actionSplashFragmentToHomeFragment()

    public fun actionSplashFragmentToLoginFragment(): NavDirections =
        MainNavGraphDirections.actionSplashFragmentToLoginFragment()

    /**
     * This is the only factory that builds a local action instead of delegating to the global
     * graph.
     */
    public fun actionHomeToOutlineVocabDialog(topicId: String): NavDirections =
        ActionHomeToOutlineVocabDialog(topicId)

    public fun actionRoomToRatingUser(): NavDirections = MainNavGraphDirections.actionRoomToRatingUser()

    public fun openTopicRegisteredCancelConfirmDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredCancelConfirmDialog(topic = topic)

    public fun actionGlobalToSupportDialog(): NavDirections = MainNavGraphDirections.actionGlobalToSupportDialog()

    public fun actionTopicHistory(): NavDirections = MainNavGraphDirections.actionTopicHistory()

    public fun actionGlobalToTermsAndConditions(): NavDirections =
        MainNavGraphDirections.actionGlobalToTermsAndConditions()

    public fun actionOutlineIetlsCriteria(criteria: OutlineExtra): NavDirections =
        MainNavGraphDirections.actionOutlineIetlsCriteria(criteria = criteria)

    public fun actionGlobalToNotificationFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalToNotificationFragment()

    public fun actionGlobalToSupportFragment(): NavDirections = MainNavGraphDirections.actionGlobalToSupportFragment()

    public fun actionGlobalToUserRating(): NavDirections = MainNavGraphDirections.actionGlobalToUserRating()

    /**
     * Both arguments default to null, so callers can pass either one, both or neither. They are
     * forwarded by position in the order type, then hashtag.
     */
    public fun actionHomeToHashtagDetail(type: String? = null, hashtag: Hashtag? = null):
        NavDirections = MainNavGraphDirections.actionHomeToHashtagDetail(type, hashtag)

    public fun actionHomeToHashtagList(): NavDirections = MainNavGraphDirections.actionHomeToHashtagList()

    public fun actionGlobalToLoginFragment(): NavDirections = MainNavGraphDirections.actionGlobalToLoginFragment()

    public fun openTopicRegisteredMenuDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredMenuDialog(topic = topic)

    public fun openChooseLevelDemoClassFragment(roomId: String): NavDirections =
        MainNavGraphDirections.openChooseLevelDemoClassFragment(roomId = roomId)

    public fun actionGlobalToHomeFragment(): NavDirections = MainNavGraphDirections.actionGlobalToHomeFragment()

    public fun actionGlobalToAccount(): NavDirections = MainNavGraphDirections.actionGlobalToAccount()

    public fun actionGlobalToUpdateProfile(): NavDirections = MainNavGraphDirections.actionGlobalToUpdateProfile()

    public fun actionGlobalToIncome(): NavDirections = MainNavGraphDirections.actionGlobalToIncome()

    public fun actionGlobalToRoom(): NavDirections = MainNavGraphDirections.actionGlobalToRoom()
  }
}
