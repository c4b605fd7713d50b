/*
 * Serializable holder of a community id with nullable name, icon and url.
 */
package com.dornevia.mod.model.remote

import java.io.Serializable

data class Community(val id: String,
                     val name : String?,
                     val icon: String?,
                     val url: String?) : Serializable
