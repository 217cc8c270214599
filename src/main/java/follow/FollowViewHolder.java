/*
 * Binds one followable interest row in a RecyclerView: a follow button (title), an alert bell
 * (closeButton) and a tag label (subtitle). bind sets labels, state and click listeners, and
 * clicks flip the item and the UI at once, before any network result. When the deleteInterest
 * result arrives, it either re-binds the server's state or refreshes the session and publishes a
 * follow event. bindFollowButton restyles the button and morphs its icon and width between
 * followed and unfollowed, keeping the last state in a view tag. Pending subscriptions share one
 * CompositeDisposable, which unbind clears.
 */
package follow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.interests.FollowItem;

import app.analytics.NewsApi;

import app.support.DrawableUtils;
import support.ViewUtils;

import events.EventService;
import events.FollowUpdate;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.data.entity.article.FontScaling;
import nl.fd.ui.PageNavigator;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

import app.ui.binding.MyNewsInterestBinding;

import dagger.Lazy;

import io.reactivex.disposables.CompositeDisposable;

import app.common.ImageLoadKt;
import app.common.ViewExtensionsKt;

public class FollowViewHolder extends RecyclerView.ViewHolder {
    private final MyNewsInterestBinding binding;
    private final CompositeDisposable disposables;
    /**
     * Set only by createCompact; in compact mode an unfollowed button is hidden instead of drawn
     * with a border, and a followed item's button shows even without an id.
     */
    private boolean compactMode;

    private static final Logger LOG = LoggerFactory.getLogger(FollowViewHolder.class);

    private FollowViewHolder(final MyNewsInterestBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
        this.disposables = new CompositeDisposable();
    }

    public static FollowViewHolder create(ViewGroup parent) {
        MyNewsInterestBinding b = MyNewsInterestBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FollowViewHolder(b);
    }

    public static FollowViewHolder createCompact(ViewGroup parent) {
        MyNewsInterestBinding b = MyNewsInterestBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        FollowViewHolder holder = new FollowViewHolder(b);
        holder.compactMode = true;
        return holder;
    }

    /**
     * Picks the drawable level the plus-to-cross icon starts from, with 10000 for followed and 0
     * for unfollowed. If the previous state is unknown or equal to the new one, it starts at the
     * target, so no morph plays. Only a real change starts at the opposite end: value TRUE with
     * oldValue FALSE gives 0, which animates from 0 to 10000.
     */
    private static int levelFor(Boolean value, Boolean oldValue) {
        if (Boolean.TRUE.equals(value)) {
            return oldValue == null || oldValue.booleanValue() ? 10000 : 0;
        }

        return oldValue == null || !oldValue.booleanValue() ? 0 : 10000;
    }

