// Stand-in for Matisse's picker screen (MatisseActivity in the library): a headless fragment that
// runs Android's ACTION_GET_CONTENT picker, copies the picks to files and hands Matisse's result extras
// (extra_result_selection, extra_result_selection_path) to the parent fragment's onActivityResult.
package com.zhihu.matisse.internal.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.fragment.app.Fragment
import java.io.File

class PickerFragment : Fragment() {

    companion object {
        const val EXTRA_RESULT_SELECTION = "extra_result_selection"
        const val EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path"

        internal fun picker(requestCode: Int, max: Int, mimeTypes: List<String>) = PickerFragment().apply {
            arguments = Bundle().apply {
                putInt("code", requestCode)
                putInt("max", max)
                putStringArrayList("mime", ArrayList(mimeTypes))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val args = requireArguments()
        val mime = args.getStringArrayList("mime").orEmpty()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (mime.all { it.startsWith("image/") }) "image/*" else "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, mime.toTypedArray())
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, args.getInt("max") > 1)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, args.getInt("code"))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uris = ArrayList<Uri>()
        data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        if (uris.isEmpty()) data?.data?.let { uris.add(it) }
        val picked = ArrayList(uris.take(requireArguments().getInt("max").coerceAtLeast(1)))
        // The paths point to copies in this fragment's cache folder, while the library returns the
        // paths of the original media files.
        val result = Intent()
            .putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, picked)
            .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, ArrayList(picked.mapNotNull { copyToFile(it) }))
        val ok = resultCode == Activity.RESULT_OK && picked.isNotEmpty()
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        @Suppress("DEPRECATION")
        requireParentFragment().onActivityResult(requestCode, if (ok) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
    }

    /** The app wants file paths, so each picked content Uri is copied into the cache. */
    private fun copyToFile(uri: Uri): String? = runCatching {
        val resolver = requireContext().contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "image"
        val dir = File(requireContext().cacheDir, "matisse").apply { mkdirs() }
        val file = File(dir, "${System.currentTimeMillis()}_${name.substringAfterLast('/')}")
        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file.absolutePath
    }.getOrNull()
}
