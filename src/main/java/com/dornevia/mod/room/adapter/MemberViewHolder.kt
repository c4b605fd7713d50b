/*
 * Binds one student tile in a RecyclerView: the name, avatar, country flag, evaluation warning,
 * mic icons and which video container is shown. The holder keeps the current MemberEntity, so the
 * menu and warning click listeners set once in init act on whatever bind or studentChanged stored
 * last. studentChanged refreshes only the device and warning views, and unBind clears the avatar
 * and some listeners.
 */
package com.dornevia.mod.room.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dornevia.mod.common.extensions.loadAvatar
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.invisible
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.model.AgoraProvider
import com.dornevia.mod.model.DeviceState
import com.dornevia.mod.model.MemberEntity
import com.dornevia.mod.room.R
import com.dornevia.mod.room.databinding.ItemMemberBinding
import com.dornevia.mod.room.state.Member
import com.google.android.material.imageview.ShapeableImageView
import io.livekit.android.renderer.TextureViewRenderer

class MemberViewHolder(
  private val binding: ItemMemberBinding,
  private val onClickMemberListener: (member: MemberEntity) -> Unit,
  private val onClickEvaluationListener: (member: MemberEntity) -> Unit,
  private val onFocus: (Int, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Last entity from bind or studentChanged; it stays null until a non-null member arrives, so
   * earlier menu or warning clicks do nothing.
   */
  private var memberEntity: MemberEntity? = null

  init {
    // These listeners are set once and read memberEntity when clicked instead of capturing it, so
    // they follow later updates.
    binding.imMenuMore.setOnClickListener { memberEntity?.let(onClickMemberListener) }
    binding.imEvaluateWarning.setOnClickListener{ memberEntity?.let(onClickEvaluationListener)}
  }

  // show camera view and avatar view of student
  private fun showCameraView(state: DeviceState?) {
    // Mic icons are refreshed before the camera branch, so they update even on the LiveKit early
    // return.
    showTalkingStats(state?.micMuted)
    if (state?.camOn == true) {
      visible(binding.shadow)
      gone(binding.imAvatar)
      // LiveKit with the camera on returns early so its container stays visible; every other path
      // reaches the last line and hides it. Example: camOn true with another provider shows Agora
      // and hides LiveKit.
      if (state.provider == AgoraProvider.LIVEKIT) {
        gone(binding.videoContainerAgora)
        visible(binding.videoContainerLivekit)
        return
      } else {
        visible(binding.videoContainerAgora)
      }
    } else {
      // Camera off or no device state shows the avatar, and both video containers end hidden.
      visible(binding.imAvatar)
      gone(binding.shadow)
      gone(binding.videoContainerAgora)
    }
    gone(binding.videoContainerLivekit)
  }

  private fun showEvaluateWarning(memberEntity: MemberEntity?) {
    // A null member or a need_evaluate that is not true hides the icon.
    binding.imEvaluateWarning.isVisible = memberEntity?.need_evaluate == true
  }

  // show talking stats visible or invisible of student
  private fun showTalkingStats(shouldShow: Boolean? = null) {
    // Receives micMuted: true makes the talking animation invisible (keeping its space) and shows
    // the muted icon, false does the reverse, and null removes both with gone.
    shouldShow?.let {
      if (shouldShow) invisible(binding.imTalkingAnimation) else visible(binding.imTalkingAnimation)
      binding.imMuted.isVisible = shouldShow
    } ?: run {
      gone(binding.imTalkingAnimation)
      gone(binding.imMuted)
    }
  }

  /**
   * show student view with their information
   */
  fun bind(item: Member.Student) {
    // This runs before the null check, so a null member still hides the warning.
    showEvaluateWarning(item.member)
    val member = item.member
    if (member != null) {
      memberEntity = member
      // cover flag
      when(member.country){
        "VN" -> {
          visible(binding.imFlag)
          binding.imFlag.setImageResource(R.drawable.flag_vietnam)
        }
        "TH" -> {
          visible(binding.imFlag)
          binding.imFlag.setImageResource(R.drawable.flag_thailand)
        }
        else -> gone(binding.imFlag)
      }

      // set on focus event for student
      itemView.setOnClickListener {
        // The position is read at click time, not bind time, so it reflects moves since binding.
        onFocus(member.id, bindingAdapterPosition)
      }
      binding.tvName.text = member.name
      binding.imAvatar.loadAvatar(member.avatar)
      showCameraView(member.deviceState)
    } else {
      // With no member the tile gives no focus clicks, and the name, avatar and video views keep
      // their earlier content.
      itemView.setOnClickListener(null)
    }
  }

  fun studentChanged(memberEntity: MemberEntity?) {
    // A null entity is ignored. Only the device and warning views change here; the name, avatar
    // and flag change only through bind.
    memberEntity?.let {
      this.memberEntity = it
      showCameraView(it.deviceState)
      showEvaluateWarning(it)
    }
  }

  fun unBind() {
    // Clears the image and the item and menu click listeners; the evaluation warning listener
    // stays set.
    binding.imAvatar.setImageDrawable(null)
    itemView.setOnClickListener(null)
    binding.imMenuMore.setOnClickListener(null)
  }
}
