/*
 * Groups navigation actions under the OutlineVocabDialogDirections name, each one forwarding to
 * the same-named factory in MainNavGraphDirections and returning its NavDirections unchanged.
 * Callers hand the result to a NavController; no state is kept here, so the functions can be
 * called in any order.
 */
package com.dornevia.mod.home.dialog

import androidx.navigation.NavDirections
import com.dornevia.mod.model.OutlineExtra
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.entities.Hashtag
import com.dornevia.mod.navigation.MainNavGraphDirections

/**
 * The private constructor means the class is only used through its companion functions and is
 * never instantiated.
 */
class OutlineVocabDialogDirections private constructor() {
  companion object {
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

    fun actionGlobalToUserRating(): NavDirections = MainNavGraphDirections.actionGlobalToUserRating()

    /**
     * The OutlineExtra passed as criteria is forwarded as the action's argument without being
     * inspected here.
     */
    fun actionOutlineIetlsCriteria(criteria: OutlineExtra): NavDirections =
        MainNavGraphDirections.actionOutlineIetlsCriteria(criteria)

    /**
     * Both arguments default to null, so a call with no arguments builds the action with neither
     * from nor hashtag set, and the receiving side must cope with their absence.
     */
    fun actionHomeToHashtagDetail(from: String? = null, hashtag: Hashtag? = null): NavDirections =
        MainNavGraphDirections.actionHomeToHashtagDetail(from, hashtag)

    fun actionHomeToHashtagList(): NavDirections = MainNavGraphDirections.actionHomeToHashtagList()

    fun actionRoomToRatingUser(): NavDirections = MainNavGraphDirections.actionRoomToRatingUser()

    fun actionSplashFragmentToHomeFragment(): NavDirections =
        MainNavGraphDirections.actionSplashFragmentToHomeFragment()

    fun actionSplashFragmentToLoginFragment(): NavDirections =
        MainNavGraphDirections.actionSplashFragmentToLoginFragment()

    fun actionTopicHistory(): NavDirections = MainNavGraphDirections.actionTopicHistory()

    /**
     * roomId is required and non-null here, unlike the nullable hashtag detail arguments.
     */
    fun openChooseLevelDemoClassFragment(roomId: String): NavDirections =
        MainNavGraphDirections.openChooseLevelDemoClassFragment(roomId)

    /**
     * These Topic actions need a non-null Topic, which matches the non-null topic that
     * TopicRegisteredCancelConfirmDialogArgs.fromBundle demands.
     */
    fun openTopicRegisteredCancelConfirmDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredCancelConfirmDialog(topic)

    fun openTopicRegisteredMenuDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredMenuDialog(topic)
  }
}
