/*
 * Gives the registered-topic menu dialog its own entry point to the main graph's navigation
 * actions. Every function hands its arguments to the same-named MainNavGraphDirections function
 * and returns the result as it is. The set of functions matches the cancel-confirm dialog's
 * directions one for one, so both dialogs reach the same destinations, and nothing is stored
 * between calls.
 */
package com.dornevia.mod.home.dialog

import androidx.navigation.NavDirections
import com.dornevia.mod.model.OutlineExtra
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.entities.Hashtag
import com.dornevia.mod.navigation.MainNavGraphDirections

/**
 * Only the companion is used; the private constructor stops anyone from creating an instance.
 */
class TopicRegisteredMenuDialogDirections private constructor() {
  companion object {
    fun actionGlobalToLoginFragment(): NavDirections = MainNavGraphDirections.actionGlobalToLoginFragment()

    fun actionGlobalToHomeFragment(): NavDirections = MainNavGraphDirections.actionGlobalToHomeFragment()

    fun actionGlobalToNotificationFragment(): NavDirections = MainNavGraphDirections.actionGlobalToNotificationFragment()

    fun actionGlobalToSupportFragment(): NavDirections = MainNavGraphDirections.actionGlobalToSupportFragment()

    fun actionGlobalToTermsAndConditions(): NavDirections = MainNavGraphDirections.actionGlobalToTermsAndConditions()

    fun actionGlobalToIncome(): NavDirections = MainNavGraphDirections.actionGlobalToIncome()

    fun actionGlobalToSupportDialog(): NavDirections = MainNavGraphDirections.actionGlobalToSupportDialog()

    fun actionGlobalToRoom(): NavDirections = MainNavGraphDirections.actionGlobalToRoom()

    fun actionGlobalToAccount(): NavDirections = MainNavGraphDirections.actionGlobalToAccount()

    fun actionGlobalToUserRating(): NavDirections = MainNavGraphDirections.actionGlobalToUserRating()

    fun actionGlobalToUpdateProfile(): NavDirections = MainNavGraphDirections.actionGlobalToUpdateProfile()

    fun actionSplashFragmentToHomeFragment(): NavDirections =
        MainNavGraphDirections.actionSplashFragmentToHomeFragment()

    fun actionSplashFragmentToLoginFragment(): NavDirections =
        MainNavGraphDirections.actionSplashFragmentToLoginFragment()

    fun actionHomeToHashtagList(): NavDirections = MainNavGraphDirections.actionHomeToHashtagList()

    /**
     * Called with no arguments, this sends null for both from and hashtag.
     */
    fun actionHomeToHashtagDetail(from: String? = null, hashtag: Hashtag? = null): NavDirections =
        MainNavGraphDirections.actionHomeToHashtagDetail(from, hashtag)

    fun actionTopicHistory(): NavDirections = MainNavGraphDirections.actionTopicHistory()

    fun actionOutlineIetlsCriteria(criteria: OutlineExtra): NavDirections =
        MainNavGraphDirections.actionOutlineIetlsCriteria(criteria)

    fun actionRoomToRatingUser(): NavDirections = MainNavGraphDirections.actionRoomToRatingUser()

    /**
     * An empty or unchecked roomId is forwarded exactly as received.
     */
    fun openChooseLevelDemoClassFragment(roomId: String): NavDirections =
        MainNavGraphDirections.openChooseLevelDemoClassFragment(roomId)

    /**
     * From the menu, this opens the cancel-confirm dialog with the same Topic, which is forwarded
     * unchanged.
     */
    fun openTopicRegisteredCancelConfirmDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredCancelConfirmDialog(topic)

    /**
     * This points back at the menu dialog's own destination and needs a non-null Topic, in line
     * with the required topic argument that its args class enforces.
     */
    fun openTopicRegisteredMenuDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredMenuDialog(topic)
  }
}
