/*
 * Opens a full-screen viewer over a list of image URLs with zoom and swipe-to-dismiss.
 */
package com.dornevia.mod.updateProfile

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.dornevia.mod.common.extensions.loadImage
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import kotlin.math.roundToInt

internal class ShowCertificateImagesAction(
    private val fragment: UpdateProfileFragment,
) : (View, Int, List<String>) -> Unit {
    override fun invoke(imageView: View, position: Int, list: List<String>) {
        // Requires the fragment to be attached, since a null context throws here.
        val context = fragment.context!!
        // Each page loads its URL into its view through the shared loadImage extension.
        val imageLoader = ImageLoader<String> { view, imageUrl -> view.loadImage(imageUrl) }
        val builderData = StfalconImageViewer.Builder(context, list, imageLoader)
        builderData.withBackgroundColor(ContextCompat.getColor(context, R.color.black_70))
        builderData.withImagesMargin(context.resources.getDimension(R.dimen.default_margin).roundToInt())
        // The same default margin also sets the gap between images, so changing the dimension
        // changes both.
        val padding = context.resources.getDimension(R.dimen.default_margin).roundToInt()
        builderData.withContainerPadding(padding, padding, padding, padding)
        // The viewer opens on the tapped image, for example position 2 shows the third URL first.
        builderData.withStartPosition(position)
        builderData.withHiddenStatusBar(true)
        // The opening animation starts from the tapped view, so a caller passing a view that is
        // not an ImageView throws here.
        builderData.withTransitionFrom(imageView as ImageView)
        builderData.allowZooming(true)
        builderData.allowSwipeToDismiss(true)

        // The viewer dialog is only opened when there is at least one image
        if (!list.isEmpty()) {
            builderData.show()
        }
    }
}
