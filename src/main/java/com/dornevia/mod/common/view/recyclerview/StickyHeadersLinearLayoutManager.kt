package com.dornevia.mod.common.view.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager for an adapter that marks its header items with StickyHeaders. The headers
 * scroll with the list; they are not pinned.
 */
class StickyHeadersLinearLayoutManager<T>(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout)
        where T : RecyclerView.Adapter<*>, T : StickyHeaders
