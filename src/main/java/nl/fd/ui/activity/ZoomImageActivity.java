/*
 * Full-screen zoomable image viewer, opened through start with an image URL in the intent extras.
 * onCreate binds the layout, reads the URL and finishes at once if there is none. Otherwise Glide
 * downloads the image as a local file, and its path is handed to the subsampling view. Unlike
 * other BaseActivity subclasses, it never locks orientation.
 */
package nl.fd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.Optional;

import nl.fd.app.FdApplication;
import nl.fdmg.fd.R;

import app.ui.binding.ImageViewBinding;
import app.glide.GlideHelper;
import app.support.DrawableUtils;
import logging.LoggerFactory;
import logging.Logger;

public class ZoomImageActivity extends BaseActivity {

    private static final Logger logger = LoggerFactory.getLogger(ZoomImageActivity.class);
    /**
     * The extra key shared by start, which writes it, and getImageUrl, which reads it.
     */
    private static final String IMAGE_URL = "image-url";

    private SubsamplingScaleImageView imageView;

    /**
     * Returns null when the key is absent, which the Optional in onCreate turns into the finish
     * path.
     */
    private static String getImageUrl(final Bundle b) {
        return b.getString(IMAGE_URL);
    }

    public static void start(final Context context, final String url) {
        Intent i = new Intent(context, ZoomImageActivity.class);
        i.putExtra(IMAGE_URL, url);
        context.startActivity(i);
    }

    /**
     * BaseActivity.onCreate calls this hook, so an empty override keeps the viewer rotatable even
     * on phones.
     */
    @Override
    protected void lockPortraitOnPhone() {
        // Leaves the orientation unlocked on every screen size.
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injects again against the ZoomImageActivity type, after super.onCreate has already
        // injected the BaseActivity fields.
        FdApplication.get(this).getAppComponent().inject(this);

        final ImageViewBinding binding = DataBindingUtil.setContentView(this, R.layout.ac_zoom_image);

        DrawableUtils.applyNavigationBackground(this.getWindow(), binding.getRoot(), Color.BLACK);

        this.imageView = binding.imageView;
        // Allows zooming up to 20 times the view's base scale.
        imageView.setMaxScale(20.0f);

        // Both a missing extras bundle and a missing "image-url" key give an empty Optional.
        final Optional<String> url = Optional.ofNullable(getIntent().getExtras()).map(extras -> getImageUrl(extras));

        if (!url.isPresent()) {
            logger.error("Cannot start without image.");
            // The activity closes without requesting any image.
            finish();
        } else {
            // Loads the image as a File rather than a bitmap, so the view is given a local path to
            // read the image from.
            GlideHelper.requestsFor(this).asFile().load(url.get()).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(final File resource, final Transition<? super File> t) {
                    final String path = resource.getAbsolutePath();

                    logger.trace("Retrieved full scale image: [{}]", path);
                    logger.info("Setting full scale image in ZoomImage");

                    imageView.setImage(ImageSource.uri(path));

                }
            });
            // Applies pending binding changes immediately rather than on the next frame.
            binding.executePendingBindings();
        }
    }
}
