/*
 * Draws the moderator row. bind shows the moderator's name, mute indicator and camera controls, or
 * hides all of them when the Member.Mod has no moderator. The camera buttons are wired once in
 * init to toggleVideo. The row click is set again on each showModInfo, so it reports the current
 * moderator id and position to onFocus. The adapter's payload path also calls showModInfo on its
 * own, so it sets every view it touches in both branches.
 */
package com.dornevia.mod.room.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.invisible
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.model.AgoraProvider
import com.dornevia.mod.model.ModeratorEntity
import com.dornevia.mod.room.databinding.ItemMemberModBinding
import com.dornevia.mod.room.state.Member

class MemberModViewHolder(
    private val binding: ItemMemberModBinding,
    private val onFocus: (Int, Int) -> Unit,
    private val toggleVideo: (Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.imVideoTurnOff.setOnClickListener {
            toggleVideo(false)
        }
        binding.turnOnCamera.setOnClickListener {
            toggleVideo(true)
        }
    }

    fun bind(item: Member.Mod) {
        item.mod?.let {
            showModInfo(it)
        } ?: clearModInfo()
    }

    private fun clearModInfo() {
        itemView.setOnClickListener(null)
        showTalkingStats(null)
        binding.imVideoTurnOff.gone()
        binding.turnOnCamera.gone()
        binding.shadow.gone()
        binding.videoContainerAgora.gone()
        binding.videoContainerLivekit.gone()
        binding.tvName.text = null
        binding.tvName.gone()
        binding.imModIcon.gone()
    }

    fun showModInfo(mod: ModeratorEntity) {
        val deviceState = mod.deviceState
        showTalkingStats(deviceState?.micMuted)
        itemView.setOnClickListener {
            // bindingAdapterPosition is read when the click happens and can be
            // RecyclerView.NO_POSITION after removal.
            onFocus(mod.id.toInt(), bindingAdapterPosition)
        }
        if (deviceState?.camOn == true) {
            binding.imVideoTurnOff.visible()
            binding.turnOnCamera.gone()
            binding.shadow.visible()
            // Only LIVEKIT shows the LiveKit container; any other provider value uses the Agora
            // container.
            if (deviceState.provider == AgoraProvider.LIVEKIT) {
                binding.videoContainerAgora.gone()
                binding.videoContainerLivekit.visible()
            } else {
                binding.videoContainerAgora.visible()
                binding.videoContainerLivekit.gone()
            }

        } else {
            binding.imVideoTurnOff.gone()
            binding.turnOnCamera.visible()
            binding.shadow.gone()
            binding.videoContainerAgora.gone()
            binding.videoContainerLivekit.gone()
        }
        binding.tvName.text = mod.name
        binding.tvName.visible()
        binding.imModIcon.visible()
    }

    /**
     * Null hides both the talking and muted icons. True hides the animation with invisible, so it
     * keeps its space, and shows the muted icon. False shows the animation and removes the muted
     * icon.
     */
    fun showTalkingStats(muted: Boolean? = null) {
        if (muted != null) {
            if (muted) binding.imTalkingAnimation.invisible()
            else binding.imTalkingAnimation.visible()
            binding.imMuted.visibility = if (muted) View.VISIBLE else View.GONE
        } else {
            binding.imTalkingAnimation.invisible()
            binding.imMuted.gone()
        }
    }

    /**
     * This clears only the row click; the camera button listeners set in init stay for the
     * holder's whole life.
     */
    fun unBind() {
        itemView.setOnClickListener(null)
    }
}
