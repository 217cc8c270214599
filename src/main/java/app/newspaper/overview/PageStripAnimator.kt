/*
 * Opens and closes the page strip above the details list by running three 300 ms animations at
 * once: the strip's height, the details recycler's height and a vertical slide of the strip.
 * Heights change by writing layout params on each animator frame, while the slide is a view
 * animation that keeps its end position. Hiding ends with the strip set to GONE when the slide
 * finishes; showing makes it visible before the slide starts.
 */
package app.newspaper.overview

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import app.ui.binding.NewspaperDetailsBinding
import app.util2.MathUtils
import nl.fdmg.fd.R

class PageStripAnimator(val binding: NewspaperDetailsBinding, private val resources: Resources) {

    /**
     * Each frame writes the current int into the view's layout height, which triggers a new layout
     * pass.
     */
    private fun createHeightAnimator(view: View, startValue: Int, endValue: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(startValue, endValue)
        animator.addUpdateListener {
            updateViewHeight(view, it)
        }
        animator.duration = 300
        return animator
    }

    private fun createSlideAnimation(fromYDelta: Float, toYDelta: Float): TranslateAnimation {
        val slideAnimation = TranslateAnimation(0f, 0f, fromYDelta, toYDelta)
        slideAnimation.duration = 300
        // fillAfter keeps the final translation after the animation ends, so a hidden strip stays
        // shifted up.
        slideAnimation.fillAfter = true
        return slideAnimation
    }

    fun hidePageStrip() {
        // Height animators run only once the container has a height; the recycler grows back to
        // the container's full height while the strip shrinks to zero.
        if (binding.detailsLayout.height != 0) {
            val detailsAnimation = createHeightAnimator(
                binding.detailsRecycler,
                binding.detailsRecycler.measuredHeight,
                binding.detailsLayout.height
            )
            val pageStripAnimation = createHeightAnimator(
                binding.pageStrip, binding.pageStrip.measuredHeight, 0
            )

            detailsAnimation.start()
            pageStripAnimation.start()
        }

        val slideAnimation =
            createSlideAnimation(0f, -resources.getDimension(R.dimen.pageStripHeight))

        slideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                binding.pageStrip.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        binding.pageStrip.startAnimation(slideAnimation)
    }

    /**
     * Example: container 1000 px, strip 120 px and maxAvailableHeight 700 give the recycler
     * min(880, 700) = 700 px, while the strip grows from 0 to 120 px.
     */
    fun showPageStrip(maxAvailableHeight: Int) {
        val detailsAnimation = createHeightAnimator(
            binding.detailsRecycler,
            binding.detailsRecycler.measuredHeight,
            MathUtils.minInt(
                binding.detailsLayout.height - resources.getDimensionPixelSize(R.dimen.pageStripHeight),
                maxAvailableHeight
            )
        )
        val pageStripAnimation = createHeightAnimator(
            binding.pageStrip, 0, resources.getDimensionPixelSize(R.dimen.pageStripHeight)
        )

        val slideAnimation =
            createSlideAnimation(-resources.getDimension(R.dimen.pageStripHeight), 0f)

        // Visibility is set before the slide starts, since a GONE view would not draw the
        // animation.
        binding.pageStrip.visibility = View.VISIBLE
        binding.pageStrip.startAnimation(slideAnimation)

        detailsAnimation.start()
        pageStripAnimation.start()
    }

    companion object {
        private fun updateViewHeight(view: View, valueAnimator: ValueAnimator) {
            val height = valueAnimator.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = height
            view.layoutParams = layoutParams
        }
    }
}
