/*
 * Shows a list of scores in which at most one is marked selected. The chosen id lives in answerId,
 * not in the items. Every list passes through the overridden submitList, which rewrites each
 * item's isSelected from answerId. A click stores the new id, tells the caller and resubmits the
 * current list, so the marks move. submitListData first takes answerId from the incoming flags, so
 * data that arrives preselected keeps its choice.
 */
package com.dornevia.mod.level.review.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.level.databinding.ItemReviewChildReviewBinding
import com.dornevia.mod.model.ScoreEntity

class ReviewChildAdapter(
  private val onClickItem: ((Int) -> Unit)? = null,
) : ListAdapter<ScoreEntity, ReviewChildAdapter.ViewHolder>(DIFF_CALLBACK) {

  /**
   * Id of the chosen score, or 0 when none has been chosen.
   */
  private var answerId: Int = 0

  /**
   * Example: ids 1, 2, 3 with 2 chosen; clicking 3 sets answerId to 3. The resubmit gives items 2
   * and 3 flipped flags, so DiffUtil rebinds only those rows. The name argument is not used.
   */
  private val onClickAnswer: (Int, String) -> Unit = { id, name ->
    answerId = id
    onClickItem?.invoke(id)
    submitList(currentList)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = ItemReviewChildReviewBinding.inflate(parent.inflater(), parent, false)
    return ViewHolder(binding, onClickAnswer)
  }

  /**
   * A null list stays null and clears the adapter.
   */
  override fun submitList(list: List<ScoreEntity>?) {
    val newList = list?.map {
      it.copy(isSelected = it.id == answerId)
    }
    super.submitList(newList)
  }

  fun submitListData(scores: ArrayList<ScoreEntity>) {
    // If several items are flagged, the last one wins; if none is flagged, the choice resets to 0.
    answerId = scores.lastOrNull { it.isSelected == true }?.id ?: 0
    submitList(scores)
  }

  inner class ViewHolder(
    private val binding: ItemReviewChildReviewBinding,
    private val onClickItem: (Int, String) -> Unit,
  ) : RecyclerView.ViewHolder(binding.root) {
    private fun onClickChildItem(item: ScoreEntity) {
      // Items without an id ignore clicks.
      item.id?.let { onClickItem(it, item.name.toString()) }
    }

    fun bind(item: ScoreEntity) {
      binding.apply {
        this.tvDes.text = item.name
        ivActive.isSelected = item.isSelected == true
        ivActive.setOnSingleClickListener {
          onClickChildItem(item)
        }
        containerChild.setOnSingleClickListener {
          onClickChildItem(item)
        }
      }
    }
  }

  companion object {
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ScoreEntity>() {
      override fun areItemsTheSame(oldItem: ScoreEntity, newItem: ScoreEntity): Boolean {
        // Rows are matched by id. A changed isSelected makes the contents differ, which triggers a
        // rebind.
        return oldItem.id == newItem.id
      }

      override fun areContentsTheSame(
        oldItem: ScoreEntity,
        newItem: ScoreEntity,
      ): Boolean {
        return oldItem == newItem
      }
    }
  }
}
