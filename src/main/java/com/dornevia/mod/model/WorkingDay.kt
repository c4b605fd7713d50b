/*
 * Serializable pairing of a Long time with minutes worked; WorkingStatus holds a list of these.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class WorkingDay(val time: Long, val working_minutes: Int) : Serializable
