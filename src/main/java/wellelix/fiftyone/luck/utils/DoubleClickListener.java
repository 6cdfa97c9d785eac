package wellelix.fiftyone.luck.utils;

import android.view.View;

/**
 * A click listener that acts only on a double tap: a second click within DOUBLE_CLICK_TIME of the
 * first.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

	private static final long DOUBLE_CLICK_TIME = 300;
	private long lastClickTime;

	@Override
	public void onClick(View v) {
		long clickTime = System.currentTimeMillis();
		if (clickTime - lastClickTime < DOUBLE_CLICK_TIME) {
			lastClickTime = 0;
			onDoubleClick(v);
		} else {
			lastClickTime = clickTime;
		}
	}

	public abstract void onDoubleClick(View v);
}
