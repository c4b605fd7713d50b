/*
 * Renders each timer tick, given in seconds, on the bottom timer view. Each tick re-applies the
 * running look: pause icon, "Pause" label, white tint and text, and primary background. It also
 * shows the formatted time and plays a bell on each whole minute.
 */
package com.dornevia.mod.room

import android.graphics.Color
import android.graphics.PorterDuff
import com.dornevia.mod.common.extensions.DateTimeHelper
import com.dornevia.mod.room.media.IMediaPlayer
import kotlinx.coroutines.flow.FlowCollector

internal class TimerCollector<T>(
    val fragment: RoomFragment,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.binding.layoutBottomAction.timerBottom.buttonPlayPause.setImageResource(R.drawable.ic_button_pause)
        fragment.binding.layoutBottomAction.timerBottom.status.text =
            "Pause".toString()
        fragment.binding.layoutBottomAction.timerBottom.timerIETLsView.setBackgroundResource(R.color.primary)
        fragment.binding.layoutBottomAction.timerBottom.buttonPlayPause.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        fragment.binding.layoutBottomAction.timerBottom.status.setTextColor(
            Color.WHITE,
        )
        fragment.binding.layoutBottomAction.timerBottom.time.text =
            DateTimeHelper.getDurationBreakdown(value * 1000L, true, false, false)
        // Play bell
        if (value > 0 && (value % 60) == 0) {
            IMediaPlayer.getInstance(fragment.requireContext())?.playSound("bell")
        }
    }
}
