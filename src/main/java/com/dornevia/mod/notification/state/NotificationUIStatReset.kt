/*
 * Tracks a stat reset for the UI as Loading, Error with its Reason, or Success.
 */
package com.dornevia.mod.notification.state

import com.dornevia.mod.core.delivery.Reason

sealed class NotificationUIStatReset {
    object Loading : NotificationUIStatReset()
    data class Error(val reason: Reason) : NotificationUIStatReset()
    object Success : NotificationUIStatReset()
}
