// Stand-in for com.theartofdev.edmodo.cropper (Android Image Cropper 2.8, not served here): there is no
// crop screen, so start() hands the picked image straight back to the fragment as the crop result.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

class CropImageView {
    enum class Guidelines { OFF, ON_TOUCH, ON }
}

object CropImage {
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
    const val CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE"
    const val CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT"

    @JvmStatic
    fun activity(uri: Uri?) = ActivityBuilder(uri)

    @JvmStatic
    fun getActivityResult(data: Intent?): ActivityResult? =
        data?.getParcelableExtra<Uri>(CROP_IMAGE_EXTRA_RESULT)?.let { ActivityResult(it) }

    class ActivityResult(val uri: Uri?)

    class ActivityBuilder(private val source: Uri?) {
        private val intent = Intent()
        fun setGuidelines(guidelines: CropImageView.Guidelines) = apply { intent.putExtra("guidelines", guidelines.name) }
        fun setOutputCompressQuality(quality: Int) = apply { intent.putExtra("outputCompressQuality", quality) }
        fun setAspectRatio(x: Int, y: Int) = apply { intent.putExtra("aspectRatioX", x).putExtra("aspectRatioY", y) }

        @Suppress("DEPRECATION")
        fun start(context: Context, fragment: Fragment) {
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source).putExtra(CROP_IMAGE_EXTRA_RESULT, source)
            // The result arrives synchronously, before start() returns, and the guidelines,
            // quality and aspect ratio set above have no effect, while the library delivers its
            // result only after its crop screen closes.
            fragment.onActivityResult(CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, intent)
        }
    }
}
