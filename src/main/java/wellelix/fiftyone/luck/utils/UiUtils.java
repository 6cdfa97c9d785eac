/*
 * Static helpers that act on views: most find a view by id under a given root, cast it to the
 * expected widget and set or read one property. The rest apply fonts through FontTypeFace, restyle
 * TabHost tabs, resize a Spinner popup by reflection and hide the soft keyboard. The class keeps
 * no state, and the font and tab helpers take their context from AppContext.getInstance(). Each
 * cast assumes the widget type, so an id of another type throws ClassCastException and an id not
 * found under the root throws NullPointerException.
 */
package wellelix.fiftyone.luck.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.prilebex.AppContext;
import com.prilebex.utils.LogUtils;

import java.lang.reflect.Field;

import wellelix.fiftyone.luck.R;

public class UiUtils {
	
	public static void setText(View v, int id, String text) {
		((TextView) v.findViewById(id)).setText(text);
	}
	
	public static void setTextColor(View v, int id, int color) {
		((TextView) v.findViewById(id)).setTextColor(color);
	}

	public static String getText(View v, int id) {
		// The view must be an EditText or a subclass of it; a plain TextView with this id fails
		// the cast.
		return ((EditText) v.findViewById(id)).getText().toString();
	}
	
	public static boolean getCBChecked(View v, int id) {
		return ((CheckBox) v.findViewById(id)).isChecked();
	}
	
	public static void setCBChecked(View v, int id, boolean val) {
		((CheckBox) v.findViewById(id)).setChecked(val);
	}
	
	public static void setImage(View v, int id, int resId) {
		((ImageView) v.findViewById(id)).setImageResource(resId);
	}

	/**
	 * Type picks the cast and must be exactly "ImageView", "TextView", "EditText" or "CheckBox"
	 * after trimming, with case mattering, while Visiblity is upper-cased and trimmed before being
	 * compared with VISIBLE, GONE or INVISIBLE. Any other value of either argument leaves the view
	 * unchanged: (" TextView ", "gone ") hides a TextView, but ("textview", "GONE") does nothing.
	 */
	public static void setVisibility(View v, int id, String Type, String Visiblity) {
		if (Type.trim().equals("ImageView")) {
			ImageView e = ((ImageView) v.findViewById(id));
			if (Visiblity.toUpperCase().trim().equals("VISIBLE")) {
				e.setVisibility(View.VISIBLE);
			} else if (Visiblity.toUpperCase().trim().equals("GONE")) {
				e.setVisibility(View.GONE);
			} else if (Visiblity.toUpperCase().trim().equals("INVISIBLE")) {
				e.setVisibility(View.INVISIBLE);
			}

		} else if (Type.trim().equals("TextView")) {
			TextView e = ((TextView) v.findViewById(id));
			if (Visiblity.toUpperCase().trim().equals("VISIBLE")) {
				e.setVisibility(View.VISIBLE);
			} else if (Visiblity.toUpperCase().trim().equals("GONE")) {
				e.setVisibility(View.GONE);
			} else if (Visiblity.toUpperCase().trim().equals("INVISIBLE")) {
				e.setVisibility(View.INVISIBLE);
			}

		} else if (Type.trim().equals("EditText")) {
			EditText e = ((EditText) v.findViewById(id));
			if (Visiblity.toUpperCase().trim().equals("VISIBLE")) {
				e.setVisibility(View.VISIBLE);
			} else if (Visiblity.toUpperCase().trim().equals("GONE")) {
				e.setVisibility(View.GONE);
			} else if (Visiblity.toUpperCase().trim().equals("INVISIBLE")) {
				e.setVisibility(View.INVISIBLE);
			}
		} else if (Type.trim().equals("CheckBox")) {
			CheckBox e = ((CheckBox) v.findViewById(id));
			if (Visiblity.toUpperCase().trim().equals("VISIBLE")) {
				e.setVisibility(View.VISIBLE);
			} else if (Visiblity.toUpperCase().trim().equals("GONE")) {
				e.setVisibility(View.GONE);
			} else if (Visiblity.toUpperCase().trim().equals("INVISIBLE")) {
				e.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Descends only through LinearLayout containers. For each child it applies the font if the
	 * child is a TextView, Button, RadioButton or EditText, then recurses into every child that is
	 * not an EditText. A root that is not a LinearLayout gets the font only if it is a TextView;
	 * any other root, such as a FrameLayout, is left alone along with all of its children.
	 */
	public static void changeAllTextFont(View root) {
		if (root instanceof LinearLayout) {
			LinearLayout linearLayout = (LinearLayout) root;
			for (int i = 0; i < linearLayout.getChildCount(); i++) {
				View viewChild = linearLayout.getChildAt(i);
				if (viewChild instanceof TextView) {
					TextView textView = (TextView) viewChild;
					FontTypeFace.setTypeFace(AppContext.getInstance().getContext(), textView);
				}
				if (viewChild instanceof Button) {
					Button button = (Button) viewChild;
					FontTypeFace.setTypeFace(AppContext.getInstance().getContext(), button);
				}
				if (viewChild instanceof RadioButton) {
					RadioButton button = (RadioButton) viewChild;
					FontTypeFace.setTypeFace(AppContext.getInstance().getContext(), button);
				}
				if (viewChild instanceof EditText) {
					EditText editext = (EditText) viewChild;
					FontTypeFace.setTypeFace(AppContext.getInstance().getContext(), editext);
				} else {
					changeAllTextFont(viewChild);
				}
			}
		} else if (root instanceof TextView) {

			TextView textView = (TextView) root;
			FontTypeFace.setTypeFace(AppContext.getInstance().getContext(), textView);
		}
	}

	/**
	 * Resets every tab to the gray underline background with white text; each tab view must be a
	 * LinearLayout whose first child is a TextView. Call this before changeSelectedTabBackground,
	 * because that method does not clear the gold style from a tab selected earlier.
	 */
	public static void changeDefaultTabBackground(TabHost tabHost) {

		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			LinearLayout layout = (LinearLayout) tabHost.getTabWidget().getChildAt(i);
			if (layout != null) {
				layout.setBackground(AppContext.getInstance().getContext().getResources().getDrawable(R.drawable.bg_home_tab_gray_under_line));
				TextView tabName = (TextView) layout.getChildAt(0);
				tabName.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.white));
			}
		}
	}

