/*
 * Abstract binding for the ad_native layout. It exposes the icon, the text views and a Flow
 * helper, and holds the native ad values that the abstract setters receive. A second group of
 * values has concrete setters that only assign the field, with no dirty bit, notification or
 * rebind request, so code that needs those values must read them after they are set. inflate
 * creates the layout detached from any parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class NativeAdBinding extends ViewDataBinding {
  public final ImageView icon;
  public final TextView headlineText;
  public final TextView bodyText;
  public final TextView callToActionText;
  public final TextView advertiserText;
  public final Flow flow;
  /**
   * Protected so that the subclass reading them during its binding pass can reach them.
   */
  protected boolean mHasVideo;
  protected NativeAd.Image mImage;
  protected int mRating;
  protected String mText;
  protected String mBody;
  protected String mCallToAction;
  protected String mAdvertiser;

  protected NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ImageView icon, TextView headlineText, TextView bodyText, TextView callToActionText,
                            TextView advertiserText, Flow flow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.headlineText = headlineText;
    this.bodyText = bodyText;
    this.callToActionText = callToActionText;
    this.advertiserText = advertiserText;
    this.flow = flow;
  }

  public abstract void setHasVideo(boolean hasVideo);

  public abstract void setImage(NativeAd.Image image);

  public abstract void setRating(int rating);

  public abstract void setText(String text);

  public abstract void setBody(String body);

  public abstract void setCallToAction(String callToAction);

  public abstract void setAdvertiser(String advertiser);

  // custom-format ad values (AdContainer.bindAd)
  protected String mLabel, mCompany, mTitle;
  protected int mAdWidth;
  protected boolean mGrouped;

  /**
   * This implementation only assigns the field, and no view is updated by the call.
   */
  public void setLabel(String label) { this.mLabel = label; }

  public void setCompany(String company) { this.mCompany = company; }

  public void setTitle(String title) { this.mTitle = title; }

  /**
   * Stores the width as given, with no check of its sign or range.
   */
  public void setAdWidth(int adWidth) { this.mAdWidth = adWidth; }

  public void setGrouped(boolean grouped) { this.mGrouped = grouped; }

  public static NativeAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeAdBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and attach false, so the caller is responsible for attaching the
    // returned root.
    return (NativeAdBinding)ViewDataBinding.inflateInternal(inflater, nl.fdmg.fd.R.layout.ad_native, null, false, component);
  }

}
