/*
 * Binds a topic row with its image, its level name and a title whose leading language code is
 * replaced by a flag icon. The flag is an ImageSpan laid over the code's characters in a
 * SpannableStringBuilder and sized from the level text. A tap on the row sends the topic to the
 * constructor callback.
 */
package com.dornevia.mod.home.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.home.R
import com.dornevia.mod.home.databinding.ItemTopicBinding
import com.dornevia.mod.model.Topic

class TopicViewHolder(
    private val binding: ItemTopicBinding,
    private val onClickOutline: (Topic) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(topic: Topic) {
        itemView.setOnClickListener {
            onClickOutline(topic)
        }
        binding.topicImage.loadImage(topic.image)
        binding.tvTopicLevel.text = topic.level?.name
        // A null language is treated as "en", which also selects the default flag.
        val language = topic.language ?: "en"
        // The text is the code, a space, then the title, so language "vi" with title "Food" gives
        // "vi Food".
        val ss = SpannableStringBuilder("%s %s".format(language, topic.title))
        // Matching is exact and case-sensitive, unlike the hashtag adapter, so "VI" falls through
        // to flag_en.
        val flagRes = when (language) {
            "vi" -> R.drawable.flag_vi
            "th" -> R.drawable.flag_thai
            else -> R.drawable.flag_en
        }

        val flagDrawable = ContextCompat.getDrawable(itemView.context, flagRes)
        // If the drawable cannot be loaded, the title stays as plain text with the language code
        // visible.
        if (flagDrawable != null) {
            // The flag is a square 1.2 times the level text size, so 30 px text gives 36 px sides.
            val sizeRoot = (binding.tvTopicLevel.textSize * 1.2).toInt()
            flagDrawable.setBounds(
                0,
                0,
                sizeRoot,
                sizeRoot
            )
            // Show the flag icon in place of the language code prefix
            ss.setSpan(
                ImageSpan(flagDrawable, ImageSpan.ALIGN_BASELINE),
                0,
                language.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvTopicTitle.text = ss
    }

    /**
     * Drops the click listener so a recycled row cannot report the topic it showed before.
     */
    fun unbind() {
        itemView.setOnClickListener(null)
    }
}
