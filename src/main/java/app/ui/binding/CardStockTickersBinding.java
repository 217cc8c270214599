/*
 * Declares the root ConstraintLayout, five included ticker bindings and five Stock slots for the
 * card_stock_tickers layout, leaving the setters and the binding logic to a concrete subclass.
 * Instances come from the inflate overloads, which route through the data binding library with a
 * binding component, the default one when none is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.stock.Stock;
import nl.fdmg.fd.R;

/**
 * Base binding for a card of five stock tickers. Each ticker view is an included
 * StockTickerBinding, fed by its own Stock variable.
 */
public abstract class CardStockTickersBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final StockTickerBinding ticker1View;

  @NonNull
  public final StockTickerBinding ticker2View;

  @NonNull
  public final StockTickerBinding ticker3View;

  @NonNull
  public final StockTickerBinding ticker4View;

  @NonNull
  public final StockTickerBinding ticker5View;

  /**
   * ticker1 to ticker5 hold the values the subclass stores from the matching setters; each is null
   * until its setter runs.
   */
  protected Stock ticker1;

  protected Stock ticker2;

  protected Stock ticker3;

  protected Stock ticker4;

  protected Stock ticker5;

  protected CardStockTickersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, StockTickerBinding ticker1View, StockTickerBinding ticker2View,
      StockTickerBinding ticker3View, StockTickerBinding ticker4View,
      StockTickerBinding ticker5View) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.ticker1View = ticker1View;
    this.ticker2View = ticker2View;
    this.ticker3View = ticker3View;
    this.ticker4View = ticker4View;
    this.ticker5View = ticker5View;
  }

  public abstract void setTicker1(@Nullable Stock ticker1);

  public abstract void setTicker2(@Nullable Stock ticker2);

  public abstract void setTicker3(@Nullable Stock ticker3);

  public abstract void setTicker4(@Nullable Stock ticker4);

  public abstract void setTicker5(@Nullable Stock ticker5);

  @NonNull
  public static CardStockTickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardStockTickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight to the library, which inflates card_stock_tickers and
    // attaches the view itself when attachToRoot is true; the result is cast to this base type.
    return ((CardStockTickersBinding)ViewDataBinding.<CardStockTickersBinding>inflateInternal(inflater, R.layout.card_stock_tickers, root, attachToRoot, component));
  }
}
