/*
 * Gives the support dialog its navigation directions. Each function passes its arguments unchanged
 * to the factory of the same name on MainNavGraphDirections and returns the NavDirections it gets
 * back. The destinations include login, home, account, income, topic dialogs, rooms, hashtag
 * screens and the IELTS criteria outline. No state is kept between calls.
 */
package com.dornevia.mod.support.dialog

import androidx.navigation.NavDirections
import com.dornevia.mod.model.OutlineExtra
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.entities.Hashtag
import com.dornevia.mod.navigation.MainNavGraphDirections

/**
 * The private constructor means no instance can be made, so these directions are only reachable
 * through the companion object.
 */
class SupportFragmentDialogDirections private constructor() {
  companion object {
    fun actionGlobalToLoginFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalToLoginFragment()

    fun actionGlobalToHomeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalToHomeFragment()

    fun actionGlobalToAccount(): NavDirections = MainNavGraphDirections.actionGlobalToAccount()

    fun actionGlobalToIncome(): NavDirections = MainNavGraphDirections.actionGlobalToIncome()

    /**
     * The Topic is passed through as is, so the cancel confirmation dialog gets the same topic the
     * caller holds.
     */
    fun openTopicRegisteredCancelConfirmDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredCancelConfirmDialog(topic)

    fun openTopicRegisteredMenuDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredMenuDialog(topic)

    fun actionSplashFragmentToLoginFragment(): NavDirections =
        MainNavGraphDirections.actionSplashFragmentToLoginFragment()

    fun actionSplashFragmentToHomeFragment(): NavDirections =
        MainNavGraphDirections.actionSplashFragmentToHomeFragment()

    fun actionGlobalToUpdateProfile(): NavDirections =
        MainNavGraphDirections.actionGlobalToUpdateProfile()

    fun actionGlobalToTermsAndConditions(): NavDirections =
        MainNavGraphDirections.actionGlobalToTermsAndConditions()

    fun actionGlobalToUserRating(): NavDirections =
        MainNavGraphDirections.actionGlobalToUserRating()

    /**
     * The room id string goes through unchanged as the argument of the demo class level chooser.
     */
    fun openChooseLevelDemoClassFragment(roomId: String): NavDirections =
        MainNavGraphDirections.openChooseLevelDemoClassFragment(roomId)

    fun actionGlobalToRoom(): NavDirections = MainNavGraphDirections.actionGlobalToRoom()

    fun actionRoomToRatingUser(): NavDirections = MainNavGraphDirections.actionRoomToRatingUser()

    fun actionGlobalToNotificationFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalToNotificationFragment()

    fun actionTopicHistory(): NavDirections = MainNavGraphDirections.actionTopicHistory()

    fun actionGlobalToSupportFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalToSupportFragment()

    fun actionGlobalToSupportDialog(): NavDirections =
        MainNavGraphDirections.actionGlobalToSupportDialog()

    fun actionHomeToHashtagList(): NavDirections = MainNavGraphDirections.actionHomeToHashtagList()

    /**
     * Both arguments default to null, so a caller may pass only an id, only a Hashtag, or neither;
     * the graph factory receives them exactly as given.
     */
    fun actionHomeToHashtagDetail(hashtagId: String? = null, hashTag: Hashtag? = null):
        NavDirections = MainNavGraphDirections.actionHomeToHashtagDetail(hashtagId, hashTag)

    /**
     * The OutlineExtra is forwarded unchanged as the navigation argument.
     */
    fun actionOutlineIetlsCriteria(criteria: OutlineExtra): NavDirections =
        MainNavGraphDirections.actionOutlineIetlsCriteria(criteria)
  }
}
