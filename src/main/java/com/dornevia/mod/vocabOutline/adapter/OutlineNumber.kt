/*
 * Serializable value holding a number plus selected and focusing flags.
 */
package com.dornevia.mod.vocabOutline.adapter

import java.io.Serializable

data class OutlineNumber(val number: Int, val selected: Boolean = false, val focusing: Boolean = false) :
    Serializable
