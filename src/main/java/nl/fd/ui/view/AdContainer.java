/*
 * Hosts a single Google Ad Manager slot that shows either a banner AdManagerAdView or a custom
 * native ad inflated through NativeAdBinding. loadAd builds an AdLoader whose callbacks swap the
 * placeholder for the loaded view, stamp the view's tag with the load time and cancel a 1500 ms
 * timeout that would otherwise hide the container. A failure clears the tag and hides the
 * container. A load is skipped while the last successful one is under ten minutes old, and it is
 * held in pendingAdRequest until onResume when the lifecycle is not resumed. Attach, detach and
 * destroy resume, pause and destroy the banner, and the paused and destroyed flags guard the order
 * of those calls.
 */
package nl.fd.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.schedulers.Schedulers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.ui.binding.NativeAdBinding;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import logging.Logger;
import logging.LoggerFactory;

import app.mainthread2.MainThreadSchedulers;

import nl.fd.data.entity.card.ads.AdUnit;
import nl.fdmg.fd.R;

import util.ui.DimenUtils;

import org.joda.time.DateTime;

import analytics.AdTargeting;

public class AdContainer extends RelativeLayout implements DefaultLifecycleObserver
{
	private static final Logger log = LoggerFactory.getLogger(AdContainer.class);
	private static final AtomicInteger createdCount = null;
	private static final AtomicInteger deletedCount = null;

	/**
	 * Timer that hides a slow ad; it is disposed on load, failure, detach and destroy.
	 */
	private Disposable timeoutDisposable;
	/**
	 * Used only in log lines; applyUnitLabel replaces it with the unit id and a shortened title.
	 */
	private String label = "(uninitialized AdContainer)";
	private AdLoader adLoader;

	/**
	 * Response to ad load request. In case of a NativeAd, it is actually a ConstraintLayout.
	 */
	private View adView;
	/**
	 * Set only while a native ad is shown; showPublisherAdView resets it to null.
	 */
	private NativeCustomFormatAd nativeAd;
	private int adWidth;
	private boolean grouped;
	/**
	 * A request built while the lifecycle was not resumed; onResume sends it and clears it.
	 */
	private AdManagerAdRequest pendingAdRequest;
	private Lifecycle lifecycle;

	private boolean paused = false;
	private boolean destroyed = false;

