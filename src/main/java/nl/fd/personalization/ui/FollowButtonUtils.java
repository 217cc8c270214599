/*
 * Styles a TextView as a follow or unfollow button in one call: background, text appearance, text
 * color, start and end icons, label text and a tag holding the state. The followed look uses a
 * layered bordered background in the primary color with a caller-chosen inlay color, a bell icon
 * and a chevron; the unfollowed look is a solid primary background with a plus icon.
 * setFollowTypeface separately switches between bold and regular fonts.
 */
package nl.fd.personalization.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import support.ViewUtils;
import app.support.DrawableUtils;

import logging.Logger;
import logging.LoggerFactory;

import nl.fdmg.fd.R;

public class FollowButtonUtils {
    private static final Logger LOG = LoggerFactory.getLogger(FollowButtonUtils.class);

    public static void applyFollowState(TextView view, boolean isFollowed, boolean hasNotifications, ButtonSize size, int backgroundColor) {
        LOG.errorWithArgs("Setting {} to: {}", ViewUtils.describe(view), isFollowed);
        Context context = view.getContext();
        Resources resources = context.getResources();

        int primaryColor = ContextCompat.getColor(context, R.color.primary100);

        // Zero means no color was given and selects neutral90, so fully transparent black cannot
        // be requested as the inlay color.
        if (backgroundColor == 0) {
            backgroundColor = ContextCompat.getColor(context, R.color.neutral90);
        }

        int textColor = ContextCompat.getColor(context, R.color.neutral100);

        Drawable endDrawable;
        Drawable startDrawable;
        int textResId;

        if (isFollowed) {
            // The drawable must be a LayerDrawable for the cast; its border layer gets the primary
            // color and its inlay layer the background color.
            view.setBackground(
                    DrawableUtils.setLayerColors(
                            (LayerDrawable) ResourcesCompat.getDrawable(resources, R.drawable.bordered_background, null),
                            R.id.border_background_border,
                            primaryColor,
                            R.id.border_background_inlay,
                            backgroundColor
                    )
            );

            TextViewCompat.setTextAppearance(view,
                    ButtonSize.SMALL.equals(size) ? R.style.PersonalizationUnfollowButtonSmall : R.style.PersonalizationUnfollowButton);
            view.setTextColor(primaryColor);
            startDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_notifications_active, null);
            Drawable startDrawableOff = ResourcesCompat.getDrawable(resources, R.drawable.ic_notifications_off, null);
            endDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_chevron_down, null);

            // Both bell variants are tinted before choosing, so whichever is kept matches the
            // primary color.
            DrawableCompat.setTint(startDrawable, primaryColor);
            DrawableCompat.setTint(startDrawableOff, primaryColor);
            DrawableCompat.setTint(endDrawable, primaryColor);
            // The muted bell shows when hasNotifications is false or the POST_NOTIFICATIONS
            // permission is not granted; the active bell needs both.
            if (!hasNotifications || ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                startDrawable = startDrawableOff;
            }

            textResId = R.string.following;
        } else {
            // The backgroundColor argument only affects the followed look.
            view.setBackgroundColor(primaryColor);
            TextViewCompat.setTextAppearance(view,
                    ButtonSize.SMALL.equals(size) ? R.style.PersonalizationFollowButtonSmall : R.style.PersonalizationFollowButton);
            view.setTextColor(textColor);

            startDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_plus, null);
            DrawableCompat.setTint(startDrawable, textColor);

            endDrawable = null;
            textResId = R.string.follow2;
        }

        // Relative placement puts the icons at start and end by layout direction; the null end
        // icon in the unfollowed look clears a chevron set by an earlier call.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, startDrawable, null, endDrawable, null);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.setText(context.getResources().getString(textResId));
        // Stores a Boolean under is_following so the current state can be read back from the view.
        view.setTag(R.id.is_following, isFollowed);
    }

    public static void setFollowTypeface(TextView button, boolean isFollowed) {
        button.setTypeface(
                isFollowed
                        ? ResourcesCompat.getFont(button.getContext(), R.font.proxima_nova_bold)
                        : ResourcesCompat.getFont(button.getContext(), R.font.proxima_nova)
        );
    }

    public enum ButtonSize {
        SMALL,
        LARGE
    }
}
