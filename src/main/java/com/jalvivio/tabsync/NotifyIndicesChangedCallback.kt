/*
 * Tab-visiting callback that ignores the tab and index and only raises the shared indicesChanged
 * flag.
 */
package com.jalvivio.tabsync

import com.google.android.material.tabs.TabLayout

/**
 * 对每个Tab及其索引调用，把状态标记为索引已更改
 *
 * */
internal class NotifyIndicesChangedCallback(
    private val state: IndicesState
) : (TabLayout.Tab, Int) -> Unit {
    override fun invoke(tab: TabLayout.Tab, index: Int) {
        state.indicesChanged = true
    }
}
