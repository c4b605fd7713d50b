/*
 * Tracks a read-all operation for the UI as Loading, Error with its Reason, or Success.
 */
package com.dornevia.mod.notification.state

import com.dornevia.mod.core.delivery.Reason

sealed class NotificationUIReadAll {
    object Loading : NotificationUIReadAll()
    data class Error(val reason: Reason) : NotificationUIReadAll()
    object Success : NotificationUIReadAll()
}
