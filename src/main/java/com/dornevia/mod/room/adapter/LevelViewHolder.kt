/*
 * Displays one LevelSelect row in a RecyclerView. bind fills the title, description and icon from
 * the level, and switches the background and text color on the selected flag. unbind clears the
 * icon and the click listener, so a recycled view keeps no old image or callback.
 */
package com.dornevia.mod.room.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.room.R

class LevelViewHolder(
    view: View,
    private val onClick: (position: Int) -> Unit
) : RecyclerView.ViewHolder(view) {
    private val bg = itemView.findViewById<ImageView>(R.id.level_bg)
    private val icon = itemView.findViewById<ImageView>(R.id.level_icon)
    private val title = itemView.findViewById<TextView>(R.id.level_title)
    private val description = itemView.findViewById<TextView>(R.id.level_des)

    fun bind(item: LevelSelect) {
        title.text = item.level.name
        description.text = item.level.description
        icon.loadImage(item.level.icon)
        // The position is read when the click happens, not at bind time, so it stays right after
        // items move. It can be RecyclerView.NO_POSITION if the holder was already removed.
        itemView.setOnClickListener { onClick.invoke(bindingAdapterPosition) }
        bg.setImageResource(if (item.selected) R.drawable.bg_level_selected else R.drawable.bg_level_normal)
        // Both branches set a color, so a recycled view that was once selected is reset to
        // gray_900.
        val color = if (item.selected) {
            ContextCompat.getColor(itemView.context, R.color.accent)
        } else {
            ContextCompat.getColor(itemView.context, R.color.gray_900)
        }
        title.setTextColor(color)
        description.setTextColor(color)
    }

    fun unbind() {
        icon.setImageDrawable(null)
        itemView.setOnClickListener(null)
    }
}