	/**
	 * Styles one tab only and leaves the others as they were. ViewGroup.getChildAt returns null
	 * for an index outside the range, so an invalid tabIndex does nothing.
	 */
	public static void changeSelectedTabBackground(TabHost tabHost, int tabIndex) {

		LinearLayout layout = (LinearLayout) tabHost.getTabWidget().getChildAt(tabIndex);
		if (layout != null) {
			TextView tabName = (TextView) layout.getChildAt(0);
			tabName.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.white));
			layout.setBackground(AppContext.getInstance().getContext().getResources().getDrawable(R.drawable.bg_home_tab_gold_under_line));
		}
	}
	
	/**
	 * Every child of ll must be a FrameLayout whose second child (index 1) is a TextView; only
	 * that TextView gets the font.
	 */
	public static void applyFontAdj(LinearLayout ll) {
		for (int i = 0; i < ll.getChildCount(); i++) {
			FrameLayout frameLayout = (FrameLayout) ll.getChildAt(i);
			TextView textView = (TextView) frameLayout.getChildAt(1);
			FontTypeFace.setTypeFace(AppContext.getInstance().getContext(), textView);
		}
	}
	
	/**
	 * Reads the Spinner's private mPopup field by reflection. height goes to
	 * ListPopupWindow.setHeight: pixels or a LayoutParams constant. If the
	 * field is absent, inaccessible or not a ListPopupWindow, the spinner is left unchanged.
	 */
	public static void SpinnerPopup(final Spinner spinner, int height) {
		try {
			Field popup = Spinner.class.getDeclaredField("mPopup");
			popup.setAccessible(true);
			LogUtils.info("height==" + height);
			ListPopupWindow PopUp = (ListPopupWindow) popup.get(spinner);
			PopUp.setHeight(height);
		} catch (NoClassDefFoundError e3) {
			// Silently fail and leave the spinner popup to the default
			// behavior.
		} catch (ClassCastException e2) {
			// Silently fail and leave the spinner popup to the default
			// behavior.
		} catch (NoSuchFieldException e1) {
			// Silently fail and leave the spinner popup to the default
			// behavior.
		} catch (IllegalAccessException e) {
			// Silently fail and leave the spinner popup to the default
			// behavior.
		}

	}
	
	public static void hideSoftKeyboard(Activity activity) {
		// Window.setSoftInputMode replaces the whole soft input value, so any adjust mode set
		// earlier on this window is dropped along with the old state flag.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
}
