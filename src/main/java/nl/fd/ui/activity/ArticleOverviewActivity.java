/*
 * Hosts one of five overview fragments, chosen from intent extras: favourites, tag, topic, author
 * or section. The static create*Intent and start* methods wrap the value with Parceler under a
 * fixed key. The read* helpers unwrap it, and a section can also come from the path of the
 * intent's data URI. onCreate requires at least one value, sets up the nav bar view model and mini
 * player, and adds the fragment on a fresh start or finds the restored one. Nav bar state changes
 * confirm or cancel editing in CallbackListener fragments, and a configuration change rebuilds the
 * fragment from the extras.
 */
package nl.fd.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ArticleOverviewBinding;
import app.common.NavBarActionsKt;
import app.support.DrawableUtils;

import java.util.Optional;

import javax.inject.Inject;

import kotlin.Unit;

import nl.fd.app.FdApplication;
import nl.fd.app.util.ActivityExtensionsKt;
import nl.fd.data.entity.ArticleCategory;
import nl.fd.data.entity.ArticleSection;
import nl.fd.personalization.ui.TopicDetailsFragment;
import nl.fd.ui.fragment.ArticleSectionOverviewFragment;
import nl.fd.ui.fragment.AuthorOverviewFragment;
import nl.fd.ui.fragment.CallbackListener;
import nl.fd.ui.fragment.FavoritesOverviewFragment;
import nl.fd.ui.fragment.PlayerVisibilityViewModel;
import nl.fd.ui.fragment.PlayerVisibilityViewModelFactory;
import nl.fd.ui.fragment.TagOverviewFragment;
import nl.fd.ui.pagetheme.PageThemeFactory;
import nl.fd.ui.pagetheme.NavigationTheme;
import nl.fd.ui.richtext.TextRenderer;
import nl.fd.ui.view.NavBarButton;
import nl.fdmg.fd.R;

import org.parceler.Parcels;

import viewmodel.NavBarUiState;
import viewmodel.NavBarUiViewModelCopy;
import viewmodel.NavBarUiViewModelFactoryCopy;

public class ArticleOverviewActivity extends BaseActivity implements HomeMenuSupportConsumer {
    /**
     * Fragment in category_overview_layout; set when it is added or replaced, or looked up after a
     * restore, and it receives forwarded activity results.
     */
    Fragment currentFragment;

    @Inject PageThemeFactory pageTheme;
    @Inject NavBarUiViewModelFactoryCopy viewModelFactory;
    @Inject PlayerVisibilityViewModelFactory overviewViewModelFactory;
    @Inject TextRenderer richTextRenderer;

    private ArticleOverviewBinding binding;
    private NavBarUiViewModelCopy overviewViewModel;

    /**
     * Both extras are wrapped even when null; readCategory and readSection then filter out the
     * wrapped nulls by type.
     */
    public static Intent createCategoryIntent(Context context, @Nullable ArticleCategory articleCategory, @Nullable ArticleSection articleSection) {
        Intent intent = new Intent(context, ArticleOverviewActivity.class);
        intent.putExtra(ArticleCategory.class.getName(), Parcels.wrap(articleCategory));
        intent.putExtra(ArticleSection.class.getName(), Parcels.wrap(articleSection));
        return intent;
    }

    /**
     * The author String is wrapped with Parcels and read back by readStringExtra("author").
     */
    public static Intent createAuthorIntent(Context context, String author) {
        Intent intent = new Intent(context, ArticleOverviewActivity.class);
        intent.putExtra("author", Parcels.wrap(author));
        return intent;
    }

    public static Intent createTagIntent(Context context, String tag) {
        Intent intent = new Intent(context, ArticleOverviewActivity.class);
        intent.putExtra("tag", Parcels.wrap(tag));
        return intent;
    }

    /**
     * The topic id is wrapped as a Long and read back by readLongExtra("topicId").
     */
    public static Intent createTopicIntent(Context context, Long topic) {
        Intent intent = new Intent(context, ArticleOverviewActivity.class);
        intent.putExtra("topicId", Parcels.wrap(topic));
        return intent;
    }

    /**
     * Null when there is no intent, the extra is missing, or the unwrapped value is not an
     * ArticleCategory.
     */
    @Nullable
    private ArticleCategory readCategory(){
        return Optional.ofNullable(getIntent())
                .map(intent -> getCategoryParcel(intent))
                .map(Parcelable.class::cast)
                .map(parcelable -> Parcels.unwrap(parcelable))
                .filter(ArticleCategory.class::isInstance)
                .map(ArticleCategory.class::cast)
                .orElse(null);
    }

    /**
     * Same chain as readCategory, but when no usable ArticleSection extra is present it falls back
     * to the data URI path.
     */
    @Nullable
    private ArticleSection readSection() {
        return Optional.ofNullable(getIntent())
                .map(intent -> getSectionParcel(intent))
                .map(Parcelable.class::cast)
                .map(parcelable -> Parcels.unwrap(parcelable))
                .filter(ArticleSection.class::isInstance)
                .map(ArticleSection.class::cast)
                .orElseGet(() -> readSectionFromData());
    }

