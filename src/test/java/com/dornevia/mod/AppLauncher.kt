/*
 * Drives the whole app on Robolectric as a device would, and its companion holds the launch,
 * looper-pumping, sign-in and stub-control helpers that the other tests reuse. runLooper is the
 * pump: on each pass the Host and RoomServiceHost objects play the system's part for network
 * callbacks, service starts and bindings. Host.start must run before an activity is built so
 * providers and the bindable service exist. The fixed qualifiers and native graphics mode give a
 * full-sized, really drawn screen.
 */
package com.dornevia.mod

import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dornevia.mod.domain.auth.UseCaseLogin
import com.dornevia.mod.room.service.RoomService
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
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
            // Runs this class's tests through its declared runner, prints each failure's trace,
            // and exits 0 on success or 1 otherwise.
            val result = JUnitCore().run(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }

        /** Lets the main looper and the app's background work run for the given time. */
        fun runLooper(millis: Long) {
            val app = RuntimeEnvironment.getApplication()
            // Wall-clock bound: each pass sleeps 50 ms, so 6000 ms is at most about 120 passes,
            // fewer when idling takes time. The sleep lets IO threads progress.
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                Host.tellNetwork()
                shadowOf(Looper.getMainLooper()).idle()
                // Each pass takes at most one queued startService intent and hands it to the
                // service host.
                shadowOf(app).nextStartedService?.let { RoomServiceHost.start(it) }
                RoomServiceHost.followClients()
                Thread.sleep(50)
            }
        }

        /** Runs the looper until the check holds (the app's requests run on IO threads), at most the given time. */
        fun eventually(millis: Long = 10000, check: () -> Boolean) {
            val end = System.currentTimeMillis() + millis
            // The check runs first, so a condition already true returns at once; otherwise it may
            // overrun the limit by up to one 200 ms pass.
            while (!check() && System.currentTimeMillis() < end) runLooper(200)
        }

        /** The last MainActivity launchMain started, to move it through its lifecycle (e.g. to the background). */
        lateinit var mainController: ActivityController<MainActivity>

        /** The launcher's start: the host's part, then MainActivity, with the looper run for the given time. */
        fun launchMain(millis: Long = 6000): MainActivity {
            Host.start()
            val app = RuntimeEnvironment.getApplication()
            // Built from the manifest's launcher entry, as the home screen would; the !! fails the
            // test if the package declares none.
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            mainController = Robolectric.buildActivity(MainActivity::class.java, launcher)
            // setup drives the activity through create, start and resume to visible before the
            // looper runs; each call replaces mainController.
            return mainController.setup().get().also { runLooper(millis) }
        }

        /** Signs the seed's moderator in through the app's own login use case, as the login screen does. */
        fun signIn() = runBlocking {
            // Resolved from Koin's global context, so the Application must already have started
            // Koin; runBlocking waits for the flow's last emission and returns it.
            GlobalContext.get().get<UseCaseLogin>()(UseCaseLogin.Params("mod@example.com", "secret123")).last()
        }

        /** A control call of the stub backend (see stubs/server/stubserver/StubServers.kt), e.g. "rooms/start?provider=agora". */
        fun stubControl(call: String): String {
            // Keeps only what precedes the API path: X/v1.2/... yields X. A missing property makes
            // the !! throw.
            val origin = System.getProperty("mod.api.url")!!.substringBefore("/v1.2/")
            val request = Request.Builder().url("$origin/stub/$call").post(ByteArray(0).toRequestBody()).build()
            return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        }

        fun visibleTexts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
            // isShown is false when this view or any ancestor is hidden or detached, so hidden
            // subtrees are skipped whole.
            if (!view.isShown) return out
            if (view is TextView) {
                val field = generateSequence(view.parent) { it.parent }.filterIsInstance<TextInputLayout>().firstOrNull()
                // A blank text reports its hint, or the nearest TextInputLayout's hint, in
                // brackets: an empty field hinted Email gives [Email]; blank with no hint adds
                // nothing.
                if (view.text.isNullOrBlank()) (view.hint ?: field?.hint)?.let { out.add("[$it]") } else out.add(view.text.toString())
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), out)
            return out
        }
    }

    /** RoomService as the system runs it: one instance per app start, bound through its binder, started on request. */
    object RoomServiceHost {
        lateinit var controller: ServiceController<RoomService>
        private var clients = false
        /**
         * Set once onUnbind has run, so a later bind is delivered as onRebind.
         */
        private var unbound = false
        private var app: Application? = null

        fun bindable() {
            val app = RuntimeEnvironment.getApplication()
            end()
            controller = Robolectric.buildService(RoomService::class.java).create()
            // The binder from one eager onBind is registered so the app's bindService call
            // connects straight to this service.
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, RoomService::class.java), controller.get().onBind(Intent(app, RoomService::class.java))
            )
            clients = false; unbound = false; this.app = app
        }

        /**
         * The end of the app's process: its service is destroyed (once), closing its socket and MQTT
         * connections, so that it hears nothing of a later test's rooms and leaves their media engine alone.
         */
        fun end() {
            // The null check destroys at most once and never before a controller exists;
            // runCatching keeps a failing destroy from stopping setup.
            if (app != null) runCatching { controller.destroy() }
            app = null
        }

        /** As the system does: onUnbind once the last client has unbound, onRebind when a client binds again. */
        fun followClients() {
            val app = RuntimeEnvironment.getApplication().takeIf { it === app } ?: return // a service of this test's app
            val bound = shadowOf(app).boundServiceConnections.isNotEmpty()
            // Acts only on a change: losing the last client calls unbind, and a new client after
            // that calls rebind.
            if (bound == clients) return
            clients = bound
            if (!bound) controller.unbind().also { unbound = true } else if (unbound) controller.rebind()
        }

        fun start(intent: Intent) {
            // Only RoomService intents are started; every start uses flags 0 and start id 1.
            if (intent.component?.className == RoomService::class.java.name) controller.withIntent(intent).startCommand(0, 1)
        }
    }

    /** What the system does around the app's start: the manifest's content providers, RoomService to bind, the current network. */
    object Host {
        fun start() {
            val app = RuntimeEnvironment.getApplication()
            // Each provider declared in the manifest is created with its ProviderInfo; none
            // declared means nothing runs.
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
            RoomServiceHost.bindable()
            // the device plays any sound the app hands to MediaPlayer (e.g. the ringtone)
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        }

        /**
         * Callbacks already told, so each hears the network once however often runLooper calls
         * tellNetwork.
         */
        private val told = HashSet<ConnectivityManager.NetworkCallback>()

        /** As the system does on registration: each new network callback hears of the current network at once. */
        fun tellNetwork() {
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val net = cm.activeNetwork ?: return
            // told.add is true only for a callback not seen before; each new one gets onAvailable,
            // then capabilities if known.
            shadowOf(cm).networkCallbacks.filter { told.add(it) }.forEach { cb ->
                cb.onAvailable(net); cm.getNetworkCapabilities(net)?.let { cb.onCapabilitiesChanged(net, it) }
            }
        }
    }

    @Test
    fun launch() {
        val activity = launchMain(8000)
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
