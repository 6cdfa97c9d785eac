package wellelix.fiftyone.luck.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.prilebex.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;

/**
 * Static helpers shared by the screens: network and version checks, keyboard and window
 * handling, sharing, and signing out.
 */
public class CommonUtility {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The versionCode of this app, or 0 if the package manager does not know it.
	 */
	public static int getApplicationVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * The versionName of this app, or "" if the package manager does not know it.
	 */
	public static String getApplicationVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Must run before setContentView.
	 */
	public static void noTitleBar(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static void hideSoftKeyboard(BaseActivity activity) {
		activity.hideKeyboard();
	}

	/**
	 * Makes a touch on view, or on any view inside it that is not an EditText, hide the keyboard.
	 */
	public static void hideSoftKeyUI(View view, final BaseActivity activity) {
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					activity.hideKeyboard();
					return false;
				}
			});
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				hideSoftKeyUI(((ViewGroup) view).getChildAt(i), activity);
			}
		}
	}

	/**
	 * Sets the grid's height to that of all its rows, so it shows every item inside a scrolling
	 * parent. Each row is measured by its first item.
	 */
	public static void setGridViewHeightBasedOnChildren(GridView gridView, int columns) {
		ListAdapter adapter = gridView.getAdapter();
		int rows = (adapter.getCount() + columns - 1) / columns;
		int totalHeight = 0;
		for (int i = 0; i < rows; i++) {
			View item = adapter.getView(i * columns, null, gridView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight + gridView.getVerticalSpacing() * Math.max(rows - 1, 0);
		gridView.setLayoutParams(params);
	}

	/**
	 * Shares the image with a text through a chooser of the apps that take images. E-mail apps get
	 * message (one item per line) and a subject of subjectPrefix and mallName; the others get
	 * caption, the same text on one line.
	 */
	public static void shareImageIntentSpecificApps(Activity activity, String message, String caption,
			Uri imageUri, String mallName, String subjectPrefix) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, imageUri);
		List<Intent> targets = new ArrayList<Intent>();
		for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(share, 0)) {
			String packageName = info.activityInfo.packageName;
			Intent target = new Intent(share);
			target.setClassName(packageName, info.activityInfo.name);
			if (packageName.contains("mail")) {
				target.putExtra(Intent.EXTRA_SUBJECT, subjectPrefix + " " + mallName);
				target.putExtra(Intent.EXTRA_TEXT, message);
			} else {
				target.putExtra(Intent.EXTRA_TEXT, caption);
			}
			targets.add(target);
		}
		if (targets.isEmpty()) {
			return;
		}
		Intent chooser = Intent.createChooser(targets.remove(0), subjectPrefix + " " + mallName);
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Intent[targets.size()]));
		activity.startActivity(chooser);
	}

	/**
	 * Signs the user out: clears the stored profile tables and the preferences, then opens mobile
	 * sign-in as the only screen.
	 */
	public static void signOutBase(Context context) {
		DatabaseHelper.getIntance((Application) context.getApplicationContext())
				.resetAllTables(DatabaseHelper.getDatabase());
		Intent intent = new Intent(context, MobileVerificationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	/**
	 * Decodes a Base64-encoded image.
	 */
	public static Bitmap StringToBitMap(String encoded) {
		byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * "shoes" gives "Shoes"; the rest is left as it is.
	 */
	public static String firstLetterInUpperCase(String text) {
		if (text.length() == 0) {
			return text;
		}
		return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
	}

	/**
	 * The upper-case ISO code of the SIM's country, else of the network's, else "".
	 */
	public static String getCountryISOCode(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String iso = tm.getSimCountryIso();
		if (iso == null || iso.length() == 0) {
			iso = tm.getNetworkCountryIso();
		}
		return iso == null ? "" : iso.toUpperCase(Locale.US);
	}

	/**
	 * The first account on the device whose name is an e-mail address, or "" if there is none.
	 */
	public static String GetUerPrimaryEmailId(Context context) {
		for (Account account : AccountManager.get(context).getAccounts()) {
			if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
				return account.name;
			}
		}
		return "";
	}
}
