/*
 * Both listeners share userScrolling, which breaks the loop between them: a tab chosen in
 * onScrolled fires onTabSelected, and scrollTo then ignores it because the user is still
 * scrolling. attach registers the two listeners and must be called before anything syncs.
 */
package com.jalvivio.tabsync

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

/**
 * Keeps a TabLayout and a list in step: tab i stands for the list position indices[i]. Selecting a
 * tab scrolls the list there; scrolling the list by hand selects the tab of the topmost item. The
 * list needs a LinearLayoutManager.
 */
class TabbedListMediator(
    private val recyclerView: RecyclerView,
    private val tabLayout: TabLayout,
    private val indices: List<Int>
) {
    private var userScrolling = false

    fun attach() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = scrollTo(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) = scrollTo(tab.position)
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // True while dragging and through the fling that follows a drag; idle, or settling
                // not preceded by a drag, resets it.
                userScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                    (userScrolling && newState == RecyclerView.SCROLL_STATE_SETTLING)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!userScrolling) return
                val first = (recyclerView.layoutManager as? LinearLayoutManager)
                    ?.findFirstVisibleItemPosition() ?: return
                // Assumes indices ascend: with [0, 5, 12] and first visible item 7, the last start
                // at or before 7 is 5, so tab 1. An empty list gives -1 and no change.
                val tabIndex = indices.indexOfLast { it <= first }
                if (tabIndex >= 0 && tabIndex != tabLayout.selectedTabPosition) {
                    tabLayout.selectTab(tabLayout.getTabAt(tabIndex))
                }
            }
        })
    }

    private fun scrollTo(tabIndex: Int) {
        if (userScrolling) return
        // A tab beyond the end of indices does nothing.
        val position = indices.getOrNull(tabIndex) ?: return
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }
}
