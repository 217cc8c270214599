/*
 * Binds a stock to the ticker layout that also shows a ruler icon and an arrow image. setItem
 * stores and observes the Stock, property changes on it set dirty bits through onFieldChange, and
 * executeBindings reads the stock once per pass to update the StockTickerView values and nameText.
 * On a full rebind it also attaches the click listener, which opens the stock's web link in the
 * article screen, and sets the arrow image. Bits 0x1 to 0x8 cover the item and three of its
 * properties and 0x10 a full rebind, all guarded by this object's monitor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.stock.Stock;
import app.support.BindingAdapters;

public class StockTickerWithRulerBindingImpl extends StockTickerBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ruler, value and delta are found by id in slots 3 to 5; the root, the arrow icon and
        // nameText in slots 0 to 2 are found through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nl.fdmg.fd.R.id.icon_ruler, 3);
        sViewsWithIds.put(nl.fdmg.fd.R.id.stock_value, 4);
        sViewsWithIds.put(nl.fdmg.fd.R.id.stock_delta, 5);
    }
    // views
    @NonNull
    private final nl.fd.ui.view.StockTickerView stockTicker;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public StockTickerWithRulerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StockTickerWithRulerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every base view parameter receives a view here; localFieldCount 1 is the slot for the
        // observed Stock.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.stockTicker = (nl.fd.ui.view.StockTickerView) bindings[0];
        this.stockTicker.setTag(null);
        // Tags are cleared on the three tag-located views only.
        this.arrowIcon.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Runs as the last step, so the first full pass sees mCallback already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only the full-rebind bit, so the first
                // pass sets the listener and arrow and reads every property.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 56 returns false and leaves the item unchanged.
        if (56 == variableId) {
            setItem((Stock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, filled by setItem.
        switch (localFieldId) {
            case 0 :
                return onChangeStockData((Stock) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStockData(Stock StockData, int fieldId) {
        // Maps the three recognised property ids to bits 0x2, 0x4 and 0x8, and id 0, a
        // whole-object change, to 0x1; returning true asks the base to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset together under the lock; a bit set while the views update starts a
            // new pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stockDataName = null;
        boolean stockDataIsTrading = false;
        boolean stockDataIsNegative = false;
        double stockDataValue = 0;
        boolean stockDataIsPositive = false;
        double stockDataDelta = 0;
        Stock stockData = mItem;

        if ((dirtyFlags & 0x1fL) != 0) {


                // A null stock leaves false and 0 in place, so the ticker shows those defaults.
                if (stockData != null) {
                    // read stockData.isNegative
                    stockDataIsNegative = stockData.isNegative();
                    // read stockData.isPositive
                    stockDataIsPositive = stockData.isPositive();
                    // read stockData.value
                    stockDataValue = stockData.getValue();
                    // read stockData.isTrading
                    stockDataIsTrading = stockData.isTrading();
                    // read stockData.delta
                    stockDataDelta = stockData.getDelta();
                    // Guarded again by 0x11: a lone property bit such as 0x8 skips the name read
                    // and, below, the nameText update, since 0x8 & 0x11 is 0.
                    if ((dirtyFlags & 0x11L) != 0) {
                        // read stockData.name
                        stockDataName = stockData.getName();
                    }
                }
        }
        // Neither call here reads the stock, so both run only when the full-rebind bit is present.
        if ((dirtyFlags & 0x10L) != 0) {

            this.stockTicker.setOnClickListener(mCallback);
            BindingAdapters.setArrow(this.arrowIcon, "stock_arrow");
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Runs for any of the five bits, so each property change refreshes all five ticker
            // inputs together.
            nl.fd.ui.view.StockTickerView.setTickerValues(this.stockTicker, stockDataIsTrading, stockDataIsNegative, stockDataIsPositive, stockDataDelta, stockDataValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, stockDataName);
        }
    }

    @Override
    public final void onClick(int __internalIndex, @Nullable android.view.View view) {
        boolean callbackArg0 = false;

        // stockData
        Stock stockData = mItem;
        // stockData.toWebLink()
        nl.fd.data.entity.WebLink stockDataToWebLink = null;
        // stockData.toWebLink() != null
        boolean stockDataToWebLinkJavaLangObjectNull = false;



        // A click is ignored when there is no item or when the stock has no web link.
        callbackArg0 = (stockData) != (null);
        if (callbackArg0) {

            stockDataToWebLink = stockData.toWebLink();

            stockDataToWebLinkJavaLangObjectNull = (stockDataToWebLink) != (null);
            if (stockDataToWebLinkJavaLangObjectNull) {
                nl.fd.ui.activity.ArticleActivity.start(this.getRoot().getContext(), stockDataToWebLink);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


    @Override
    public void setItem(@Nullable Stock StockData) {
        // Moves observation to the new stock, so its later property changes reach onFieldChange.
        updateRegistration(0, StockData);
        this.mItem = StockData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the variable-change event with the same id setVariable checks.
        notifyPropertyChanged(56);
        super.requestRebind();
    }


}