    /**
     * Returns null for a missing extra or a value of another type, so a non-String never reaches
     * the fragment factory.
     */
    private String readStringExtra(String key) {
        return Optional.ofNullable(readParcelableExtra(key))
                .filter(String.class::isInstance)
                .map(String.class::cast)
                .orElse(null);
    }

    private Long readLongExtra(String key) {
        return Optional.ofNullable(readParcelableExtra(key))
                .filter(Long.class::isInstance)
                .map(Long.class::cast)
                .orElse(null);
    }

    /**
     * Unwraps any Parceler-wrapped extra under key; the typed readers filter the result by type.
     */
    @Nullable
    private Object readParcelableExtra(String key) {
        return Optional.ofNullable(getIntent())
                .map(intent1 -> getParcelExtra(key, intent1))
                .map(Parcelable.class::cast)
                .map(Parcels::unwrap)
                .orElse(null);
    }

    private static Object getSectionParcel(Intent intent1) {
        return intent1.getParcelableExtra(ArticleSection.class.getName());
    }

    private static Object getCategoryParcel(Intent intent) {
        return intent.getParcelableExtra(ArticleCategory.class.getName());
    }

    private static Object getParcelExtra(String key, Intent intent1) {
        return intent1.getParcelableExtra(key);
    }

    @Nullable
    private ArticleSection readSectionFromData() {
        return getSectionFromData(this).orElse(null);
    }

    /**
     * Resolves a section from the data URI path, for example when the screen is opened from a
     * link; empty when the intent has no data.
     */
    private static Optional<ArticleSection> getSectionFromData(Activity thiz) {
        Optional<ArticleSection> section = Optional.empty();
        return thiz.getIntent().getData() != null ? ArticleSection.fromPath(
                thiz.getIntent().getData().getPath()
        ) : section;
    }

    private Unit onNavBarButtonClicked(NavBarButton toolbarButton) {
        NavBarActionsKt.handleNavBarClick(this, toolbarButton, overviewViewModel);
        return Unit.INSTANCE;
    }

    /**
     * Every new state goes to the nav bar and to every attached CallbackListener fragment.
     */
    private void onToolbarStateChanged(NavBarUiState newState) {
        binding.navigationLayout.bindState(newState);
        getSupportFragmentManager().getFragments().stream()
                .filter(CallbackListener.class::isInstance)
                .forEach(fragment -> applyToolbarState(newState, fragment));
    }

    /**
     * An editing state tells the fragment to cancel, and any other state tells it to confirm.
     */
    private static void applyToolbarState(NavBarUiState newState, Fragment fragment) {
        if (newState.isEditing()) ((CallbackListener) fragment).onCancel();
        else ((CallbackListener) fragment).onConfirm();
    }

    /**
     * Adds rather than replaces, so it is meant only for the first creation; the tag ends with the
     * category, and the text "null" when there is none.
     */
    private void showOverviewFragment(@Nullable ArticleCategory articleCategory, @Nullable ArticleSection articleSection, @Nullable String tag, @Nullable String author, @Nullable Long topic) {
        currentFragment = createOverviewFragment(articleCategory, articleSection, tag, author, topic);
        getSupportFragmentManager().beginTransaction()
                .add(
                        R.id.category_overview_layout,
                        currentFragment,
                        currentFragment.getClass().getSimpleName() + "-" + articleCategory
                )
                .commit();
    }

    /**
     * Order of precedence: FAVORITES category, then tag, topic, author, and otherwise the section,
     * which may be null. Example: an intent with both a tag and an author opens the tag overview.
     */
    private Fragment createOverviewFragment(@Nullable ArticleCategory articleCategory, @Nullable ArticleSection articleSection, @Nullable String tag, @Nullable String author, @Nullable Long topic) {
        if (ArticleCategory.FAVORITES == articleCategory) {
            // The flag is set only for favourites, and onCreate sets it again after a restore
            // because this method is not called then.
            overviewViewModel.setExtraFlag(true);
            return FavoritesOverviewFragment.newInstance();
        } else if (tag != null) {
            return TagOverviewFragment.newInstance(tag);
        } else if(topic != null) {
            return TopicDetailsFragment.newInstance(topic);
        } else if (author != null) {
            return AuthorOverviewFragment.newInstance(author);
        } else {
            return ArticleSectionOverviewFragment.newInstance(articleSection);
        }
    }

    /**
     * Ties mini player visibility to its container and pads the overview container so the player
     * does not cover content.
     */
    private void setUpOverviewViewModel() {
        PlayerVisibilityViewModel constraintHelper = new ViewModelProvider(this, overviewViewModelFactory)
                .get(PlayerVisibilityViewModel.class);

        ActivityExtensionsKt.observeMiniPlayer(this, constraintHelper, binding.miniPlayerFragmentContainer);
        ActivityExtensionsKt.observeMiniPlayerContentPadding(this, constraintHelper, binding.categoryOverviewLayout);
    }

