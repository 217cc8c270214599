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
 * Abstract binding for fg_sections with eleven fixed section text views (the market, books,
 * personal and podcasts buttons and seven section buttons) and no variables. A further section
 * needs both a layout change and a new constructor parameter.
 */
public abstract class SectionsBinding extends ViewDataBinding {

  protected SectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView marketButton, TextView booksButton, TextView personalButton, TextView podcastsButton, TextView sectionButton1,
      TextView sectionButton2, TextView sectionButton3, TextView sectionButton4, TextView sectionButton5, TextView sectionButton6,
      TextView sectionButton7, LinearLayout sectionsLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marketButton = marketButton;
    this.booksButton = booksButton;
    this.personalButton = personalButton;
    this.podcastsButton = podcastsButton;
    this.sectionButton1 = sectionButton1;
    this.sectionButton2 = sectionButton2;
    this.sectionButton3 = sectionButton3;
    this.sectionButton4 = sectionButton4;
    this.sectionButton5 = sectionButton5;
    this.sectionButton6 = sectionButton6;
    this.sectionButton7 = sectionButton7;
    this.sectionsLayout = sectionsLayout;
    this.viewport = divider;
  }

  public final TextView marketButton;

  public final TextView booksButton;

  public final TextView personalButton;

  public final TextView podcastsButton;

  public final TextView sectionButton1;

  public final TextView sectionButton2;

  public final TextView sectionButton3;

  public final TextView sectionButton4;

  public final TextView sectionButton5;

  public final TextView sectionButton6;

  public final TextView sectionButton7;

  public final LinearLayout sectionsLayout;

  /**
   * Holds the view passed as divider (the viewport view), not the layout root.
   */
  public final View viewport;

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
