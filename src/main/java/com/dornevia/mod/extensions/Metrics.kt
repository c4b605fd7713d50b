package com.dornevia.mod.extensions

import android.content.res.Resources
import android.graphics.Rect

/** dp to px with the system density, rounded: 18.dp2px is 36 at density 2. */
val Int.dp2px: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** px to dp with the system density, not rounded. */
val Int.px2dp: Float
    get() = this / Resources.getSystem().displayMetrics.density

/** Function form of dp2px: 2.getDp2px(). */
@JvmName("dp2pxOf")
fun Int.getDp2px(): Int = dp2px

/** Bare form of dp2px: getDp2px(18). */
@JvmName("dp2pxFor")
fun getDp2px(dp: Int): Int = dp.dp2px

/** The whole screen in px, from (0, 0). */
val screenRectPx: Rect
    get() = Resources.getSystem().displayMetrics.run { Rect(0, 0, widthPixels, heightPixels) }
