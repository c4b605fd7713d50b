// Stand-in for kongqw NetworkMonitor's com.kongqw.network.monitor.enums.NetworkState.
package com.kongqw.network.monitor.enums

enum class NetworkState { NONE, WIFI, CELLULAR }
