/*
 * Opens a system chooser for image content and records the Uri that comes back. The builder
 * collects the fragment and optional saved state, and build creates the helper, which restores the
 * last Uri from that Bundle. showChooser starts the pick for a result on the fragment.
 * onActivityResult matches the request code and forwards the Uri. onSaveInstanceState stores the
 * Uri under the key the constructor reads.
 */
package com.dornevia.mod.choosePhotoHelper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dornevia.mod.choosePhotoHelper.callback.ChoosePhotoCallback

/**
 * Lets the user pick a photo from the gallery for a fragment and hands its Uri to the callback.
 * Built as with(fragment).asUri().withState(state).alwaysShowRemoveOption(b).build { uri -> }; the
 * fragment forwards onActivityResult, onRequestPermissionsResult and onSaveInstanceState.
 */
class ChoosePhotoHelper private constructor(
    private val fragment: Fragment,
    private val callback: ChoosePhotoCallback<Uri?>,
    state: Bundle?
) {
    /** The last photo chosen, kept across recreation. */
    private var photoUri: Uri? = state?.getParcelable(KEY_PHOTO_URI)

    fun showChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // A null title leaves the chooser its default title; the result goes back to the fragment
        // under REQUEST_CODE_PICK.
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_PICK)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and cancelled picks are ignored, and photoUri keeps its old value.
        if (requestCode == REQUEST_CODE_PICK && resultCode == Activity.RESULT_OK) {
            // A result Intent without data gives null, which is both stored and passed to the
            // callback.
            photoUri = data?.data
            callback.onChoose(photoUri)
        }
    }

    /** The gallery pick needs no permission, so no request of this helper is pending. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

    fun onSaveInstanceState(outState: Bundle) {
        // Uses the same key the constructor reads, so the Uri survives recreation.
        outState.putParcelable(KEY_PHOTO_URI, photoUri)
    }

    class Builder internal constructor(private val fragment: Fragment) {
        private var state: Bundle? = null

        /** The result is the photo's Uri. */
        fun asUri() = this

        fun withState(state: Bundle?) = apply { this.state = state }

        /** A picked photo cannot be removed from here, so there is no remove option to show. */
        fun alwaysShowRemoveOption(show: Boolean) = this

        /**
         * state stays null unless withState was called, and then the helper starts with no Uri.
         */
        fun build(callback: ChoosePhotoCallback<Uri?>) = ChoosePhotoHelper(fragment, callback, state)
    }

    companion object {
        private const val REQUEST_CODE_PICK = 0x1201
        private const val KEY_PHOTO_URI = "choose_photo_helper_uri"

        /**
         * Start of the builder chain.
         */
        fun with(fragment: Fragment) = Builder(fragment)
    }
}
