package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import nl.fdmg.fd.R;

/**
 * Abstract binding for fg_sections with eleven fixed section text views and no variables. A
 * further section needs both a layout change and a new constructor parameter.
 */
public abstract class SectionsBinding extends ViewDataBinding {

  protected SectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView section1, TextView section2, TextView section3, TextView section4, TextView section5,
      TextView section6, TextView section7, TextView section8, TextView section9, TextView section10,
      TextView section11, LinearLayout sectionsLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.section6 = section6;
    this.section7 = section7;
    this.section8 = section8;
    this.section9 = section9;
    this.section10 = section10;
    this.section11 = section11;
    this.sectionsLayout = sectionsLayout;
    this.root = divider;
  }

  public final TextView section1;

  public final TextView section2;

  public final TextView section3;

  public final TextView section4;

  public final TextView section5;

  public final TextView section6;

  public final TextView section7;

  public final TextView section8;

  public final TextView section9;

  public final TextView section10;

  public final TextView section11;

  public final LinearLayout sectionsLayout;

  /**
   * Holds the view passed as divider, not the layout root.
   */
  public final View root;

  @NonNull
  public static SectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding generated for fg_sections extends this class.
    return ((SectionsBinding)inflateInternal(inflater, R.layout.fg_sections, root, attachToRoot, component));
  }
}
