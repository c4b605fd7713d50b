/*
 * Turns a file or content Uri into a local file path. Content is copied into the cache dir when it
 * has no file path.
 */
package com.dornevia.mod.common.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object FilePath {
    /** The part after the last "/": "a/b/c.jpg" gives "c.jpg". */
    fun getFileNameFromPath(path: String): String = path.substringAfterLast('/')

    /**
     * A file path for the uri: the path itself for a file uri, otherwise a copy of the content in
     * the cache dir. Null when the content cannot be read.
     */
    fun pathFromUri(context: Context, uri: Uri): String? {
        // A file uri returns its path as it is, with no copy.
        if (uri.scheme == "file") return uri.path
        val resolver = context.contentResolver
        // The name comes from the provider's DISPLAY_NAME column; use closes the cursor.
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0)?.substringAfterLast('/') else null
        } ?: uri.lastPathSegment?.substringAfterLast('/') ?: return null
        val file = File(context.cacheDir, name)
        // A provider that returns no stream gives null; an exception from openInputStream reaches
        // the caller.
        val input = resolver.openInputStream(uri) ?: return null
        // Both streams are closed after the copy; an earlier cached file with the same name is
        // overwritten.
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }
}
