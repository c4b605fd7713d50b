/*
 * Lists the navigation actions available from the choose-level sheet. Every function forwards its
 * arguments unchanged to the function of the same name on `MainNavGraphDirections` and returns
 * that `NavDirections`. None of them adds logic, checks or defaults beyond what
 * `MainNavGraphDirections` receives. Callers pass the result to a NavController to move, and any
 * argument validation happens on the receiving side, such as
 * `ChooseLevelDemoClassBottomSheetArgs.fromBundle` for `roomId`.
 */
package com.dornevia.mod.room

import androidx.navigation.NavDirections
import com.dornevia.mod.model.OutlineExtra
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.entities.Hashtag
import com.dornevia.mod.navigation.MainNavGraphDirections

/**
 * The private constructor means the class is never instantiated; it is used only through its
 * companion functions.
 */
class ChooseLevelDemoClassBottomSheetDirections private constructor() {
  companion object {
    /**
     * Both parameters default to null, so a caller may give an id, a Hashtag, both or neither;
     * nothing here requires either one.
     */
    fun actionHomeToHashtagDetail(hashtagId: String? = null, hashtag: Hashtag? = null): NavDirections =
        MainNavGraphDirections.actionHomeToHashtagDetail(hashtagId, hashtag)

    /**
     * The actions without parameters carry no arguments, so each one only names a destination in
     * the main graph.
     */
    fun actionGlobalToAccount(): NavDirections = MainNavGraphDirections.actionGlobalToAccount()

    fun actionGlobalToHomeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalToHomeFragment()

    fun actionGlobalToIncome(): NavDirections = MainNavGraphDirections.actionGlobalToIncome()

    fun actionGlobalToLoginFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalToLoginFragment()

    fun actionGlobalToNotificationFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalToNotificationFragment()

    fun actionGlobalToRoom(): NavDirections = MainNavGraphDirections.actionGlobalToRoom()

    fun actionGlobalToSupportDialog(): NavDirections =
        MainNavGraphDirections.actionGlobalToSupportDialog()

    fun actionGlobalToSupportFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalToSupportFragment()

    fun actionGlobalToTermsAndConditions(): NavDirections =
        MainNavGraphDirections.actionGlobalToTermsAndConditions()

    fun actionGlobalToUpdateProfile(): NavDirections =
        MainNavGraphDirections.actionGlobalToUpdateProfile()

    fun actionGlobalToUserRating(): NavDirections =
        MainNavGraphDirections.actionGlobalToUserRating()

    fun actionHomeToHashtagList(): NavDirections = MainNavGraphDirections.actionHomeToHashtagList()

    /**
     * The OutlineExtra is handed on as is; any check on it happens at the destination.
     */
    fun actionOutlineIetlsCriteria(criteria: OutlineExtra): NavDirections =
        MainNavGraphDirections.actionOutlineIetlsCriteria(criteria)

    fun actionRoomToRatingUser(): NavDirections = MainNavGraphDirections.actionRoomToRatingUser()

    fun actionSplashFragmentToHomeFragment(): NavDirections =
        MainNavGraphDirections.actionSplashFragmentToHomeFragment()

    fun actionSplashFragmentToLoginFragment(): NavDirections =
        MainNavGraphDirections.actionSplashFragmentToLoginFragment()

    fun actionTopicHistory(): NavDirections = MainNavGraphDirections.actionTopicHistory()

    /**
     * `roomId` is a non-null String here, matching the non-null `roomId` that
     * `ChooseLevelDemoClassBottomSheetArgs` insists on when it is read.
     */
    fun openChooseLevelDemoClassFragment(roomId: String): NavDirections =
        MainNavGraphDirections.openChooseLevelDemoClassFragment(roomId)

    /**
     * Takes a Topic, the same parameter type as `openTopicRegisteredMenuDialog` below.
     */
    fun openTopicRegisteredCancelConfirmDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredCancelConfirmDialog(topic)

    fun openTopicRegisteredMenuDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredMenuDialog(topic)
  }
}
