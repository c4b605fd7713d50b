/*
 * Callers pass an item's position and the list's item count; true selects it.
 */
package app.decoration

/** Picks the items an OffsetDecoration spaces. */
interface DecorationFilter {
    fun shouldDecorate(position: Int, itemCount: Int): Boolean
}
