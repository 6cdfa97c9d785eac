/*
 * Groups static helpers for an Android app: navigation, dialogs and toasts, preference storage,
 * date and time strings, network checks, e-mail intents and checks, and unit conversion. Key-value
 * data goes to three kinds of preference files: the fixed BUY_PREF file, a file named by the
 * caller, and a file named after the package, so a value written to one is not seen through the
 * others. getCurrentDateTime builds "year/MM/dd hh:mm:ss" strings of the kind getDateDifference
 * splits apart, while the two server-date helpers parse DATEFORMAT text. The dialog builders
 * return dialogs that the caller must show, except createErrorAlert, which shows its own.
 */
package wellelix.fiftyone.luck.imageloading;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
	
	/**
	 * Public mutable statics shared by every caller in the process; each starts empty or false and
	 * is neither read nor written by the methods shown here.
	 */
	public static String notiMsg  = "";
	public static String notiFrom = "";
	public static String notiCollapse_key = "";
	public static String notiUrl  = "";
	public static String registrationId = "";
	public static boolean notificationReceived = false;
	public static final String PREFERENCES_FILE_NAME = "BUY_PREF";
	private static final String UPDATED = "update";
	private static final String UPDATED_DATE = "updateddate";
	private static final String STORENAME = "storname";
	/**
	 * Z in SimpleDateFormat takes a numeric offset such as +0000, so the text parsed with this
	 * pattern must carry one.
	 */
	static final String DATEFORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    /**
     * Set only by get_currentyear: the default-locale date text and its words split on single
     * spaces.
     */
    static String  current_date;
    static String[] date_ret;
	
	public static void storeUpdatedStatus(Context context,String status,
			String updatedDate) {
		// Writes both keys in one commit to the BUY_PREF file; status is stored as a string, not a
		// boolean.
		saveIntoPreference(context, new String[] { UPDATED, UPDATED_DATE },
				new String[] { status, updatedDate });

	}

	
	public static void goToPage(Context context, Class nextActivityClass,
			Bundle bundle) {

		Intent intent = new Intent(context, nextActivityClass);
		if (bundle != null) {

			// The whole bundle is nested under the EXTRA_INTENT key rather than merged into the
			// extras, so the started activity must read it back with
			// getBundleExtra(Intent.EXTRA_INTENT).
			intent.putExtra(Intent.EXTRA_INTENT, bundle);
		}
		context.startActivity(intent);
	}

	/**
	 * Scales each dip in place by densityDpi/160 and returns only the first element, so callers
	 * who pass several values read the others back from the array. Example: at 320 dpi, {10, 15}
	 * becomes {20, 30} and the result is 20. Multiplying before dividing keeps integer precision
	 * until the last step, and an empty array throws when index 0 is read.
	 */
	public static int convertDipToPixel(Activity activity, int[] dips) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		for (int i = 0; i < dips.length; i++) {
			dips[i] = dips[i] * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
		}

		return dips[0];
	}

	public static void linkButtonToPage(final Context context, Button button,
			final Class nextActivity, final Bundle data) {

		button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(context, nextActivity);
				if (data != null) {
					// Same nesting under EXTRA_INTENT as goToPage; the bundle is captured once,
					// when the listener is set, and reused on every click.
					intent.putExtra(Intent.EXTRA_INTENT, data);
				}
				context.startActivity(intent);

			}
		});
	}

	/*
	 * Link a TextView to a dialog that is shown by the activity when the
	 * view is touched or clicked.
	 */
	public static void linkTextViewToDialog(final Activity activity,
			TextView textView, final int dialogID) {
		textView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				activity.showDialog(dialogID);
			}
		});

		textView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View view, MotionEvent event) {
				activity.showDialog(dialogID);
				// Returning false leaves the touch unconsumed, so the click listener still fires;
				// showDialog is reached for each touch event the view passes here and again for
				// the click.
				return false;
			}
		});
	}

	/*
	 * Simple Dialog interface that requires to execute a function. Used as
	 * input for the simple dialog.
	 */
	public interface Method {
		public void execute();
	}

	/*
	 * Saves key values pair into preference file name String values[] and
	 * String keys[] both have to be the same length
	 */
	public static void saveIntoPreference(Context context, String[] keys,
			String[] values) {
		SharedPreferences pref = context.getSharedPreferences(
				PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();

		// values must be at least as long as keys, or indexing throws before anything is
		// committed; extra values are ignored. commit writes synchronously, so the data is on disk
		// when the method returns.
		for (int i = 0; i < keys.length; i++) {
			edit.putString(keys[i], values[i]);

		}

		edit.commit();
	}

	public static void saveIntoPreferenceByfile(Context context, String[] keys,
			String[] values, String pref_key) {
		// Same loop as saveIntoPreference, but the target file is named by pref_key, so keys saved
		// here are separate from those in BUY_PREF.
		SharedPreferences pref = context.getSharedPreferences(pref_key,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();

		for (int i = 0; i < keys.length; i++) {
			edit.putString(keys[i], values[i]);

		}

		edit.commit();
	}

	/*
	 * Generic Simple dialog that creates a dialog. Takes in the activity
	 * context, the title and message, the text for the positive and negative
	 * button, and two functions objects(methods) for positive and negative
	 * buttons
	 */
	public static Dialog createSimpleDialog(Context context, String title,
			String message, String button1, String button2,
			final Method positiveMethod, final Method negativeMethod) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(button1, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// A null method makes the button only close the dialog, which AlertDialog buttons
				// do by default.
				if (positiveMethod != null) {
					positiveMethod.execute();
				}

			}
		});

		builder.setNegativeButton(button2, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				if (negativeMethod != null) {
					negativeMethod.execute();
				}

			}
		});

		return builder.create();
	}

	public static String getCurrentDateTime() {
		Calendar c = Calendar.getInstance();
		// Month is zero-based in Calendar, hence the +1, and each field is left-padded to two
		// digits. HOUR is the 12-hour field (0 to 11), so 3 pm and 3 am both give "03".
		// getDateDifference splits this exact layout.
		String data = "" + c.get(c.YEAR) + "/"
				+ (((c.get(c.MONTH) + 1) >= 10) ? (c.get(c.MONTH) + 1) : ("0" + (c.get(c.MONTH) + 1)))
				+ "/" + ((c.get(c.DATE) >= 10) ? (c.get(c.DATE)) : ("0" + c.get(c.DATE))) + " "
				+ ((c.get(c.HOUR) >= 10) ? (c.get(c.HOUR)) : ("0" + c.get(c.HOUR))) + ":"
				+ ((c.get(c.MINUTE) >= 10) ? (c.get(c.MINUTE)) : ("0" + c.get(c.MINUTE))) + ":"
				+ ((c.get(c.SECOND) >= 10) ? (c.get(c.SECOND)) : ("0" + c.get(c.SECOND)));
		return data;
	}

	public static String getCurrentDateTimeTimezone(String seperator,
			boolean greaterthanntwelve) {
		Calendar c = Calendar.getInstance();
		// With true, 3 pm gives "15"; with false, it gives "03". seperator goes only between the
		// date parts, while time parts always use ":".
		int hour = greaterthanntwelve ? c.get(c.HOUR_OF_DAY) : c.get(c.HOUR);

		String data = "" + c.get(c.YEAR) + seperator
				+ (((c.get(c.MONTH) + 1) >= 10) ? (c.get(c.MONTH) + 1) : ("0" + (c.get(c.MONTH) + 1)))
				+ seperator + ((c.get(c.DATE) >= 10) ? (c.get(c.DATE)) : ("0" + c.get(c.DATE))) + " "
				+ ((hour >= 10) ? (hour) : ("0" + hour)) + ":"
				+ ((c.get(c.MINUTE) >= 10) ? (c.get(c.MINUTE)) : ("0" + c.get(c.MINUTE))) + ":"
				+ ((c.get(c.SECOND) >= 10) ? (c.get(c.SECOND)) : ("0" + c.get(c.SECOND)));
		return data;
	}
	
	public static String get_currentyear() {
		
		// The default locale's date and its space-separated words are also left in the shared
		// static fields.
		current_date = DateFormat.getDateInstance().format(new Date());
		date_ret = current_date.split(" ");
		// The year comes from a fresh Calendar, not from the formatted text stored just above.
		return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	}
	public static void CopyStream(InputStream is, OutputStream os)
    {
        final int buffer_size=1024;
        // Streams are neither flushed nor closed here; the caller owns them. Any exception ends
        // the copy and is rethrown unchecked, and a read of 0 bytes just loops again.
        try
        {
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
              int count=is.read(bytes, 0, buffer_size);
              if(count==-1)
                  break;
              // Only count bytes are written, so the last short chunk is not padded with old
              // buffer contents.
              os.write(bytes, 0, count);
            }
		}
        catch(Exception ex){ throw new RuntimeException(ex); }
    }

	/**
	 * d must match DATEFORMAT. The current time is formatted and parsed back in the same pattern
	 * so both sides drop milliseconds alike. If d fails to parse, nothing is posted: the result is
	 * empty.
	 */
	public static String getDateTimeDifference(String d)
	{
	    Calendar c = Calendar.getInstance();
	    String pattern = DATEFORMAT;
	    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
	    // Formatting now in the server pattern and parsing it back drops milliseconds and puts
	    // both dates at the same precision.
	    String date = sdf.format(c.getTime());
	    SimpleDateFormat dt = new SimpleDateFormat(pattern);

	    Date date1 = null,date2 = null;

	    try {

	        date1 = dt.parse(date);
	        date2 = dt.parse(d);

	    } catch (ParseException e) {
	        e.printStackTrace();
	        return "";
	    }    

	    // abs makes the result ignore direction, so a future date reads as a past gap.
	    long difference = Math.abs(date1.getTime() - date2.getTime());
	    // Each unit is taken from what remains after the larger one. Example: a gap of 90,061,000
	    // ms is 1 day, 1 hour, 1 minute and 1 second, and only the largest non-zero unit is shown,
	    // giving "-Posted 1 days ago". The word "days" is used even for 1.
	    long differenceDates = (int) (difference/(24 * 60 * 60 * 1000));

	    long differenceHours = (int) ((difference - (differenceDates * (24 * 60 * 60 * 1000))) / (60 * 60 * 1000));
	    long differenceMinutes = (long)((int) (difference - (differenceDates * (24 * 60 * 60 * 1000)) - (differenceHours * (60 * 60 * 1000))) / (60 * 1000));

	    if(differenceDates >=1)
	        return ("-Posted " + differenceDates + " days ago");
	    else if(differenceHours >=1)	        
	        return ("-Posted " + differenceHours + " hours ago");
	    else if(differenceMinutes >=1)	        
	        return ("-Posted " + differenceMinutes + " minutes ago");
	    else	        
	        return ("-Posted less than a minute ago");
	}

	/**
	 * Returns only the minutes left over after whole days and hours, so 0 to 59, not the total
	 * gap. For example, a gap of 2 hours 5 minutes gives 5. A date that fails to parse gives 0.
	 */
	public static long getDateTimeDiffInMin(String serverdate)
	{
	    Calendar c = Calendar.getInstance();
	    String pattern = DATEFORMAT;
	    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
	    String date = sdf.format(c.getTime());
	    SimpleDateFormat dt = new SimpleDateFormat(DATEFORMAT);

	    Date date1 = null,date2 = null;

	    try {

	        date1 = dt.parse(date);
	        date2 = dt.parse(serverdate);

	    } catch (ParseException e) {
	        e.printStackTrace();
	        return 0;
	    }    

	    long difference = Math.abs(date1.getTime() - date2.getTime());
	    long differenceDates = (int) (difference/(24 * 60 * 60 * 1000));

	    long differenceHours = (int) ((difference - (differenceDates * (24 * 60 * 60 * 1000))) / (60 * 60 * 1000));
	    // Same day and hour split as getDateTimeDifference; only the leftover minutes are
	    // returned.
	    long differenceMinutes = (long)((int) (difference - (differenceDates * (24 * 60 * 60 * 1000)) - (differenceHours * (60 * 60 * 1000))) / (60 * 1000));


	    return differenceMinutes;
	}


	public static Dialog createSimpleErrorDialog(final Activity activity, String title, String message, String button,
			final int achievementErrorDialogId, final boolean toRemove) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(button, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// An id of 0 or below skips the Activity dialog calls; the button still closes the
				// dialog. removeDialog drops the managed dialog so onCreateDialog builds it again
				// next time, while dismissDialog keeps it for reuse.
				if (achievementErrorDialogId > 0) {
					if (toRemove) {
						activity.removeDialog(achievementErrorDialogId);

					} else {
						activity.dismissDialog(achievementErrorDialogId);
					}
				}

			}
		});

		return builder.create();
	}

