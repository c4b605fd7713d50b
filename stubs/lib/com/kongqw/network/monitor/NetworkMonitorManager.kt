// Stand-in for kongqw NetworkMonitor's com.kongqw.network.monitor.NetworkMonitorManager: follows Android's
// default network (ConnectivityManager) and, on each change, calls the registered objects' @NetworkMonitor
// methods by reflection on the main thread.
package com.kongqw.network.monitor

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.kongqw.network.monitor.enums.NetworkState
import com.kongqw.network.monitor.interfaces.NetworkMonitor
import java.lang.reflect.Method

class NetworkMonitorManager private constructor() {
    private val main = Handler(Looper.getMainLooper())
    private val targets = LinkedHashMap<Any, List<Method>>()
    private var state: NetworkState? = null

    companion object {
        private val instance = NetworkMonitorManager()
        @JvmStatic fun getInstance() = instance
    }

    fun init(application: Application) {
        state = null; targets.clear() // a new app (a new process on a phone, a new test here) knows no network and no targets yet
        val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) = post(
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) NetworkState.CELLULAR else NetworkState.WIFI
            )
            override fun onLost(network: Network) = post(NetworkState.NONE)
        })
    }

    private fun post(newState: NetworkState) {
        main.post {
            if (newState != state) {
                state = newState
                targets.toList().forEach { (target, methods) -> methods.forEach { it.invoke(target, newState) } }
            }
        }
    }

    fun register(target: Any) {
        targets[target] = target.javaClass.methods.filter {
            it.isAnnotationPresent(NetworkMonitor::class.java) && it.parameterTypes.contentEquals(arrayOf(NetworkState::class.java))
        }
    }

    fun unregister(target: Any) {
        targets.remove(target)
    }
}
