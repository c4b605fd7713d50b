/*
 * Shows a paged support chat in a RecyclerView and picks one of twenty layouts per message from
 * its type, its side, its attachment count and isLandscape(). getItemViewType turns each loaded
 * ChatMessage into an integer code. onCreateViewHolder turns that code back into a holder class
 * and layout, and the holder binds the message and is unbound when recycled. The optional
 * image-click listener goes to every image holder and the URL listener to the two text holders.
 * Left codes run 0 to 9 and right codes add 10, so the two sides never collide.
 */
package com.dornevia.mod.support.adapter

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.dornevia.mod.extensions.inflate
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.MessageType
import com.dornevia.mod.support.R
import com.dornevia.mod.support.adapter.viewholder.BaseMessageViewHolder
import com.dornevia.mod.support.adapter.viewholder.LeftImage1ViewHolder
import com.dornevia.mod.support.adapter.viewholder.LeftImage2ViewHolder
import com.dornevia.mod.support.adapter.viewholder.LeftImage3ViewHolder
import com.dornevia.mod.support.adapter.viewholder.LeftImage4ViewHolder
import com.dornevia.mod.support.adapter.viewholder.LeftImage5ViewHolder
import com.dornevia.mod.support.adapter.viewholder.LeftTextViewHolder
import com.dornevia.mod.support.adapter.viewholder.RightImage1ViewHolder
import com.dornevia.mod.support.adapter.viewholder.RightImage2ViewHolder
import com.dornevia.mod.support.adapter.viewholder.RightImage3ViewHolder
import com.dornevia.mod.support.adapter.viewholder.RightImage4ViewHolder
import com.dornevia.mod.support.adapter.viewholder.RightImage5ViewHolder
import com.dornevia.mod.support.adapter.viewholder.RightTextViewHolder

