/*
 * Shows a list of plain strings, one TextView row each, bound from item_outline_answer's
 * answer_text. Because areItemsTheSame always returns true, DiffUtil pairs rows by position and
 * only updates the text of rows whose string changed.
 */
package com.dornevia.mod.vocabOutline.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.extensions.inflate
import com.dornevia.mod.vocabOutline.R

internal class OutlineAnswerAdapter :
        ListAdapter<String, OutlineAnswerAdapter.ViewHolder>(object :
                DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return true
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_outline_answer))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textView: TextView = itemView.findViewById(R.id.answer_text)

        fun bind(text: String) {
            textView.text = text
        }
    }
}
