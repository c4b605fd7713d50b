/*
 * Fills one topic row with a time range, level, title and outline icon. Ongoing topics get a dark
 * title and their own parsed colour on the level text, background image and icon, while other
 * topics use the grey defaults. The icon's click listener is replaced on each bind, so it reports
 * the topic currently shown, and unbind clears it.
 */
package com.dornevia.mod.topic.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.DateTimeHelper
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.TopicType
import com.dornevia.mod.topic.R

class TopicViewHolder(view: View, private val onClickOutline: (Topic) -> Unit) :
    RecyclerView.ViewHolder(view) {
  private val topicTime = itemView.findViewById<TextView>(R.id.tv_topic_time)
  private val topicLevel = itemView.findViewById<TextView>(R.id.tv_topic_level)
  private val topicTitle = itemView.findViewById<TextView>(R.id.tv_topic_title)
  private val topicInfoIcon = itemView.findViewById<ImageView>(R.id.image_info)
  private val image = itemView.findViewById<ImageView>(R.id.image_bg)

  /**
   * Both greys are resolved once when the holder is created and reused on every bind.
   */
  val color700 = ContextCompat.getColor(itemView.context, R.color.gray_700)
  val color900 = ContextCompat.getColor(itemView.context, R.color.gray_900)

  fun setColor(color: Int = color700) {
    topicLevel.setTextColor(color)
    // mutate() gives this view its own drawable state, so the tint does not leak into other views
    // sharing the drawable; a missing drawable is skipped.
    image.drawable?.mutate()?.setTint(color)
    topicInfoIcon.setColorFilter(color)
  }

  fun bind(topic: Topic) {
    // Non-ongoing topics reset the level and icon tint to the default colour, so a recycled
    // holder does not keep a previous ongoing colour.
    if (topic.type == TopicType.ONGOING) {
      topicTitle.setTextColor(color900)
      try {
        // An invalid or null colour string throws and falls back to the default tint.
        setColor(Color.parseColor(topic.color))
      } catch (e: Exception) {
        e.printStackTrace()
        setColor()
      }
    } else {
        topicTitle.setTextColor(color700)
        setColor()
      }

    // Start and end times are stacked on two lines, with the end time prefixed by a dash.
    topicTime.text = String.format(
        "%s\n-%s",
      DateTimeHelper.getEpochTimeToHour(topic.startAt),
        DateTimeHelper.getEpochTimeToHour(topic.endAt)
    )
    // A topic without a level shows empty text.
    topicLevel.text = topic.level?.name
    topicTitle.text = topic.title

    topicInfoIcon.visibility = if (topic.showOutline) View.VISIBLE else View.GONE
    // The listener is set even when the icon is hidden, and it captures the topic from this bind.
    topicInfoIcon.setOnClickListener {
      onClickOutline(topic)
    }
  }

  fun unbind() {
    topicInfoIcon.setOnClickListener(null)
  }
}
