/*
 * Models the two kinds of rows in the emotion list: a pack header, or one emotion wrapping its
 * EmotionData.
 */
package com.dornevia.mod.room.emotion

import com.dornevia.mod.model.EmotionData

sealed class EmotionUI {
    data class EmotionPack(
      val id: String? = null,
      val name: String? = null,
      val image_url: String? = null,
      val index: Int = 0
    ) : EmotionUI()

    data class EmotionItem(val item: EmotionData) : EmotionUI()
  }
