/*
 * Serializable holder pairing a WorkingDay with an optional second one, workingDayMax.
 */
package com.dornevia.mod.income.model

import com.dornevia.mod.model.WorkingDay
import java.io.Serializable

data class DayWorkingChart(
    val workingDay: WorkingDay,
    val workingDayMax: WorkingDay? = null
) : Serializable