public static void createErrorAlert(Context context,
		String title, String message, String button) {
	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	// An empty title is skipped so no title bar shows. A null title is not equal to "" and is
	// passed on to setTitle.
	if(!"".equals(title))
	{
		builder.setTitle(title);
	}
	// setCancelable(false) blocks the back key, so the button is the only way out; its empty
	// listener relies on the button's default dismissal.
	builder.setMessage(message)
			.setCancelable(false)
			.setPositiveButton(button,
					new DialogInterface.OnClickListener() {

						public void onClick(
								DialogInterface dialog, int id) {
						}
					});

	AlertDialog alert = builder.create();
	alert.show();

}


	public static Dialog createSimpleDialog(Context context, String title,
			String message, String button1, final Method positiveMethod) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(button1, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
					// No null check here, unlike the two-button version: positiveMethod must be
					// non-null, or the click throws NullPointerException.
					positiveMethod.execute();
			}
		});

		return builder.create();
	}
	
	public static Dialog createSimpleDialogNoMethod(Context context, String title,String message,String button) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(button, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
			}
		});

		return builder.create();
	}

	/*
	 * simple Toast to show a text message.
	 */
	public static void showSToast(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();

	}
	public static void showLToast(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.show();
	}

	public static long getDateDifference(String begin, String end){
		
		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();
		
		// Both strings must be "year/MM/dd HH:mm:ss" with one space, as built by
		// getCurrentDateTime; any other shape throws on indexing or parsing. Month is converted
		// back to zero-based.
		String[] str1 = begin.split(" ");
		String[] date = str1[0].split("/");
		String[] time = str1[1].split(":");
		
		String[] str2 = end.split(" ");
		String[] date2 = str2[0].split("/");
		String[] time2 = str2[1].split(":");
		
		calendar1.set(Integer.parseInt(date[0]),Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]), Integer.parseInt(time[0]), Integer.parseInt(time[1]), Integer.parseInt(time[2]));
		calendar2.set(Integer.parseInt(date2[0]),Integer.parseInt(date2[1]) - 1, Integer.parseInt(date2[2]), Integer.parseInt(time2[0]), Integer.parseInt(time2[1]), Integer.parseInt(time2[2]));
		
		java.util.Date d1 = calendar1.getTime();
		java.util.Date d2 = calendar2.getTime();

		long diffInMillisec = d2.getTime() - d1.getTime();
		// Integer division truncates toward zero, so a gap of 47 hours gives 1, and an end before
		// begin gives a negative count. The calendars keep the milliseconds from getInstance, as
		// set() does not clear them.
		long diffInDays = diffInMillisec / (24 * 60 * 60 * 1000);
		
		SimpleDateFormat dt = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");    
        dt.format(calendar1.getTime());
        dt.format(calendar2.getTime());
        return diffInDays;

	}
