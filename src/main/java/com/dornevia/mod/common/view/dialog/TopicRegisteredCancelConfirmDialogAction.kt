/*
 * One result, CONFIRM, whose saved-state key is its enum name.
 */
package com.dornevia.mod.common.view.dialog

/** Result keys of TopicRegisteredCancelConfirmDialog; action is the saved-state key. */
enum class TopicRegisteredCancelConfirmDialogAction {
    CONFIRM;

    /**
     * Returns name, so the key is "CONFIRM".
     */
    val action: String
        get() = name
}
