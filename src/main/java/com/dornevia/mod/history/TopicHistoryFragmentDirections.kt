/*
 * Builds the NavDirections objects that the history screen hands to a NavController to move
 * between destinations. Only one route is built here: a data class that carries a topic id in a
 * Bundle under the action id action_history_to_outlineVocabDialog. Every other companion function
 * passes its arguments to MainNavGraphDirections and returns that result unchanged, so the main
 * graph's shared actions can be reached from this screen under the same names. The private
 * constructor leaves the companion as the only entry point.
 */
package com.dornevia.mod.history

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dornevia.mod.model.OutlineExtra
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.entities.Hashtag
import com.dornevia.mod.navigation.MainNavGraphDirections
import com.dornevia.mod.navigation.R

class TopicHistoryFragmentDirections private constructor() {
  /**
   * Equality and hashing come from the data class and depend only on topicId, so two directions
   * for the same topic compare equal.
   */
  data class ActionHistoryToOutlineVocabDialog(
    val topicId: String
  ) : NavDirections {
    /**
     * The NavController looks up this action id in the graph, so the action must be reachable from
     * the destination that is current when navigate is called.
     */
    override val actionId: Int
      get() = R.id.action_history_to_outlineVocabDialog

    /**
     * Each read builds a new Bundle. The receiving dialog must read the argument under the exact
     * key "topicId", or it will not find the value.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("topicId", this.topicId)
        return result
      }
  }

  companion object {
    public fun actionGlobalToAccount(): NavDirections =
        MainNavGraphDirections.actionGlobalToAccount()

    public fun actionGlobalToHomeFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalToHomeFragment()

    public fun actionGlobalToIncome(): NavDirections = MainNavGraphDirections.actionGlobalToIncome()

    public fun actionGlobalToLoginFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalToLoginFragment()

    public fun actionGlobalToNotificationFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalToNotificationFragment()

    public fun actionGlobalToRoom(): NavDirections = MainNavGraphDirections.actionGlobalToRoom()

    public fun actionGlobalToSupportDialog(): NavDirections =
        MainNavGraphDirections.actionGlobalToSupportDialog()

    public fun actionGlobalToSupportFragment(): NavDirections =
        MainNavGraphDirections.actionGlobalToSupportFragment()

    public fun actionGlobalToTermsAndConditions(): NavDirections =
        MainNavGraphDirections.actionGlobalToTermsAndConditions()

    public fun actionGlobalToUpdateProfile(): NavDirections =
        MainNavGraphDirections.actionGlobalToUpdateProfile()

    public fun actionGlobalToUserRating(): NavDirections =
        MainNavGraphDirections.actionGlobalToUserRating()

    /**
     * This is the only companion function that builds its directions locally instead of forwarding
     * them.
     */
    public fun actionHistoryToOutlineVocabDialog(topicId: String): NavDirections =
        ActionHistoryToOutlineVocabDialog(topicId)

    /**
     * Both arguments default to null, so a caller can pass just an id, just a Hashtag, or both.
     * They are forwarded exactly as given.
     */
    public fun actionHomeToHashtagDetail(id: String? = null, hashtag: Hashtag? = null): NavDirections =
        MainNavGraphDirections.actionHomeToHashtagDetail(id, hashtag)

    public fun actionHomeToHashtagList(): NavDirections =
        MainNavGraphDirections.actionHomeToHashtagList()

    public fun actionOutlineIetlsCriteria(criteria: OutlineExtra): NavDirections =
        MainNavGraphDirections.actionOutlineIetlsCriteria(criteria)

    public fun actionRoomToRatingUser(): NavDirections =
        MainNavGraphDirections.actionRoomToRatingUser()

    public fun actionSplashFragmentToHomeFragment(): NavDirections =
        MainNavGraphDirections.actionSplashFragmentToHomeFragment()

    public fun actionSplashFragmentToLoginFragment(): NavDirections =
        MainNavGraphDirections.actionSplashFragmentToLoginFragment()

    public fun actionTopicHistory(): NavDirections = MainNavGraphDirections.actionTopicHistory()

    public fun openChooseLevelDemoClassFragment(roomId: String): NavDirections =
        MainNavGraphDirections.openChooseLevelDemoClassFragment(roomId)

    public fun openTopicRegisteredCancelConfirmDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredCancelConfirmDialog(topic)

    public fun openTopicRegisteredMenuDialog(topic: Topic): NavDirections =
        MainNavGraphDirections.openTopicRegisteredMenuDialog(topic)
  }
}
