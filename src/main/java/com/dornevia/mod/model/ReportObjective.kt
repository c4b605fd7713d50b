/*
 * Names the reported target by numeric id and type string, nested inside ReportBody.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class ReportObjective(
    val id: Int,
    val type: String
) : Serializable
