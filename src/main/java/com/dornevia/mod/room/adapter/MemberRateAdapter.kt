/*
 * Lists members, each with a nested two-column grid of levels, and collects the chosen levels as
 * rate parameters. submitListData wraps each user with the adapter's level list and no selection.
 * A tap in a row's nested adapter makes the holder copy its entry with that level. The adapter
 * then swaps that entry into currentList by member id and resubmits the list. Selections are kept
 * in the list items rather than in views.
 */
package com.dornevia.mod.room.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornevia.mod.common.extensions.loadAvatar
import com.dornevia.mod.domain.room.RateUserParam
import com.dornevia.mod.extensions.inflate
import com.dornevia.mod.model.Level
import com.dornevia.mod.model.RatingUser
import com.dornevia.mod.room.R

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class MemberRateAdapter(private val listLevel: List<Level>) :
        ListAdapter<MemberLevelRate, MemberRateAdapter.MemberViewHolder>(
                object : DiffUtil.ItemCallback<MemberLevelRate>() {
                    override fun areItemsTheSame(
                            oldItem: MemberLevelRate,
                            newItem: MemberLevelRate
                    ): Boolean {
                        // Rows match by member id, so a new selection updates the row in place
                        // instead of moving it.
                        return oldItem.member.id == newItem.member.id
                    }

                    override fun areContentsTheSame(
                            oldItem: MemberLevelRate,
                            newItem: MemberLevelRate
                    ): Boolean {
                        // Uses data class equality, so a changed levelSelected marks the row as
                        // changed and rebinds it.
                        return oldItem == newItem
                    }
                }
        ) {
    // Replaces the matching member's entry with the one carrying the chosen level
    private val onSelectLevelMember: (memberRate: MemberLevelRate) -> Unit = { memberRate ->
        val newList = currentList.map { if (it.member.id == memberRate.member.id) memberRate else it }
        submitList(newList)
    }

    // Skips members with no selection and passes empty strings for the room id and the last field.
    fun getListRate(): List<RateUserParam> {
        return currentList.filter { it.levelSelected != null }.map { memberRate ->
            RateUserParam("", memberRate.member.id, memberRate.levelSelected!!.id, "")
        }
    }
    // Same as the version without arguments, but fills in the given room id.
    fun getListRate(roomId: String): List<RateUserParam> {
        return currentList.filter { it.levelSelected != null }.map { memberRate ->
            RateUserParam(roomId, memberRate.member.id, memberRate.levelSelected!!.id, "")
        }
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        return MemberViewHolder(parent.inflate(R.layout.item_member_rate_ended, false), onSelectLevelMember)
    }

    fun submitListData(list: List<RatingUser>?) {
        // A null input stays null, and ListAdapter shows that as an empty list.
        val listTemp = list?.map { MemberLevelRate(it, listLevel) }
        super.submitList(listTemp)
    }

    inner class MemberViewHolder(
            view: View,
            private val onSelectLevelMember: (memberRate: MemberLevelRate) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Set on each bind so that taps act on the entry currently shown; before the first bind,
         * taps do nothing.
         */
        var memberRate: MemberLevelRate? = null

        private val avatarImage: ImageView = itemView.findViewById(R.id.avatar)
        private val nameTextView: TextView = itemView.findViewById(R.id.user_name)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerViewLevel)
        /**
         * The tapped level is applied to a copy of the entry, so the item already in currentList
         * is left unchanged until the adapter replaces it.
         */
        private val adapterLevel: LevelEndedAdapter = LevelEndedAdapter({ level ->
            memberRate?.let {
                onSelectLevelMember(it.copy(levelSelected = level))
            }
        })

        /**
         * Layout, decoration and adapter are set up once per holder, so rebinding does not stack
         * decorations.
         */
        init {
            recyclerView.layoutManager = GridLayoutManager(itemView.context, 2)

            recyclerView.addItemDecoration(
                    LevelEndedDecoration(
                            recyclerView.resources.getDimensionPixelOffset(
                                    R.dimen.default_half_margin
                            )
                    )
            )
            recyclerView.adapter = adapterLevel
        }

        fun bind(memberRate: MemberLevelRate) {
            this.memberRate = memberRate
            avatarImage.loadAvatar(memberRate.member.avatar)
            nameTextView.text = memberRate.member.name
            // Passes the whole entry, including its current selection, to the nested adapter.
            adapterLevel.submitList(memberRate)
        }
    }
}
