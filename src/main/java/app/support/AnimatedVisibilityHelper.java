/*
 * Fades views in and out with the view's property animator while recording, in a view tag, the
 * visibility each view is heading towards, so that repeated requests are ignored and opposing ones
 * cut short instead of stacking up. The tag holds VISIBLE or GONE, optionally marked as planned
 * (queued, not started) or animating. fadeInWithDelay and fadeOut read the tag first, then store a
 * planned value and queue an animation whose start action turns it into an animating value and
 * whose end action settles it on the plain final value. When a newer request flips the tag before
 * a queued animation starts or ends, those actions see the change through isVisible and cancel or
 * skip their work.
 */
package app.support;

import android.view.View;

import nl.fdmg.fd.R;
import logging.LoggerFactory;
import logging.Logger;
import support.ViewUtils;

public class AnimatedVisibilityHelper
{
    private static final Logger logger = LoggerFactory.getLogger(AnimatedVisibilityHelper.class);

    // Flags stored in the finalVisibility tag, combined with View.VISIBLE / View.GONE
    private static final int plannedViz = 0x100;
    /**
     * The flags sit above the GONE bit, which alone carries the target visibility, so VISIBLE (0)
     * combined with animating is just 0x200 and equals this constant.
     */
    private static final int animating = 0x200;
    /**
     * The two states a fade out passes through: 0x100 | GONE while queued and 0x200 | GONE while
     * alpha falls.
     */
    private static final int plannedAndInvisible = plannedViz | View.GONE;
    private static final int animatingAndInvisible = animating | View.GONE;

    /**
     * Debug text for a tag value, e.g. plannedAndInvisible gives "PLANNED GONE" and 0x200 gives
     * "ANIMATING VISIBLE".
     */
    private static String visibilityToString(Integer visibility)
    {
        if (visibility == null)
            return "(null)";

        return ((visibility & plannedViz) > 0 ? "PLANNED " : "")
                + ((visibility & animating) > 0 ? "ANIMATING " : "")
                + ((visibility & View.GONE) > 0 ? "GONE" : "VISIBLE");
    }

    /**
     * Return result based on tag.
     * Return the current view visibility if no tag found.
     *
     * @param view the view to get the current visibility from.
     * @return Logical visibility based on tag or View VISIBLE/GONE
     */
    private static int getFinalVisibility(final View view)
    {
        Integer visibility = (Integer) view.getTag(R.id.finalVisibility);
        // A view this class has never touched has no tag, so its real visibility stands in;
        // callers test only the GONE bit, so INVISIBLE (4) counts as visible.
        if (visibility == null)
            visibility = view.getVisibility();

        logger.trace("Found final visiblity for {}: {}", ViewUtils.describe(view), visibilityToString(visibility));

        return visibility;
    }

    public static void fadeIn(View view)
    {
        fadeInWithDelay(view, 0);
    }

    /**
     * Fade in the view with an optional delay.
     *
     * @param view       the view to fade in.
     * @param startDelay animation start delay.
     */
    public static void fadeInWithDelay(View view, int startDelay)
    {

        Integer finalVisibility = getFinalVisibility(view);
        if ((finalVisibility & View.GONE) == 0) // final visibility is VISIBLE, so view is (becoming) visible
        {
            logger.debug("Fade in requested for {}, but already (in process of becoming) visible!", ViewUtils.describe(view));
            return;
        }

        // A fade out is queued but not started: setting the tag to VISIBLE is enough, because
        // startFadeOut will then find the view visible and cancel its own animator.
        if (finalVisibility == plannedAndInvisible)
        {
            logger.debug("Cancelling planned (fade out) animation for {} - doing nothing!", ViewUtils.describe(view));

            view.clearAnimation();
            setFinalVisibility(view, View.VISIBLE);
            return;
        }

        // A fade out is running: cancelling stops alpha where it is, and the fade in starts from
        // that alpha with no delay.
        if (finalVisibility == animatingAndInvisible)
        {
            logger.trace("Cancelling current (fade out) animation for {} at {}", ViewUtils.describe(view), view.getAlpha());
            view.animate().cancel(); // instant cancel
            startDelay = 0;
        }

        // A plain GONE tag, or an untagged hidden view, comes straight here; the tag stays
        // plannedViz until startFadeIn runs.
        setFinalVisibility(view, plannedViz);
        // The animator starts by itself; the start action shows the view before alpha rises and
        // the end action settles the tag.
        view.animate()
            .setStartDelay(startDelay)
            .withStartAction(() -> startFadeIn(view))
            .alpha(1f)
            .withEndAction(() -> endFadeIn(view));
    }

    private static void startFadeIn(final View view)
    {
        // A fadeOut issued during the start delay has already put a GONE tag on the view, so the
        // queued fade in is dropped instead of showing it.
        if (isVisible(view))
        {
            logger.trace("Starting fade in for {} from {}", ViewUtils.describe(view), view.getAlpha());
            // The view is made VISIBLE before alpha rises so the fade can be seen.
            view.setVisibility(View.VISIBLE);
            setFinalVisibility(view, View.VISIBLE | animating);
        }
        else
        {
            logger.trace("Fade in for {} cancelled before animation start! - alpha={}", ViewUtils.describe(view), view.getAlpha());
            view.animate().cancel(); // stop touching invisible view!
        }
    }

