/*
 * Glide-based image loading helpers for ImageViews. loadImageWithRatio builds a sized, cropped URL
 * from the view's dimensions and hands it to loadImage. loadImage applies fixed caching, priority,
 * cross-fade and placeholder settings. tintImage recolours the drawable.
 */
package app.common

import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import nl.fd.data.entity.card.teaser.Image
import nl.fd.data.entity.card.teaser.SoftCropRatio
import nl.fdmg.fd.R

/**
 * Loads an image with Glide using the given aspect ratio from [ratio].
 */
fun ImageView.loadImageWithRatio(image: Image?, ratio: SoftCropRatio) {
    // Uses the view's current width and height, which are 0 before layout. A null image yields a
    // null URL that is still passed on.
    val url = image?.imgixUrlBuilder()
        ?.setWidth(width)
        ?.setHeight(height)
        ?.setRatio(ratio)
        ?.build()

    loadImage(url)
}

/**
 * Loads an image into this [ImageView] using Glide.
 *
 * @param url Image URL (nullable) 
 * @param placeholder Fallback placeholder 
 */
fun ImageView.loadImage(
    url: String?,
    placeholder: Drawable? = null
) {
    // Without a placeholder, a solid dark background colour from the current theme is shown.
    val defaultPlaceholder = ColorDrawable(
        context.resources.getColor(R.color.background_dark, context.theme)
    )
    // SIZE_ORIGINAL makes Glide decode at the source resolution instead of the view's size.
    val sizeOptions = RequestOptions.overrideOf(Target.SIZE_ORIGINAL)
    Glide.with(context)
        .load(url)
        .priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .transition(DrawableTransitionOptions.withCrossFade())
        .placeholder(placeholder ?: defaultPlaceholder)
        .apply(sizeOptions)
        .into(this)
}

fun ImageView.tintImage(color: Int) {
    // SRC_IN keeps the image's alpha shape and paints it entirely in the given colour.
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}
