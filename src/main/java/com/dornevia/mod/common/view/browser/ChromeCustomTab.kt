/*
 * Binds to the Chrome Custom Tabs service as soon as an instance is built, then uses the connected
 * client to warm up the browser, pre-fetch the one URL given at construction, and open it in a
 * styled custom tab. Calls to warmup and mayLaunch made before the service connects are remembered
 * in two flags and replayed by the connection callback. The session is created lazily from the
 * client and cached until the service disconnects or unbindCustomTabsService runs, which releases
 * the binding made in init.
 */
package com.dornevia.mod.common.view.browser

import android.app.Activity
import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.graphics.drawable.toBitmap

class ChromeCustomTab(private val activity: Activity, private val url: String) {

    /**
     * Cached session; getSession reuses it while a client is connected and clears it when none is.
     */
    private var customTabsSession: CustomTabsSession? = null

    private var client: CustomTabsClient? = null

    private var connection: CustomTabsServiceConnection? = null

    /**
     * Set when warmup was called before the client connected; cleared once the call reaches the
     * client.
     */
    private var warmupWhenReady = false

    /**
     * Set when mayLaunch was called before the client connected; cleared once the pre-fetch is
     * sent.
     */
    private var mayLaunchWhenReady = false

    init {
        bindCustomTabsService()
    }

    private fun bindCustomTabsService() {
        // Guards against binding twice while a client is already connected.
        if (client != null) return
        connection = object: CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                this@ChromeCustomTab.client = client
                // Replays calls that arrived before the connection existed.
                if (warmupWhenReady) warmup()
                if (mayLaunchWhenReady) {
                    mayLaunch()
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {
                client = null
            }
        }
        // When binding fails, connection is left null so unbindCustomTabsService returns without
        // unbinding.
        if (!CustomTabsClient.bindCustomTabsService(activity, CUSTOM_TAB_PACKAGE_NAME, connection!!)) {
            connection = null
        }
    }

    private fun getSession(): CustomTabsSession? {
        val client = client
        // With no client the cached session is dropped and null returned; otherwise the cached one
        // is reused or a new one is made with a callback that ignores navigation events.
        val session = if (client == null) null else {
            val con = customTabsSession
            con ?: run {
                val callback = object : CustomTabsCallback() {
                    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {}
                }
                client.newSession(callback)
            }
        }
        customTabsSession = session

        return customTabsSession
    }

    fun mayLaunch() {
        val session = this.getSession()
        if (client != null) {
            mayLaunchWhenReady = false
            val url = Uri.parse(url)
            // The session is non-null here because client was non-null when getSession ran.
            session!!.mayLaunchUrl(url, null, null)
        } else {
            mayLaunchWhenReady = true
        }
    }

    fun show(
        color: Int,
        closeButtonIconId: Int? = null,
        nightMode: Boolean = true,
        showTitle: Boolean = true
    ) {
        val session = this.getSession()
        // The builder accepts a null session, so show works before the service connects.
        val builder = CustomTabsIntent.Builder(session)

        val state = CustomTabColorSchemeParams.Builder()
        // Forces full alpha on the toolbar and navigation bar: a color of 0x00336699 becomes
        // 0xFF336699, while the secondary toolbar keeps the alpha passed in.
        val navBarColor = 0xff000000.toInt() or color
        val toolbarColor = 0xff000000.toInt() or color
        val secondaryToolbarColor = color
        state.setToolbarColor(toolbarColor).
            setSecondaryToolbarColor(secondaryToolbarColor).
            setNavigationBarColor(navBarColor)
        builder.setDefaultColorSchemeParams(state.build())

        val colorScheme = if (nightMode) CustomTabsIntent.COLOR_SCHEME_DARK else CustomTabsIntent.COLOR_SCHEME_LIGHT
        // Throws IllegalArgumentException for values outside 0..2
        builder.setColorScheme(colorScheme)
        builder.setShowTitle(showTitle)
        closeButtonIconId?.let {
            AppCompatResources.getDrawable(activity, it)?.let { iconDrawable ->
                builder.setCloseButtonIcon(iconDrawable.toBitmap())
            }
        }
        val customTabsIntent = builder.build()
        try {
            // Launch failures are printed and swallowed, so the caller gets no signal.
            customTabsIntent.launchUrl(activity, Uri.parse(url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun warmup() {
        val client = client
        if (client != null) {
            warmupWhenReady = false
            // Zero is passed as the flags argument.
            client.warmup(0L)
        } else {
            warmupWhenReady = true
        }

    }

    fun unbindCustomTabsService() {
        if (connection == null) return
        try {
            activity.unbindService(connection!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Clearing both makes later getSession return null and later warmup or mayLaunch defer
        // again, though the service is not rebound.
        client = null
        customTabsSession = null
    }

    companion object {

        const val CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome"
    }
}
