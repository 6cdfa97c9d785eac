package wellelix.fiftyone.luck.imageloading;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures from the web into ImageViews through Glide (which caches them), showing a
 * loading drawable until the picture arrives and an error drawable if it cannot be had.
 */
public class ImageLoader {

	private final Activity mActivity;
	private final int mLoadingResId;
	private final int mErrorResId;

	public ImageLoader(Activity activity, int loadingResId, int errorResId) {
		mActivity = activity;
		mLoadingResId = loadingResId;
		mErrorResId = errorResId;
	}

	public void DisplayImage(String url, ImageView imageView) {
		Glide.with(mActivity).load(url).placeholder(mLoadingResId).error(mErrorResId).crossFade().into(imageView);
	}
}
