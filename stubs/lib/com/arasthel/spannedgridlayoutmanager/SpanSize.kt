// Stand-in for com.arasthel:spannedgridlayoutmanager (not served here): only what RoomFragment calls.
package com.arasthel.spannedgridlayoutmanager

/** Stand-in for the SpannedGridLayoutManager library: an item's size in span units. */
data class SpanSize(val width: Int, val height: Int)
