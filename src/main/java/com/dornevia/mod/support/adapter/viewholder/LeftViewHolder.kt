/*
 * Styles the shared part of a received-message bubble: the sender name, the avatar, and a
 * background chosen by where the message sits in a run. Subclasses such as LeftImage5ViewHolder
 * call bind and unbind through super before filling their own views.
 */
package com.dornevia.mod.support.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dornevia.mod.common.extensions.loadAvatar
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.MessagePositionType
import com.dornevia.mod.support.R

open class LeftViewHolder(view: View): BaseMessageViewHolder(view) {

    private val avatar: ImageView = itemView.findViewById(R.id.message_avatar)
    private val tvName: TextView = itemView.findViewById(R.id.message_name)
    private val backgroundView: View = itemView.findViewById(R.id.backgroundView)

    override fun bind(message: ChatMessage) {
        super.bind(message)
        tvName.text = message.sender.name
        avatar.loadAvatar(message.sender.avatar)
        // TOP and the fallback branch show the name, and BOTTOM and the fallback show the avatar,
        // while MIDDLE shows neither; a run therefore shows the name once at its start and the
        // avatar once at its end.
        when(message.positionType) {
            MessagePositionType.TOP -> {
                backgroundView.setBackgroundResource(R.drawable.bg_message_left_top)
                tvName.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the avatar's space, so bubbles in one run stay
                // aligned.
                avatar.visibility = View.INVISIBLE
            }
            MessagePositionType.MIDDLE -> {
                backgroundView.setBackgroundResource(R.drawable.bg_message_left_mid)
                tvName.visibility = View.GONE
                avatar.visibility = View.INVISIBLE
            }
            MessagePositionType.BOTTOM -> {
                backgroundView.setBackgroundResource(R.drawable.bg_message_left_bottom)
                tvName.visibility = View.GONE
                avatar.visibility = View.VISIBLE
            }
            else -> {
                backgroundView.setBackgroundResource(R.drawable.bg_message_left_single)
                tvName.visibility = View.VISIBLE
                avatar.visibility = View.VISIBLE
            }
        }
    }

    override fun unbind() {
        super.unbind()
        // Resets to the hidden state; the next bind sets both visibilities again for every
        // position type.
        tvName.visibility = View.GONE
        avatar.setImageDrawable(null)
        avatar.visibility = View.INVISIBLE
    }
}
