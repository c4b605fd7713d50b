/*
 * Plain value tying a week number to its start and end Long values.
 */
package com.dornevia.mod.income.model

data class WeekIncome(
    val week : Int,
    val start : Long,
    val end : Long,
)
