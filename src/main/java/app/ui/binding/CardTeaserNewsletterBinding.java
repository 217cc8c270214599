/*
 * Declares the view fields and the teaser variable of the newsletter teaser card layout, and
 * leaves the binding logic to a concrete subclass. inflate loads card_teaser_newsletter through
 * the data-binding runtime, and the resulting binding fills the view fields through the protected
 * constructor. getTeaser returns whatever is currently in mTeaser, which setTeaser's
 * implementation is expected to assign.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import nl.fd.data.entity.card.teaser.NewsletterTeaser;
import nl.fdmg.fd.R;

@SuppressWarnings("unused")
public abstract class CardTeaserNewsletterBinding extends ViewDataBinding {
  /**
   * Read by getTeaser; it stays null until an implementation of setTeaser assigns it.
   */
  protected NewsletterTeaser mTeaser;

  public final TextView author;

  public final MaterialButton button;

  public final ConstraintLayout container;

  public final ConstraintLayout content;

  public final TextView date;

  public final View divider;

  public final Barrier endBarrier;

  public final TextView headline;

  public final ImageView image;

  public final Barrier startBarrier;

  public final TextView tag;

  public final TextView description;

  public final ImageView thumbnail;

  public final Barrier teaserBarrier;

  /**
   * Parameters come in a different order from the field declarations, so a subclass must pass
   * views in this constructor order, with startBarrier first and content last.
   */
  protected CardTeaserNewsletterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier startBarrier, ConstraintLayout container, Barrier endBarrier, TextView headline,
      TextView description, TextView date, TextView tag, TextView author, MaterialButton button,
      ImageView image, ImageView thumbnail, View divider, Barrier teaserBarrier,
      ConstraintLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startBarrier = startBarrier;
    this.container = container;
    this.endBarrier = endBarrier;
    this.headline = headline;
    this.description = description;
    this.date = date;
    this.tag = tag;
    this.author = author;
    this.button = button;
    this.image = image;
    this.thumbnail = thumbnail;
    this.divider = divider;
    this.teaserBarrier = teaserBarrier;
    this.content = content;
  }

  public abstract void setTeaser(NewsletterTeaser teaser);

  public NewsletterTeaser getTeaser() {
    return mTeaser;
  }

  public static CardTeaserNewsletterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent set for the whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardTeaserNewsletterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated layout is also added to root; the generic return type
    // supplies the cast to this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.card_teaser_newsletter, root, attachToRoot, component);
  }
}
