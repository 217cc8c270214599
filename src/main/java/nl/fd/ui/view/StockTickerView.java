package nl.fd.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import nl.fdmg.fd.R;

/**
 * One stock in the ticker: its name label (bound by the layout), its value and its change, the change coloured
 * green when positive and red when negative; greyed out while the market is closed.
 */
public class StockTickerView extends LinearLayout {
	public StockTickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setTickerValues(StockTickerView view, boolean isTrading, boolean isNegative,
			boolean isPositive, double delta, double value) {
		TextView valueText = view.findViewById(R.id.stock_value);
		TextView deltaText = view.findViewById(R.id.stock_delta);
		valueText.setText(String.format(Locale.getDefault(), "%.2f", value));
		deltaText.setText(String.format(Locale.getDefault(), "%+.2f", delta));
		deltaText.setTextColor(isPositive ? Color.rgb(0, 128, 0) : isNegative ? Color.rgb(192, 0, 0) : Color.DKGRAY);
		view.setAlpha(isTrading ? 1f : 0.6f);
	}
}
