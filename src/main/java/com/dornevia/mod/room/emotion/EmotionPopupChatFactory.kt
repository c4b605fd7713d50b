package com.dornevia.mod.room.emotion

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import com.dornevia.mod.room.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import gb.DismissCallback

class EmotionPopupChatFactory : Balloon.Factory() {
  @SuppressLint("InflateParams")
  override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon {
    // There is no parent because the view is handed to the builder. That is why the lint warning
    // is suppressed.
    val view: View =
      LayoutInflater.from(context).inflate(R.layout.popup_emotion_chat, null)
    // The popup returned is the value of the last call in this block.
    return Balloon.Builder(context).run {
      J = view
      r(W)
      i(W)
      d(0)
      v = 0
      V = BalloonAnimation.OVERSHOOT
      h(false)
      S = lifecycle
      R = 3000L
      // Release the animated image once the popup is dismissed
      M = DismissCallback {
        // popup_emotion_chat must contain animation_view. Otherwise this lookup returns null and
        // throws on dismissal.
        view.findViewById<AppCompatImageView>(com.dornevia.mod.room.R.id.animation_view).setImageDrawable(null)
      }
      a()
    }
  }

  private companion object {
    const val W = 140
  }
}
