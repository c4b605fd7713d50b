/*
 * Creates the chat emotion popup, a square, transparent, arrowless balloon inflated from
 * popup_emotion_chat. It pops in with an overshoot animation and closes itself after 3000 ms.
 * Outside touches do not close it, and it is tied to the given lifecycle owner.
 */
package com.dornevia.mod.room.emotion

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import com.dornevia.mod.room.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class EmotionPopupChatFactory : Balloon.Factory() {
  @SuppressLint("InflateParams")
  override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon {
    // Inflated without a parent because the balloon becomes its container. The dismiss listener
    // reaches the image through this reference.
    val view: View =
      LayoutInflater.from(context).inflate(R.layout.popup_emotion_chat, null)
    return Balloon.Builder(context).run {
      setLayout(view)
      setWidth(W)
      setHeight(W)
      setArrowSize(0)
      setBackgroundColor(Color.TRANSPARENT)
      setBalloonAnimation(BalloonAnimation.OVERSHOOT)
      setDismissWhenTouchOutside(false)
      setLifecycleOwner(lifecycle)
      setAutoDismissDuration(3000L)
      // Release the animated image once the popup is dismissed
      setOnBalloonDismissListener {
        view.findViewById<AppCompatImageView>(com.dornevia.mod.room.R.id.animation_view).setImageDrawable(null)
      }
      build()
    }
  }

  private companion object {
    const val W = 140
  }
}
