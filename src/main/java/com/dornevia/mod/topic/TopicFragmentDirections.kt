/*
 * Navigation directions for the topic screen: the companion factory builds an action that opens
 * the outline vocabulary dialog and packs the given topic id into its argument bundle under
 * "topicId".
 */
package com.dornevia.mod.topic

import android.os.Bundle
import androidx.navigation.NavDirections

class TopicFragmentDirections private constructor() {
  data class ActionTopicToOutlineVocabDialog(val topicId: String) : NavDirections {
    override val actionId: Int = R.id.action_topic_to_outlineVocabDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("topicId", this.topicId)
        return result
      }
  }

  companion object {
    fun actionTopicToOutlineVocabDialog(topicId: String): NavDirections =
        ActionTopicToOutlineVocabDialog(topicId)
  }

}
