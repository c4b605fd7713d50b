/*
 * Lists the navigation actions that can be started from the notification screen. Each one forwards
 * to the factory of the same name in MainNavGraphDirections, so this screen reuses the main
 * graph's actions instead of defining its own. The private constructor stops instances from being
 * created, and callers use the companion functions only. @CheckResult flags a call whose
 * NavDirections is discarded, because nothing navigates until that value is handed to a
 * NavController.
 */
package com.dornevia.mod.notification

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.dornevia.mod.model.OutlineExtra
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.entities.Hashtag
import com.dornevia.mod.navigation.MainNavGraphDirections

class NotificationFragmentDirections private constructor() {
  companion object {
    @CheckResult
    public fun actionGlobalToAccount(): NavDirections =
        MainNavGraphDirections.actionGlobalToAccount()

    @CheckResult
    public fun actionGlobalToHomeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalToHomeFragment()

    @CheckResult
    public fun actionGlobalToIncome(): NavDirections = MainNavGraphDirections.actionGlobalToIncome()

    @CheckResult
    public fun actionGlobalToLoginFragment(): NavDirections = MainNavGraphDirections.actionGlobalToLoginFragment()

    @CheckResult
    public fun actionGlobalToNotificationFragment(): NavDirections = MainNavGraphDirections.actionGlobalToNotificationFragment()

    @CheckResult
    public fun actionGlobalToRoom(): NavDirections = MainNavGraphDirections.actionGlobalToRoom()

    @CheckResult
    public fun actionGlobalToSupportDialog(): NavDirections = MainNavGraphDirections.actionGlobalToSupportDialog()

    @CheckResult
    public fun actionGlobalToSupportFragment(): NavDirections = MainNavGraphDirections.actionGlobalToSupportFragment()

    @CheckResult
    public fun actionGlobalToTermsAndConditions(): NavDirections = MainNavGraphDirections.actionGlobalToTermsAndConditions()

    @CheckResult
    public fun actionGlobalToUpdateProfile(): NavDirections = MainNavGraphDirections.actionGlobalToUpdateProfile()

    @CheckResult
    public fun actionGlobalToUserRating(): NavDirections = MainNavGraphDirections.actionGlobalToUserRating()

    @CheckResult
    public fun actionHomeToHashtagList(): NavDirections = MainNavGraphDirections.actionHomeToHashtagList()

    @CheckResult
    public fun actionOutlineIetlsCriteria(criteria: OutlineExtra): NavDirections =
        MainNavGraphDirections.actionOutlineIetlsCriteria(criteria)

    @CheckResult
    public fun actionRoomToRatingUser(): NavDirections = MainNavGraphDirections.actionRoomToRatingUser()

    @CheckResult
    public fun actionSplashFragmentToHomeFragment(): NavDirections = MainNavGraphDirections.actionSplashFragmentToHomeFragment()

    @CheckResult
    public fun actionSplashFragmentToLoginFragment(): NavDirections = MainNavGraphDirections.actionSplashFragmentToLoginFragment()

    @CheckResult
    public fun actionTopicHistory(): NavDirections = MainNavGraphDirections.actionTopicHistory()

    @CheckResult
    public fun openChooseLevelDemoClassFragment(roomId: String): NavDirections =
        MainNavGraphDirections.openChooseLevelDemoClassFragment(roomId)

    @CheckResult
    public fun openTopicRegisteredCancelConfirmDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredCancelConfirmDialog(topic)

    @CheckResult
    public fun openTopicRegisteredMenuDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredMenuDialog(topic)
    
    /**
     * Both arguments default to null, so a caller can identify the hashtag by slug, by object or
     * by both. Both are passed on without checks.
     */
    @CheckResult
    public fun actionHomeToHashtagDetail(
      slug: String? = null,
      hashtag: Hashtag? = null,
    ): NavDirections = MainNavGraphDirections.actionHomeToHashtagDetail(slug, hashtag)
  }
}
