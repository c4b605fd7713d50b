package com.dornevia.mod

import android.content.ComponentName
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dornevia.mod.room.service.RoomService
import com.google.android.material.textfield.TextInputLayout
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part, as a phone would do it: BituApplication (created by Robolectric from the
 * manifest), RoomService bound and started when the app asks, then MainActivity, the launcher. The
 * main looper runs until the screen settles; then the texts of the visible screen are printed and a
 * screenshot is written to target/screen.png. Run: mvn -q test-compile exec:exec@run-app
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppLauncher {
    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }

        /** Lets the main looper and the app's background work run for the given time. */
        fun runLooper(millis: Long) {
            val app = RuntimeEnvironment.getApplication()
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(app).nextStartedService?.let { RoomServiceHost.start(it) }
                Thread.sleep(50)
            }
        }

        fun visibleTexts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
            if (!view.isShown) return out
            if (view is TextView) {
                val field = generateSequence(view.parent) { it.parent }.filterIsInstance<TextInputLayout>().firstOrNull()
                if (view.text.isNullOrBlank()) (view.hint ?: field?.hint)?.let { out.add("[$it]") } else out.add(view.text.toString())
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), out)
            return out
        }
    }

    /** RoomService as the system runs it: one instance, bound through its binder, started on request. */
    object RoomServiceHost {
        private val controller by lazy { Robolectric.buildService(RoomService::class.java).create() }

        fun bindable() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, RoomService::class.java), controller.get().onBind(Intent(app, RoomService::class.java))
            )
        }

        fun start(intent: Intent) {
            if (intent.component?.className == RoomService::class.java.name) controller.withIntent(intent).startCommand(0, 1)
        }
    }

    /** What the system does around the app's start: the manifest's content providers, and RoomService to bind. */
    object Host {
        fun start() {
            val app = RuntimeEnvironment.getApplication()
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
            RoomServiceHost.bindable()
        }
    }

    @Test
    fun launch() {
        Host.start()
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        runLooper(8000)
        val root = activity.window.decorView
        println("== screen ==")
        visibleTexts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/screen.png")
    }
}
