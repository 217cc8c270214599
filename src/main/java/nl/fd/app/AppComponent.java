/*
 * Declares the Dagger object graph for the application: one component, built from the single
 * AppModule, that fills the @Inject fields of the application, activities, fragments, dialogs,
 * bottom sheets and the messaging service listed below. FdApplication builds one instance through
 * Factory.create during onCreate and exposes it through getAppComponent, so the graph exists only
 * after that point. Each inject method injects the passed object according to its declared
 * parameter type, so a new injectable class needs its own overload here.
 */
package nl.fd.app;

import android.app.Application;

import dagger.Component;

import nl.fd.data.fcm.FdFirebaseMessagingService;
import nl.fd.newspaperreader.ui.NewspaperDetailFragment;
import nl.fd.newspaperreader.ui.NewspaperSupplementsFragment;
import nl.fd.newspaperreader.ui.NewspapersFragment;
import nl.fd.newspaperreader.ui.NewspapersOverviewFragment;
import nl.fd.personalization.ui.InterestAllArticlesFragment;
import nl.fd.personalization.ui.InterestContainerFragment;
import nl.fd.personalization.ui.InterestOverviewFragment;
import nl.fd.personalization.ui.InterestSuggestionsOverviewFragment;
import nl.fd.personalization.ui.TopicDetailsFragment;
import nl.fd.personalization.ui.TopicsSelectFragment;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.AlertSettingsActivity;
import nl.fd.ui.activity.ArticleActivity;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.activity.ArticleOverviewActivity;
import nl.fd.ui.activity.BaseActivity;
import nl.fd.ui.activity.FederatedAccessActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.activity.LoginActivity;
import nl.fd.ui.activity.SearchActivity;
import nl.fd.ui.fragment.AccountFragment;
import nl.fd.ui.fragment.ArticleLoginFragment;
import nl.fd.ui.fragment.ArticleSectionOverviewFragment;
import nl.fd.ui.fragment.ArticleTagsDialogFragment;
import nl.fd.ui.fragment.AuthorOverviewFragment;
import nl.fd.ui.fragment.CommentsFragment;
import nl.fd.ui.fragment.CopyrightAndPrivacyFragment;
import nl.fd.ui.fragment.FavoritesOverviewFragment;
import nl.fd.ui.fragment.FederatedAccessExpirationFragment;
import nl.fd.ui.fragment.FontScalingDialogFragment;
import nl.fd.ui.fragment.GiftingDialogFragment;
import nl.fd.ui.fragment.HomeSectionsFragment;
import nl.fd.ui.fragment.LatestNewsFragment;
import nl.fd.ui.fragment.LoginContainerFragment;
import nl.fd.ui.fragment.LoginPasswordFragment;
import nl.fd.ui.fragment.LoginSSOFragment;
import nl.fd.ui.fragment.LoginUsernameFragment;
import nl.fd.ui.fragment.MaxiPlayerFragment;
import nl.fd.ui.fragment.MiniPlayerFragment;
import nl.fd.ui.fragment.MyNewsFragment;
import nl.fd.ui.fragment.NativeArticleFragment;
import nl.fd.ui.fragment.SearchFragment;
import nl.fd.ui.fragment.SectionsFragment;
import nl.fd.ui.fragment.TagOverviewFragment;
import nl.fd.ui.fragment.UpsellFragment;
import nl.fd.ui.fragment.WebLinkFragment;
import nl.fd.ui.fragment.WebPageFragment;

import app.personalization.FollowAlertsBottomSheet;
import app.personalization.FollowAlertsDialog;
import app.personalization.FollowAlertsDialogFragment;
import app.personalization.FollowDialogFragment;
import app.personalization.NotificationSettingsBottomSheet;

/** A Dagger component for the {@link FdApplication} application class. */
@Component(modules = AppModule.class)
public interface AppComponent {
	/**
	 * Holds the one construction path for the component; create has no access modifier, so only
	 * classes in the nl.fd.app package can build the graph.
	 */
	final class Factory {
		static AppComponent create(Application application) {
			// The builder must be given the AppModule instance because the module takes a
			// constructor argument; the Application passed here becomes the provided Context and
			// the source of the provided notification manager.
			return DaggerAppComponent.builder()
					.appModule(new AppModule(application))
					.build();
		}
	}

