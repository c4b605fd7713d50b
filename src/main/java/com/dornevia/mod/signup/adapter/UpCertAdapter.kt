/*
 * Shows a list of certificate rows for a sign-up form, one per UploadCert. Each row shows an
 * attach prompt, a loading spinner or an image with a remove button, depending on its CertState.
 * DiffUtil compares items by id and whole value; a change in state only is sent as a Bundle
 * payload, so the row redraws itself in place. Row clicks go back to the owner through the three
 * constructor callbacks. Image clicks are first mapped to an index among the rows that have an
 * image.
 */
package com.dornevia.mod.signup.adapter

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
import com.dornevia.mod.signup.R
import com.dornevia.mod.signup.databinding.ItemCertBinding
import com.dornevia.mod.signup.model.CertState
import com.dornevia.mod.signup.model.UploadCert

/**
 * The attach, remove and viewCert callbacks belong to the owner; the adapter and its holders only
 * forward to them.
 */
class UpCertAdapter(
    private val attach: () -> Unit,
    private val remove: (Long, CertState) -> Unit,
    private val viewCert: (View, Int, List<String>) -> Unit,
) : ListAdapter<UploadCert, UpCertAdapter.UploadViewHolder>(
    object : DiffUtil.ItemCallback<UploadCert>() {
        /**
         * Rows are matched by id, so a certificate keeps its row when its state changes.
         */
        override fun areItemsTheSame(
            oldItem: UploadCert,
            newItem: UploadCert,
        ): Boolean = oldItem.id == newItem.id

        /**
         * This compares the whole item with equals, so any field change makes the contents differ.
         */
        override fun areContentsTheSame(
            oldItem: UploadCert,
            newItem: UploadCert,
        ): Boolean = oldItem == newItem

        override fun getChangePayload(
            oldItem: UploadCert,
            newItem: UploadCert,
        ): Bundle? {
            // A payload is produced only when the state differs. Other changes to a matched item
            // return null, which leads to a full bind instead.
            return if (oldItem.state != newItem.state) bundleOf(PAYLOAD_STATE to newItem.state)
            else null
        }
    },
) {
    companion object {
        /**
         * This key must equal the literal read in onBindViewHolder with payloads, or the lookup
         * finds nothing.
         */
        private const val PAYLOAD_STATE = "state_changed"
    }

    // Opens the viewer with the URLs of all certificates that already have an image
    private val viewCertPosition: (View, Int) -> Unit = { view, position ->
        currentList
            .filter { it.state is CertState.Uploaded || it.state is CertState.Server }
            .map { cert ->
                when (val states = cert.state) {
                    is CertState.Uploaded -> states.data.url
                    is CertState.Server -> states.data.url
                    else -> error("Useless error")
                }
            }.also { values ->
                viewCert(view, getCert().indexOf(currentList.getOrNull(position)), values)
            }
    }

    // Keeps only certificates that have an image, in list order. For example, in [None, Server,
    // Uploading, Uploaded], row 3 maps to index 1 here, which is the index passed to the viewer.
    fun getCert() = currentList
        .filter { it.state is CertState.Uploaded || it.state is CertState.Server }


    override fun onBindViewHolder(
        holder: UploadViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: UploadViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // With no payloads, the base class falls back to the two-argument overload, which does a
        // full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the last payload is read, and it is cast to Bundle; this relies on
            // getChangePayload being the only source of payloads for this adapter. When several
            // updates are merged, the newest Bundle's state wins.
            with(payloads.last() as Bundle) {
                // The cast assumes the stored value is a CertState, which getChangePayload
                // guarantees.
                holder.showState(getSerializable("state_changed") as CertState)
            }
        }
    }

    override fun onViewRecycled(holder: UploadViewHolder) {
        // Clears the click listeners so that a recycled view cannot fire callbacks for its old
        // item.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = UploadViewHolder(
        ItemCertBinding.inflate(parent.inflater(), parent, false),
        attach,
        remove,
        viewCertPosition,
    )

    class UploadViewHolder(
        private val binding: ItemCertBinding,
        private val attach: () -> Unit,
        private val remove: (Long, CertState) -> Unit,
        private val viewCert: (View, Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        // Holds the item currently shown. It is replaced on bind and updated by showState, so that
        // showContent always reads the latest state.
        private var item: UploadCert? = null

        private fun onServerImageClick(view: View) {
            // The click passes this row's adapter position, but the viewer list holds only
            // certificates with an image. The adapter maps the position to this row's index in
            // that list before opening the viewer.
            viewCert(view, bindingAdapterPosition)
        }

        private fun onServerRemoveClick(
            item: UploadCert,
            view: View,
        ) {
            // Passes the id and the state captured when the listener was set, so the owner can
            // tell server copies from local uploads.
            remove(item.id, item.state)
        }

        private fun onAttachClick(view: View) {
            attach()
        }

        private fun onUploadedRemoveClick(
            item: UploadCert,
            view: View,
        ) {
            remove(item.id, item.state)
        }

        private fun onUploadedImageClick(view: View) {
            viewCert(view, bindingAdapterPosition)
        }

        private fun getFileName(
            uri: Uri? = null,
        ): String {
            val path = uri.toString()
            val textFromPath = FilePath.getFileNameFromPath(path)
            // Names longer than 20 characters keep only their last 20, behind "..". For example, a
            // 25-character name becomes 22 characters. A null uri becomes the text "null" before
            // parsing.
            return if (textFromPath.length > 20) {
                val p = textFromPath.substring(textFromPath.length - 20)
                return "..$p"
            } else textFromPath
        }

        private fun showContent() {
            with(binding) {
                // If nothing has been bound yet, nothing is drawn.
                val item = this@UploadViewHolder.item ?: return
                // Each branch sets the click handler, text, remove button and spinner, because a
                // recycled view may still hold another state's settings.
                when (val state = item.state) {
                    CertState.None -> {
                        imageView.setOnClickListener(::onAttachClick)
                        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        imageView.setImageResource(R.drawable.ic_attach)
                        textCert.setText(R.string.certificate_attach_file)
                        btnRemoveCert.gone()
                        progressBar.gone()
                    }

                    is CertState.Server -> {
                        imageView.setOnClickListener(::onServerImageClick)
                        imageView.loadImage(state.data.url)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        textCert.text = getFileName(Uri.parse(state.data.url))
                        btnRemoveCert.visible()
                        // The lambda keeps the item as it was at this draw. A later showState
                        // draws again and replaces it.
                        btnRemoveCert.setOnClickListener { onServerRemoveClick(item, it) }
                        progressBar.gone()
                    }

                    is CertState.Uploaded -> {
                        imageView.setOnClickListener(::onUploadedImageClick)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.loadImage(state.data.url)
                        textCert.text = getFileName(Uri.parse(state.data.url))
                        btnRemoveCert.visible()
                        btnRemoveCert.setOnClickListener { onUploadedRemoveClick(item, it) }
                        progressBar.gone()
                    }

                    CertState.Uploading -> {
                        // Clears the previous image and click handler so that a row that is
                        // loading cannot be opened.
                        imageView.setImageDrawable(null)
                        imageView.setOnClickListener(null)
                        textCert.setText(R.string.ui_loading)
                        btnRemoveCert.gone()
                        progressBar.visible()
                    }
                }
            }
        }

        fun bind(data: UploadCert) {
            item = data
            showContent()
        }

        fun showState(state: CertState) {
            // If no item is bound, item stays null and showContent returns without drawing.
            item = item?.copy(state = state)
            showContent()
        }

        fun unbind() {
            // Only the listeners are cleared here; the image and text stay until the next bind.
            with(binding) {
                imageView.setOnClickListener(null)
                btnRemoveCert.setOnClickListener(null)
            }
        }
    }
}
