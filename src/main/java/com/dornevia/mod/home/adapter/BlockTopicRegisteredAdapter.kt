/*
 * Shows a user's registered topics as a RecyclerView list of three row kinds: one section title,
 * topic rows and a view-more toggle, all kept in a DiffUtil-backed ListAdapter. The row kind picks
 * both the view type (its layout id) and the holder that onCreateViewHolder builds; each holder's
 * bind hands its styling to open hook methods, so a subclass can restyle rows without redoing the
 * diffing. Taps on topic rows, join, accept, reject, menu and view-more buttons go to constructor
 * callbacks; the adapter never changes its own list. Only a change to the section title travels as
 * a partial payload, keyed by CHANGED_SECTION.
 */
package com.dornevia.mod.home.adapter

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornevia.mod.common.extensions.DateTimeHelper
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
import com.dornevia.mod.model.remote.TopicRegistrationStatus
import com.google.android.material.button.MaterialButton

import java.util.Calendar

open class BlockTopicRegisteredAdapter(
    private val onClickOutlineVocab: (Topic) -> Unit,
    private val onActionViewMore: (isExpand: Boolean) -> Unit,
    private val acceptBookingRoom: (roomId: String) -> Unit,
    private val rejectBookingRoom: (roomId: String) -> Unit,
    val onJoinRoomCalling: (roomId: String) -> Unit,
    private val clickMenuButton: (Topic) -> Unit
) : ListAdapter<TopicRegistrations, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<TopicRegistrations>() {

    /**
     * Topic rows match by topic id; the section and view-more rows each count as one matching
     * item, so an old and new Section always match; rows of different kinds never match.
     */
    override fun areItemsTheSame(
        oldItem: TopicRegistrations,
        newItem: TopicRegistrations
    ): Boolean {
        return if (newItem is TopicRegistrations.TopicRegistered && oldItem is TopicRegistrations.TopicRegistered) {
            oldItem.topic.id == newItem.topic.id
        } else if ((newItem is TopicRegistrations.Section && oldItem is TopicRegistrations.Section)
            || (newItem is TopicRegistrations.ActionViewMore && oldItem is TopicRegistrations.ActionViewMore)
        ) {
            true
        } else {
            false
        }
    }

    override fun areContentsTheSame(
        oldItem: TopicRegistrations,
        newItem: TopicRegistrations
    ): Boolean {
        // Whole-item equality: any changed field, such as a status or an ActionViewMore's
        // isExpanded flag, turns the row into a change.
        return oldItem == newItem
    }

    /**
     * Only a Section paired with a Section gets a Bundle carrying the new topicsNumber; every
     * other pair returns null, which gives a full rebind through onBindViewHolder(holder,
     * position).
     */
    override fun getChangePayload(
        oldItem: TopicRegistrations,
        newItem: TopicRegistrations
    ): Any? {
        val bundle = Bundle()
        if (newItem is TopicRegistrations.Section && oldItem is TopicRegistrations.Section) {
            bundle.putInt(CHANGED_SECTION, newItem.topicsNumber)
        }
        return if (bundle.isEmpty) {
            null
        } else {
            bundle
        }
    }

}) {

    inner class RegisteredTitleViewHolder(val binding: ItemTopicRegisteredTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(topicsNumber: Int) {
            bindViewRegisteredTitle(binding)
        }

        fun unbind() {}
    }

    inner class RegisteredTopicViewHolder(
        private val binding: ItemTopicRegisteredBinding,
        private val onClickOutlineVocab: (Topic) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private val color11 =
            ContextCompat.getColor(itemView.context, R.color.primary)
        private val color12 = ContextCompat.getColor(itemView.context, R.color.accent)

        /**
         * Sets the click listener afresh on each bind so that a recycled row reports its current
         * topic, not the one it showed before.
         */
        fun bind(topic: Topic) {
            itemView.setOnClickListener {
                onClickOutlineVocab(topic)
            }
            binding.title.text = topic.title
            // startAt and endAt are in seconds and are multiplied by 1000 for milliseconds, e.g.
            // startAt 1_700_000_000 becomes 1_700_000_000_000; the text reads start time, end
            // time, then the start day as dd/MM/yyyy.
            binding.time.text = String.format(
                "%s - %s, %s",
                DateTimeHelper.getTimeStart(topic.startAt * 1000L),
                DateTimeHelper.getTimeStart(topic.endAt * 1000L),
                DateTimeHelper.checkDate(
                    "dd/MM/yyyy", Calendar.getInstance().apply {
                        timeInMillis = topic.startAt * 1000L
                    }.time
                )
            )
            binding.topicLevel.text = topic?.level?.name

            // Status must be bound before buttons: bindViewStatus may show btnMenuOption, and
            // bindViewButton then hides it again when a join button applies; in the other order a
            // confirmed topic would show both.
            bindViewStatus(topic, binding)
            bindViewButton(topic, binding)
            // Hook a subclass can override to change the row background.
            bindBackGround(binding)
        }

        fun unbind() {
            itemView.setOnClickListener(null)
        }
    }

    open fun bindBackGround(binding: ItemTopicRegisteredBinding){
        binding.root.background = ContextCompat.getDrawable(binding.root.context, R.color.accent_10)
    }

    open fun bindViewRegisteredTitle(binding: ItemTopicRegisteredTitleBinding) {
        binding.title.apply {
            setBackgroundResource(R.color.accent_10)
            text = context.getString(R.string.topic_lession_booked)
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_calendar), null, null, null
            )
        }
    }

    // Submitting an empty list lets the diff remove every row, including the title and view-more
    // rows.
    fun remove() {
        submitList(listOf())
    }

    // The button always ends visible; enabled gives alpha 1 with accent stroke and tint, disabled
    // gives alpha 0.7 with gray ones and ignores taps.
    private fun showButton(button: MaterialButton, enable: Boolean) {
        val gray =
            ContextCompat.getColor(button.context, R.color.gray_400)
        val accent =
            ContextCompat.getColor(button.context, R.color.accent)
        button.visible()
        button.isEnabled = enable
        button.alpha = if (enable) 1f else 0.7f
        button.strokeColor = ColorStateList.valueOf(if (enable) accent else gray)
        button.backgroundTintList = ColorStateList.valueOf(if (enable) accent else gray)
    }

    open fun bindViewButton(topic: Topic, binding: ItemTopicRegisteredBinding) {
        // Picks the first server button for which isAcceptCalling() holds; a null button list or
        // no match hides btnJoin.
        val button = topic.buttons?.firstOrNull { it.isAcceptCalling() }
        if (button != null) {
            binding.btnJoin.visible()

            val isEnable = button.is_enable
            binding.btnMenuOption.gone()
            showButton(binding.btnJoin, isEnable)
            binding.btnJoin.setOnSingleClickListener {
                // An empty or null room_id makes the tap do nothing, so onJoinRoomCalling never
                // receives an empty id.
                if (!TextUtils.isEmpty(topic.room_id)) {
                    val rdlId = topic.room_id ?: return@setOnSingleClickListener
                    onJoinRoomCalling(rdlId)
                }
            }
        } else {
            binding.btnJoin.gone()
        }

        // Labels, accept colour and the accept, reject and menu listeners are set on every bind,
        // whether or not bindViewStatus has shown those buttons.
        binding.btnAccept.text = "Yes"
        binding.btnReject.text = "No"

        binding.btnAccept.setBackgroundColor(
            ContextCompat.getColor(binding.btnAccept.context, R.color.primary)
        )

        binding.btnAccept.setOnSingleClickListener {
            acceptBookingRoom(topic.id)
        }
        binding.btnReject.setOnSingleClickListener {
            rejectBookingRoom(topic.id)
        }

        binding.btnMenuOption.setOnSingleClickListener {
            clickMenuButton(topic)
        }
    }

    inner class RegisteredActionExpandViewHolder(
        private val binding: ItemTopicRegisteredViewMoreBinding,
        private val onActionViewMore: (isExpand: Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The same row is reused for both states; only the label and the flag handed to the
         * callback depend on isExpanded.
         */
        fun bind(viewMoreData: TopicRegistrations.ActionViewMore) {
            bindViewRegisteredActionExpand(viewMoreData, binding)
        }

        fun unbind() {
            binding.btnViewMore.setOnClickListener(null)
        }
    }

    open fun bindViewRegisteredActionExpand(
        viewMoreData: TopicRegistrations.ActionViewMore,
        binding: ItemTopicRegisteredViewMoreBinding
    ) {
        val toggleBtn = binding.btnViewMore
        toggleBtn.apply {
            backgroundTintList =
                ContextCompat.getColorStateList(binding.root.context, R.color.accent_10)
            setTextColor(ContextCompat.getColor(context, R.color.accent))
            setText(if (viewMoreData.isExpanded) R.string.view_collapse else R.string.view_more)
            setOnClickListener {
                // Passes the state as it was when bound, e.g. false while collapsed; the label
                // changes only after the caller submits a new ActionViewMore with the flag
                // flipped, which equality sees as changed and rebinds fully.
                onActionViewMore(viewMoreData.isExpanded)
            }

        }
    }

    // Each branch sets the visibility of every status-related view explicitly, because a recycled
    // row may still show what its last topic set.
    open fun bindViewStatus(topic: Topic, binding: ItemTopicRegisteredBinding) {
        binding.layoutStatus.visible()

        when (topic.status) {
            // Moderator-confirmed, arranged and calling topics all show as confirmed: green
            // status, check icon, menu button, no accept or reject.
            TopicRegistrationStatus.MODERATOR_CONFIRMED, TopicRegistrationStatus.ARRANGED, TopicRegistrationStatus.CALLING -> {
                binding.tvStatus.setTextColor(
                    ContextCompat.getColor(binding.tvStatus.context, R.color.green_500)
                )
                binding.layoutStatus.backgroundTintList =
                    ContextCompat.getColorStateList(binding.tvStatus.context, R.color.green_500_10)
                binding.tvStatus.text = "Confirmed"

                binding.ivChecked.visible()
                binding.btnAccept.gone()
                binding.btnMenuOption.visible()
                binding.btnReject.gone()
            }
            TopicRegistrationStatus.WAIT_MODERATOR_CONFIRM -> {
                binding.tvStatus.setTextColor(
                    ContextCompat.getColor(binding.tvStatus.context, R.color.primary)
                )
                binding.layoutStatus.backgroundTintList =
                    ContextCompat.getColorStateList(binding.tvStatus.context, R.color.primary_10)
                binding.tvStatus.text = "Waiting Confirm"
                binding.ivChecked.gone()
                binding.btnReject.visible()
                binding.btnAccept.visible()
                binding.btnMenuOption.gone()
            }
            else -> {
                binding.layoutStatus.gone()
                binding.btnAccept.gone()
                binding.btnReject.gone()
                binding.btnMenuOption.gone()
            }
        }
    }

    // Single-instance rows use fixed ids; topic rows combine the topic and schedule ids.
    override fun getItemId(position: Int): Long {
        // For a topic row, id hash 5 with a null scheduleId gives -2010705679 + 5 + 0 =
        // -2010705674.
        return when (val data = getItem(position)) {
            is TopicRegistrations.Section -> 1462722018L
            is TopicRegistrations.TopicRegistered -> -2010705679L + data.topic.id.hashCode() + (data.topic.scheduleId?.hashCode()
                ?: 0)
            is TopicRegistrations.ActionViewMore -> -1271720365L
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource id doubles as the view type, which onCreateViewHolder switches on;
        // with no else branch the three kinds here cover every TopicRegistrations.
        return when (val data = getItem(position)) {
            is TopicRegistrations.Section -> R.layout.item_topic_registered_title
            is TopicRegistrations.TopicRegistered -> R.layout.item_topic_registered
            is TopicRegistrations.ActionViewMore -> R.layout.item_topic_registered_view_more
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe casts mean a holder whose kind does not match the item is left unbound instead of
        // throwing.
        when (val data = getItem(position)) {
            is TopicRegistrations.Section -> (holder as? RegisteredTitleViewHolder)?.bind(data.topicsNumber)
            is TopicRegistrations.TopicRegistered -> (holder as? RegisteredTopicViewHolder)?.bind(
                data.topic
            )
            is TopicRegistrations.ActionViewMore -> (holder as? RegisteredActionExpandViewHolder)?.bind(
                data
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            // No payload means a full bind; the base adapter sends this on to the two-argument
            // onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the last payload is read. Payloads always come from getChangePayload, which
            // returns only a Bundle.
            val bundle = payloads.last() as Bundle
            // The key is present only for section rows, so topic and view-more holders get nothing
            // from a payload bind.
            if (bundle.containsKey(
                    CHANGED_SECTION
                )
            ) {
                (holder as? RegisteredTitleViewHolder)?.bind(bundle.getInt(CHANGED_SECTION))
            }
        }
    }

    override
    // Any view type other than the title and topic layouts builds the view-more holder.
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_topic_registered_title -> {
                RegisteredTitleViewHolder(
                    ItemTopicRegisteredTitleBinding.inflate(parent.inflater(), parent, false)
                )
            }
            R.layout.item_topic_registered -> {
                RegisteredTopicViewHolder(
                    ItemTopicRegisteredBinding.inflate(parent.inflater(), parent, false),
                    onClickOutlineVocab
                )
            }
            else -> {
                RegisteredActionExpandViewHolder(
                    ItemTopicRegisteredViewMoreBinding.inflate(parent.inflater(), parent, false),
                    onActionViewMore
                )
            }
        }
    }

    // Clears the click listeners the holders set, so a recycled view holds no callback for a topic
    // it no longer shows; the title holder has nothing to clear.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is RegisteredTitleViewHolder -> holder.unbind()
            is RegisteredTopicViewHolder -> holder.unbind()
            is RegisteredActionExpandViewHolder -> holder.unbind()
        }
        super.onViewRecycled(holder)
    }

    companion object {
        /**
         * Bundle key written by getChangePayload and read by the payload onBindViewHolder; both
         * sides must use this same constant.
         */
        const val CHANGED_SECTION = "changed_section"
    }
}
