package com.dornevia.mod.updateProfile

import android.view.View
import android.widget.ImageView
import com.dornevia.mod.common.extensions.loadImage
import kotlin.math.roundToInt

private class ShowCertificateImagesAction(
    private val fragment: UpdateProfileFragment,
) : (View, Int, List<String>) -> Unit {
    override fun invoke(imageView: View, position: Int, list: List<String>) {
        // Throws if the fragment is not attached, since the viewer needs a context.
        val context = fragment.context!!
        val imageLoader = rb.a_2<String> { view, imageUrl -> view.loadImage(imageUrl) }
        val builderData = tb.a_2(list, imageLoader)
        builderData.a = l0.b_2.b(context, R.color.black_70)
        builderData.c = context.resources.getDimension(R.dimen.default_margin).roundToInt()
        val padding = context.resources.getDimension(R.dimen.default_margin).roundToInt()
        // The same margin is used on all four sides of the viewer.
        builderData.d = intArrayOf(padding, padding, padding, padding)
        // The viewer opens at the tapped image's position in the list.
        builderData.b = position
        builderData.e = true
        // Throws ClassCastException if the tapped view is not an ImageView.
        builderData.h = imageView as ImageView
        builderData.f = true
        builderData.g = true

        val viewer = mb.a_2(context, builderData)
        // The viewer dialog is only opened when there is at least one image
        if (!builderData.i.isEmpty()) {
            val dialog = viewer.c
            dialog.c = true
            dialog.a.show()
        } else {
            viewer.a.getString(R.string.library_name)
        }
    }
}