    /**
     * The nav bar state is observed with this activity as lifecycle owner, so updates stop when
     * the screen is destroyed.
     */
    private void setUpViewModel() {
        overviewViewModel = new ViewModelProvider(this, viewModelFactory).get(NavBarUiViewModelCopy.class);
        overviewViewModel.getNavBarState().observe(this, this::onToolbarStateChanged);
    }

    /**
     * Null context is ignored. An Activity starts the screen for a result with request code 3; any
     * other context, such as the application, uses plain startActivity.
     */
    public static void startCategory(Context senderContext, @Nullable ArticleCategory articleCategory, @Nullable ArticleSection articleSection) {
        if (senderContext == null) return;

       if(senderContext instanceof Activity) {
           ((Activity) senderContext).startActivityForResult(createCategoryIntent(senderContext, articleCategory, articleSection), 3);
       } else {
           senderContext.startActivity(createCategoryIntent(senderContext, articleCategory, articleSection));
       }
    }

    public static void startAuthor(Context senderContext, String author) {
        if (senderContext == null) return;

        if(senderContext instanceof Activity) {
            ((Activity) senderContext).startActivityForResult(createAuthorIntent(senderContext, author), 3);
        } else {
            senderContext.startActivity(createAuthorIntent(senderContext, author));
        }
    }

    public static void startTag(Context senderContext, String tag) {
        if (senderContext == null) return;

        if(senderContext instanceof Activity) {
            ((Activity) senderContext).startActivityForResult(createTagIntent(senderContext, tag), 3);
        } else {
            senderContext.startActivity(createTagIntent(senderContext, tag));
        }
    }

    public static void startTopic(Context senderContext, Long topic) {
        if (senderContext == null) return;

        if(senderContext instanceof Activity) {
            ((Activity) senderContext).startActivityForResult(createTopicIntent(senderContext, topic), 3);
        } else {
            senderContext.startActivity(createTopicIntent(senderContext, topic));
        }
    }

    /**
     * Exposes the nav bar's title view.
     */
    @Nullable
    public TextView getTitleTextView() {
        return binding.navigationLayout.getTitleTextView();
    }

    /**
     * Set the text in the title
     * @param text the text to use as a title
     */
    public void setTitleText(String text) {
        binding.navigationLayout.setTitle(text);
    }

    /**
     * The result goes to the shown fragment before the base class handles it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        currentFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resources now resolve for the new configuration, so the container width is reset and the
     * fragment is rebuilt from the same extras.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only the layout params are changed; the fragment transaction below triggers a layout
        // pass.
        binding.categoryOverviewLayout.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.viewPortWidth);

        final @Nullable ArticleCategory category = readCategory();
        final @Nullable ArticleSection section = readSection();
        final String tag = readStringExtra("tag");
        final String author = readStringExtra("author");
        final Long topic = readLongExtra("topicId");

        // replace removes the previous fragment, whereas the add in showOverviewFragment would
        // stack a second one.
        currentFragment = createOverviewFragment(category, section, tag, author, topic);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.category_overview_layout, currentFragment)
                .commit();
    }

    /**
     * The binding must exist before the view models are set up, because setUpOverviewViewModel and
     * the nav bar use its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FdApplication.get(this).getAppComponent().inject(this);
        getLifecycle().addObserver(richTextRenderer);

        binding = ArticleOverviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        @Nullable ArticleCategory articleCategory = readCategory();
        @Nullable ArticleSection articleSection = readSection();
        final String tag = readStringExtra("tag");
        final String author = readStringExtra("author");
        final Long topic = readLongExtra("topicId");

        // A section found only in the data URI is enough to pass this check.
        if (articleCategory == null && articleSection == null && tag == null && author == null && topic == null) {
            throw new IllegalStateException("ArticleOverviewActivity created without an articleCategory, articleSection, tag or author in the intent");
        }

        setUpViewModel();
        setUpOverviewViewModel();

        binding.navigationLayout.setOnButtonClicked(this::onNavBarButtonClicked);

        // A fixed default theme, since this screen has no per-page themes.
        NavigationTheme theme = pageTheme.getDefaultTheme();
        binding.navigationLayout.setNavigationTheme(theme);
        DrawableUtils.applyNavigationBackground(getWindow(), binding.getRoot(), theme.getNavigationBackground());

        // After a restore the fragment manager has already re-created the fragment, so it is only
        // looked up and not added again.
        if (savedInstanceState == null) {
            showOverviewFragment(articleCategory, articleSection, tag, author, topic);
        } else {
            // Restores the view model flag that createOverviewFragment would otherwise set for
            // favourites.
            if (ArticleCategory.FAVORITES == articleCategory) overviewViewModel.setExtraFlag(true);
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.category_overview_layout);
        }
    }

    /**
     * The topic page asks the home screen's menu to swap its items; this screen shows none of
     * them (no search or account items), so there is nothing to swap.
     */
    @Override
    public void onEditStateChanged(boolean enabled) {
    }

    /**
     * Requests to show or hide the home menu are ignored, as this screen has no such menu.
     */
    @Override
    public void showHomeMenu(boolean visible) {
    }
}
