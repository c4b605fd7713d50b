// Stand-in for com.tapadoo.alerter (Alerter 7.x): shows the given layout over the activity window and
// hides it after the duration, on hide(), or on a tap while dismissable.
package com.tapadoo.alerter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import java.lang.ref.WeakReference

/** The alert view; in the default layout the parts are found by tag: alertBackground, text, progress. */
class Alert(context: Context, layoutId: Int) : FrameLayout(context) {
    val layoutContainer: View = LayoutInflater.from(context).inflate(layoutId, this, false)
    internal var duration = 3000L
    internal var infiniteDuration = false
    private var dismissible = true
    private val body: View get() = layoutContainer.findViewWithTag("alertBackground") ?: layoutContainer

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(layoutContainer)
        body.setOnClickListener { if (dismissible) Alerter.hide() }
    }

    fun setAlertBackgroundColor(color: Int) = body.setBackgroundColor(color)
    fun setText(text: CharSequence) { layoutContainer.findViewWithTag<TextView>("text")?.text = text }
    fun setEnableInfiniteDuration(enableInfiniteDuration: Boolean) { infiniteDuration = enableInfiniteDuration }
    fun setEnableProgress(enableProgress: Boolean) {
        layoutContainer.findViewWithTag<View>("progress")?.visibility = if (enableProgress) VISIBLE else GONE
    }
    fun setDismissible(dismissible: Boolean) { this.dismissible = dismissible }
    fun showIcon(showIcon: Boolean) { layoutContainer.findViewWithTag<View>("icon")?.visibility = if (showIcon) VISIBLE else GONE }

    /** A horizontal drag of more than a third of the width hides the alert. */
    internal fun enableSwipeToDismiss() {
        var downX = 0f
        body.setOnTouchListener { v, e ->
            if (e.actionMasked == MotionEvent.ACTION_DOWN) downX = e.rawX
            if (e.actionMasked == MotionEvent.ACTION_UP && kotlin.math.abs(e.rawX - downX) > v.width / 3f) { Alerter.hide(); true } else false
        }
    }
}

class Alerter private constructor(private val activity: Activity, layoutId: Int) {
    /** Private in the library; the app reads it. */
    val alert: Alert? = Alert(activity, layoutId)

    fun getLayoutContainer(): View? = alert?.layoutContainer
    fun setBackgroundColorRes(colorResId: Int) = apply { alert?.setAlertBackgroundColor(activity.getColor(colorResId)) }
    fun setText(text: CharSequence) = apply { alert?.setText(text) }
    fun setDuration(milliseconds: Long) = apply { alert?.duration = milliseconds }
    fun enableInfiniteDuration(infiniteDuration: Boolean) = apply { alert?.setEnableInfiniteDuration(infiniteDuration) }
    fun enableProgress(enable: Boolean) = apply { alert?.setEnableProgress(enable) }
    fun setDismissable(dismissable: Boolean) = apply { alert?.setDismissible(dismissable) }
    fun enableSwipeToDismiss() = apply { alert?.enableSwipeToDismiss() }

    fun show(): Alert? {
        val shown = alert ?: return null
        hide()
        (activity.window.decorView as ViewGroup).addView(shown)
        current = WeakReference(shown)
        // The alert appears at once in this stub, while the library plays an enter animation.
        if (!shown.infiniteDuration) shown.postDelayed({ if (current?.get() === shown) hide() }, shown.duration)
        return shown
    }

    companion object {
        private var current: WeakReference<Alert>? = null

        @JvmStatic
        fun create(activity: Activity, layoutId: Int): Alerter {
            hide()
            return Alerter(activity, layoutId)
        }

        @JvmStatic
        val isShowing: Boolean get() = current?.get()?.parent != null

        @JvmStatic
        fun hide() {
            // Removes the view at once, while the library plays an exit animation before removing
            // it.
            current?.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
            current = null
        }
    }
}
