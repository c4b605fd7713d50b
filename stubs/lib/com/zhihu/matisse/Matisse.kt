// Stand-in for Matisse 0.5.x (com.zhihu.matisse): the selection chain opens Android's own picker
// (ACTION_GET_CONTENT) and returns the picks to the fragment's onActivityResult in Matisse's extras.
package com.zhihu.matisse

import androidx.fragment.app.Fragment
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.ui.PickerFragment
import java.util.EnumSet

enum class MimeType(val mimeTypeName: String) {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp");

    override fun toString() = mimeTypeName

    companion object {
        @JvmStatic fun ofImage(): Set<MimeType> = EnumSet.allOf(MimeType::class.java)
    }
}

class Matisse private constructor(internal val fragment: Fragment) {
    fun choose(mimeTypes: Set<MimeType>) = SelectionCreator(this, mimeTypes)

    companion object {
        @JvmStatic fun from(fragment: Fragment) = Matisse(fragment)
    }
}

class SelectionCreator internal constructor(private val matisse: Matisse, private val mimeTypes: Set<MimeType>) {
    private var maxSelectable = 1

    fun countable(countable: Boolean) = this
    /**
     * Ignored in this stub, so the picker offers no camera capture, while the library adds a
     * capture entry when this is true and a capture strategy is set.
     */
    fun capture(enable: Boolean) = this
    fun captureStrategy(captureStrategy: CaptureStrategy) = this
    fun showSingleMediaType(showSingleMediaType: Boolean) = this
    fun maxSelectable(maxSelectable: Int) = apply { this.maxSelectable = maxSelectable }
    fun imageEngine(imageEngine: ImageEngine) = this
    fun originalEnable(enable: Boolean) = this
    fun autoHideToolbarOnSingleTap(enable: Boolean) = this
    fun showPreview(showPreview: Boolean) = this

    fun forResult(requestCode: Int) {
        matisse.fragment.childFragmentManager.beginTransaction()
            .add(PickerFragment.picker(requestCode, maxSelectable, mimeTypes.map { it.mimeTypeName }), null)
            .commitAllowingStateLoss()
    }
}
