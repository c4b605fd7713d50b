/*
 * Sealed result type, Serializable so it can travel in a Bundle or saved state.
 */
package com.dornevia.mod.common.view.dialog

import java.io.Serializable

/** What TopicRegisteredMenuDialog hands back: cancel the booking of data, or nothing more to do. */
sealed class TopicRegisteredMenuDialogAction : Serializable {
    /**
     * Serializing a CANCEL also serializes data.
     */
    data class CANCEL(val data: Any?) : TopicRegisteredMenuDialogAction()

    /**
     * A single instance, so it can be compared with == or is.
     */
    object Done : TopicRegisteredMenuDialogAction()
}
