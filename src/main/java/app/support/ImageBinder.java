/*
 * Binds Image entities into ImageViews through Glide: each public loader sizes the view's layout
 * params, builds an imgix URL for that size and crop ratio, and starts a load with a colour
 * placeholder and a fade-in. The private helpers loadImage, loadImageWithOptions and
 * loadImageWithBackground all end in loadImageInternal, which sets the size, fills in default
 * options and issues the request. loadFittedImage builds its own request and also wires a click to
 * the zoom screen. A null image, and for loadFittedImage and loadImageWithRatio a non-positive
 * size, goes to clearImage instead, so a view bound again shows no earlier image.
 */
package app.support;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import app.glide.GlideHelper;

import java.util.Optional;

import nl.fd.data.entity.card.teaser.Image;
import nl.fd.data.entity.card.teaser.SoftCropRatio;
import nl.fd.ui.activity.ZoomImageActivity;
import nl.fdmg.fd.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import logging.LoggerFactory;
import logging.Logger;

public class ImageBinder
{
    /**
     * Number of milliseconds of fade in
     */
    private static final int IMAGE_FADE_IN_TIME = 300;

    private static final Logger logger = LoggerFactory.getLogger(ImageBinder.class);


    private ImageBinder()
    {
    }

    /**
     * Undoes what the loaders set: Glide.clear cancels any pending request so it cannot draw
     * later, then the drawable, the zoom click from loadFittedImage and the size from
     * loadImageInternal are reset.
     */
    private static void clearImage(final ImageView imageView)
    {
        Glide.with(imageView.getContext()).clear(imageView);
        imageView.setImageDrawable(null);
        imageView.setOnClickListener(null);
        // Setting a click listener made the view clickable, and removing the listener does not
        // undo that, so clickable is reset here.
        imageView.setClickable(false);
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null)
        {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The size goes back to WRAP_CONTENT on both axes.
            imageView.setLayoutParams(params);
        }
    }

    /**
     * Generates the default request options
     *
     * @return the new options
     */
    private static RequestOptions defaultRequestOptions()
    {
        // SIZE_ORIGINAL stops Glide from downscaling to the view; the URL already carries the
        // target width and height.
        return new RequestOptions().override(Target.SIZE_ORIGINAL);
    }

    /**
     * Opent de zoomweergave voor de image.
     *
     * @param image   de image
     * @param clicked de view
     */
    private static void openZoomView(final Image image, View clicked)
    {
        // The zoom screen gets the image URL without width, height or ratio set.
        ZoomImageActivity.start(clicked.getContext(), image.imgixUrlBuilder().build());

    }

    private static void loadImage(final ImageView imageView, final Image image,
                                  int width,
                                  int height,
                                  final Drawable placeHolder)
    {
        // Fixed NORMAL crop, default options and no height fill.
        loadImageInternal(imageView, image, width, height, placeHolder, null, SoftCropRatio.NORMAL, false);
    }

    /**
     * Load an image with custom options;
     *
     * @param imageView   the view
     * @param image       de image
     * @param width       image width
     * @param height      image height
     * @param placeHolder placeholder
     * @param opts        options;
     */
    private static void loadImageWithOptions(final ImageView imageView,
                                             final Image image,
                                             int width,
                                             int height,
                                             final Drawable placeHolder,
                                             final RequestOptions opts,
                                             final SoftCropRatio softCropRatio)
    {

        loadImageInternal(imageView, image, width, height, placeHolder, opts, softCropRatio, false);
    }

    private static void loadImageInternal(final ImageView imageView,
                                          final Image image,
                                          final int width,
                                          final int height,
                                          final Drawable placeHolder,
                                          RequestOptions opts,
                                          SoftCropRatio softCropRatio,
                                          boolean fillHeight)
    {
        final Context context = imageView.getContext();

        // The view is resized before the request so it takes the target size while the placeholder
        // shows.
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null)
        {
            params.width = width;
            if (fillHeight)
            {
                // With fillHeight the view's height follows its parent, while the URL still asks
                // for the given height.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            else
            {
                params.height = height;
            }
            // Reassigning the params makes the view apply the changed size.
            imageView.setLayoutParams(params);
        }
        else
        {
            // Without params the view keeps its size and only the image is loaded.
            logger.warn("No layout parameters found on ImageView");
        }

        String imgixUrl = image.imgixUrlBuilder()
            .setWidth(width)
            .setHeight(height)
            .setRatio(softCropRatio)
            .build();
        // A null opts becomes defaultRequestOptions(), i.e. original-size decoding.
        opts = Optional.ofNullable(opts).orElseGet(ImageBinder::defaultRequestOptions);

        // With cross-fade enabled the placeholder fades out while the image fades in over 300 ms,
        // instead of the image fading in over it.
        final DrawableCrossFadeFactory transitionFactory = new DrawableCrossFadeFactory.Builder(IMAGE_FADE_IN_TIME).setCrossFadeEnabled(true).build();

        // DiskCacheStrategy.ALL caches both the download and the decoded result; IMMEDIATE ranks
        // this request ahead of lower-priority ones.
        GlideHelper.requestsFor(context)
            .load(imgixUrl)
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(opts)
            .placeholder(placeHolder)
            .transition(DrawableTransitionOptions.withCrossFade(transitionFactory))
            .into(imageView);
    }

    private static void loadImageWithBackground(final ImageView imageView,
                                                final Image image,
                                                int width,
                                                int height,
                                                final Drawable placeHolder,
                                                boolean fillHeight,
                                                @ColorRes Integer backgroundColor)
    {
        // Here backgroundColor is a colour resource id, resolved against the current theme; the
        // background shows wherever the image does not cover the view.
        imageView.setBackgroundColor(imageView.getContext().getResources()
            .getColor(backgroundColor, imageView.getContext().getTheme()));
        loadImageInternal(imageView, image, width, height, placeHolder, null, SoftCropRatio.NORMAL,
            fillHeight);
    }


    /**
     * Load a full-width image into an ImageView using supplied specs
     *
     * @param imageView       the view
     * @param image           the url
     * @param maxWidth        de max breedte - begrensd door viewPortMaxWidth
     * @param backgroundColor Optionele kleur voor achtergrond, standaard background_dark
     */
    public static void loadFittedImage(final ImageView imageView, final Image image, final int maxWidth,
                                       Integer backgroundColor)
    {
        final Context context = imageView.getContext();

        if (image == null || maxWidth <= 0)
        {
            clearImage(imageView);
            return;
        }

        // Example: maxWidth 1080 with viewPortMaxWidth resolving to 800 gives 800, and margins of
        // 16 and 16 bring it to 768, the width the height is then derived from.
        int width = Math.min(maxWidth, (int) context.getResources()
            .getDimension(R.dimen.viewPortMaxWidth));
        // If this image has margins, we need to subtract them from the width we want.
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();

        if (params instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            width -= marginParams.leftMargin + marginParams.rightMargin;
        }
        int height = image.calculateImageHeight(width);

        // A height of 0 leaves the view to wrap its content.
        if (height == 0)
            height = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (params != null)
        {
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }
        else
        {
            logger.warn("No layout parameters found on ImageView");
        }

        // The URL carries only the width, unlike loadImageInternal, which also sets height and
        // ratio.
        final String imgixUrl = image.imgixUrlBuilder().setWidth(width).build();

        final int finalBackgroundColor = backgroundColor != null ? backgroundColor :
            context.getResources().getColor(R.color.background_dark, context.getTheme());

        final RequestOptions requestOptions =
            new RequestOptions().override(Target.SIZE_ORIGINAL);

        // withCrossFade(int) uses Glide's default factory without cross-fade enabled, so the image
        // fades in over the placeholder.
        GlideHelper.requestsFor(context)
            .load(imgixUrl)
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(requestOptions)
            .placeholder(new ColorDrawable(finalBackgroundColor))
            .transition(DrawableTransitionOptions.withCrossFade(IMAGE_FADE_IN_TIME))
            .into(imageView);

        // Tapping opens the zoom view for this image; clearImage removes the listener again.
        imageView.setOnClickListener(v -> openZoomView(image, v));
    }

    public static void loadThumbnail(ImageView thumbnail, Image image)
    {
        final Context context = thumbnail.getContext();

        if (image != null)
        {
            // A 270 by 270 square, center-cropped so the image fills it and overflow is cut off.
            loadImageWithOptions(thumbnail, image, 270, 270,
                new ColorDrawable(ContextCompat.getColor(context, R.color.background_light)),
                new RequestOptions().override(Target.SIZE_ORIGINAL).apply(RequestOptions.centerCropTransform()), SoftCropRatio.NORMAL);
        }
        else
        {
            clearImage(thumbnail);
        }

    }

    public static void loadUrl(final ImageView imageView, final String url, float width, float height)
    {
        // A bare URL is wrapped in an Image so it goes through the same null and size checks as
        // loadImageWithRatio.
        final Image teaserImage = new Image(url, 0, 0, null);
        loadImageWithRatio(imageView, teaserImage, width, height);
    }

    /**
     * Laad een image met dimensies, met een placeholder gevuld met background_dark.
     * Als de image null is of de dimensies niet positief zijn, wordt de view geleegd.
     *
     * @param imageView      de image view
     * @param image          the Image
     * @param width          de targetWidth
     * @param height         de targetHeight
     */
    public static void loadImageWithRatio(final ImageView imageView, final Image image,
                                          final float width,
                                          final float height)
    {
        // Writing the checks as !(x > 0) also rejects NaN, which fails every comparison.
        if (image == null || !(height > 0) || !(width > 0))
        {
            clearImage(imageView);
            return;
        }

        final Context context = imageView.getContext();
        logger.trace("Loading {} ({}x{})", image.getUrl(), width, height);
        final ColorDrawable placeHolder = new ColorDrawable(context.getResources()
            .getColor(R.color.background_dark, imageView.getContext().getTheme()));

        // Determine whether this image fits the placeholder ratio
        if (width == height)
        {
            // Fits: square image
            loadImageWithOptions(imageView, image, (int) width, (int) height,
                placeHolder, null, SoftCropRatio.SQUARE);
        }
        else
        {
            // The casts truncate, e.g. 320.9 becomes 320 pixels in both the params and the URL.
            loadImage(imageView, image, (int) width, (int) height, placeHolder);
        }
    }

    /**
     * Laad een zeer breed plaatje.
     *
     * @param imageView de view
     * @param url       de image
     * @param width     width
     */
    public static void loadWideImage(final ImageView imageView, final Image url, final int width)
    {
        if (url == null)
        {
            clearImage(imageView);
            return;
        }

        final Context context = imageView.getContext();
        // Height is based on the wide ratio for the placeholder
        // projectie van een viewport in 16:9
        final float ratio = 16f / 9;
        // Example: width 1600 gives 1600 / (16 / 9) = 900; the cast below drops any fraction.
        final float height = width / ratio;

        final Drawable placeHolder = new ColorDrawable(context.getResources()
            .getColor(R.color.background_dark, imageView.getContext().getTheme()));

        loadImageWithOptions(imageView, url, width, (int) height, placeHolder, null, SoftCropRatio.WIDE);
    }

    /**
     * Laadt een vierkante afbeelding.
     *
     * @param imageView       de imageview
     * @param image           de image
     * @param targetSize      de diameter van de image
     * @param hasFocalpoint   of de hoogte van de view de parent vult
     */
    public static void loadSquareImage(final ImageView imageView,
                                       final Image image,
                                       final int targetSize,
                                       final boolean hasFocalpoint)
    {

        if (image == null)
        {
            clearImage(imageView);
            return;
        }

        final Context context = imageView.getContext();

        // hasFocalpoint is passed as fillHeight, so when true the view height matches its parent
        // while the URL stays targetSize square; primary75 is used for both placeholder and
        // background, and the crop is NORMAL.
        loadImageWithBackground(imageView, image, targetSize, targetSize,
            new ColorDrawable(context.getResources()
                .getColor(R.color.primary75, imageView.getContext().getTheme())),
            hasFocalpoint, R.color.primary75);
    }

    /**
     * Loads an image at the current size of the view.
     *
     * @param imageView Target imageView of this load,
     * @param url       image to load
     */
    public static void loadFullSize(final ImageView imageView, final Image url)
    {
        if (url == null)
        {
            clearImage(imageView);
            return;
        }

        final Context context = imageView.getContext();
        final Drawable placeholder =
            new ColorDrawable(context.getResources().getColor(R.color.background_dark, imageView.getContext().getTheme()));

        final RequestOptions requestOptions = RequestOptions.centerCropTransform()
            .override(Target.SIZE_ORIGINAL);


        // getWidth and getHeight give the view's current laid-out size, which is 0 until it has
        // been laid out.
        loadImageWithOptions(imageView, url, imageView.getWidth(), imageView.getHeight(), placeholder,
            requestOptions, SoftCropRatio.NORMAL);
    }

    /**
     * Loads a banner image. If image == null, its cleared.
     *
     * @param bannerImage Banner Image
     */
    public static void loadBanner(final ImageView imageView, @Nullable final Image bannerImage)
    {
        final Context context = imageView.getContext();

        if (bannerImage != null)
        {
            // Width 0 and height 270 go to both the layout params and the URL builder.
            loadImageWithOptions(imageView, bannerImage, 0, 270, new ColorDrawable(ContextCompat.getColor(context, R.color.background_light)),
                new RequestOptions().override(Target.SIZE_ORIGINAL), SoftCropRatio.NORMAL);
        }
        else
        {
            clearImage(imageView);
        }
    }
}
