/*
 * Builds navigation actions for the hashtag-detail screen. It has one local action that carries a
 * topic id, plus companion helpers that forward to MainNavGraphDirections. Each helper returns a
 * NavDirections, whose action id and argument Bundle tell the navigation controller where to go
 * and what to pass. The private constructor keeps the class from being instantiated, so it is used
 * only through its companion.
 */
package com.dornevia.mod.hashtag

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dornevia.mod.model.OutlineExtra
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.entities.Hashtag
import com.dornevia.mod.navigation.MainNavGraphDirections
import com.dornevia.mod.navigation.R

class HashtagDetailFragmentDirections private constructor() {
    /**
     * This local action's argument Bundle holds the topic id under the key "topicId". Because it
     * is a data class, two instances with the same id compare equal.
     */
    data class ActionHashtagTopicToOutlineVocabDialog(
        val topicId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_hashtag_topic_to_outlineVocabDialog

        /**
         * A new Bundle is created on every access, so a caller that modifies one does not affect
         * later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("topicId", this.topicId)
                return result
            }
    }

    companion object {
        /**
         * Each forwarding helper returns whatever MainNavGraphDirections builds for the same
         * action, so argument keys and action ids are defined there, not here.
         */
        fun actionGlobalToAccount(): NavDirections =
            MainNavGraphDirections.actionGlobalToAccount()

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

        /**
         * This is the only helper that does not delegate to MainNavGraphDirections. It wraps the
         * id in the local action class above.
         */
        fun actionHashtagTopicToOutlineVocabDialog(topicId: String): NavDirections =
            ActionHashtagTopicToOutlineVocabDialog(topicId)

        /**
         * Both arguments default to null, the same defaults HashtagDetailFragmentArgs uses when it
         * reads them back.
         */
        fun actionHomeToHashtagDetail(
            hashtagId: String? = null,
            hashtag: Hashtag? = null
        ): NavDirections = MainNavGraphDirections.actionHomeToHashtagDetail(hashtagId, hashtag)

        fun actionHomeToHashtagList(): NavDirections =
            MainNavGraphDirections.actionHomeToHashtagList()

        fun actionOutlineIetlsCriteria(criteria: OutlineExtra): NavDirections =
            MainNavGraphDirections.actionOutlineIetlsCriteria(criteria)

        fun actionRoomToRatingUser(): NavDirections =
            MainNavGraphDirections.actionRoomToRatingUser()

        fun actionSplashFragmentToHomeFragment(): NavDirections =
            MainNavGraphDirections.actionSplashFragmentToHomeFragment()

        fun actionSplashFragmentToLoginFragment(): NavDirections =
            MainNavGraphDirections.actionSplashFragmentToLoginFragment()

        fun actionTopicHistory(): NavDirections = MainNavGraphDirections.actionTopicHistory()

        fun openChooseLevelDemoClassFragment(roomId: String): NavDirections =
            MainNavGraphDirections.openChooseLevelDemoClassFragment(roomId)

        fun openTopicRegisteredCancelConfirmDialog(topic: Topic): NavDirections =
            MainNavGraphDirections.openTopicRegisteredCancelConfirmDialog(topic)

        fun openTopicRegisteredMenuDialog(topic: Topic): NavDirections =
            MainNavGraphDirections.openTopicRegisteredMenuDialog(topic)
    }
}
