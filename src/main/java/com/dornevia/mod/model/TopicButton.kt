/*
 * Holds a topic action button whose action string is tested by three exact, case-sensitive literal
 * checks.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class TopicButton(
    val action: String,
    val is_enable: Boolean,
    val tooltip: String
) : Serializable {
    fun isAcceptCalling() : Boolean = action == "accept_calling"
    fun isJoin() : Boolean = action == "join"
    fun isJoinToListen() : Boolean = action == "join_listen"
}
