/*
 * Lets a signed-in user request a visit to one shop. The screen reads the shop name and ID from
 * the launching intent, fills a default date and time from the clock, and lets the user change
 * them through two radio groups and the date and time pickers. All of these inputs write into the
 * shared fields mSetDate and msetTiming, and the book button sends those fields with the remarks
 * through SendBookavisitservice. If the stored preferences show the mobile number is not verified,
 * the button starts a chain of dialogs instead: number entry, a MobileVarification request that
 * stores an OTP, OTP entry or SMS auto-fill, and an OTPVerification request that marks the number
 * verified. Once verified, the user presses the button again to book.
 */
package wellelix.fiftyone.luck.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.MobileVarification;
import com.prilebex.service.user.OTPVerification;
import com.prilebex.service.user.SendBookavisitservice;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.prilebex.utils.StringUtils;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.IncomingSms;
import wellelix.fiftyone.luck.widget.DetailsDialog;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.InvitFriendsAfterrBookDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.VerifyMobileNoDialog;
import wellelix.fiftyone.luck.widget.VerifyOTPDialog;

public class ShopBookavisitActivity extends BaseActivity {
    private ShopBookavisitActivity mContext;
    private Button mbtn_bookavisit;
    private EditText medt_remarks, medtfrom, medttilltime;
    private RadioButton mrad_today, mrad_nextdate, mrad_selectdate;
    private RadioButton mrad_timing1, mrad_timing2, mrad_timing3;
    private TextView mtxt_time, mtxt_date, mtxt_visittime, mtxt_remarks;
    private RadioGroup mradg_settime, mradg_timing;
    private ImageLoader imgLoader;
    private ImageView mimg_offer;
    /**
     * msetTiming holds the string sent as Time. It starts as the rounded current time, and the
     * timing radio group and the time picker overwrite it, so whichever of them fired last decides
     * the value sent.
     */
    private String mShopName, mShopID, msetTiming, mnewAMPM;
    private boolean nIsChecked;
    private String picencoded = "";
    private int DIALOG_CODE = 1;
    /**
     * Tells the shared date and time listeners which field a pick belongs to: 1 is the visit date
     * and 4 is the visit time. For any other value the listeners skip updating the views.
     */
    private int pickerTarget;
    private DetailsDialog mDetailsDialog;
    private Calendar calendar;
    private String mTimeHR, mTimeMIN;
    private String mAMPM = "AM";
    private String mnextTimeHR = "0";
    /**
     * mSetDate is the yyyy-MM-dd date sent as Date. mDateFrom keeps today's value so the Today
     * option can restore it after a custom pick, and smmonth and smDay are reused as scratch by
     * the date listener.
     */
    private String mSetDate, mDateFrom, mDateUpto, mTimeFrim, mTimeUpto, smDay, smmonth;
    private int day, month, year;
    /**
     * The rounded start time in 24-hour form. It seeds the time picker every time the picker
     * opens, because the picker result never writes back to these fields.
     */
    private int mHR, mMIN;
    private int nextday;
    private int mday;
    private int mmonth, myear, mnextday;
    /**
     * mnextDate is the yyyy-MM-dd value used by the Next date option.
     */
    private String smnextDate, mnextDate;