    private static void endFadeIn(final View view)
    {
        // The tag no longer being visible means a fade out took over, so the tag is left as that
        // request set it.
        if (!isVisible(view))
        {
            logger.trace("Fade in for {} cancelled before animation end - alpha={}", ViewUtils.describe(view), view.getAlpha());
        }
        else
        {
            logger.info("Faded in {}" + ViewUtils.describe(view));
            setFinalVisibility(view, View.VISIBLE);
            view.clearAnimation();
        }
    }

    private static void startFadeOut(final View view)
    {
        // Mirrors startFadeIn: a tag still carrying GONE means no fade in was requested in the
        // meantime.
        if (!isVisible(view))
        {
            logger.trace("Starting fade out for {} from {}", ViewUtils.describe(view), view.getAlpha());
            // The view stays VISIBLE while alpha falls; it is set GONE only in endFadeOut.
            view.setVisibility(View.VISIBLE);
            setFinalVisibility(view, animatingAndInvisible);
        }
        else
        {
            logger.trace("Fade out for {}} cancelled before animation start! alpha={}", ViewUtils.describe(view), view.getAlpha());
            view.animate().cancel();
        }
    }


    private static void endFadeOut(final View view)
    {
        // A fade in reclaimed the tag meanwhile, so the view is left shown.
        if (isVisible(view))
        {
            logger.trace("Fade out for {} cancelled before animation end! - alpha={}", ViewUtils.describe(view), view.getAlpha());
        }
        else
        {
            logger.debug("Faded out {}", ViewUtils.describe(view));
            setFinalVisibility(view, View.GONE);
            // GONE is applied only once alpha has reached 0, so the whole fade stays on screen.
            view.setVisibility(View.GONE);
            view.clearAnimation();
        }
    }

    public static void fadeOut(View view, int startDelay)
    {

        Integer finalVisibility = getFinalVisibility(view);
        if ((finalVisibility & View.GONE) > 0) // final visibility is GONE, so view is (becoming) invisible
        {
            logger.debug("Fade out requested for {}, but already (in process of becoming) invisible!", ViewUtils.describe(view));
            return;
        }

        // The queued fade in has not shown the view yet. Cancelling it and marking GONE leaves the
        // view hidden. If an interrupted fade out left the view shown, the fade out starts again.
        if (finalVisibility == plannedViz)
        {
            view.animate().cancel(); // cancel end-mark
            if (view.getVisibility() != View.VISIBLE)
            {
                logger.trace("Cancelling planned (fade in) animation for {} - doing nothing! alpha={}",
                    ViewUtils.describe(view), view.getAlpha());
                setFinalVisibility(view, View.GONE);
                return;
            }
            startDelay = 0;
        }

        // Matches only VISIBLE | animating (0 | 0x200), a fade in whose alpha is rising; it is
        // stopped and the fade out starts at once from the current alpha.
        if (finalVisibility == animating)
        {
            logger.trace("Cancelling active (fade in) animation for {} at {}", ViewUtils.describe(view), view.getAlpha());
            view.animate().cancel(); // immediately cancel, fade out without delay
            startDelay = 0;
        }

        // Setting the GONE bit now makes a repeated fadeOut return early and lets a later fade in
        // recognise the queued fade out.
        setFinalVisibility(view, plannedAndInvisible);

        view.animate()
            .setStartDelay(startDelay)
            .withStartAction(() -> startFadeOut(view))
            .alpha(0f)
            .withEndAction(() -> endFadeOut(view));
    }

    /**
     * Either branch may ignore the request when the tag already points the same way.
     */
    public static void setAnimatedVisibility(View targetView, boolean requestedVisible, int startDelay)
    {

        logger.trace("AnimatedVisibility setAnimatedVisibility targetView: {} requestedVisible: {}", ViewUtils.describe(targetView), requestedVisible);
        if (requestedVisible)
        {
            fadeInWithDelay(targetView, startDelay);
        }
        else
        {
            fadeOut(targetView, startDelay);
        }
    }

    private static void setFinalVisibility(final View view, final int newVisibility)
    {
        Integer oldVisibility = (Integer) view.getTag(R.id.finalVisibility);

        logger.trace("Setting final visiblity for {} from {} to: {}",
            ViewUtils.describe(view), visibilityToString(oldVisibility), visibilityToString(newVisibility));
        // Overwrites the whole value, flags included; the old value is read only for logging.
        view.setTag(R.id.finalVisibility, newVisibility);
    }

    /**
     * Used by the start and end actions to see whether a newer request has reversed the direction
     * since the animation was queued.
     */
    static boolean isVisible(final View view)
    {
        int finalVisiblity = getFinalVisibility(view);
        boolean visible = (finalVisiblity & View.GONE) == 0;
        return visible;
    }
}
