/*
 * Shows the footer row of a paged list, with a progress bar while a load runs and an error message
 * plus a retry button when it fails. The paging library's LoadStateAdapter calls
 * onCreateViewHolder and onBindViewHolder with the current LoadState, and by default it shows this
 * row only for Loading and Error. The holder's bind switches view visibility to match that state.
 * A tap on retry calls the onRetry lambda passed to the adapter's constructor.
 */
package com.dornevia.mod.view.paing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.R
import com.dornevia.mod.extensions.inflate
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class PagingStateAdapter(
    private val onRetry: () -> Unit,
) :
    LoadStateAdapter<PagingStateAdapter.FooterViewHolder>() {

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder {
        return FooterViewHolder(parent.inflate(R.layout.item_load_state))
    }

    /**
     * Declared inner so the click listener can reach the enclosing adapter's onRetry.
     */
    inner class FooterViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        private val buttonRetry: View = itemView.findViewById(R.id.buttonRetry)
        private val textViewError: TextView = itemView.findViewById(R.id.textViewError)
        private val progressBar: View = itemView.findViewById(R.id.progressBar)

        /**
         * The listener is set once when the holder is created, so a recycled holder keeps it
         * across rebinds.
         */
        init {
            buttonRetry.setOnClickListener {
                onRetry()
            }
        }

        fun bind(loadState: LoadState) {
            if (loadState is LoadState.Loading) {
                showLoading()
            } else if (loadState is LoadState.Error) {
                // An error without a localized message shows an empty text rather than failing.
                val errorMessage = loadState.error.localizedMessage ?: ""
                showError(errorMessage)
            }
        }

        private fun showError(errorMessage: String) {
            buttonRetry.visibility = View.VISIBLE
            textViewError.visibility = View.VISIBLE
            textViewError.text = errorMessage
            // INVISIBLE keeps each view's space in the layout, so switching between loading and
            // error reserves the same area.
            progressBar.visibility = View.INVISIBLE
        }

        private fun showLoading() {
            buttonRetry.visibility = View.INVISIBLE
            textViewError.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
        }
    }
}