    private Handler handler = new Handler();
    /**
     * Delay in milliseconds before the single SMS auto-fill check in the OTP dialog. RESEND_TIMER2
     * runs the hint change 100 ms after that check.
     */
    private final static long RESEND_TIMER = 10000;
    private final static long RESEND_TIMER2 = RESEND_TIMER + 100;
    VerifyMobileNoDialog mVerifyMobileNoDialog;
    VerifyOTPDialog mVerifyOTPDialog;
    /**
     * Holds the Result.Message from the first OTP request. The auto-fill check compares the
     * incoming SMS text against it, and a resend does not change it.
     */
    private String msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_shopbookavisit);
        // Keeps the soft keyboard closed on entry, since the date and time fields open pickers
        // rather than take typed input.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Intent intent = getIntent();
        if (intent != null) {
            mShopName = intent.getStringExtra("ShopName");
            mShopID = intent.getStringExtra("ShopID");
            // Also copies the shop ID into the static Const.shopperId, which is shared outside
            // this activity.
            Const.shopperId = mShopID;
        }
        // setheader trims the name, so the launching intent must supply ShopName or this call
        // throws.
        setheader(mShopName);
        trackScreen(mContext.getResources().getString(R.string.booked_visit));
        CleverTapEventTrackScreen(mContext, mContext.getResources().getString(R.string.booked_visit));

        calendar = Calendar.getInstance();
        // Round the minutes up to the next multiple of five
        calendar.add(Calendar.MINUTE, 5 - calendar.get(Calendar.MINUTE) % 5);
        // With the rounding above, 10:07 becomes 10:10 but 10:10 becomes 10:15, because a minute
        // already on a multiple of five still adds 5. Near midnight, 23:58 rolls to 00:00, so
        // every field read below, including the date, takes the next day.
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        mHR = calendar.get(Calendar.HOUR_OF_DAY);
        mMIN = calendar.get(Calendar.MINUTE);


        // Calendar.AM_PM is either AM or PM, so notation always ends up set to one of the two
        // labels.
        String notation = "";
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            notation = "AM";
        } else if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
            notation = "PM";
        }

        // Calendar.HOUR counts 0 to 11, so 0 is shown as 12. For example, 13:05 gives "1:05 PM"
        // and 00:20 gives "12:20 AM".
        String hour12 = "" + calendar.get(Calendar.HOUR);
        if (calendar.get(Calendar.HOUR) == 0) {
            hour12 = "12";
        }

        mTimeHR = hour12;
        mTimeMIN = pad(mMIN);
        mnextTimeHR = hour12;
        // The hour has no padding but the minute does, so the default reads like "9:05 AM". The
        // same string becomes the initial msetTiming, so booking without touching the time sends
        // the rounded current time.
        medttilltime.setText(hour12 + ":" + mTimeMIN + " " + notation);
        msetTiming = hour12 + ":" + mTimeMIN + " " + notation;
        mnewAMPM = notation;

        // Calendar.MONTH is zero-based, so one is added and a single digit is zero-padded. March
        // is index 2 and gives "03".
        if (month + 1 < 10) {
            LogUtils.error("date from-", "1" + month);
            mmonth = month + 1;
            smmonth = "0" + mmonth;
        } else {
            LogUtils.error("date upto-", "2");
            mmonth = (month + 1);
            smmonth = "" + mmonth;
        }
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        if (day < 10) {
            smDay = "0" + day;
        } else {
            smDay = String.valueOf(day);
        }

        mnextday = day;

        nextday = day + 1;

        if (nextday < 10) {
            smnextDate = "0" + nextday;
        } else {
            smnextDate = String.valueOf(nextday);
        }
        // Built from the rounded time plus 86,400,000 ms rather than from day + 1. On the last day
        // of a month this gives day 01 of the following month.
        mnextDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(calendar.getTimeInMillis() + 24 * 60 * 60 * 1000L));

        // The visible text uses the short month name and the sent value uses digits. Day 5 of
        // month index 2 shows as "05 Mar, " plus the year, and mDateFrom becomes the year followed
        // by "-03-05".
        medtfrom.setText(smDay + " " + months[month] + ", " + year);
        mDateFrom = year + "-" + smmonth + "-" + smDay;
        mSetDate = mDateFrom;
        LogUtils.info("today==" + mSetDate + " next Date==" + mnextDate);
        mtxt_visittime.setText(mContext.getString(R.string.bookavisittext) + " " + mShopName + "." + mContext.getString(R.string.bookavisittextnext));
    }

    /**
     * Sets the title from the shop name and wires the back icon to close the screen. name must not
     * be null because of the trim.
     */
    public void setheader(String name) {
        HeaderView header = this.getHeaderView();
        header.setTitle(name.trim());
        header.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void setUpHeaderView() {
        HeaderView header = this.getHeaderView();
        header.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        // Binds every view field. FontTypeFace then applies the app font to all of them, including
        // the two radio groups.
        mbtn_bookavisit = (Button) findViewById(R.id.btn_bookavisit);
        mtxt_visittime = (TextView) findViewById(R.id.txt_visittime);
        mtxt_time = (TextView) findViewById(R.id.txt_time);
        mradg_settime = (RadioGroup) findViewById(R.id.radg_settime);
        mradg_timing = (RadioGroup) findViewById(R.id.radg_timing);
        medt_remarks = (EditText) findViewById(R.id.edt_remarks);
        mrad_selectdate = (RadioButton) findViewById(R.id.rad_selectdate);
        mrad_today = (RadioButton) findViewById(R.id.rad_today);
        mrad_nextdate = (RadioButton) findViewById(R.id.rad_nextdate);
        mrad_timing1 = (RadioButton) findViewById(R.id.rad_timing1);
        mrad_timing2 = (RadioButton) findViewById(R.id.rad_timing2);
        mrad_timing3 = (RadioButton) findViewById(R.id.rad_timing3);
        mtxt_date = (TextView) findViewById(R.id.txt_date);
        medtfrom = (EditText) findViewById(R.id.edtfrom);
        medttilltime = (EditText) findViewById(R.id.edtfromTime);
        mtxt_remarks = (TextView) findViewById(R.id.txt_remarks);
        FontTypeFace.setTypeFace(mContext, mbtn_bookavisit, medtfrom, mtxt_remarks, medttilltime, mtxt_date, mrad_today, mrad_timing2, mrad_timing3, mrad_timing1, mrad_nextdate, mtxt_visittime, mtxt_time, mradg_settime, mradg_timing, mrad_selectdate);
    }

    @Override
    protected void setupData() {
        // Both fields are made non-focusable so a tap reaches the click listeners below, which
        // open pickers instead of the keyboard.
        medttilltime.setFocusable(false);
        medtfrom.setFocusable(false);
        mradg_settime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtils.error("id=" + mradg_settime.getCheckedRadioButtonId() + "checkedId" + checkedId);

                mradg_settime.getCheckedRadioButtonId();
                // RadioGroup calls this only when the checked button changes. Tapping the already
                // checked select-date option does not reopen the picker, but tapping the date
                // field does.
                if (checkedId == R.id.rad_today) {
                    // Choosing Today or Next date also resets the select-date label, which a
                    // custom pick had replaced with the chosen date.
                    mSetDate = mDateFrom;
                    nIsChecked = ((RadioButton) mradg_settime.findViewById(R.id.rad_today)).isChecked();
                    ((RadioButton) mradg_settime.findViewById(R.id.rad_selectdate)).setText(mContext.getString(R.string.selectdate));
                } else if (checkedId == R.id.rad_nextdate) {

                    mSetDate = mnextDate;
                    nIsChecked = ((RadioButton) mradg_settime.findViewById(R.id.rad_nextdate)).isChecked();
                    ((RadioButton) mradg_settime.findViewById(R.id.rad_selectdate)).setText(mContext.getString(R.string.selectdate));
                } else if (checkedId == R.id.rad_selectdate) {
                    // Opens the date picker. If the user cancels it, the listener never runs and
                    // mSetDate keeps its previous value even though this option now looks checked.
                    pickerTarget = 1;
                    CreateDate(DIALOG_CODE);
                    nIsChecked = ((RadioButton) mradg_settime.findViewById(R.id.rad_selectdate)).isChecked();
                }
                LogUtils.error("nIsChecked" + nIsChecked);
            }
        });
        mradg_timing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtils.error("id=" + mradg_timing.getCheckedRadioButtonId() + "checkedId" + checkedId);
                mradg_timing.getCheckedRadioButtonId();
                if (checkedId == R.id.rad_timing1) {
                    // Each preset replaces msetTiming with a fixed string resource, discarding any
                    // time picked earlier.
                    msetTiming = getString(R.string.timing1);
                } else if (checkedId == R.id.rad_timing2) {
                    msetTiming = getString(R.string.timing2);
                } else if (checkedId == R.id.rad_timing3) {
                    msetTiming = getString(R.string.timing3);
                }
                LogUtils.error("msetTiming==" + msetTiming);
            }
        });
        mbtn_bookavisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "".equals(null) is false, so a null user ID passes the first test and the null
                // test sends it to the login branch. Empty and missing IDs are treated alike.
                if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null){
                    // Verification is stored as a string, and only "true", in any case, counts as
                    // verified.
                    if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
                        JsonObject object = new JsonObject();
                        object.addProperty("ShopID", mShopID);
                        object.addProperty("UserID", AppPreference.getInstance().getUserID());
                        object.addProperty("Remarks", medt_remarks.getText().toString().trim());
                        object.addProperty("Date", mSetDate);
                        object.addProperty("Time", msetTiming);
                        // The request starts before the tracking calls below. The parsing in those
                        // calls therefore cannot stop the booking from being sent.
                        getServiceData(object);
                        // Requires the user ID and shop ID to be decimal integers and the stored
                        // latitude and longitude to be parseable doubles; otherwise parseInt or
                        // parseDouble throws here.
                        TrackUserActivity(mContext, Integer.parseInt(AppPreference.getInstance().getUserID()),Integer.parseInt(mShopID), mContext.getString(R.string.bookavisit), "", Double.parseDouble(AppPreference.getInstance().getLatitude()),Double.parseDouble(AppPreference.getInstance().getLongitude()),AppPreference.getInstance().getCityId());
                        SendEventGoogleAnalytics(mContext, "Book a visit confirm", "Click", "User (" + AppPreference.getInstance().getUserID() + ") has shown interest");
                        CleverTapEventsPropertiesBookVisit(mContext, mShopID, mShopName, mContext.getResources().getString(R.string.booked_visit), AppPreference.getInstance().getUserID());
                    }else{
                        // Nothing is booked on this path. After the OTP flow sets the verified
                        // flag, the user must press the button again.
                        openVarifyMobileNoDialog();
                    }
                }else{
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                    // Sends the user to the login screen and closes this one, so on return the
                    // booking screen has to be opened again.
                    startActivity(new Intent(mContext, LoginRegisterActivity.class));
                    finish();
                }
            }
        });
        medtfrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target 1 makes the date listener update both the field text and mSetDate.
                pickerTarget = 1;
                CreateDate(DIALOG_CODE);
            }
        });

        medttilltime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target 4 is the only value for which the time listener writes mTimeUpto.
                pickerTarget = 4;
                onTimeCreateDialog(DIALOG_CODE);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending OTP auto-fill and hint runnables so they cannot touch a dialog after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shows a progress dialog for the length of the booking request. On success it opens the
     * invite dialog; on a "fail" status it toasts the server message; on a network error it shows
     * a generic toast.
     */
    public void getServiceData(JsonObject object) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new SendBookavisitservice(mContext, object, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object output) {
                try {
                    JSONObject jsonObject = new JSONObject(output.toString());

                    // The status key and the success value both come from string resources, while
                    // the fail branch below reads the literal "Status" key.
                    if (jsonObject.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        String result = jsonObject.optString("Message");
                        LogUtils.info("result==" + result);

                        // The booking screen stays open behind the invite dialog, and tapping
                        // outside that dialog closes it.
                        InvitFriendsAfterrBookDialog alert = new InvitFriendsAfterrBookDialog(currContext, currActivity, result, mShopID);
                        alert.setCanceledOnTouchOutside(true);
                        alert.show();
                    } else {
                        if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                            AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        }
                    }
                    // Dismissed on every parsed outcome, including a status that is neither
                    // success nor fail, which shows no message.
                    mProgressBarDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed response lands here and only closes the progress dialog, with no
                    // message to the user.
                    mProgressBarDialog.dismiss();
                }

            }

            @Override
            public void handleOnFailure(ServiceException exception, Object output) {
                mProgressBarDialog.cancel();
                // The toast appears only when the exception carries a message; otherwise the
                // progress dialog closes silently.
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

        }).execute();
    }

    /**
     * First step of verification: a centred, dimmed dialog for the number. The close cross and the
     * skip text both cancel it without changing any state.
     */
    private void openVarifyMobileNoDialog() {
        mVerifyMobileNoDialog = new VerifyMobileNoDialog(mContext);
        Window window = mVerifyMobileNoDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mVerifyMobileNoDialog.setTitle(mContext.getString(R.string.VarifyMobileNo));
        final EditText editText = mVerifyMobileNoDialog.getEditText();
        editText.setHint(mContext.getResources().getString(R.string.makepaymentviamobileno));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Allows up to 20 digits to be typed. Whether the number is accepted is decided later by
        // StringUtils.isMobileNo.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        FontTypeFace.setTypeFace(mContext, editText);
        mVerifyMobileNoDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVerifyMobileNoDialog.cancel();
            }
        });
        mVerifyMobileNoDialog.setTextId(R.id.txtLeftSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVerifyMobileNoDialog.cancel();
            }
        });
        mVerifyMobileNoDialog.setRightButton(mContext.getString(R.string.send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is caught here so validateAndSendMobileNo only receives text.
                if (editText.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter Mobile No");
                } else {
                    validateAndSendMobileNo(editText.getText().toString());
                }
            }
        });
        mVerifyMobileNoDialog.show();
    }

    /**
     * Stores the number and requests an OTP only when StringUtils.isMobileNo accepts it; otherwise
     * it shows a toast and the dialog stays open for another try.
     */
    private void validateAndSendMobileNo(String mobile) {
        boolean valid = true;
        if (!StringUtils.isMobileNo(mobile)) {
            AlertUtils.showToast(mContext, "Please Enter 10 digit Mobile No");
            valid = false;
        }
        if (valid) {
            // Saved before the server replies because the resend and the OTP verify requests read
            // the number back from preferences.
            AppPreference.getInstance().setUserMobileNo(mobile);
            JsonObject object = new JsonObject();
            object.addProperty("MobileNo", mobile);
            object.addProperty("UserID", AppPreference.getInstance().getUserID());
            // false asks the service to send an OTP; the verify request later sends the same
            // fields with true.
            object.addProperty("VerifyMobileNo", false);
            SendDataToService(object);
        }
    }

    /**
     * Sends the OTP request. On success it stores the OTP and message, then replaces the number
     * dialog with the OTP dialog. On a fail status the number dialog stays open.
     */
    private void SendDataToService(JsonObject object) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new MobileVarification(object, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object output) {
                try {
                    JSONObject jsonObject = new JSONObject(output.toString());
                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        // The OTP is kept locally and later compared with what the user types.
                        // getJSONObject throws if Result is absent, which the catch below absorbs.
                        AppPreference.getInstance().setOTP(jsonObject.getJSONObject("Result").optString("OTPCode"));
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        // Captured before the OTP dialog opens, because the auto-fill runnable
                        // scheduled there compares against this value.
                        msg = jsonObject.getJSONObject("Result").optString("Message");
                        mVerifyMobileNoDialog.dismiss();
                        openVarifyOTPDialog();
                    } else {
                        if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                            AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try so the progress dialog closes even when parsing throws.
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object output) {
                mProgressBarDialog.cancel();
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

        }).execute();
    }

    /**
     * Second step of verification. It sets up manual entry, resend, and a delayed SMS check, and
     * all three end in SendOTPService.
     */
    private void openVarifyOTPDialog() {
        mVerifyOTPDialog = new VerifyOTPDialog(mContext);
        Window window = mVerifyOTPDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mVerifyOTPDialog.setTitle(mContext.getString(R.string.verify_otp));
        final EditText editText = mVerifyOTPDialog.getEditText();
        editText.setHint(mContext.getResources().getString(R.string.otpwait));
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        FontTypeFace.setTypeFace(mContext, editText);

        mVerifyOTPDialog.setRightImageButton(R.drawable.ic_round_cross)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVerifyOTPDialog.dismiss();
                    }
                });
        // Resending reuses the saved number and replaces the stored OTP, but keeps the original
        // msg used for SMS matching.
        mVerifyOTPDialog.setLeftResend(mContext.getString(R.string.resendOTP)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject object = new JsonObject();
                object.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                object.addProperty("UserID", AppPreference.getInstance().getUserID());
                object.addProperty("VerifyMobileNo", false);
                ReSendDataToService(object);
            }
        });
        // Auto-fill and verify the OTP once the matching SMS has arrived
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs once, 10 s after the dialog opens. If no matching SMS has arrived by then,
                // nothing retries and the user has to type the code.
                if (IncomingSms.MSG.equalsIgnoreCase(msg)) {
                    editText.setText(AppPreference.getInstance().getOTP());
                    // The field was just filled from the stored OTP, so this matches unless the
                    // length filter of 10 cut the code short.
                    if (editText.getText().toString().equals(AppPreference.getInstance().getOTP())) {
                        JsonObject object = new JsonObject();
                        object.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                        object.addProperty("UserID", AppPreference.getInstance().getUserID());
                        object.addProperty("VerifyMobileNo", true);
                        SendOTPService(object);
                    } else {
                        AlertUtils.showToast(mContext, "InValid OTP");
                    }
                }
            }
        }, RESEND_TIMER);

        // After the auto-fill attempt, the waiting hint is swapped for the normal OTP hint.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setHint(mContext.getString(R.string.otp));
            }
        }, RESEND_TIMER2);
        mVerifyOTPDialog.setRightButton(mContext.getString(R.string.verify)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().equalsIgnoreCase("")) {
                    AlertUtils.showToast(mContext, "Please Enter OTP");
                } else {
                    // The code is checked locally against the stored OTP. The server call only
                    // records the verification and is made only after a local match.
                    if (editText.getText().toString().equals(AppPreference.getInstance().getOTP())) {
                        JsonObject object = new JsonObject();
                        object.addProperty("MobileNo", AppPreference.getInstance().getUserMobileNo());
                        object.addProperty("UserID", AppPreference.getInstance().getUserID());
                        object.addProperty("VerifyMobileNo", true);
                        SendOTPService(object);
                    } else {
                        AlertUtils.showToast(mContext, "InValid OTP");
                    }
                }
            }
        });
        mVerifyOTPDialog.show();
    }

    /**
     * Marks the number verified on a success status. The user then has to press the book button
     * again, since this does not send the booking.
     */
    private void SendOTPService(JsonObject object) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new OTPVerification(object, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object output) {
                try {
                    JSONObject jsonObject = new JSONObject(output.toString());
                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        // This stored flag is what the book button checks, so after success it
                        // takes the booking branch.
                        AppPreference.getInstance().setIs_MobileVerified("true");
                        mVerifyOTPDialog.dismiss();
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        JsonObject object = new JsonObject();
                        object.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                        object.addProperty("OfferID", "");
                    } else {
                        if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                            AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try so the progress dialog closes on every success-path outcome.
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object output) {
                mProgressBarDialog.cancel();
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

        }).execute();
    }

    /**
     * Same request as SendDataToService, but on success it only refreshes the stored OTP. The OTP
     * dialog stays open and msg is left unchanged.
     */
    private void ReSendDataToService(JsonObject object) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new MobileVarification(object, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object output) {
                try {
                    JSONObject jsonObject = new JSONObject(output.toString());
                    if (jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AppPreference.getInstance().setOTP(jsonObject.getJSONObject("Result").optString("OTPCode"));
                        AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                    } else {
                        if (jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                            AlertUtils.showToast(mContext, jsonObject.optString("Message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object output) {
                mProgressBarDialog.cancel();
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }

        }).execute();
    }

    //DatePicker
    public void CreateDate(int id) {
        // Opens at the year, month and day set in onCreate, not at the last pick, because the date
        // listener never updates those fields.
        final DatePickerDialog dialog = new DatePickerDialog(mContext, datePickerListener, year, month, day);
        DatePicker dp = dialog.getDatePicker();
        // The latest selectable date is a fixed offset in milliseconds past the rounded current
        // time.
        long future_date = calendar.getTimeInMillis() + 2465437500L;
        // Dates before the rounded current time cannot be picked.
        dp.setMinDate(calendar.getTimeInMillis());

        dp.setMaxDate(future_date);
        // Shows only the spinner style, without the calendar grid.
        dp.setCalendarViewShown(false);
        dialog.show();
    }

    /**
     * Formats the picked date the same way onCreate does. It overwrites the shared smmonth and
     * smDay fields, but mDateFrom keeps today's value.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            // selectedMonth is zero-based like Calendar.MONTH. Index 9 becomes "10" and index 0
            // becomes "01".
            if (selectedMonth + 1 < 10) {
                LogUtils.error("date from-", "1" + selectedMonth);
                mmonth = selectedMonth + 1;
                smmonth = "0" + mmonth;
            } else {
                LogUtils.error("date upto-", "2");
                mmonth = (selectedMonth + 1);
                smmonth = "" + mmonth;
            }
            myear = selectedYear;

            String[] months = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

            if (selectedDay < 10) {
                smDay = "0" + selectedDay;
            } else {
                smDay = String.valueOf(selectedDay);
            }
            // Only target 1 changes the visible date, the select-date label and the date that is
            // sent.
            if (pickerTarget == 1) {

                medtfrom.setText(smDay + " " + months[selectedMonth] + ", " + selectedYear);
                ((RadioButton) mradg_settime.findViewById(R.id.rad_selectdate)).setText(smDay + " " + months[selectedMonth] + ", " + selectedYear);
                // Picking day 7 of month index 11 gives the year followed by "-12-07".
                mSetDate = selectedYear + "-" + smmonth + "-" + smDay;
            }

        }
    };

    public void onTimeCreateDialog(int id) {
        // false makes the picker show a 12-hour clock with AM and PM. It always opens at the
        // rounded start time.
        TimePickerDialog tpd = new TimePickerDialog(mContext, timePickerListener, mHR, mMIN, false);
        tpd.show();
    }

    private TimePickerDialog.OnTimeSetListener timePickerListener =
            new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int h, int m) {

                    LogUtils.error("new time:" + h + "-" + m);
                    String notation = "";
                    // Starts from the current date and only the hour and minute are replaced, so
                    // the date part is only used to find AM or PM.
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.HOUR_OF_DAY, h);
                    c.set(Calendar.MINUTE, m);
                    // Unlike onCreate, exact multiples stay as they are: m=0 adds 0, m=7 adds 3 to
                    // give 10, and m=58 adds 2 so the time rolls into the next hour.
                    c.add(Calendar.MINUTE, (5 - m % 5) % 5);
                    if (c.get(Calendar.AM_PM) == Calendar.AM) {
                        notation = "AM";
                    } else if (c.get(Calendar.AM_PM) == Calendar.PM) {
                        notation = "PM";
                    }

                    // Same 12-hour rule as onCreate: a picked 12:30 gives HOUR 0, which is shown
                    // as "12:30 PM".
                    String hour12 = "" + c.get(Calendar.HOUR);
                    if (c.get(Calendar.HOUR) == 0) {
                        hour12 = "12";
                    }
                    mTimeHR = hour12;
                    mTimeMIN = pad(c.get(Calendar.MINUTE));
                    mAMPM = notation;
                    // mTimeUpto is written only here, so with any other target it keeps an earlier
                    // value.
                    if (pickerTarget == 4) {
                        medttilltime.setText(mTimeHR + ":" + mTimeMIN + " " + mAMPM);
                        mTimeUpto = mTimeHR + ":" + mTimeMIN + " " + mAMPM;
                    }
                    // Copies whatever mTimeUpto holds, so the Time sent is the last value the
                    // picker wrote for target 4.
                    msetTiming = mTimeUpto;

                    LogUtils.info("Time==" + msetTiming);
                }
            };

    /**
     * Zero-pads values below 10 for minutes, so 5 becomes "05" and 42 stays "42".
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }
}
