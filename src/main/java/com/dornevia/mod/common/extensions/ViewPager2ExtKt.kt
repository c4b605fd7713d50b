/*
 * Gives access to the RecyclerView that ViewPager2 holds as its first child, so list-level
 * settings can be applied to the pager.
 */
@file:JvmName("ViewPager2ExtKt")

package com.dornevia.mod.common.extensions

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

// The pager's first child is its internal RecyclerView
val ViewPager2.recyclerView: RecyclerView
    get() {
        // getChildAt returns null when the pager has no child at index 0.
        val childAt = getChildAt(0)
        // Only the first child is checked; the others are never searched.
        if (childAt != null) {
            // The cast throws ClassCastException if the first child is not a RecyclerView.
            return childAt as RecyclerView
        }
        // With no children, this fails the same way a list index lookup would, reporting index 0
        // and the actual child count.
        throw IndexOutOfBoundsException(StringBuilder("Index: ").append(0).append(", Size: ").append(childCount).toString())
    }
