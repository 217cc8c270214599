/*
 * Binds the PDF link item layout. It exposes no located views, only two bindable inputs: the
 * rich-text content and a click listener. Concrete subclasses implement the setters, and inflate
 * creates the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.data.entity.RichText;
import nl.fdmg.fd.R;

public abstract class ItemPdfLinkBinding extends ViewDataBinding {
  @Bindable
  protected RichText mRichText;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Nothing is stored beyond what the base class keeps; all state arrives through the two
   * variables.
   */
  protected ItemPdfLinkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setRichText(@Nullable RichText richText);

  @NonNull
  public static ItemPdfLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdfLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the PDF link layout into root, attaching when attachToRoot is true, and returns the
    // typed binding.
    return ViewDataBinding.<ItemPdfLinkBinding>inflateInternal(inflater, R.layout.item_pdf_link, root, attachToRoot, component);
  }
}
