/*
 * Shows a titled grid of selectable rate-comment suggestions that scrolls sideways one page at a
 * time, with an optional free-text box. setData can run before or after the view exists: it stores
 * the title and flags in fields for initView and also applies them at once when a view is present.
 * Callers read the checked suggestions through comment and the trimmed text through otherComment.
 * A scroll listener moves a guideline to track scroll progress, and a data observer scrolls to a
 * single changed item.
 */
package com.dornevia.mod.level

import android.view.View

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.level.adapter.CommentSuggestAdapter
import com.dornevia.mod.level.databinding.RateCommentSuggestionBinding
import com.dornevia.mod.level.model.CommentSuggestion
import com.dornevia.mod.model.remote.RateComment

class CommentSuggestionFragment :
    BaseFragmentBinding<RateCommentSuggestionBinding>(RateCommentSuggestionBinding::inflate) {

    companion object {
        /**
         * Used as the span count of the horizontal grid, so it is the number of rows; more than 5
         * items also makes the scroll bar visible.
         */
        const val COMMENT_ROW = 5
    }

    val comment: List<RateComment>
        get() {
            // Returns an empty list when nothing is checked.
            return adapterComment.currentList.filter { it.checked }
                .map { it.rateComment }
        }

    val otherComment: String
        get() {
            return binding.edtComment.text.toString().trim()
        }

    /**
     * Lazy and kept on the fragment, so setData can submit items before initView attaches the
     * adapter.
     */
    private val adapterComment by lazy {
        CommentSuggestAdapter {
            listener?.invoke(it)
        }
    }
    private var listener: ((List<RateComment>) -> Unit)? = null
    private var layoutManager: GridLayoutManager? = null
    private var titleGroup = ""
    private var has_other_comment = true
    private var other_comment = ""

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeChanged(
            positionStart: Int,
            itemCount: Int
        ) {
            // A single changed item, such as one toggled suggestion, is scrolled into view; larger
            // ranges get the default handling.
            if (itemCount == 1) {
                layoutManager?.scrollToPosition(positionStart)
            } else {
                super.onItemRangeChanged(positionStart, itemCount)
            }
        }
        override fun onItemRangeChanged(
            positionStart: Int,
            itemCount: Int,
            payload: Any?
        ) {
            // The payload variant behaves the same, passing the range on without the payload.
            if (itemCount == 1) {
                layoutManager?.scrollToPosition(positionStart)
            } else {
                super.onItemRangeChanged(positionStart, itemCount)
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)
            binding.recyclerView.adapter?.let { adapter ->
                if (adapter.itemCount > 1) {
                    // Move the scroll bar indicator to match the horizontal scroll progress
                    val trackEndOffset =
                        binding.recyclerView.computeHorizontalScrollRange() / adapter.itemCount * (adapter.itemCount - 1)
                    // trackEndOffset comes from integer division: range 1000 with 4 items gives
                    // 250 * 3 = 750.
                    val scrollableOffset =
                        binding.recyclerView.computeHorizontalScrollOffset().toFloat()
                    // With offset 375 and end 750 the guideline sits at 0.5.
                    val process = scrollableOffset / trackEndOffset
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.bannerScrollBar)
                    constraintSet.setGuidelinePercent(R.id.main_line, process)
                    constraintSet.applyTo(binding.bannerScrollBar)
                }
            }
        }
    }

    override fun initView(view: View) {
        binding.recyclerView.adapter = adapterComment
        binding.title.text = titleGroup
        binding.edtComment.isVisible = has_other_comment
        binding.bannerScrollBar.isVisible = adapterComment.itemCount > COMMENT_ROW
        binding.edtComment.setText(other_comment)
        binding.recyclerView.addOnScrollListener(scrollListener)
        // Created only here, so the data observer does nothing before initView.
        layoutManager = GridLayoutManager(requireContext(), COMMENT_ROW, GridLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // PagerSnapHelper refuses to attach while another fling listener is set, so it is cleared
        // first.
        binding.recyclerView.onFlingListener = null
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter?.registerAdapterDataObserver(
            dataObserver
        )
    }

    override fun initListener() {

    }

    override fun initObserve() {

    }

    override fun onDestroyView() {
        binding.recyclerView.removeOnScrollListener(scrollListener)
        // The adapter outlives the view, so the observer is removed here to avoid callbacks into a
        // destroyed binding.
        adapterComment.unregisterAdapterDataObserver(dataObserver)
        super.onDestroyView()
    }

    fun setData(
        title: String,
        listData: List<RateComment>,
        has_other_comment: Boolean = true,
        list: List<RateComment>? = null,
        other_comment: String = ""
    ) {
        titleGroup = title
        this.has_other_comment = has_other_comment
        this.other_comment = other_comment
        // With no view, only the stored fields are updated and initView applies them later.
        if(view != null) {
            binding.title.text = title
            binding.edtComment.isVisible = has_other_comment
            binding.bannerScrollBar.isVisible = listData.size > COMMENT_ROW
            binding.edtComment.setText(other_comment)
        }
        adapterComment.submitList(listData.map {
            // Preselection is matched by id; a null list leaves every suggestion unchecked.
            val checked = if (list == null) {
                false
            } else {
                list.any { i -> i.id == it.id }
            }
            CommentSuggestion(it, checked)
        })
        if (view != null && adapterComment.itemCount > 0) {
            // After 500 ms, pins the layout height to the measured height; the view is checked
            // again because it may be destroyed by then.
            binding.recyclerView.postDelayed({
                if (view != null) {
                    binding.recyclerView.layoutParams.height =
                        binding.recyclerView.height
                }
            }, 500);
        }
    }

    fun setListener(_listener: (List<RateComment>) -> Unit) {
        listener = _listener
    }
}
