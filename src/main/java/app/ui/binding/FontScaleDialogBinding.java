/*
 * Abstract data-binding base for the fg_font_scale_dialog layout. It holds ten view references
 * (plus and minus buttons, a preview icon, a sample text area, a slider, a check box and a label)
 * and declares no variables, so a subclass only has to map views. Callers get an instance through
 * inflate, which the library resolves to the concrete binding for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.slider.Slider;

import nl.fdmg.fd.R;

public abstract class FontScaleDialogBinding extends ViewDataBinding {

  /**
   * The subclass has already located the views; each is stored once in a final field.
   */
  protected FontScaleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView plusButton, ImageView minusButton, ImageView previewIcon, FrameLayout container,
      LinearLayout sampleContainer, TextView sampleText, Slider slider,
      LinearLayout buttonsLayout, CheckBox checkBox, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plusButton = plusButton;
    this.minusButton = minusButton;
    this.previewIcon = previewIcon;
    this.container = container;
    this.sampleContainer = sampleContainer;
    this.sampleText = sampleText;
    this.slider = slider;
    this.buttonsLayout = buttonsLayout;
    this.checkBox = checkBox;
    this.label = label;
  }

  public final ImageView plusButton;

  public final ImageView minusButton;

  public final ImageView previewIcon;

  public final FrameLayout container;

  public final LinearLayout sampleContainer;

  public final TextView sampleText;

  public final Slider slider;

  public final LinearLayout buttonsLayout;

  public final CheckBox checkBox;

  public final TextView label;

  @NonNull
  public static FontScaleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever DataBindingComponent was set as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FontScaleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding created for fg_font_scale_dialog extends this class;
    // otherwise it fails here with ClassCastException.
    return ((FontScaleDialogBinding)inflateInternal(inflater, R.layout.fg_font_scale_dialog, root, attachToRoot, component));
  }
}
