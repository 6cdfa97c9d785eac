package wellelix.fiftyone.luck.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * Applies the app's fonts from assets. Views that are not TextViews (or are null) are skipped.
 * Each Typeface is loaded once and kept.
 */
public class FontTypeFace {

	private static Typeface mLight, mBold, mMallName;

	/**
	 * Regular text: Roboto Light.
	 */
	public static void setTypeFace(Context context, View... views) {
		if (mLight == null) {
			mLight = Typeface.createFromAsset(context.getAssets(), "ROBOTO-LIGHT.TTF");
		}
		apply(mLight, views);
	}

	/**
	 * Titles and buttons: Roboto Bold.
	 */
	public static void setTypeFaceBold(Context context, TextView... views) {
		if (mBold == null) {
			mBold = Typeface.createFromAsset(context.getAssets(), "ROBOTO-BOLD.TTF");
		}
		apply(mBold, views);
	}

	/**
	 * Mall names: Myriad Pro.
	 */
	public static void setTypeFaceForMallName(Context context, TextView... views) {
		if (mMallName == null) {
			mMallName = Typeface.createFromAsset(context.getAssets(), "MyriadPro-Regular.otf");
		}
		apply(mMallName, views);
	}

	private static void apply(Typeface typeface, View... views) {
		for (View view : views) {
			if (view instanceof TextView) {
				((TextView) view).setTypeface(typeface);
			}
		}
	}
}
