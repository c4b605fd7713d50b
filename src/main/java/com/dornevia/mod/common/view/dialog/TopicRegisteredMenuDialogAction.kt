package com.dornevia.mod.common.view.dialog

/** What TopicRegisteredMenuDialog hands back: cancel the booking of data, or nothing more to do. */
sealed class TopicRegisteredMenuDialogAction {
    data class CANCEL(val data: Any?) : TopicRegisteredMenuDialogAction()

    object Done : TopicRegisteredMenuDialogAction()
}
