/*
 * Shows the room's members in a RecyclerView: the moderator first, in its own view type, then the
 * students. showMember turns a RoomInfo into a list through fetchMember, passes it to submitList
 * for diffing, and then runs refreshVideo. When DiffUtil finds a changed item, it sends a Bundle
 * payload that holds the new Member. The payload path of onBindViewHolder then updates only the
 * moderator info or the student state, instead of doing a full bind. Layout resource ids double as
 * view type ids, and onCreateViewHolder maps them back to the matching holder.
 */
package com.dornevia.mod.room.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.model.MemberEntity
import com.dornevia.mod.model.RoomInfo
import com.dornevia.mod.room.R
import com.dornevia.mod.room.databinding.ItemMemberBinding
import com.dornevia.mod.room.databinding.ItemMemberModBinding
import com.dornevia.mod.room.state.Member
import timber.log.Timber

class MemberAdapter(
    private val onClickMemberListener: (MemberEntity) -> Unit,
    private val onClickEvaluationListener: (MemberEntity) -> Unit,
    private val onFocus: (Int, Int) -> Unit,
    private val toggleVideo: (Boolean) -> Unit,
    private val refreshVideo: (() -> Unit)? = null
) : ListAdapter<Member, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Member>() {
    /**
     * Any two Mod items count as the same row, since fetchMember puts exactly one Mod at the head.
     * Students match by member id, so two students with null members also match. A Mod never
     * matches a Student.
     */
    override fun areItemsTheSame(oldItem: Member, newItem: Member): Boolean {
        return if (oldItem is Member.Mod && newItem is Member.Mod) {
            true
        } else if (oldItem is Member.Student && newItem is Member.Student) {
            oldItem.member?.id == newItem.member?.id
        } else false
    }

    override fun areContentsTheSame(oldItem: Member, newItem: Member): Boolean {
        return oldItem == newItem
    }

    /**
     * This is only called for items already judged the same. The payload carries the whole new
     * item, keyed by its kind, so the partial bind reads it from the Bundle rather than from
     * getItem.
     */
    override fun getChangePayload(oldItem: Member, newItem: Member): Any? {
        return if (oldItem is Member.Mod && newItem is Member.Mod) {
            bundleOf(MOD_ITEM_CHANGED to newItem)
        } else if (oldItem is Member.Student && newItem is Member.Student) {
            bundleOf(STUDENT_ITEM_CHANGED to newItem)
        } else {
            null
        }
    }
}) {

    companion object {
        const val MOD_ITEM_CHANGED = "mod_item_changed"
        const val STUDENT_ITEM_CHANGED = "student_item_changed"
    }

    fun fetchMember(roomInfo: RoomInfo): List<Member> {
        val members = mutableListOf<Member>()
        // A null moderator or a null device state counts as unfocused.
        val moderatorFocus = roomInfo.room.moderator?.deviceState?.focus == true
        members.add(Member.Mod(roomInfo.room.moderator, moderatorFocus))
        val students = roomInfo.room.members?.map {
            Member.Student(it, it.deviceState?.focus == true)
        }
        students?.let {
            members.addAll(it)
        }
        val hasFocus = members.any {
            (it is Member.Student && it.focus) || (it is Member.Mod && it.focus)
        }
        // When nobody has focus, the moderator gets it
        return if (hasFocus) {
            members
        } else {
            // Example: a moderator and two students, none focused, give [Mod(focus=true), Student,
            // Student]. If any member is already focused, the list is returned as is, so several
            // items can be focused at once.
            members.map {
                if (it is Member.Mod) it.copy(focus = true)
                else it
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Member.Mod -> R.layout.item_member_mod
            is Member.Student -> R.layout.item_member
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, which the two-argument onBindViewHolder
        // performs.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // Only the last payload is read; merged payloads from several quick updates each carry the
        // item of their own update, so the last one holds the newest item.
        val bundle = payloads.last() as Bundle
        if (bundle.containsKey(MOD_ITEM_CHANGED)) {
            // A failed cast or a different holder type skips the update silently. A Mod with a
            // null moderator leaves the row as it was rather than clearing it.
            val member = bundle.getSerializable(MOD_ITEM_CHANGED) as? Member.Mod
            member?.mod?.let {
                val modHolder = holder as? MemberModViewHolder
                modHolder?.showModInfo(it)
            }
        } else if (bundle.containsKey(STUDENT_ITEM_CHANGED)) {
            val member = bundle.getSerializable(STUDENT_ITEM_CHANGED) as? Member.Student
            member?.let {
                val studentHolder = holder as? MemberViewHolder
                studentHolder?.studentChanged(it.member)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is MemberModViewHolder) {
            holder.bind(item as Member.Mod)
        } else if (holder is MemberViewHolder) {
            holder.bind((item as Member.Student))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.item_member_mod) {
            val binding = ItemMemberModBinding.inflate(parent.inflater(), parent, false)
            MemberModViewHolder(binding, onFocus, toggleVideo)
        } else {
            val binding = ItemMemberBinding.inflate(parent.inflater(), parent, false)
            MemberViewHolder(binding, onClickMemberListener, onClickEvaluationListener, onFocus)
        }
    }

    fun showMember(roomInfo: RoomInfo) {
        val members = fetchMember(roomInfo)
        showMember(members)
    }

    fun showMember(members: List<Member>) {
        Timber.d(members.toString())
        // submitList computes the diff off the main thread, so refreshVideo can run before the new
        // rows are bound.
        submitList(members)
        refreshVideo?.invoke()
    }
}
