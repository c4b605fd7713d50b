/*
 * Compressor constraint block, usable wherever a (Compression) -> Unit is expected.
 */
package com.dornevia.mod.updateProfile

import android.graphics.Bitmap
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size

/**
 * Scales to 500 by 500, writes JPEG at quality 100, and caps the output size.
 */
private object CertificateCompression : (Compression) -> Unit {
    override fun invoke(compress: Compression) {
        compress.resolution(500, 500)
        compress.quality(100)
        compress.format(Bitmap.CompressFormat.JPEG)
        // The limit is in bytes; Compressor keeps recompressing until the file fits.
        compress.size(1097152L)
    }
}
