/*
 * Models an operation's UI state as Loading, Error carrying a Reason, or Success.
 */
package com.dornevia.mod.notification.state

import com.dornevia.mod.core.delivery.Reason

sealed class NotificationUIRead {
    object Loading : NotificationUIRead()
    data class Error(val reason: Reason) : NotificationUIRead()
    object Success : NotificationUIRead()
}
