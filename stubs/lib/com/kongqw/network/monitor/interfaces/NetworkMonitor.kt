// Stand-in for kongqw NetworkMonitor's @NetworkMonitor: marks a method (NetworkState) -> Unit to call on changes.
package com.kongqw.network.monitor.interfaces

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkMonitor
