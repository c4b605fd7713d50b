/*
 * ImageView extensions that start a Glide load tied to the view's lifecycle. A new load on the
 * same view replaces its earlier request.
 */
package com.dornevia.mod.common.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target

/** Loads url with Glide; a null url clears the view to the error drawable (or nothing). */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = 0) {
    // A 0 drawable id is the default for both placeholder and error.
    Glide.with(this).load(url).placeholder(placeholder).error(error).into(this)
}

/** Avatars are cropped to a circle. */
fun ImageView.loadAvatar(url: String?) {
    // circleCrop crops the image to a centred circle before it is shown.
    Glide.with(this).load(url).circleCrop().into(this)
}

/** For webp (also animated) images: the decoded result is cached, not the source. */
fun ImageView.loadImageWebp(url: String?) {
    // RESOURCE caches only the decoded result on disk.
    Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(this)
}

/** Loads at the image's own size instead of the view's. */
fun ImageView.loadImageOriginal(url: String?) {
    // Loads at full decoded size whatever the view's bounds, so large images use more memory.
    Glide.with(this).load(url).override(Target.SIZE_ORIGINAL).into(this)
}