	/**
	 * Injects the members of the {@link FdApplication} class.
	 *
	 * @param fdApplication The object whose members are injected.
	 */
	void inject(FdApplication fdApplication);

	void inject(ArticleActivity articleActivity);

	/**
	 * The parameter is named articleActivity although its type is ArticleHorizontalScrollActivity;
	 * only the type decides which overload is used.
	 */
	void inject(ArticleHorizontalScrollActivity articleActivity);

	void inject(HomeActivity homeActivity);

	void inject(BaseActivity baseActivity);

	void inject(MyNewsFragment myNewsFragment);

	void inject(NativeArticleFragment nativeArticleFragment);

	void inject(WebPageFragment webPageFragment);

	void inject(SectionsFragment sectionsFragment);

	void inject(ArticleLoginFragment articleLoginFragment);

	void inject(ArticleTagsDialogFragment articleTagsDialogFragment);

	void inject(HomeSectionsFragment homeSectionsFragment);

	void inject(CommentsFragment commentsFragment);

	void inject(SearchActivity searchActivity);

	void inject(SearchFragment searchFragment);

	void inject(MaxiPlayerFragment maxiPlayerFragment);

	void inject(MiniPlayerFragment miniPlayerFragment);

	void inject(FontScalingDialogFragment fontScalingDialogFragment);

	void inject(TopicDetailsFragment topicDetailsFragment);

	void inject(InterestContainerFragment interestContainerFragment);

	void inject(InterestOverviewFragment interestOverviewFragment);

	void inject(ArticleSectionOverviewFragment articleSectionOverviewFragment);

	void inject(InterestAllArticlesFragment interestAllArticlesFragment);

	/**
	 * The two parameter lines form one method; the break only keeps the declaration short.
	 */
	void inject(
			InterestSuggestionsOverviewFragment interestSuggestionsOverviewFragment);

	void inject(AlertSettingsActivity alertSettingsActivity);

	void inject(FollowDialogFragment followDialogFragment);

	void inject(WebLinkFragment webLinkFragment);

	/**
	 * FollowAlertsDialog, FollowAlertsBottomSheet and FollowAlertsDialogFragment are distinct
	 * types, so each needs a separate overload even though their names are alike.
	 */
	void inject(FollowAlertsDialog followAlertsDialog);

	void inject(FollowAlertsBottomSheet followAlertsBottomSheet);

	void inject(NotificationSettingsBottomSheet notificationSettingsBottomSheet);

	void inject(ArticleOverviewActivity articleOverviewActivity);

	void inject(AuthorOverviewFragment authorOverviewFragment);

	void inject(TagOverviewFragment tagOverviewFragment);

	void inject(LoginContainerFragment loginContainerFragment);

	void inject(LoginUsernameFragment loginUsernameFragment);

	void inject(LoginPasswordFragment loginPasswordFragment);

	void inject(LoginSSOFragment loginSSOFragment);

	void inject(UpsellFragment upsellFragment);

	void inject(AccountActivity accountActivity);

	void inject(AccountFragment accountFragment);

	void inject(FavoritesOverviewFragment favoritesOverviewFragment);

	void inject(CopyrightAndPrivacyFragment copyrightAndPrivacyFragment);

	void inject(LoginActivity loginActivity);

	void inject(TopicsSelectFragment topicsSelectFragment);

	void inject(FollowAlertsDialogFragment alertsDialogFragment);

	void inject(FederatedAccessActivity federatedAccessActivity);

	/**
	 * The graph is not limited to UI classes; this service is injected through the same component.
	 */
	void inject(FdFirebaseMessagingService fdFirebaseMessagingService);

	void inject(FederatedAccessExpirationFragment federatedAccessExpirationFragment);

	void inject(LatestNewsFragment latestNewsFragment);

	void inject(GiftingDialogFragment giftingDialogFragment);

	void inject(NewspapersFragment newspapersFragment);

	void inject(NewspapersOverviewFragment newspapersOverviewFragment);

	void inject(NewspaperDetailFragment newspaperDetailFragment);

	void inject(NewspaperSupplementsFragment newspaperSupplementsFragment);
}
