/*
 * Wraps a horizontal hashtag list (`HashtagMainAdapter`) as a single row of an outer RecyclerView,
 * so the outer list sees either zero or one item. `submitListData` pushes data into the inner
 * adapter and then tells the outer list whether the row appeared, disappeared or changed. The
 * `ViewHolder` attaches the shared inner adapter on bind and reports the first fully visible
 * hashtag back through a callback. That index is kept in `lastPosition`, which survives a Bundle
 * save/restore and is scrolled to on the next bind.
 */
package com.dornevia.mod.home.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.home.R
import com.dornevia.mod.home.databinding.ItemBlockHashtagBinding
import com.dornevia.mod.home.model.HashtagItem
import com.dornevia.mod.model.entities.Hashtag

class BlockHashtagAdapter(
    private val viewPool: RecyclerView.RecycledViewPool,
    private val onClickHashtag: (Hashtag) -> Unit,
    private val onClickViewMore: () -> Unit
) : RecyclerView.Adapter<BlockHashtagAdapter.ViewHolder>() {
    companion object {
        private const val KEY_SCROLL_POSITION = "hashtag.position"
    }

    /**
     * One inner adapter is shared by every holder this outer adapter creates; it is built on first
     * use, which `getItemCount` already triggers.
     */
    private val adapterHashtag by lazy {
        HashtagMainAdapter(
            onClickHashtag,
            onClickViewMore
        )
    }

    /**
     * Index of the first completely visible hashtag, starting at 0; it can become -1
     * (`RecyclerView.NO_POSITION`) when no item is fully visible, and `bind` skips such values.
     */
    private var lastPosition = 0

    @SuppressLint("NotifyDataSetChanged")
    fun submitListData(data: List<HashtagItem>) {
        // Read before `submitList`, so it describes the previous state: 0 or 1.
        val oldCount = itemCount
        // Nothing was shown and nothing will be, so there is no change to report.
        if (oldCount == 0 && data.isEmpty()) return

        adapterHashtag.submitList(data)
        // 0 to non-empty inserts row 0, 1 to empty removes row 0, and 1 to non-empty refreshes
        // everything, which rebinds the single holder.
        if (oldCount == 0 && data.isNotEmpty()) {
            notifyItemInserted(0)
        } else if (oldCount > 0 && data.isEmpty()) {
            notifyItemRemoved(0)
        } else {
            notifyDataSetChanged()
        }
    }

    fun remove() = submitListData(emptyList())

    override fun getItemCount() = if (adapterHashtag.itemCount > 0) 1 else 0

    // Fixed id for the single block item
    override fun getItemId(position: Int) = 1483587504L

    override fun getItemViewType(position: Int) = R.layout.item_block_hashtag

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(adapterHashtag, lastPosition)
    }

    /**
     * A non-empty payload only scrolls the inner list back to its first hashtag instead of
     * rebinding it; an empty payload falls through to the full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.reloaded()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBlockHashtagBinding.inflate(parent.inflater(), parent, false)
        return ViewHolder(binding, onRecyclerViewScrolled = {
            lastPosition = it
        })
    }

    /**
     * Without the key, the current `lastPosition` is kept.
     */
    fun onRestoreState(savedState: Bundle) {
        savedState.apply {
            if (containsKey(KEY_SCROLL_POSITION)) {
                val position = savedState.getInt(KEY_SCROLL_POSITION)
                lastPosition = position
            }
        }
    }

    fun onSaveState(outState: Bundle) {
        outState.putInt(KEY_SCROLL_POSITION, lastPosition)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    inner class ViewHolder(
        private val binding: ItemBlockHashtagBinding,
        val onRecyclerViewScrolled: (position: Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private var adapterHashtag: HashtagMainAdapter? = null

        internal val linearLayoutManager by lazy {
            LinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }

        /**
         * Every scroll event overwrites the outer adapter's `lastPosition` with the first
         * completely visible index.
         */
        private val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onRecyclerViewScrolled(linearLayoutManager.findFirstCompletelyVisibleItemPosition())
            }
        }

        /**
         * Sets the 16dp/12dp item spacing and the shared view pool once per holder. The
         * `adapterHashtag` assigned here is the holder's own field, which is still null at
         * construction; the real adapter arrives in `bind`.
         */
        init {
            binding.recyclerView.apply {
                layoutManager = linearLayoutManager
                addItemDecoration(
                    HashtagMainDecoration(
                        itemView.resources.getDimensionPixelSize(R.dimen.margin_16dp),
                        itemView.resources.getDimensionPixelSize(R.dimen.margin_12dp)
                    )
                )
                setRecycledViewPool(viewPool)
                adapter = adapterHashtag
                layoutManager = linearLayoutManager
            }
        }

        /**
         * Attaches the shared adapter and restores the scroll offset only when it is a valid
         * index: with 3 hashtags, a saved 2 scrolls there, while 5 or -1 leaves the list where it
         * is.
         */
        fun bind(_adapterHashtag: HashtagMainAdapter, firstVisiblePosition: Int) {
            adapterHashtag = _adapterHashtag
            binding.recyclerView.adapter = _adapterHashtag
            binding.recyclerView.addOnScrollListener(scrollListener)
            if (firstVisiblePosition >= 0 && firstVisiblePosition < _adapterHashtag.itemCount) {
                linearLayoutManager.scrollToPosition(firstVisiblePosition)
            }
        }

        fun reloaded() {
            binding.recyclerView.scrollToPosition(0)
        }

        fun unbind() {
        }
    }
}
