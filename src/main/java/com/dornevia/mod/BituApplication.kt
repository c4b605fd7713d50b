/*
 * Sets up process-wide services when the app starts: network monitoring is initialised first, then
 * Koin is started with modules built from this application, and finally the application observes
 * the process lifecycle. The foreground check reads that lifecycle on demand rather than tracking
 * events.
 */
package com.dornevia.mod

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.dornevia.mod.di.appComponent
import com.kongqw.network.monitor.NetworkMonitorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class BituApplication : Application() , LifecycleEventObserver{

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling its siblings; no
     * dispatcher is given, so work runs on Dispatchers.Default.
     */
    val applicationScope = CoroutineScope(SupervisorJob())

    val isForeground: Boolean
        get() {
            val current: Lifecycle.State = ProcessLifecycleOwner.get().lifecycle.currentState
            // CREATED or DESTROYED counts as background, for example once all activities have
            // stopped.
            return current == Lifecycle.State.STARTED || current == Lifecycle.State.RESUMED
        }

    override fun onCreate() {
        super.onCreate()
        NetworkMonitorManager.getInstance().init(this);
        startKoin {
            androidContext(this@BituApplication)
            modules(appComponent(this@BituApplication))
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only logs each event; no state changes here.
        Timber.d("onStateChanged= $event")
    }

}
