/*
 * Binds a row of five included stock tickers to five observed Stock variables. Each setter
 * re-registers its Stock under a local field, sets that Stock's dirty bit, notifies its BR id and
 * requests a rebind. onFieldChange routes observed changes of the Stocks and of the five included
 * bindings to handlers that set one bit each. executeBindings takes and clears the bits, hands
 * each ticker its Stock when that Stock's bit or the full-invalidate bit 0x400 is set, then
 * executes all five includes. Field numbers, bits and BR ids differ per ticker and must stay in
 * step across setters, handlers and masks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.stock.Stock;
import nl.fdmg.fd.R;

public class StockTickerListBinding  extends CardStockTickersBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bit n stands for local field n (e.g. field 0 ticker2 is 0x1, field 6 ticker1 is 0x40), and
   * 0x400 is the full invalidate. The initial -1 is replaced by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;
  static {
    // Six slots: 0 the root constraint layout, 1 to 5 five includes of the same stock_ticker
    // layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] { "stock_ticker", "stock_ticker", "stock_ticker", "stock_ticker", "stock_ticker" },
            new int[] { 1, 2, 3, 4, 5 },
            new int[] { R.layout.stock_ticker, R.layout.stock_ticker,
                    R.layout.stock_ticker, R.layout.stock_ticker,
                    R.layout.stock_ticker });
    sViewsWithIds = null;
  }

  public StockTickerListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
  }

  private StockTickerListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull Object[] objects) {
    // Ten observed local fields: fields 0, 2, 4, 6 and 7 are the Stocks, and fields 1, 3, 5, 8 and
    // 9 are the included ticker bindings.
    super(bindingComponent, view, 10
        , (ConstraintLayout) objects[0]
        , (StockTickerBinding) objects[1]
        , (StockTickerBinding) objects[2]
        , (StockTickerBinding) objects[3]
        , (StockTickerBinding) objects[5]
        , (StockTickerBinding) objects[4]
        );
    this.root.setTag(null);
    setContainedBinding(this.ticker1View);
    setContainedBinding(this.ticker2View);
    setContainedBinding(this.ticker3View);
    setContainedBinding(this.ticker4View);
    setContainedBinding(this.ticker5View);
    this.setRootTag(view);
    invalidateAll();
  }

  /**
   * Returns whether this binding or an included ticker still has changes to apply.
   */
  public boolean hasPendingBindings() {
    // Own bits are checked first under the lock, then each ticker include; any pending work
    // returns true.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (ticker1View.hasPendingBindings()) {
      return true;
    }
    if (ticker2View.hasPendingBindings()) {
      return true;
    }
    if (ticker3View.hasPendingBindings()) {
      return true;
    }
    if (ticker5View.hasPendingBindings()) {
      return true;
    }
    if (ticker4View.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Marks everything as changed, including the included tickers.
   */
  public void invalidateAll() {
    synchronized (this) {
      // 0x400 lies in every per-ticker mask (0x401, 0x404, 0x410, 0x440, 0x480), so it alone
      // refreshes all five tickers.
      mDirtyFlags = 0x400L;
    }
    ticker1View.invalidateAll();
    ticker2View.invalidateAll();
    ticker3View.invalidateAll();
    ticker5View.invalidateAll();
    ticker4View.invalidateAll();
    requestRebind();
  }

  /**
   * Handles a change of an observed field; returns true if it was handled.
   */
  protected boolean onFieldChange(int localFieldId, Object variable, int id) {
    // Each case's field id equals the bit position its handler sets; e.g. field 4 goes to
    // onChangeTicker3, which sets 0x10.
    switch (localFieldId) {
      case 0 :
        return onChangeTicker2((app.stock.Stock) variable, id);
      case 1 :
        return onChangeTicker1View((StockTickerBinding) variable, id);
      case 2 :
        return onChangeTicker4((app.stock.Stock) variable, id);
      case 3 :
        return onChangeTicker3View((StockTickerBinding) variable, id);
      case 4 :
        return onChangeTicker3((app.stock.Stock) variable, id);
      case 5 :
        return onChangeTicker5View((StockTickerBinding) variable, id);
      case 6 :
        return onChangeTicker1((app.stock.Stock) variable, id);
      case 7 :
        return onChangeTicker5((app.stock.Stock) variable, id);
      case 8 :
        return onChangeTicker4View((StockTickerBinding) variable, id);
      case 9 :
        return onChangeTicker2View((StockTickerBinding) variable, id);
    }
    return false;
  }

  /**
   * Like every handler below, it reacts only to property id 0, a change of the whole object, and
   * returns false for other ids.
   */
  private boolean onChangeTicker2(app.stock.Stock Ticker2, int id) {
    switch (id) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * The bits recorded for included bindings (0x2, 0x8, 0x20, 0x100, 0x200) keep hasPendingBindings
   * true until the next pass clears them.
   */
  private boolean onChangeTicker1View(StockTickerBinding Ticker1View, int id) {
    switch (id) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTicker4(app.stock.Stock Ticker4, int id) {
    switch (id) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTicker3View(StockTickerBinding Ticker3View, int id) {
    switch (id) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTicker3(app.stock.Stock Ticker3, int id) {
    switch (id) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTicker5View(StockTickerBinding Ticker5View, int id) {
    switch (id) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTicker1(app.stock.Stock Ticker1, int id) {
    switch (id) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTicker5(app.stock.Stock Ticker5, int id) {
    switch (id) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTicker4View(StockTickerBinding Ticker4View, int id) {
    switch (id) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTicker2View(StockTickerBinding Ticker2View, int id) {
    switch (id) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x200L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Main procedure to bind values to the view
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;

    // The bits are copied and zeroed under the lock so setter calls during the pass are kept for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Stock ticker2 = this.ticker2;
    Stock ticker4 = this.ticker4;
    Stock ticker3 = this.ticker3;
    Stock ticker1 = this.ticker1;
    Stock ticker5 = this.ticker5;
    // Each mask pairs one Stock bit with 0x400. Worked case: setTicker4 sets 0x4, dirtyFlags &
    // 0x404 is 0x4, and only ticker4View gets a new item, while 0x400 feeds all five.
    long dirtyFlagTicker2 = dirtyFlags & 0x401L;
    long dirtyFlagTicker4 = dirtyFlags & 0x404L;
    long dirtyFlagTicker3 = dirtyFlags & 0x410L;
    long dirtyFlagTicker5 = dirtyFlags & 0x480L;
    long dirtyFlagTicker1 = dirtyFlags & 0x440L;

    // The second mask changes nothing, since dirtyFlagTicker1 already holds only bits 0x40 and
    // 0x400.
    if ((dirtyFlagTicker1 & 0x440L) != 0) {
      // view model update
      ticker1View.setItem(ticker1);
    }
    if (dirtyFlagTicker2 != 0) {
      // view model update
      ticker2View.setItem(ticker2);
    }
    if (dirtyFlagTicker3 != 0) {
      // view model update
      ticker3View.setItem(ticker3);
    }
    if (dirtyFlagTicker4 != 0) {
      // view model update
      ticker4View.setItem(ticker4);
    }
    if (dirtyFlagTicker5 != 0) {
      // view model update
      ticker5View.setItem(ticker5);
    }
    // batch finished
    ViewDataBinding.executeBindingsOn(this.ticker1View);
    // All includes are executed on every pass regardless of bits, so their own pending changes are
    // applied as well.
    ViewDataBinding.executeBindingsOn(this.ticker2View);
    ViewDataBinding.executeBindingsOn(this.ticker3View);
    ViewDataBinding.executeBindingsOn(this.ticker5View);
    ViewDataBinding.executeBindingsOn(this.ticker4View);
  }

  public void setTicker1(app.stock.Stock ticker) {
    // Field 6 matches onChangeTicker1, so later changes of this Stock set the same 0x40 bit the
    // setter does.
    updateRegistration(6, ticker);
    this.ticker1 = ticker;
    synchronized (this) {
      mDirtyFlags |= 0x40L;
    }
    // BR ids 57 to 61 are ticker1 to ticker5, the same ids setVariable dispatches on.
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  public void setTicker2(app.stock.Stock ticker) {
    // Field 0 and bit 0x1 belong to ticker2; onChangeTicker2 handles its changes.
    updateRegistration(0, ticker);
    this.ticker2 = ticker;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  public void setTicker3(app.stock.Stock ticker) {
    // Field 4 and bit 0x10 belong to ticker3.
    updateRegistration(4, ticker);
    this.ticker3 = ticker;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  public void setTicker4(app.stock.Stock ticker) {
    // Field 2 and bit 0x4 belong to ticker4.
    updateRegistration(2, ticker);
    this.ticker4 = ticker;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  public void setTicker5(app.stock.Stock ticker) {
    // Field 7 and bit 0x80 belong to ticker5.
    updateRegistration(7, ticker);
    this.ticker5 = ticker;
    synchronized (this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts only BR ids 57 to 61; any other id returns false, and a value that is not a Stock
    // fails at the cast.
    boolean variableSet = true;
    if (57 == variableId) {
      setTicker1((app.stock.Stock) variable);
    }
    else if (58 == variableId) {
      setTicker2((app.stock.Stock) variable);
    }
    else if (59 == variableId) {
      setTicker3((app.stock.Stock) variable);
    }
    else if (60 == variableId) {
      setTicker4((app.stock.Stock) variable);
    }
    else if (61 == variableId) {
      setTicker5((app.stock.Stock) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
