package com.dornevia.mod.updateProfile

import android.graphics.Bitmap
import kc.a_2
import kc.e_2
import kc.f_2
import me.y_2

/**
 * Duplicates CertificateCompression, so changing one does not change the other.
 */
private object ImageCompression : (a_2) -> Unit {
    override fun invoke(compress: a_2) {
        compress.a(f_2(500, 500))
        compress.a(e_2(100))
        y_2.q(compress, Bitmap.CompressFormat.JPEG)
        y_2.I(compress, 1097152L, 0, 0, 6)
    }
}
