/*
 * Reuses the registered-topic adapter for topics that are still looking for a teacher. It
 * overrides its binding hooks to use `primary_10` backgrounds, a "find teacher" title and a
 * "Looking for a teacher" status, and it wires only the accept button. It also replaces item ids
 * and view types: view types are layout ids minus a fixed constant, and `onCreateViewHolder` maps
 * them back to the three holder kinds. The parent receives an empty lambda as its last constructor
 * argument.
 */
package com.dornevia.mod.home.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.home.R
import com.dornevia.mod.home.databinding.ItemTopicRegisteredBinding
import com.dornevia.mod.home.databinding.ItemTopicRegisteredTitleBinding
import com.dornevia.mod.home.databinding.ItemTopicRegisteredViewMoreBinding
import com.dornevia.mod.home.model.TopicRegistrations
import com.dornevia.mod.model.Topic

class BlockTopicNotRegisteredAdapter(
    private val onClickOutlineVocab: (Topic) -> Unit,
    private val onActionViewMore: (Boolean) -> Unit,
    private val acceptBookingRoom: (String) -> Unit,
    private val rejectBookingRoom: (String) -> Unit,
    onJoinRoomCalling: (String) -> Unit
) : BlockTopicRegisteredAdapter(onClickOutlineVocab,
    onActionViewMore,
    acceptBookingRoom,
    rejectBookingRoom,
    onJoinRoomCalling,
    {}) {

    // The drawable is loaded from a color resource, so the row gets a flat `primary_10` fill.
    override fun bindBackGround(binding: ItemTopicRegisteredBinding) {
        binding.root.background =
            ContextCompat.getDrawable(binding.root.context, R.color.primary_10)
    }

    override fun bindViewRegisteredTitle(binding: ItemTopicRegisteredTitleBinding) {
        binding.title.apply {
            setBackgroundResource(R.color.primary_10)
            text = context.getString(R.string.classFindTeacher)
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_paper_note
                ), null, null, null
            )
        }
    }

    // Hides join, reject and menu and leaves only "Accept", which sends `topic.id` to
    // `acceptBookingRoom`. `bindViewStatus` below makes `btnAccept` and `btnReject` visible again,
    // so the final visibility of reject depends on the order in which the base class calls these
    // two hooks.
    override fun bindViewButton(topic: Topic, binding: ItemTopicRegisteredBinding) {
        binding.btnJoin.gone()
        binding.btnReject.gone()
        binding.btnMenuOption.gone()
        binding.btnAccept.text = "Accept"
        binding.btnAccept.setBackgroundColor(
            (ContextCompat.getColor(
                binding.btnAccept.context,
                R.color.accent
            ))
        )
        binding.btnAccept.setOnSingleClickListener {
            acceptBookingRoom(topic.id)
        }
    }

    // The label shows "collapse" when expanded and "view more" otherwise. A click passes the
    // current state, so `true` arrives when the list is expanded and the caller is about to
    // collapse it.
    override fun bindViewRegisteredActionExpand(
        viewMoreData: TopicRegistrations.ActionViewMore,
        binding: ItemTopicRegisteredViewMoreBinding
    ) {
        binding.btnViewMore.apply {
            backgroundTintList =
                ContextCompat.getColorStateList(binding.root.context, R.color.primary_10)
            setTextColor(ContextCompat.getColor(context, R.color.primary))

            setText(
                if (viewMoreData.isExpanded) {
                    R.string.view_collapse
                } else {
                    R.string.view_more
                }
            )
        }

        binding.btnViewMore.setOnClickListener {
            onActionViewMore(viewMoreData.isExpanded)
        }
    }

    // Forces the status badge visible with primary colors and fixed English text, and hides the
    // check icon.
    override fun bindViewStatus(topic: Topic, binding: ItemTopicRegisteredBinding) {
        binding.layoutStatus.visible()
        binding.layoutStatus.backgroundTintList =
            ContextCompat.getColorStateList(binding.tvStatus.context, R.color.primary_10)
        binding.tvStatus.apply {
            setTextColor(ContextCompat.getColor(context, R.color.primary))
        }
        binding.tvStatus.text = "Looking for a teacher"
        binding.ivChecked.gone()
        binding.btnAccept.visible()
        binding.btnReject.visible()
    }

    // Section and view-more rows get fixed ids. A topic row adds the hash codes of its topic id
    // and schedule id to a constant; the Int hashes are promoted to Long before the sums, so they
    // cannot overflow Int. For example, hashes 10 and 20 give 270882525.
    override fun getItemId(position: Int): Long = when (val item = getItem(position)) {
        is TopicRegistrations.Section -> -1762194604L
        is TopicRegistrations.ActionViewMore -> -467352415L
        is TopicRegistrations.TopicRegistered -> {
            item.topic.id.hashCode() + 270882495L + (item.topic.scheduleId.hashCode())
        }
    }

    // View types are layout ids shifted by a fixed offset
    override fun getItemViewType(position: Int): Int {
        // The offset is subtracted from whichever layout id the `when` picks, so every type here
        // equals its layout id minus 408461380.
        return when (val item = getItem(position)) {
            is TopicRegistrations.Section -> R.layout.item_topic_registered_title
            is TopicRegistrations.ActionViewMore -> R.layout.item_topic_registered_view_more
            is TopicRegistrations.TopicRegistered -> R.layout.item_topic_registered
        } - 408461380
    }

    // Undoes the offset to choose the binding; any type that is neither title nor topic, including
    // view-more, gets the view-more holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_topic_registered_title - 408461380 -> {
                val binding = ItemTopicRegisteredTitleBinding.inflate(parent.inflater(), parent, false)
                RegisteredTitleViewHolder(binding)
            }
            R.layout.item_topic_registered - 408461380 -> {
                val binding = ItemTopicRegisteredBinding.inflate(parent.inflater(), parent, false)
                RegisteredTopicViewHolder(binding, onClickOutlineVocab)
            }
            else -> {
                val binding = ItemTopicRegisteredViewMoreBinding.inflate(parent.inflater(), parent, false)
                RegisteredActionExpandViewHolder(binding, onActionViewMore)
            }
        }
    }
}
