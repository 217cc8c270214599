package callback;

import android.view.View;

/**
 * The click listener that data binding generates for a layout's onClick expression: hands each click to its
 * binding with the expression's index.
 */
public final class ClickListener implements View.OnClickListener {
	private final ClickCallback callback;
	private final int index;

	public ClickListener(ClickCallback callback, int index) {
		this.callback = callback;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		callback.onClick(index, view);
	}

	public interface ClickCallback {
		void onClick(int index, View view);
	}
}
