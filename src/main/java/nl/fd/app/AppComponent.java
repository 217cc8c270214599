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
	 * Builds the component around an AppModule holding the application. FdApplication.onCreate
	 * calls this once and keeps the result.
	 */
	final class Factory {
		static AppComponent create(Application application) {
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
	void injectFdApplication(FdApplication fdApplication);

	void injectArticleActivity(ArticleActivity articleActivity);

	/**
	 * Takes ArticleHorizontalScrollActivity, and the parameter name has no effect on what is
	 * injected.
	 */
	void injectArticleHorizontalScrollActivity(ArticleHorizontalScrollActivity articleActivity);

	void injectHomeActivity(HomeActivity homeActivity);

	/**
	 * An object passed as BaseActivity gets only the members of BaseActivity, not those declared
	 * in a subclass.
	 */
	void injectBaseActivity(BaseActivity baseActivity);

	/**
	 * Activities and fragments are mixed in this list, and the order of methods has no effect on
	 * injection.
	 */
	void injectMyNewsFragment(MyNewsFragment myNewsFragment);

	void injectNativeArticleFragment(NativeArticleFragment nativeArticleFragment);

	void injectWebPageFragment(WebPageFragment webPageFragment);

	void injectSectionsFragment(SectionsFragment sectionsFragment);

	void injectArticleLoginFragment(ArticleLoginFragment articleLoginFragment);

	void injectArticleTagsDialogFragment(ArticleTagsDialogFragment articleTagsDialogFragment);

	void injectHomeSectionsFragment(HomeSectionsFragment homeSectionsFragment);

	void injectCommentsFragment(CommentsFragment commentsFragment);

	void injectSearchActivity(SearchActivity searchActivity);

	void injectSearchFragment(SearchFragment searchFragment);

	void injectMaxiPlayerFragment(MaxiPlayerFragment maxiPlayerFragment);

	void injectMiniPlayerFragment(MiniPlayerFragment miniPlayerFragment);

	void injectFontScalingDialogFragment(FontScalingDialogFragment fontScalingDialogFragment);

	void injectTopicDetailsFragment(TopicDetailsFragment topicDetailsFragment);

	void injectInterestContainerFragment(InterestContainerFragment interestContainerFragment);

	void injectInterestOverviewFragment(InterestOverviewFragment interestOverviewFragment);

	void injectArticleSectionOverviewFragment(ArticleSectionOverviewFragment articleSectionOverviewFragment);

	void injectInterestAllArticlesFragment(InterestAllArticlesFragment interestAllArticlesFragment);

	void injectInterestSuggestionsOverviewFragment(
			InterestSuggestionsOverviewFragment interestSuggestionsOverviewFragment);

	void injectAlertSettingsActivity(AlertSettingsActivity alertSettingsActivity);

	void injectFollowDialogFragment(FollowDialogFragment followDialogFragment);

	void injectWebLinkFragment(WebLinkFragment webLinkFragment);

	void injectFollowAlertsDialog(FollowAlertsDialog followAlertsDialog);

	void injectFollowAlertsBottomSheet(FollowAlertsBottomSheet followAlertsBottomSheet);

	void injectNotificationSettingsBottomSheet(NotificationSettingsBottomSheet notificationSettingsBottomSheet);

	void injectArticleOverviewActivity(ArticleOverviewActivity articleOverviewActivity);

	void injectAuthorOverviewFragment(AuthorOverviewFragment authorOverviewFragment);

	void injectTagOverviewFragment(TagOverviewFragment tagOverviewFragment);

	void injectLoginContainerFragment(LoginContainerFragment loginContainerFragment);

	void injectLoginUsernameFragment(LoginUsernameFragment loginUsernameFragment);

	void injectLoginPasswordFragment(LoginPasswordFragment loginPasswordFragment);

	void injectLoginSSOFragment(LoginSSOFragment loginSSOFragment);

	void injectUpsellFragment(UpsellFragment upsellFragment);

	void injectAccountActivity(AccountActivity accountActivity);

	void injectAccountFragment(AccountFragment accountFragment);

	void injectFavoritesOverviewFragment(FavoritesOverviewFragment favoritesOverviewFragment);

	void injectCopyrightAndPrivacyFragment(CopyrightAndPrivacyFragment copyrightAndPrivacyFragment);

	void injectLoginActivity(LoginActivity loginActivity);

	void injectTopicsSelectFragment(TopicsSelectFragment topicsSelectFragment);

	/**
	 * Takes FollowAlertsDialogFragment, a separate type from FollowAlertsDialog and
	 * FollowAlertsBottomSheet, which each have their own method.
	 */
	void injectFollowAlertsDialogFragment(FollowAlertsDialogFragment alertsDialogFragment);

	void injectFederatedAccessActivity(FederatedAccessActivity federatedAccessActivity);

	/**
	 * The messaging service is injected from the same component, so it shares the AppModule
	 * bindings with the screens.
	 */
	void injectFdFirebaseMessagingService(FdFirebaseMessagingService fdFirebaseMessagingService);

	void injectFederatedAccessExpirationFragment(FederatedAccessExpirationFragment federatedAccessExpirationFragment);

	void injectLatestNewsFragment(LatestNewsFragment latestNewsFragment);

	void injectGiftingDialogFragment(GiftingDialogFragment giftingDialogFragment);

	void injectNewspapersFragment(NewspapersFragment newspapersFragment);

	void injectNewspapersOverviewFragment(NewspapersOverviewFragment newspapersOverviewFragment);

	void injectNewspaperDetailFragment(NewspaperDetailFragment newspaperDetailFragment);

	void injectNewspaperSupplementsFragment(NewspaperSupplementsFragment newspaperSupplementsFragment);
}
