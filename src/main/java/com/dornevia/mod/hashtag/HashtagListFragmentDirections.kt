/*
 * Offers the navigation actions reachable from the hashtag list as factory functions. Each one
 * forwards its arguments unchanged to the function of the same name on MainNavGraphDirections and
 * returns that result. The private constructor leaves the companion object as the only way in, so
 * callers write HashtagListFragmentDirections.actionX() and get the same directions the main graph
 * builds.
 */
package com.dornevia.mod.hashtag

import com.dornevia.mod.model.OutlineExtra
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.entities.Hashtag
import com.dornevia.mod.navigation.MainNavGraphDirections

class HashtagListFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToAccount() = MainNavGraphDirections.actionGlobalToAccount()

        fun actionGlobalToHomeFragment() = MainNavGraphDirections.actionGlobalToHomeFragment()

        fun actionGlobalToIncome() = MainNavGraphDirections.actionGlobalToIncome()

        fun actionGlobalToLoginFragment() = MainNavGraphDirections.actionGlobalToLoginFragment()

        fun actionGlobalToNotificationFragment() =
            MainNavGraphDirections.actionGlobalToNotificationFragment()

        fun actionGlobalToRoom() = MainNavGraphDirections.actionGlobalToRoom()

        fun actionGlobalToSupportDialog() = MainNavGraphDirections.actionGlobalToSupportDialog()

        fun actionGlobalToSupportFragment() =
            MainNavGraphDirections.actionGlobalToSupportFragment()

        fun actionGlobalToTermsAndConditions() =
            MainNavGraphDirections.actionGlobalToTermsAndConditions()

        fun actionGlobalToUpdateProfile() = MainNavGraphDirections.actionGlobalToUpdateProfile()

        fun actionGlobalToUserRating() = MainNavGraphDirections.actionGlobalToUserRating()

        /**
         * Both arguments default to null, so a caller may pass just hashtag by name, as the list
         * fragment does. They are forwarded in uid, hashtag order.
         */
        fun actionHomeToHashtagDetail(
            uid: String? = null,
            hashtag: Hashtag? = null
        ) = MainNavGraphDirections.actionHomeToHashtagDetail(uid, hashtag)

        fun actionHomeToHashtagList() = MainNavGraphDirections.actionHomeToHashtagList()

        /**
         * Takes a required criteria argument with no default and passes it straight through.
         */
        fun actionOutlineIetlsCriteria(criteria: OutlineExtra) =
            MainNavGraphDirections.actionOutlineIetlsCriteria(criteria)


        fun actionRoomToRatingUser() = MainNavGraphDirections.actionRoomToRatingUser()

        fun actionSplashFragmentToHomeFragment() =
            MainNavGraphDirections.actionSplashFragmentToHomeFragment()

        fun actionSplashFragmentToLoginFragment() =
            MainNavGraphDirections.actionSplashFragmentToLoginFragment()

        fun actionTopicHistory() = MainNavGraphDirections.actionTopicHistory()

        /**
         * Unlike the hashtag detail action, this and the topic dialog actions below take a
         * required argument with no default and pass it straight through.
         */
        fun openChooseLevelDemoClassFragment(roomId: String) =
            MainNavGraphDirections.openChooseLevelDemoClassFragment(roomId)

        fun openTopicRegisteredCancelConfirmDialog(topic: Topic) =
            MainNavGraphDirections.openTopicRegisteredCancelConfirmDialog(topic)

        fun openTopicRegisteredMenuDialog(topic: Topic) =
            MainNavGraphDirections.openTopicRegisteredMenuDialog(topic)
    }
}
