/*
 * Shows an emotion list that can mix pack headers and single emotions, each kind with its own
 * layout and view holder. The view type is the layout resource id, so onCreateViewHolder picks the
 * holder from that id alone, and onBindViewHolder casts the holder back by the item's kind.
 * Tapping an emotion hands its EmotionData to the adapter's onClick. Recycling clears each emotion
 * holder's image and listener.
 */
package com.dornevia.mod.room.emotion

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.loadImageWebp
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.model.EmotionData
import com.dornevia.mod.room.R
import com.dornevia.mod.room.databinding.ItemEmotionBinding
import com.dornevia.mod.room.databinding.ItemEmotionPackageBinding

internal class EmotionAdapter(
  private val onClick: (EmotionData) -> Unit
) : ListAdapter<EmotionUI, RecyclerView.ViewHolder>(EmotionDiffCallback()) {

  /**
   * Returns the layout id itself as the view type. The when over the sealed EmotionUI covers both
   * kinds, so no else branch is needed.
   */
  override fun getItemViewType(position: Int): Int {
    return when (val item = getItem(position)) {
      is EmotionUI.EmotionPack -> R.layout.item_emotion_package
      is EmotionUI.EmotionItem -> R.layout.item_emotion
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (val item = getItem(position)) {
      is EmotionUI.EmotionPack -> (holder as? EmotionPackViewHolder)?.bind(item)
      is EmotionUI.EmotionItem -> (holder as? EmotionViewHolder)?.bind(item)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Any view type other than the pack layout builds an emotion holder, so this branch must match
    // the id returned by getItemViewType.
    return when (viewType) {
      R.layout.item_emotion_package -> {
        EmotionPackViewHolder(
          binding = ItemEmotionPackageBinding.inflate(parent.inflater(), parent, false)
        )
      }
      else -> {
        EmotionViewHolder(
          binding = ItemEmotionBinding.inflate(parent.inflater(), parent, false),
          onClick = onClick
        )
      }
    }
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    when (holder) {
      is EmotionPackViewHolder -> holder.unbind()
      is EmotionViewHolder -> holder.unbind()
    }
    super.onViewRecycled(holder)
  }

  class EmotionPackViewHolder(
    val binding: ItemEmotionPackageBinding
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: EmotionUI.EmotionPack) {

    }

    fun unbind() {

    }
  }

  class EmotionViewHolder(
    private val binding: ItemEmotionBinding,
    private val onClick: (EmotionData) -> Unit
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: EmotionUI.EmotionItem) {
      val data = item.item

      // The listener captures this item's data, so it is replaced on every bind and cleared in
      // unbind.
      itemView.setOnClickListener { onClick.invoke(data) }
      binding.animationView.loadImageWebp(data.image_url)
    }

    fun unbind() {
      // Clearing the drawable and the listener keeps a recycled row from showing or reporting the
      // previous item.
      binding.animationView.setImageDrawable(null)
      itemView.setOnClickListener(null)
    }
  }
}