	public AdContainer(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public AdContainer(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initAdView(context);
	}

	/**
	 * Has an effect only while the placeholder is still a child, i.e. before replacePlaceholder
	 * removes it; missing layout params are created with the given height.
	 */
	private void setHeight(int height)
	{
		View placeholder = findViewById(R.id.ad_placeholder);
		if(placeholder == null)
			return;

		ViewGroup.LayoutParams layoutParams = Optional.ofNullable(placeholder.getLayoutParams()).orElseGet(() -> heightLayoutParams(height));
		layoutParams.height = height;
		placeholder.setLayoutParams(layoutParams);
	}

	/**
	 * Reads the Image, Label, Company, Title and Text assets; binding setters for null texts are
	 * skipped.
	 */
	private static NativeAdBinding bindAd(Context context, NativeCustomFormatAd nativeAd)
	{
		NativeAdBinding binding = NativeAdBinding.inflate(LayoutInflater.from(context));

		binding.setImage(nativeAd.getImage("Image"));

		CharSequence label = nativeAd.getText("Label");
		if(label != null)
			binding.setLabel(label.toString());

		CharSequence company = nativeAd.getText("Company");
		if(company != null)
			binding.setCompany(company.toString());

		CharSequence title = nativeAd.getText("Title");
		if(title != null)
			binding.setTitle(title.toString());

		CharSequence text = nativeAd.getText("Text");
		if(text != null)
			binding.setText(text.toString());

		return binding;
	}

	/**
	 * Creates an unattached banner view first, so loadAd can read adView's tag before any ad has
	 * loaded.
	 */
	public void initAdView(Context context)
	{
		if(createdCount != null)
		{
			log.errorWithArgs("{} - Instantiating new Ad Unit #{}", label, createdCount.incrementAndGet());
		}
		setVisibility(VISIBLE);

		// Create an ad manager ad view.
		adView = new AdManagerAdView(context.getApplicationContext());
	}

	private void showNativeAd(Context context, NativeCustomFormatAd nativeAd)
	{
		releaseShownAd();
		this.nativeAd = nativeAd;
		NativeAdBinding adBinding = bindAd(context, nativeAd);

		adBinding.setAdWidth(this.adWidth);
		adBinding.setGrouped(grouped);
		adView = adBinding.getRoot();
		LayoutParams viewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		viewParams.addRule(CENTER_HORIZONTAL);
		viewParams.addRule(BELOW, R.id.ad_indicator_label);

		// A click on the whole native view is forwarded to the Title asset if the ad has one,
		// otherwise to its first asset.
		String assetName = this.findClickAssetName(nativeAd);
		if(assetName != null)
			adView.setOnClickListener(view -> performAssetClick(nativeAd, assetName, view));

		replacePlaceholder(adView, viewParams);
	}

	private void showPublisherAdView(AdManagerAdView adManagerAdView)
	{
		// Releasing first removes and destroys the previously shown view before the new one takes
		// its place.
		releaseShownAd();
		adManagerAdView.setId(R.id.publisher_ad_view);

		LayoutParams viewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		viewParams.addRule(CENTER_HORIZONTAL);
		viewParams.addRule(BELOW, R.id.ad_indicator_label);
		viewParams.bottomMargin = 10;
		adView = adManagerAdView;
		nativeAd = null;
		replacePlaceholder(adManagerAdView, viewParams);
	}
	private String findClickAssetName(NativeCustomFormatAd nativeAd)
	{
		if(nativeAd.getAvailableAssetNames() == null)
			return null;

		if(nativeAd.getAvailableAssetNames().contains("Title"))
			return "Title";

		return nativeAd.getAvailableAssetNames().get(0);
	}

	private void showWhenReady()
	{
		// Nothing is shown once onDestroy has run; show is posted so the visibility change runs
		// from the UI thread's message queue.
		if(adView == null || destroyed)
			return;

		post(this::show);
		recordImpressionIfNeeded();
	}
	private void recordImpressionIfNeeded()
	{
		// Only a native ad's bound root is a ConstraintLayout, so banners never record impressions
		// here; this runs from showWhenReady, onResume and onAttachedToWindow.
		boolean impressionableAd = adView instanceof ConstraintLayout;
		if(impressionableAd && nativeAd != null)
		{
			nativeAd.recordImpression();
		}
	}

	private void recordStatus(CharSequence format)
	{
	}

	private void releaseShownAd()
	{
		// Only a view that is a child of this container is removed and destroyed; the initial view
		// from initAdView is never added, so it is left alone here.
		if(adView != null && adView.getParent() == this)
		{
			removeView(adView);
			if(adView instanceof AdManagerAdView)
				((AdManagerAdView) adView).destroy();
		}
		Optional.ofNullable(nativeAd).ifPresent(NativeCustomFormatAd::destroy);
	}

	private void replacePlaceholder(View view, LayoutParams viewParams)
	{
		// After the first ad replaces it, the placeholder is gone, so later setHeight calls do
		// nothing.
		removeView(findViewById(R.id.ad_placeholder));
		addView(view, viewParams);
	}

	private void appendLabel(String additional)
	{
		label += "(" + additional + ")";
	}
	private void applyUnitLabel(AdUnit adUnit, AdTargeting adTarget)
	{
		this.label = "AdUnit " + adUnit.getId();
		Optional.ofNullable(adTarget).map(AdTargeting::getTitle).map(AdContainer::truncate).ifPresent(this::appendLabel);
	}

	private static String truncate(String title)
	{
		return DimenUtils.abbreviate(title, 20);
	}

	private static ViewGroup.LayoutParams heightLayoutParams(int height)
	{
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
	}

	public Lifecycle getLifecycle()
	{
		return lifecycle;
	}

	public void setLifecycle(Lifecycle lifecycle)
	{
		this.lifecycle = lifecycle;
	}

	/**
	 * Loads an ad for the unit, unless one was loaded less than 10 minutes ago.
	 */
	public static void loadAd(AdContainer container, AdUnit adUnit, AdTargeting adTarget)
	{
		container.adLoader = createAdLoader(container, adUnit);
		// The tag holds the DateTime of the last successful load, or null. E.g. loaded at t and
		// called at t+5 min gives t+10 min, not before now, so the load is skipped; at t+11 min it
		// reloads.
		DateTime tag = (DateTime) container.adView.getTag();
		if(tag == null || tag.plusMinutes(10).isBeforeNow())
		{
			container.startLoadTimeout();
			log.errorWithArgs("Loading {} (lastLoaded:{})", container.label, tag);

			// A null lifecycle counts as resumed, so the request is sent at once.
			if(container.getLifecycle() == null || container.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)
			{
				container.adLoader.loadAd(buildRequest(adTarget));
				// The label and pre-display height are applied only on this immediate path.
				applyPreDisplayHeight(adUnit, container, adTarget);
			}
			else
			{
				container.setPendingAdRequest(buildRequest(adTarget));
			}
		}
		else
		{
			log.traceWithArgs("NOT loading {}}, because it was already loaded at {}", container.label, tag);
		}
	}

	/**
	 * Sets the placeholder height to the largest ad size before the ad is displayed.
	 */
	private static void applyPreDisplayHeight(AdUnit adUnit, AdContainer container, AdTargeting adTarget)
	{
		container.applyUnitLabel(adUnit, adTarget);
		int maxAdHeight = maxAdHeight(adUnit);
		log.errorWithArgs("Setting {} ad height pre-display to {}", container.label, maxAdHeight);
		container.setHeight(maxAdHeight);
	}

	private static AdManagerAdRequest buildRequest(AdTargeting adTarget)
	{
		AdManagerAdRequest.Builder adRequest = new AdManagerAdRequest.Builder();
		// A null target yields a request with no custom targeting and no publisher-provided id.
		if(adTarget != null)
		{
			adRequest
					.addCustomTargeting("mediaPlatform", "app_android")
					.addCustomTargeting("dartSection", adTarget.getDartSection())
					.addCustomTargeting("dartSubSection", adTarget.getDartSubSection())
					.addCustomTargeting("subscription", adTarget.getSubscription())
					.addCustomTargeting("Tag", adTarget.getTags())
					.addCustomTargeting("Interest", adTarget.getInterests())
					.addCustomTargeting("ageGroup", adTarget.getAgeGroup())
					.addCustomTargeting("companyBranch", adTarget.getCompanyBranch())
					.addCustomTargeting("companyFunction", adTarget.getCompanyFunction())
					.addCustomTargeting("title", adTarget.getTitle())
					.addCustomTargeting("isin", adTarget.getIsin())
					.addCustomTargeting("articleSource", adTarget.getArticleSource())
					.addCustomTargeting("native", adTarget.getNativePage())
					.addCustomTargeting("advertorialUrlFixed", "true")
					.setPublisherProvidedId(adTarget.getPpid());
		}
		return adRequest.build();
	}

	public void setGrouped(boolean grouped)
	{
		this.grouped = grouped;
	}

	private static int maxAdHeight(AdUnit adUnit)
	{
		// Tallest declared size, e.g. sizes 300x250 and 320x100 give 250; no sizes give 0.
		return Stream.of(adUnit.getSizes())
				.map(AdSize::getHeight)
				.max(Integer::compareTo)
				.orElse(0);
	}

	private static AdLoader createAdLoader(AdContainer container, AdUnit adUnit)
	{
		// The unit is changed in place, so it has a size both for the banner request and for
		// maxAdHeight.
		if(adUnit.getSizes().length == 0)
			adUnit.setSizes(new AdSize[]{new AdSize(300, 320)});

		// The loader accepts both the custom native format and a banner of the unit's sizes;
		// whichever the server returns triggers its callback.
		return new AdLoader.Builder(container.getContext(), adUnit.getId())
				.forCustomFormatAd("11895080",
						ad -> onNativeAdLoaded(container, adUnit, ad),
						null
				)
				.forAdManagerAdView(adMgrAdView -> onPublisherAdLoaded(container, adMgrAdView), adUnit.getSizes())
				.withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(LoadAdError errorCode) {
						// Clearing the tag lets the next loadAd retry at once instead of waiting
						// ten minutes.
						getAdView(container).setTag(null);
						AdRequestError error = AdRequestError.fromCode(errorCode.getCode());
						getLog().errorWithArgs("{} failed to load with error code: {}", getLabel(container), error);
						logStatus(container, "failed to load: " + error);

						// The timeout is cancelled and the hide is posted directly, so the failure
						// hides the container only once.
						Optional.ofNullable(getTimeoutDisposable(container)).ifPresent(Disposable::dispose);
						scheduleHide(container);
					}

				})
				.withAdManagerAdViewOptions(new AdManagerAdViewOptions.Builder().build())
				.build();
	}

	/**
	 * Hides the ad when it has not loaded within 1500 msec.
	 */
	private void startLoadTimeout()
	{
		// The timer runs on the io scheduler and delivers its result on the main thread;
		// subscribing with a two-argument callback routes both success and error to onLoadTimeout.
		timeoutDisposable = Single.timer(1500L, TimeUnit.MILLISECONDS)
				.observeOn(MainThreadSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(this::onLoadTimeout);
	}

	private void onLoadTimeout(Long aLong, Throwable throwable) throws Exception
	{
		if (throwable != null) {
			log.warnWithArgs("Unable to hide slow-loading ad {}", label, throwable);
		}
		else
		{
			log.traceWithArgs("Loading of {} took longer than {} msec - hiding", label, 1500);
			postHide();
			recordStatus("Took longer than 1500 - hiding");
		}
	}

	private void postHide()
	{
		post(this::hide);
	}
	private void hide()
	{
		setVisibility(GONE);
	}
	private void show()
	{
		setVisibility(VISIBLE);
	}

	private static void performAssetClick(NativeCustomFormatAd nativeAd, String assetName, View view)
	{
		nativeAd.performClick(assetName);
	}

	@Override public void onResume(LifecycleOwner owner)
	{
		// Uses the loader from the latest loadAd call and clears the request, so a deferred
		// request is sent only once.
		if(pendingAdRequest != null)
		{
			adLoader.loadAd(pendingAdRequest);
			pendingAdRequest = null;
		}
		recordImpressionIfNeeded();
	}
	@Override protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Only a banner has resume and pause; native ads are not paused here.
		if(adView instanceof AdManagerAdView){
			AdManagerAdView managerView = (AdManagerAdView) adView;
			managerView.resume();
			paused = false;
			log.warn(label + " resumed.");
		}
		recordImpressionIfNeeded();
	}
	@Override protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Disposing the timer stops a detached container from being hidden later by a stale
		// timeout.
		Optional.ofNullable(timeoutDisposable).ifPresent(Disposable::dispose);

		if(adView instanceof AdManagerAdView){
			BaseAdView managerView = (AdManagerAdView) adView;
			// Once destroyed, the banner is not paused again.
			if (!destroyed) {
				managerView.pause();
				paused = true;
				log.warn(label + " paused.");
			}
		}
	}
	@Override public void onDestroy(LifecycleOwner owner)
	{
		if(deletedCount != null && createdCount != null)
		{
			log.errorWithArgs("Deleted {} Ad Units, created #{}", deletedCount.incrementAndGet(), createdCount.get());
		}
		Optional.ofNullable(timeoutDisposable).ifPresent(Disposable::dispose);
		if(adView instanceof AdManagerAdView){
			AdManagerAdView managerView = (AdManagerAdView) adView;
			// The banner is paused before destroy unless detach already paused it; destroyed then
			// stops later detach pauses and showWhenReady.
			if (!paused) {
				paused = true;
				managerView.pause();
			}
			destroyed = true;
			((AdManagerAdView) adView).destroy();
			log.warn(label + " destroyed.");
		}
		Optional.ofNullable(nativeAd).ifPresent(NativeCustomFormatAd::destroy);

	}

	public void setAdWidth(int adWidth)
	{
		this.adWidth = adWidth;
	}
	public void setPendingAdRequest(AdManagerAdRequest adRequest)
	{
		this.pendingAdRequest = adRequest;
	}

	private static void onNativeAdLoaded(AdContainer container, AdUnit adUnit, NativeCustomFormatAd ad)
	{
		// Showing first makes adView the new view, so the load time is stamped on the view that
		// loadAd will read next time.
		container.showNativeAd(container.getContext(), ad);
		log.errorWithArgs("{} loaded - ID {}", container.label, adUnit.getId());
		container.recordStatus("loaded " + adUnit.getId());

		Optional.ofNullable(container.timeoutDisposable).ifPresent(Disposable::dispose);
		container.adView.setTag(DateTime.now());
		container.showWhenReady();
	}
	private static void onPublisherAdLoaded(AdContainer container, AdManagerAdView adManagerAdView)
	{
		container.showPublisherAdView(adManagerAdView);
		ResponseInfo responseInfo = adManagerAdView.getResponseInfo();
		String responseId = Optional.ofNullable(responseInfo).map(ResponseInfo::getResponseId).orElse("<null>");
		String mediatorName = Optional.ofNullable(responseInfo).map(ResponseInfo::getMediationAdapterClassName).orElse("<null>");
		log.warnVarargs("{} loaded - ID {}, mediator {}", container.label, responseId, mediatorName);
		container.recordStatus("loaded " + responseId + ", " + mediatorName);
		Optional.ofNullable(container.timeoutDisposable).ifPresent(Disposable::dispose);
		container.adView.setTag(DateTime.now());
		container.showWhenReady();
	}

	/**
	 * Maps a load-error code to a name for logging; e.g. 3 gives NO_FILL, and any unlisted code
	 * such as 5 gives UNKNOWN.
	 */
	enum AdRequestError
	{
		UNKNOWN(-1),
		INTERNAL_ERROR(0),
		INVALID_REQUEST(1),
		NETWORK_ERROR(2),
		NO_FILL(3),
		ID_MISSING(8);

		AdRequestError(int code)
		{
			this.code = code;
		}

		final int code;

		static AdRequestError fromCode(int warnLoadStatus)
		{
			return Stream.of(AdRequestError.values())
					.filter(m -> matchesCode(warnLoadStatus, m))
					.findFirst()
					.orElse(UNKNOWN);
		}

		private static boolean matchesCode(int warnLoadStatus, AdRequestError m)
		{
			return m.code == warnLoadStatus;
		}
	}
	/**
	 * These static accessors give the anonymous AdListener in createAdLoader access to the
	 * container's fields and methods.
	 */
	private static View getAdView(AdContainer container)
	{
		return container.adView;
	}
	private static String getLabel(AdContainer container)
	{
		return container.label;
	}
	private static Disposable getTimeoutDisposable(AdContainer container)
	{
		return container.timeoutDisposable;
	}
	private static void scheduleHide(AdContainer container)
	{
		container.postHide();
	}
	private static void logStatus(AdContainer container, CharSequence status)
	{
		container.recordStatus(status);
	}
	private static Logger getLog()
	{
		return log;
	}
}
