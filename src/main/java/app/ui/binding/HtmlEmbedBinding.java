/*
 * Abstract base for the HTML embed item binding. It exposes the included offline message binding
 * and the two inputs that a subclass binds into it. inflate creates item_html_embed through the
 * data binding runtime and casts the result.
 */
package app.ui.binding;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

public abstract class HtmlEmbedBinding extends ViewDataBinding {
  public final ConnectivityItemBinding offlineMessageLayout;
  /**
   * Inputs written by the setters and read by the subclass during executeBindings.
   */
  protected Spanned htmlText;
  protected ConnectivitySituation connectivity;

  protected HtmlEmbedBinding(Object _bindingComponent, View _root, int _localFieldCount, ConnectivityItemBinding offlineMessageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineMessageLayout = offlineMessageLayout;
  }

  public abstract void setHtmlText(Spanned htmlText);

  public abstract void setConnectivity(ConnectivitySituation connectivity);

  public static HtmlEmbedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, and root and attachToRoot keep their usual
    // LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HtmlEmbedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (HtmlEmbedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_html_embed, root, attachToRoot, component);
  }

}