public static boolean checkNetworkConnection(Context context) {
		
		// Wi-Fi adapter
		NetworkInfo wifiInfo = ((ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// An active connected network counts first. Otherwise a connected Wi-Fi network also
		// returns true.
		NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if ((networkInfo != null) && networkInfo.isConnected()) {
		     return true;
		 }
		 if (wifiInfo != null && wifiInfo.isConnected()) {
		     return true;
		 }
		 return false;
	}


/*
 * hide keyboard
 */
public static void hideSoftKeyboard(Activity activity) {
	    InputMethodManager inputMethodManager = 
	        (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    // Does nothing when no view in the activity has focus.
	    View focused = activity.getCurrentFocus();
	    if (focused != null) {
	        inputMethodManager.hideSoftInputFromWindow(
	            focused.getWindowToken(), 0);
	    }
	}

public static String getLocalIpAddress() {
    try {
    	Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
    	// Returns the first non-loopback IPv4 address in the order the interfaces and their
    	// addresses are listed; IPv6 addresses are skipped. null means no such address was found
    	// or a SocketException occurred.
    	while (interfaces.hasMoreElements()) {
    	    NetworkInterface networkInterface = interfaces.nextElement();
    	    Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
    	    while (inetAddresses.hasMoreElements()) {
    	        InetAddress inetAddress = inetAddresses.nextElement();
    	
    	        if (!inetAddress.isLoopbackAddress()) {
    	            if (inetAddress instanceof Inet4Address) {
    	                return inetAddress.getHostAddress();
    	            } 
    	        }
    	    }
    	}
    } catch (SocketException e) {
        e.printStackTrace();
    }
    return null;
}


public static void getInTouch(Context context) 
{ 
	// ACTION_SEND with text/plain lets any app that takes shared text handle it, not just mail
	// apps. startActivity throws ActivityNotFoundException if none is installed.
	Intent emailIntent = new Intent(Intent.ACTION_SEND);
	emailIntent.setType("text/plain");
	String []strArr = new String[1];
	strArr[0] = "contact@app.example";
	emailIntent.putExtra(Intent.EXTRA_EMAIL, strArr);

	// The subject is left empty; only the fixed body text is filled in.
	emailIntent.putExtra(Intent.EXTRA_SUBJECT, ""); 
	emailIntent.putExtra(Intent.EXTRA_TEXT, "ICD-10 Contact");

	context.startActivity(emailIntent); 
}

/*
 * email
 */
public static void getInTouchOnlyMail(Context context)
{ 
	String subject = "";
	String body    = "ICD-10 Contact";
	// A mailto: URI with ACTION_VIEW limits the choice to apps that handle mail links, with the
	// recipient taken from the URI rather than from EXTRA_EMAIL.
	Intent mail = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:office@shop.example")); 
	mail.putExtra(Intent.EXTRA_SUBJECT, subject); 
	mail.putExtra(Intent.EXTRA_TEXT, body);        
	context.startActivity(mail);     

}

public static boolean isEmailValid(String email) {
    boolean isValid = false;

    String expression = "^[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?$";
    CharSequence inputStr = email;

    Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
    Matcher matcher = pattern.matcher(inputStr);
    if (matcher.matches()) {
         isValid = true;
    }
    return isValid;
}

public static boolean validEmail( String email ) {

    // Uses the platform's built-in address pattern, which can accept or reject different strings
    // than isEmailValid.
    return  Patterns.EMAIL_ADDRESS.matcher(email).matches();
}

public static int convertPixelsToDp(int px, Context context) {
	Resources resources = context.getResources();
	DisplayMetrics metrics = resources.getDisplayMetrics();
	// The ratio is computed in float, then truncated. Example: at 480 dpi, 100 px / 3.0 gives 33.
	int dp = (int) (px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
	return dp;
}
public static int convertDpToPixel(int dp, Context context) {
	Resources resources = context.getResources();
	DisplayMetrics metrics = resources.getDisplayMetrics();
	// Same ratio as convertPixelsToDp; at 240 dpi, 15 dp × 1.5 gives 22 after truncation.
	int px = (int) (dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
	return px;
}


public static void setUpSpinnerValues(Context context,Spinner spinner, String above_url, String[] myResArray) {
	
	ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(
			context, android.R.layout.simple_spinner_item, myResArray);
	
	// Specify the layout to use when the list of choices appears
	spinnerArrayAdapter
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	// Apply the adapter to the spinner
	spinner.setAdapter(spinnerArrayAdapter);
	// getPosition compares with equals against the array items; a value not in the array gives
	// position -1.
	spinner.setSelection(spinnerArrayAdapter.getPosition(above_url));
	
	
	
	
}



public static String getPrefString(String strKey, 
String strDefault, Context ctx) {
       // Mode 0 is MODE_PRIVATE. The file is named after the package, not BUY_PREF, so keys
       // written by saveIntoPreference are not visible here; strDefault is returned when the key
       // is absent.
       String strTmp = ctx.getSharedPreferences(ctx.getPackageName(), 
                                     0).getString(strKey, strDefault);
       return strTmp;
}
public static void editPrefString(String strKey, String strValue, Context ctx) {
    // Commits synchronously to the same package-named file that getPrefString reads.
    ctx.getSharedPreferences(ctx.getPackageName(), 
                                 0).edit().putString(strKey, strValue).commit();
}
}
