/*
 * Base binding for a connectivity item. It exposes the container and label views and holds the
 * text and situation variables that a subclass sets and reads during binding. The setters are
 * abstract; a subclass implements them to store the value and schedule a rebind.
 */
package app.ui.binding;

import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.misc.ConnectivitySituation;

public abstract class ConnectivityItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  protected Spanned text;

  protected ConnectivitySituation situation;

  protected ConnectivityItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, LinearLayout container, TextView label) {
    // _localFieldCount is the number of observable fields the subclass registers and watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
  }

  public abstract void setText(@Nullable Spanned text);

  public abstract void setSituation(@Nullable ConnectivitySituation situation);

}
