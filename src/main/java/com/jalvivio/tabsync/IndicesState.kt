/*
 * Holds one mutable flag, false until some caller sets it.
 */
package com.jalvivio.tabsync

/** Whether the tab indices changed since the mediator last read them. */
internal class IndicesState {
    var indicesChanged = false
}
