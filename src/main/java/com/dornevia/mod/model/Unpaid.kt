package com.dornevia.mod.model

import java.io.Serializable

/**
 * Payment stats of the moderator: the income not paid out yet.
 */
data class Unpaid(
    val unpaid_amount: Float? = 0F,
) : Serializable
