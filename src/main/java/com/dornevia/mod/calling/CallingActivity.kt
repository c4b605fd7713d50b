/*
 * Shows the incoming-call screen: onCreate calls the screen-on/keyguard-off helper before
 * inflating the layout, makes the status and navigation bars transparent, places a CallingFragment
 * in frameLayout and then cancels every notification this app has posted. onDestroy calls the
 * opposite helper, so the two calls pair across the activity's lifetime.
 */
package com.dornevia.mod.calling

import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dornevia.mod.common.utils.turnScreenOffAndKeyguardOn
import com.dornevia.mod.common.utils.turnScreenOnAndKeyguardOff

class CallingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        turnScreenOnAndKeyguardOff(this)
        setContentView(R.layout.calling_activity)

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        val bundle = intent?.extras

        // When the intent has no extras, frag stays null and the fragment is built with the
        // no-argument factory instead.
        val frag: Fragment? = if (intent != null && bundle != null) {
            for (key in bundle.keySet()) {
                val message = "CallingActivity bundle $key: ${bundle[key]}"
            }
            CallingFragment.newInstance(bundle)
        } else {
            null
        }
        val fragment: Fragment = frag ?: CallingFragment.newInstance()

        // replace swaps out any fragment already in frameLayout, such as one restored after
        // recreation, instead of stacking a second one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, fragment)
            .commit()

//        clear all current notification
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, so the screen and keyguard are restored whenever the
        // activity goes away, whether the call was answered or not.
        turnScreenOffAndKeyguardOn(this)
    }
}
