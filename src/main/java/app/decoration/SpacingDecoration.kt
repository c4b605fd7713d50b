package app.decoration

import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around list items in px. Along the list each gap is shared half and half by its two
 * neighbours; the first and last items get the full spacing on the outer edge only when
 * includeStartEdge and includeEndEdge say so.
 */
class SpacingDecoration(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val orientation: Int = RecyclerView.VERTICAL,
    val reverse: Boolean = false,
    val includeStartEdge: Boolean = false,
    val includeEndEdge: Boolean = false,
    filter: DecorationFilter? = null
) : OffsetDecoration(filter) {

    /** The spacing on an outer edge: all of it when included, none otherwise. */
    fun edgeSpacing(include: Boolean, spacing: Int): Int = if (include) spacing else 0
}
