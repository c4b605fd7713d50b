/*
 * Shows certificate attachments in a grid, drawing each item from its CertState as an attach
 * prompt, a loading view, or an image with a remove button. Lists are diffed by id, and a change
 * of state alone travels as a Bundle payload so the holder redraws from the new state without a
 * full bind. The holder keeps its bound item and sets its click listeners again on every redraw,
 * then clears them when recycled. An image click is mapped from its adapter position to an index
 * among the items that have a URL, so the viewer gets that URL list and the selected index.
 */
package com.dornevia.mod.updateProfile.adapter

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.common.utils.FilePath
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.updateProfile.R
import com.dornevia.mod.updateProfile.databinding.ItemCertBinding
import com.dornevia.mod.updateProfile.model.CertState
import com.dornevia.mod.updateProfile.model.UploadCert

class UpCertAdapter(
    private val attach: () -> Unit,
    private val remove: (id: Long, state: CertState) -> Unit,
    private val viewCert: (sender: View, position: Int, uris: List<String>) -> Unit
) : ListAdapter<UploadCert, UpCertAdapter.UploadViewHolder>(object :
    DiffUtil.ItemCallback<UploadCert>() {
    /**
     * Identity is the id, so a new state on the same id counts as changed contents, not as a new
     * item.
     */
    override fun areItemsTheSame(oldItem: UploadCert, newItem: UploadCert): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: UploadCert, newItem: UploadCert): Boolean {
        return oldItem == newItem
    }

    /**
     * A payload is made only when the state differs. Any other difference returns null, which
     * leads to a full bind.
     */
    override fun getChangePayload(oldItem: UploadCert, newItem: UploadCert): Any? {
        return if (oldItem.state != newItem.state) {
            bundleOf(PAYLOAD_STATE to newItem.state)
        } else {
            null
        }
    }
}) {
    companion object {
        private const val PAYLOAD_STATE = "state_changed"
    }

    // A new list is built on each read. It holds only Uploaded and Server items in adapter order
    // and leaves out None and Uploading.
    val cert: List<UploadCert>
        get() {
            val list: MutableList<UploadCert> = ArrayList()
            currentList.forEach {
                if (it.state is CertState.Uploaded || it.state is CertState.Server) {
                    list.add(it)
                }
            }
            return list
        }
    // Example: with states [None, Uploaded A, Uploading, Server B] and position 3, shown is [A, B]
    // and index 1 is passed on. If the position has no item, or its item has no URL, indexOfFirst
    // gives -1.
    private val viewCertPosition: (sender: View, position: Int) -> Unit = { sender, position ->
        val shown = currentList.filter {
            it.state is CertState.Uploaded || it.state is CertState.Server
        }
        val selectedId = currentList.getOrNull(position)?.id
        val certificates = shown.map {
            // Every item in shown is Uploaded or Server, so the cast in the else branch holds.
            if (it.state is CertState.Uploaded) {
                it.state.data.url
            } else (it.state as CertState.Server).data.url
        }
        viewCert(sender, shown.indexOfFirst { it.id == selectedId }, certificates)
    }

    override fun onBindViewHolder(holder: UploadViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: UploadViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            // With no payloads, the base class falls through to the full bind.
            payloads.isEmpty() -> super.onBindViewHolder(holder, position, payloads)
            else -> {
                // When several payloads are batched, only the last one is read, since it carries
                // the newest state.
                val data = payloads.last() as Bundle
                val state = data.getSerializable(PAYLOAD_STATE) as CertState
                holder.showState(state)
            }
        }
    }

    // Holders get viewCertPosition instead of viewCert, so they report only their position and the
    // adapter builds the URL list.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadViewHolder {
        return UploadViewHolder(
            ItemCertBinding.inflate(parent.inflater(), parent, false),
            attach,
            remove,
            viewCertPosition
        )
    }

    override fun onViewRecycled(holder: UploadViewHolder) {
        // Clearing listeners before pooling drops lambdas that capture the old item.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    class UploadViewHolder(
        private val binding: ItemCertBinding,
        private val attach: () -> Unit,
        private val remove: (id: Long, state: CertState) -> Unit,
        private val viewCert: (sender: View, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * showState copies this item with the new state. A payload arriving before any bind leaves
         * it null, and then nothing is drawn.
         */
        private var item: UploadCert? = null

        /**
         * Keeps the last 20 characters of the file name behind "..", so a 25-character name
         * becomes ".." plus its final 20.
         */
        private fun getFileName(uri: Uri? = null): String {
            val string = uri.toString()
            var pathString = FilePath.getFileNameFromPath(string)
            if (pathString.length > 20) pathString =
                "..${pathString.substring(pathString.length - 20)}"
            return pathString
        }

        /**
         * Uploading returns early so the progress bar stays visible. Every other branch hides it
         * after the when.
         */
        private fun showContent() {
            item?.let { item ->
                when (val state = item.state) {
                    is CertState.None -> {
                        binding.imageView.setOnClickListener { attach() }
                        binding.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        binding.imageView.setImageResource(R.drawable.ic_attach)
                        binding.textCert.setText(R.string.certificate_attach_file)
                        binding.btnRemoveCert.gone()
                    }
                    is CertState.Uploaded -> {
                        binding.imageView.setOnClickListener {
                            // bindingAdapterPosition is read at click time, so the index follows
                            // the item if it has moved since binding.
                            viewCert(it, bindingAdapterPosition)
                        }
                        binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        binding.imageView.loadImage(state.data.url)
                        binding.textCert.text = getFileName(Uri.parse(state.data.url))
                        binding.btnRemoveCert.visible()
                        binding.btnRemoveCert.setOnClickListener {
                            // The captured item is the one from this draw. showState redraws and
                            // so replaces this listener with one that holds the new state.
                            remove(item.id, item.state)
                        }
                    }
                    is CertState.Server -> {
                        binding.imageView.setOnClickListener {
                            viewCert(it, bindingAdapterPosition)
                        }
                        binding.imageView.loadImage(state.data.url)
                        binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        binding.textCert.text = getFileName(Uri.parse(state.data.url))
                        binding.btnRemoveCert.visible()
                        binding.btnRemoveCert.setOnClickListener {
                            remove(item.id, item.state)
                        }
                    }
                    is CertState.Uploading -> {
                        // Clears the previous picture and click action while the upload runs.
                        binding.imageView.setImageDrawable(null)
                        binding.imageView.setOnClickListener(null)
                        binding.textCert.setText(R.string.ui_loading)
                        binding.btnRemoveCert.gone()
                        binding.progressBar.visible()
                        return@let
                    }
                }
                binding.progressBar.gone()
            }
        }

        fun bind(data: UploadCert) {
            item = data
            showContent()
        }

        @Suppress("WeakerAccess")
        fun showState(state: CertState) {
            // Keeps the id and the other fields and swaps only the state.
            item = item?.copy(state = state)
            showContent()
        }

        fun unbind() {
            binding.imageView.setOnClickListener(null)
            // showContent sets this listener again only for Uploaded and Server.
            binding.btnRemoveCert.setOnClickListener(null)
        }
    }
}
