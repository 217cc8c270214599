/*
 * Declares the single article RecyclerView and the ActionItem slot for the fg_native_article
 * layout, leaving setViewModel and the binding logic to a concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.support.ActionItem;
import nl.fdmg.fd.R;

/**
 * Base binding for the native article fragment: one RecyclerView driven by a ActionItem view
 * model.
 */
public abstract class FgNativeArticleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView articleList;

  /**
   * Null until the subclass's setViewModel stores a value.
   */
  protected ActionItem mViewModel;

  protected FgNativeArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView articleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleList = articleList;
  }

  public abstract void setViewModel(@Nullable ActionItem viewModel);

  @NonNull
  public static FgNativeArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FgNativeArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller adds the returned root to its hierarchy. The
    // library picks the binding class registered for fg_native_article, and the cast narrows it to
    // this base type.
    return ((FgNativeArticleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fg_native_article, null, false, component));
  }
}
