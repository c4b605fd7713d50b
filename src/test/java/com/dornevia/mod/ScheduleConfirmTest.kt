/*
 * Drives MainActivity's schedule prompts: the stub sends a schedule event, the test presses a
 * button on the prompt and checks the toast that follows the server's answer. prompt signs in,
 * launches and triggers schedule/call with the given kind and id. alert takes the window's last
 * child, where the prompt lies. press clicks a view inside it and runs the looper so the request
 * can complete.
 */
package com.dornevia.mod

import android.view.View
import android.view.ViewGroup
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

/** The stub's schedule events (MQTT) show MainActivity's prompt; its buttons answer the server. */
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

    /** The Alerter is laid over the window, after the screen's content. */
    private fun alert(main: MainActivity) = (main.window.decorView as ViewGroup).run { getChildAt(childCount - 1) }

    private fun press(main: MainActivity, button: Int) {
        alert(main).findViewById<View>(button).performClick()
        runLooper(2000)
    }

    @Test
    fun registrationPromptAcceptedBooksTheTopic() {
        val main = prompt("registration", "601")
        val title = alert(main).findViewById<TextView>(R.id.title).text.toString()
        // The title must name the topic, Weekend hobbies, and the title itself is the assertion
        // message.
        assertTrue(title, title.contains("Weekend hobbies"))
        press(main, R.id.button_ok)
        assertEquals(main.getString(R.string.success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun confirmPromptAnswersTheScheduleRoom() {
        val main = prompt("confirm", "501")
        // OK on a confirm prompt must end in the same success toast.
        press(main, R.id.button_ok)
        assertEquals(main.getString(R.string.success), ShadowToast.getTextOfLatestToast())
    }
}
