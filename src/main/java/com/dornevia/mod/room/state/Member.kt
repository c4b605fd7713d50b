/*
 * Tags a room participant as moderator or student; either entity may be null, and focus defaults
 * to false.
 */
package com.dornevia.mod.room.state

import com.dornevia.mod.model.MemberEntity
import com.dornevia.mod.model.ModeratorEntity
import java.io.Serializable

sealed class Member: Serializable{
    data class Mod(val mod: ModeratorEntity? = null, val focus: Boolean = false): Member()
    data class Student(val member: MemberEntity? = null, val focus: Boolean = false): Member()
}
