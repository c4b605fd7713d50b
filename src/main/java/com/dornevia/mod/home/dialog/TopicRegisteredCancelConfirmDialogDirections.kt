/*
 * Gives the cancel-confirm dialog its set of navigation directions. Each function passes its
 * arguments to the same-named MainNavGraphDirections function and returns that NavDirections
 * unchanged, so callers here never build actions or bundles themselves. Nothing is stored between
 * calls, and the functions can be called in any order.
 */
package com.dornevia.mod.home.dialog

import androidx.navigation.NavDirections
import com.dornevia.mod.model.OutlineExtra
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.entities.Hashtag
import com.dornevia.mod.navigation.MainNavGraphDirections

/**
 * The private constructor leaves the companion object as the only way in, so no instance is ever
 * created.
 */
class TopicRegisteredCancelConfirmDialogDirections private constructor() {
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
     * Both arguments default to null, so a caller may pass neither, one or both; they are
     * forwarded in the order from, hashtag.
     */
    fun actionHomeToHashtagDetail(from: String? = null, hashtag: Hashtag? = null): NavDirections =
        MainNavGraphDirections.actionHomeToHashtagDetail(from, hashtag)

    fun actionTopicHistory(): NavDirections = MainNavGraphDirections.actionTopicHistory()

    /**
     * Unlike the argument-free global actions above, this one needs a non-null OutlineExtra, which
     * it forwards as it is.
     */
    fun actionOutlineIetlsCriteria(criteria: OutlineExtra): NavDirections =
        MainNavGraphDirections.actionOutlineIetlsCriteria(criteria)

    fun actionRoomToRatingUser(): NavDirections = MainNavGraphDirections.actionRoomToRatingUser()

    /**
     * The roomId string goes through without any check, so an empty id is forwarded as given.
     */
    fun openChooseLevelDemoClassFragment(roomId: String): NavDirections =
        MainNavGraphDirections.openChooseLevelDemoClassFragment(roomId)

    /**
     * Takes a non-null Topic and forwards it unchanged to the matching main-graph action.
     */
    fun openTopicRegisteredCancelConfirmDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredCancelConfirmDialog(topic)

    fun openTopicRegisteredMenuDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredMenuDialog(topic)
  }
}
