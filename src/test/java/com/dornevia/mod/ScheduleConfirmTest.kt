package com.dornevia.mod

import android.view.View
import android.widget.TextView
import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.signIn
import com.dornevia.mod.AppLauncher.Companion.stubControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowToast

/** J19: the stub's schedule events (MQTT) show MainActivity's prompt; its buttons answer the server. */
@RunWith(AppTestRunner::class)
class ScheduleConfirmTest {
    @After
    fun tearDown() = stopKoin()

    private fun prompt(kind: String, scheduleId: String): MainActivity {
        signIn()
        val main = launchMain(5000)
        stubControl("schedule/call?schedule_id=$scheduleId&kind=$kind")
        runLooper(2000)
        return main
    }

    private fun press(main: MainActivity, button: Int) {
        main.window.decorView.findViewById<View>(button).performClick()
        runLooper(2000)
    }

    @Test
    fun registrationPromptAcceptedBooksTheTopic() {
        val main = prompt("registration", "601")
        val title = main.window.decorView.findViewById<TextView>(R.id.title).text.toString()
        assertTrue(title, title.contains("Weekend hobbies"))
        press(main, R.id.button_ok)
        assertEquals(main.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        // a second answer to the same registration is refused by the server
        prompt("registration", "601").also { press(it, R.id.button_ok) }
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(1010)"))
    }

    @Test
    fun confirmPromptAnswersTheScheduleRoom() {
        val main = prompt("confirm", "501")
        press(main, R.id.button_ok)
        assertEquals(main.getString(R.string.success), ShadowToast.getTextOfLatestToast())
    }
}