class SupportChatAdapter(
    private val clickImageListener: ((View, Int, ChatMessage) -> Unit)? = null,
    private val clickUrlListener: ((String) -> Unit)? = null
) : PagingDataAdapter<ChatMessage, BaseMessageViewHolder>(object :
    DiffUtil.ItemCallback<ChatMessage>() {
    /**
     * Row identity is the message id, so a changed message with the same id is treated as an
     * update of the same row, not a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean =
        oldItem.id == newItem.id

    /**
     * Contents match only when equals holds and positionType also matches, so a change in
     * positionType alone still makes the row rebind.
     */
    override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean =
        oldItem == newItem && oldItem.positionType == newItem.positionType

}) {

    // Each code is a RecyclerView view type; adding a layout needs a new code here, a branch in
    // getItemViewType and a matching branch in onCreateViewHolder.
    companion object {

        // Item ở bên trái
        private const val TYPE_LEFT_MESSAGE = 0
        /**
         * Codes 2 to 9 pair a landscape and a portrait layout for 2, 3, 4 and five-or-more
         * attachments.
         */
        private const val TYPE_LEFT_IMAGE_1 = 1
        private const val TYPE_LEFT_IMAGE_2_LANDSCAPE = 2
        private const val TYPE_LEFT_IMAGE_2_PORTRAINT = 3
        private const val TYPE_LEFT_IMAGE_3_LANDSCAPE = 4
        private const val TYPE_LEFT_IMAGE_3_PORTRAINT = 5
        private const val TYPE_LEFT_IMAGE_4_LANDSCAPE = 6
        private const val TYPE_LEFT_IMAGE_4_PORTRAINT = 7
        private const val TYPE_LEFT_IMAGE_5_LANDSCAPE = 8
        private const val TYPE_LEFT_IMAGE_5_PORTRAINT = 9

        // Item ở bên Phải
        private const val TYPE_RIGHT_MESSAGE = TYPE_LEFT_MESSAGE + 10
        /**
         * Each right code is its left counterpart plus 10; for example TYPE_LEFT_IMAGE_3_LANDSCAPE
         * is 4, so TYPE_RIGHT_IMAGE_3_LANDSCAPE is 14, keeping right codes 10 to 19 apart from
         * left codes 0 to 9.
         */
        private const val TYPE_RIGHT_IMAGE_1 = TYPE_LEFT_IMAGE_1 + 10
        private const val TYPE_RIGHT_IMAGE_2_LANDSCAPE = TYPE_LEFT_IMAGE_2_LANDSCAPE + 10
        private const val TYPE_RIGHT_IMAGE_2_PORTRAINT = TYPE_LEFT_IMAGE_2_PORTRAINT + 10
        private const val TYPE_RIGHT_IMAGE_3_LANDSCAPE = TYPE_LEFT_IMAGE_3_LANDSCAPE + 10
        private const val TYPE_RIGHT_IMAGE_3_PORTRAINT = TYPE_LEFT_IMAGE_3_PORTRAINT + 10
        private const val TYPE_RIGHT_IMAGE_4_LANDSCAPE = TYPE_LEFT_IMAGE_4_LANDSCAPE + 10
        private const val TYPE_RIGHT_IMAGE_4_PORTRAINT = TYPE_LEFT_IMAGE_4_PORTRAINT + 10
        private const val TYPE_RIGHT_IMAGE_5_LANDSCAPE = TYPE_LEFT_IMAGE_5_LANDSCAPE + 10
        private const val TYPE_RIGHT_IMAGE_5_PORTRAINT = TYPE_LEFT_IMAGE_5_PORTRAINT + 10

    }

    // The side comes from myMessage (false goes left, true goes right) and the layout family from
    // message_type; any other message type falls back to the left text layout.
    override fun getItemViewType(position: Int): Int {

        // getItem returns null for a placeholder whose page has not loaded yet, so such rows get
        // the left text type until the real item arrives.
        val item = getItem(position) ?: return TYPE_LEFT_MESSAGE

        return when (item.message_type) {
            MessageType.TEXT -> {
                when {
                    // Tin nhắn của người khác ở bên trái
                    !item.myMessage -> TYPE_LEFT_MESSAGE
                    // Tin nhắn của mình ở bên phải
                    else -> TYPE_RIGHT_MESSAGE
                }
            }
            // A single IMAGE message always uses the one-image layout, whatever its payload holds.
            MessageType.IMAGE -> {
                when {
                    // Tin nhắn của người khác ở bên trái
                    !item.myMessage -> TYPE_LEFT_IMAGE_1
                    // Tin nhắn của mình ở bên phải
                    else -> TYPE_RIGHT_IMAGE_1
                }
            }
            MessageType.MULTIPLE_IMAGE -> { // Messgage có nhiều ảnh
                val payload = item.payload
                when {
                    // Tin nhắn của người khác ở bên trái
                    !item.myMessage -> {
                        // A null payload or a null attachment list counts as zero attachments and
                        // falls back to the left text layout; for example 3 attachments with
                        // isLandscape() false gives TYPE_LEFT_IMAGE_3_PORTRAINT, code 5.
                        when (payload?.attachments?.size ?: 0) {
                            0 -> TYPE_LEFT_MESSAGE // Lỗi không được chấp nhận, template cho để đây:v
                            1 -> TYPE_LEFT_IMAGE_1
                            2 -> when {
                                item.isLandscape() -> TYPE_LEFT_IMAGE_2_LANDSCAPE
                                else -> TYPE_LEFT_IMAGE_2_PORTRAINT
                            }
                            3 -> when {
                                item.isLandscape() -> TYPE_LEFT_IMAGE_3_LANDSCAPE
                                else -> TYPE_LEFT_IMAGE_3_PORTRAINT
                            }
                            4 -> when {
                                item.isLandscape() -> TYPE_LEFT_IMAGE_4_LANDSCAPE
                                else -> TYPE_LEFT_IMAGE_4_PORTRAINT
                            }
                            else -> when {
                                // Every count of five or more lands here, so a sixth or later
                                // attachment still uses the five-image holders.
                                item.isLandscape() -> TYPE_LEFT_IMAGE_5_LANDSCAPE
                                else -> TYPE_LEFT_IMAGE_5_PORTRAINT
                            }
                        }
                    }
                    // Tin nhắn của mình ở bên phải
                    else -> {
                        // Mirrors the left branch with right codes: zero attachments gives the
                        // right text layout, and 2 attachments with isLandscape() true gives
                        // TYPE_RIGHT_IMAGE_2_LANDSCAPE, code 12.
                        when (payload?.attachments?.size ?: 0) {
                            0 -> TYPE_RIGHT_MESSAGE
                            1 -> TYPE_RIGHT_IMAGE_1
                            2 -> when {
                                item.isLandscape() -> TYPE_RIGHT_IMAGE_2_LANDSCAPE
                                else -> TYPE_RIGHT_IMAGE_2_PORTRAINT
                            }
                            3 -> when {
                                item.isLandscape() -> TYPE_RIGHT_IMAGE_3_LANDSCAPE
                                else -> TYPE_RIGHT_IMAGE_3_PORTRAINT
                            }
                            4 -> when {
                                item.isLandscape() -> TYPE_RIGHT_IMAGE_4_LANDSCAPE
                                else -> TYPE_RIGHT_IMAGE_4_PORTRAINT
                            }
                            else -> when {
                                item.isLandscape() -> TYPE_RIGHT_IMAGE_5_LANDSCAPE
                                else -> TYPE_RIGHT_IMAGE_5_PORTRAINT
                            }
                        }
                    }
                }
            }
            else -> TYPE_LEFT_MESSAGE
        }
    }

    override fun onBindViewHolder(holder: BaseMessageViewHolder, position: Int) {

        // Nothing is bound for a placeholder row; it is bound once the item loads and the adapter
        // reports that position as changed.
        getItem(position)?.let { holder.bind(it) }

    }

    // Any code not listed falls back to the left text holder, matching the fallback in
    // getItemViewType.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMessageViewHolder {
        return when (viewType) {

            // Bên Trái
            TYPE_LEFT_MESSAGE -> LeftTextViewHolder(
                parent.inflate(
                    R.layout.item_left_message
                ), clickUrlListener
            )
            // Image holders receive clickImageListener and text holders receive clickUrlListener;
            // either may be null when the adapter is built without it.
            TYPE_LEFT_IMAGE_1 -> LeftImage1ViewHolder(
                parent.inflate(
                    R.layout.item_left_image_1
                ), clickImageListener
            )
            // The landscape and portrait variants for one attachment count share a holder class
            // and differ only in the layout inflated.
            TYPE_LEFT_IMAGE_2_LANDSCAPE -> LeftImage2ViewHolder(
                parent.inflate(
                    R.layout.item_left_image_2_landscape
                ), clickImageListener
            )
            TYPE_LEFT_IMAGE_2_PORTRAINT -> LeftImage2ViewHolder(
                parent.inflate(
                    R.layout.item_left_image_2_portraint
                ), clickImageListener
            )
            TYPE_LEFT_IMAGE_3_LANDSCAPE -> LeftImage3ViewHolder(
                parent.inflate(
                    R.layout.item_left_image_3_landscape
                ), clickImageListener
            )
            TYPE_LEFT_IMAGE_3_PORTRAINT -> LeftImage3ViewHolder(
                parent.inflate(
                    R.layout.item_left_image_3_portraint
                ), clickImageListener
            )
            TYPE_LEFT_IMAGE_4_LANDSCAPE -> LeftImage4ViewHolder(
                parent.inflate(
                    R.layout.item_left_image_4_landscape
                ), clickImageListener
            )
            TYPE_LEFT_IMAGE_4_PORTRAINT -> LeftImage4ViewHolder(
                parent.inflate(
                    R.layout.item_left_image_4_portraint
                ), clickImageListener
            )
            TYPE_LEFT_IMAGE_5_LANDSCAPE -> LeftImage5ViewHolder(
                parent.inflate(
                    R.layout.item_left_image_5_landscape
                ), clickImageListener
            )
            TYPE_LEFT_IMAGE_5_PORTRAINT -> LeftImage5ViewHolder(
                parent.inflate(
                    R.layout.item_left_image_5_portraint
                ), clickImageListener
            )

            // Bên Phải
            TYPE_RIGHT_MESSAGE -> RightTextViewHolder(
                parent.inflate(
                    R.layout.item_right_message
                ), clickUrlListener
            )
            // Right codes 11 to 19 map to the Right* holders following the same pattern as the
            // left side, with their own right-hand layouts.
            TYPE_RIGHT_IMAGE_1 -> RightImage1ViewHolder(
                parent.inflate(
                    R.layout.item_right_image_1
                ), clickImageListener
            )
            TYPE_RIGHT_IMAGE_2_LANDSCAPE -> RightImage2ViewHolder(
                parent.inflate(
                    R.layout.item_right_image_2_landscape
                ), clickImageListener
            )
            TYPE_RIGHT_IMAGE_2_PORTRAINT -> RightImage2ViewHolder(
                parent.inflate(
                    R.layout.item_right_image_2_portraint
                ), clickImageListener
            )
            TYPE_RIGHT_IMAGE_3_LANDSCAPE -> RightImage3ViewHolder(
                parent.inflate(
                    R.layout.item_right_image_3_landscape
                ), clickImageListener
            )
            TYPE_RIGHT_IMAGE_3_PORTRAINT -> RightImage3ViewHolder(
                parent.inflate(
                    R.layout.item_right_image_3_portraint
                ), clickImageListener
            )
            TYPE_RIGHT_IMAGE_4_LANDSCAPE -> RightImage4ViewHolder(
                parent.inflate(
                    R.layout.item_right_image_4_landscape
                ), clickImageListener
            )
            TYPE_RIGHT_IMAGE_4_PORTRAINT -> RightImage4ViewHolder(
                parent.inflate(
                    R.layout.item_right_image_4_portraint
                ), clickImageListener
            )
            TYPE_RIGHT_IMAGE_5_LANDSCAPE -> RightImage5ViewHolder(
                parent.inflate(
                    R.layout.item_right_image_5_landscape
                ), clickImageListener
            )
            // Serves every message from the own side that has five or more attachments in
            // portrait.
            TYPE_RIGHT_IMAGE_5_PORTRAINT -> RightImage5ViewHolder(
                parent.inflate(
                    R.layout.item_right_image_5_portraint
                ), clickImageListener
            )

            // Bình thường
            else -> LeftTextViewHolder(
                parent.inflate(
                    R.layout.item_left_message
                ), clickUrlListener
            )
        }
    }

    // Each recycled holder gets unbind, the counterpart of bind in onBindViewHolder, before it is
    // reused for another position.
    override fun onViewRecycled(holder: BaseMessageViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

}