    // Animates the view's width from the old text to the new text.
    private static void animateTextWidth(final TextView view, final String newText, CharSequence oldText,
                                         int oldWidth, ObjectAnimator levelAnimator) {
        // Matches the icon morph to the 500 ms width animation; the caller starts it.
        levelAnimator.setDuration(500);

        view.setText(newText);
        // measure(0, 0) uses unspecified specs, so this is the width the new text wants without
        // constraint.
        view.measure(0, 0);
        int width = view.getMeasuredWidth();

        // When the button grows, the old text stays during the animation so it isn't clipped, and
        // the new text is set at the end; when it shrinks, the new text shows at once.
        if (width > oldWidth) {
            view.setText(oldText);
        }

        ValueAnimator anim = ValueAnimator.ofInt(oldWidth, width);
        anim.setDuration(500);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(valueAnimator -> applyAnimatedWidth(view, valueAnimator));

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setText(newText);
            }
        });
        anim.start();
    }

    private static void applyAnimatedWidth(final TextView view, ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();

        // Writes an explicit pixel width on every frame, so after the animation the view keeps the
        // fixed final width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = animatedValue;
        view.requestLayout();
    }

    /**
     * Compares the server result with the item's followed flag at the moment the result arrives. A
     * mismatch re-binds the UI to the server's state; a match refreshes the session and publishes
     * a FollowUpdate stamped with the current time.
     */
    private void onFollowResult(final FollowItem item, final PageTheme pageTheme,
                                final Lazy<NewsApi> newsApi, final EventService eventService,
                                FollowItem result) throws Exception {
        if (result.isFollowed() != item.isFollowed()) {
            bindState(result, pageTheme);
        } else {
            newsApi.get().refreshSession();
            eventService.publish(new FollowUpdate(System.currentTimeMillis(), item));
        }
    }

    private void onFollowClicked(final Lazy<NewsApi> newsApi, final FollowItem item,
                                 final PageTheme pageTheme, final EventService eventService,
                                 View view) {
        // The subscription is kept in disposables so unbind can dispose it when the row is
        // recycled.
        this.disposables.add(newsApi
                .get()
                .deleteInterest(item)
                .subscribe(result -> onFollowResult(item, pageTheme, newsApi, eventService, result)));

        // change UI immediately
        item.setFollowed(!item.isFollowed());

        // set UI state.
        bindState(item, pageTheme);
    }

    /**
     * Puts the bell back to the server's alert state only when it disagrees with the item's
     * current flag.
     */
    private void onAlertResult(final FollowItem item, FollowItem result) throws Exception {
        if (result.isAlertEnabled() != item.isAlertEnabled()) {
            binding.closeButton.setImageResource(result.isAlertEnabled() ? R.drawable.ic_bell : R.drawable.ic_bell_o);
            binding.executePendingBindings();
        }
    }

    private void onAlertClicked(final Lazy<NewsApi> newsApi, final FollowItem item, View view) {
        this.disposables.add(newsApi
                .get()
                .updateInterest(item)
                .subscribe(result -> onAlertResult(item, result))
        );

        // The bell flips before the server answers; onAlertResult corrects it if the result
        // differs.
        boolean enableAlert = !item.isAlertEnabled();

        item.setAlertEnabled(enableAlert);

        binding.closeButton.setImageResource(enableAlert ? R.drawable.ic_bell : R.drawable.ic_bell_o);
        binding.executePendingBindings();
    }

    private void onTagClicked(View view) {
        // The subtitle holds the item name set in bind, so this opens the tag page for that name.
        PageNavigator.openUrl(view.getContext(), "tag/" + binding.subtitle.getText());
    }

    /**
     * Sets a bell or outlined bell as the left compound drawable, sized as a square of 16 dp times
     * the font scale: font scale 1.5 at density 2 gives 48 px.
     */
    public static void setAlertIcon(TextView view, final boolean alertsOn, final PageTheme pageTheme,
                                    final String text) {
        LOG.errorWithArgs("Setting {} to: {}", ViewUtils.describe(view), alertsOn);

        Context context = view.getContext();

        final Drawable plusCross = ResourcesCompat.getDrawable(context.getResources(), R.drawable.plus_to_cross, null);
        if (plusCross != null) {
            plusCross.mutate();
        }

        // Get default size.
        view.measure(0, 0);
        float fontScale = FontScaling.readFontScale(view.getContext().getContentResolver());

        final int w = (int) (fontScale * 16 * context.getResources().getDisplayMetrics().density);
        final Drawable drawable;
        if(alertsOn){
            drawable  = view.getContext().getResources().getDrawable(R.drawable.ic_bell, null);
        }else {
            drawable  = view.getContext().getResources().getDrawable(R.drawable.ic_bell_o, null);
        }
        drawable.setBounds(0, 0, w, w);
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Styles a follow button for the followed or unfollowed state. Colors come from resources and
     * are replaced by the page theme when one is given. The is_following tag holds the last state,
     * so the first call on a view sets text directly, while later calls animate the width and
     * icon. A recycled view keeps its tag, so binding another item animates from that item's
     * state.
     */
    public static void bindFollowButton(TextView view, final boolean isFollowing, final PageTheme pageTheme,
                                        final String text, boolean compactMode) {
        LOG.errorWithArgs("Setting {} to: {}", ViewUtils.describe(view), isFollowing);

        Context context = view.getContext();
        Resources resources = context.getResources();

        int oldLevel;
        int newLevel;
        // Default label for the followed state; only the non-compact unfollowed branch switches it
        // to follow.
        int textResource = R.string.stop_follow;

        final Boolean oldIsFollowing = (Boolean) view.getTag(R.id.is_following);
        int primary75 = ContextCompat.getColor(context, R.color.primary75);
        int neutral90 = ContextCompat.getColor(context, R.color.neutral90);

        if (pageTheme != null) {
            primary75 = pageTheme.getPageAccent();
            neutral90 = pageTheme.getPageBackground();
        }

        Drawable plusCross = ResourcesCompat.getDrawable(resources, R.drawable.plus_to_cross, null);
        // Mutated so that tinting does not affect other users of the drawable.
        if (plusCross != null) {
            plusCross = plusCross.mutate();
        }

        if (isFollowing) {
            if (compactMode) {
                view.setVisibility(View.VISIBLE);
            }
            // Followed: solid accent fill with text and icon in the background color, the inverse
            // of the unfollowed look.
            view.setBackgroundColor(primary75);
            TextViewCompat.setTextAppearance(view, R.style.MyNewsInterestsButton_Following);
            view.setTextColor(neutral90);
            DrawableCompat.setTint(plusCross, neutral90);

            oldLevel = levelFor(Boolean.TRUE, oldIsFollowing);
            newLevel = 10000;
        } else if (compactMode) {
            // Compact and unfollowed: the button is hidden, so both levels stay at 0 and no morph
            // shows.
            view.setVisibility(View.GONE);
            oldLevel = 0;
            newLevel = 0;
        } else {
            // Unfollowed: a background-colored inlay inside an accent border, with text and icon
            // in the accent color.
            view.setBackground(DrawableUtils.setLayerColors(
                    (LayerDrawable) ResourcesCompat.getDrawable(resources, R.drawable.bordered_background, null),
                    R.id.border_background_border, primary75,
                    R.id.border_background_inlay, neutral90));
            TextViewCompat.setTextAppearance(view, R.style.MyNewsInterestsButton);
            view.setTextColor(primary75);
            DrawableCompat.setTint(plusCross, primary75);

            oldLevel = levelFor(Boolean.FALSE, oldIsFollowing);
            textResource = R.string.follow;
            newLevel = 0;
        }

        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, plusCross, null,
                null, null);

        final ObjectAnimator levelAnimator = ObjectAnimator.ofInt(plusCross, "level", oldLevel, newLevel);

        // An explicit text overrides the state's string resource.
        final String newText = text == null ? context.getResources().getString(textResource) : text;

        CharSequence oldText = view.getText();
        // Measured before any text change so the width animation starts from the current size.
        view.measure(0, 0);
        int oldWidth = view.getMeasuredWidth();

        if (oldIsFollowing != null) {
            animateTextWidth(view, newText, oldText, oldWidth, levelAnimator);
        } else {
            view.setText(newText);
        }

        // Runs in both branches; on a first bind the old and new levels are equal, so the icon
        // just settles at its level.
        levelAnimator.start();

        // Recorded last so the next call compares against this state.
        view.setTag(R.id.is_following, isFollowing);
    }

    /**
     * pageTheme must be non-null here, since its accent is read directly. The follow button shows
     * for items with an id, or in compact mode when followed; the bell shows only for followed
     * items with an id.
     */
    private void bindState(final FollowItem item, final PageTheme pageTheme) {
        ViewExtensionsKt.setAnimatedVisibility(this.binding.title, item.getId() != null || (compactMode && item.isFollowed()));
        ViewExtensionsKt.setAnimatedVisibility(this.binding.closeButton, item.getId() != null && item.isFollowed());

        bindFollowButton(this.binding.title, item.isFollowed(), pageTheme, null, this.compactMode);
        ImageLoadKt.tintImage(this.binding.closeButton, pageTheme.getPageAccent());
    }

    public void unbind() {
        // clear disposes pending subscriptions but leaves the container usable for the next bind.
        disposables.clear();
    }

    public void bind(final FollowItem item, final PageTheme pageTheme,
                     final Lazy<NewsApi> newsApi, final EventService eventService) {
        // Label tags carry the item name so each row's buttons can be told apart.
        ViewExtensionsKt.setLabelTag(this.binding.title, "tagFollowButton " + item.getName());
        ViewExtensionsKt.setLabelTag(this.binding.closeButton, "alertButton " + item.getName());

        this.binding.subtitle.setText(item.getName());

        bindState(item, pageTheme);

        // Only a layered container background has the inlay to recolor; other backgrounds are left
        // as they are.
        if (binding.container.getBackground() instanceof LayerDrawable) {
            LayerDrawable background = (LayerDrawable) binding.container.getBackground();
            DrawableUtils.setLayerColors(background,
                    null, null,
                    R.id.bottom_line_background_inlay, pageTheme.getPageBackground());
        }

        this.binding.closeButton.setImageResource(item.isAlertEnabled() ? R.drawable.ic_bell : R.drawable.ic_bell_o);

        // The listeners capture this item, and the click handlers change that same object.
        this.binding.title.setOnClickListener(view -> onFollowClicked(newsApi, item, pageTheme, eventService, view));
        this.binding.closeButton.setOnClickListener(view -> onAlertClicked(newsApi, item, view));
        this.binding.subtitle.setOnClickListener(view -> onTagClicked(view));
    }
}
