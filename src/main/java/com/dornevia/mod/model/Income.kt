/*
 * An income record that can be passed as a Serializable value; only status and income_type_id must
 * be supplied by callers.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class Income (
    val title: String? = null,
    val start:Long? = 0,
    val end: Long? = 0,
    val description: String? = "",
    val amount: Float? = 0F,
    val status: Int?,
    val income_type_id: Int
): Serializable
