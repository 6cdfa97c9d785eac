/*
 * Lets the user pick a parking slot and a start time at a mall, then saves the booking and offers
 * to invite others to it. newInstance stores the keyword, mall id and mall name in static fields
 * that the instance reads later. initUI binds the views, setData wires the listeners and reads
 * GPS, and onActivityCreated fills in today's date and a default time half an hour ahead. The time
 * picker writes its choice back to the time field. That text goes into the save request with the
 * coordinates and chosen slot id. On success, the returned ParkingID is kept and, after a delay on
 * the shared handler, a dialog offers inviting others or moving on to the confirmation screen.
 */
package wellelix.fiftyone.luck.fragment;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bumptech.glide.Glide;
import com.prilebex.bean.User;
import com.prilebex.db.AppPreference;
import com.prilebex.roundimage.CircularImageView;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.CustomeSpinnerAdapter;
import wellelix.fiftyone.luck.Adapter.InviteMobileNoInShoppingPlanAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.BookParkingPlanActivity;
import wellelix.fiftyone.luck.activity.InviteEmailandSMSFeedActivity;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.BookParkingPlanSaveRequest;
import wellelix.fiftyone.luck.retrofit.response.ShoppingPlanPublishedResult;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.InviteEmailSMSDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class BookParkingSlotFragment extends BaseFragment {
    private InviteEmailSMSDialog Invitedialog;
    private BookParkingSlotFragment instance;
    private TextView mTxtLeft, mTxtTitle, mtxt_opt, mtxt_searchTitle, mtxt_name, mtxt_stores, mtxt_likes, mtxt_hours;
    public Fragment fragment;
    private boolean isLoading, isanimate;
    private CircularImageView mProfilePicImg;
    private static String selectedKeywordId;
    private ArrayList<User> mList;
    private ListView mListView;
    /**
     * Delayed work is posted here so onDestroyView can clear it with one call, and a pending
     * invite dialog then never runs after the view is gone.
     */
    private Handler handler = new Handler();
    private Button mbtn_next, mbtn_DateTime, mbtn_skip;
    private static final long INVITE_DIALOG_DELAY = 2000; // 2 sec
    private RelativeLayout mrel_profile, mre_shop_default, mrel_mall, mrel_invite_list, mrel_search,
            mrel_creative, mrel_top;
    /**
     * These are static, so every instance shares them, and each newInstance call overwrites the
     * values any existing fragment reads.
     */
    private static String mMallName, MHID;
    private TextView mtv_date, mtv_mall_name, mtv_planing_title, mtv_schedule,
            mtv_loading;
    private ImageView miv_creative4;
    private LinearLayout mrel_datetime, mlin_search;
    private double myStartLatitude, myStartLongitude;
    private GPSTracker gps;
    private ProgressBarDialog mProgressBarDialog;
    private int mPageSize = 10;
    /**
     * SlotId stays 0 until a spinner item is selected, and whatever it holds is sent as the slot
     * count in the save request.
     */
    private int mCurrentPageIndex = 0, SlotId;
    private List<ShoppingPlanPublishedResult> mlist;
    private EditText medt_search, medtfrom, medtfromTime;
    private int mTotalCount;
    private String selectedMobileNo = "";
    private InviteMobileNoInShoppingPlanAdapter mInviteMobileNoInShoppingPlanAdapter;
    private String mTimeHR, mTimeMIN, mTimeFrim, mTimeUpto, mnextTimeHR = "0", mDateFrom, mDateUpto, msetTiming,
            mAMPM = "AM", mSetDate, mnextDate;
    private TextView mheader_txt_create_plan;
    private int month, nextday, myear, mday, day, mnextday, mHR, mMIN, mmonth, pickerTarget, year;
    private String smmonth, smDay, smnextDate, mnewAMPM;
    private Calendar calendar;
    private String picencoded = "";
    private int DIALOG_CODE = 1;
    private ImageView miv_creative, mimg_logo;
    private CustomeSpinner sp_hours;
    private BookParkingPlanActivity mContext;
    /**
     * BookingId is filled from the save response and read by both invite dialog buttons, so it is
     * only meaningful after a successful save.
     */
    private String BookingId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast requires the host to be a BookParkingPlanActivity; any other activity makes it
        // throw ClassCastException.
        mContext = (BookParkingPlanActivity) this.getActivity();
        View view = inflater
                .inflate(R.layout.fragment_book_parking_plan_slot, null);
        return view;
    }

    @Override
    public void initUI(Bundle bundle) {
        // getView() must be non-null here, so this can only run after onCreateView has returned
        // its view.
        mbtn_next = (Button) this.getView().findViewById(R.id.btn_next);
        mProfilePicImg = (CircularImageView) this.getView().findViewById(R.id.img_profile);
        miv_creative = (ImageView) this.getView().findViewById(R.id.iv_creative);
        mtv_planing_title = (TextView) this.getView().findViewById(R.id.tv_planing_title);
        mtv_mall_name = (TextView) this.getView().findViewById(R.id.tv_mall_name);
        mtv_schedule = (TextView) this.getView().findViewById(R.id.tv_schedule);
        mrel_top = (RelativeLayout) this.getView().findViewById(R.id.rel_top);
        mrel_search = (RelativeLayout) this.getView().findViewById(R.id.rel_search);
        mrel_creative = (RelativeLayout) this.getView().findViewById(R.id.rel_creative);
        mrel_profile = (RelativeLayout) this.getView().findViewById(R.id.rel_profile);
        mtv_date = (TextView) this.getView().findViewById(R.id.tv_date);
        sp_hours = (CustomeSpinner) this.getView().findViewById(R.id.sp_hours);
        mtxt_hours = (TextView) this.getView().findViewById(R.id.txt_hours);
        medtfromTime = (EditText) this.getView().findViewById(R.id.edtfromTime);
        mtxt_opt = (TextView) this.getView().findViewById(R.id.txt_opt);

        FontTypeFace.setTypeFace(mContext, mTxtTitle, mbtn_next, mtxt_hours,
                mtxt_opt,
                mbtn_skip, mbtn_DateTime, mtv_mall_name, mtv_schedule,
                mtv_planing_title, mheader_txt_create_plan, mtv_loading, mtxt_name, mtxt_stores,
                mtxt_likes, medt_search
        );
        FontTypeFace.setTypeFaceBold(mContext, medtfromTime, medtfrom, mtv_date);
        UiUtils.SpinnerPopup(sp_hours, 500);

    }

    @Override
    public void setData(Bundle bundle) {
        // Location is read once per setData. If it cannot be obtained, both coordinates keep their
        // default 0.0 and those zeros are sent with the booking.
        gps = new GPSTracker(mContext);
        Invitedialog = new InviteEmailSMSDialog(mContext);
        // check if GPS location can get
        if (gps.canGetLocation()) {
            myStartLatitude = gps.getLatitude();
            myStartLongitude = gps.getLongitude();
            LogUtils.info("@@@ Latitude & Longitude  :" + myStartLatitude + " & "
                    + myStartLongitude);
        }
        // With focus disabled, a tap reaches the click listener below and opens the time picker
        // instead of the soft keyboard.
        medtfromTime.setFocusable(false);
        UiUtils.hideSoftKeyboard(mContext);
        // The stored image path is appended to a fixed base address, and nothing is loaded when
        // the path is empty, leaving the layout's own image.
        if (!AppPreference.getInstance().getImagePath().equals("")) {
            Glide.with(mContext)
                    .load("http://media.example" + AppPreference.getInstance().getImagePath())
                    .placeholder(R.drawable.ic_profile_defoult)
                    .crossFade()
                    .into(mProfilePicImg);
        }
        // Each tap starts a new save request with a new progress dialog; nothing here blocks
        // repeated taps.
        mbtn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveParkingDetails();
            }
        });
        Animation gfr_anim = AnimationUtils.loadAnimation(mContext, R.anim.grow_from_top);
        gfr_anim.setDuration(1000);// in milisecond

        mrel_search.startAnimation(gfr_anim);

        mtv_mall_name.setText(mMallName);

        // The slot list is static on the activity. When it is null the spinner gets no adapter,
        // and the hours label's click handler does nothing.
        if (BookParkingPlanActivity.mSlotList != null) {
            CustomeSpinnerAdapter mCustomeSpinnerAdapter = new CustomeSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right,
                    BookParkingPlanActivity.mSlotList,mContext.getResources().getString(R.string.parking_slot_hr));
            sp_hours.setAdapter(mCustomeSpinnerAdapter);
        }
        mtxt_hours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BookParkingPlanActivity.mSlotList != null) {
                    sp_hours.performClick();
                    // A new listener is installed on every tap, replacing the previous one. The
                    // position i indexes the same mSlotList that backs the adapter, so names and
                    // ids line up with the rows.
                    sp_hours.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            mtxt_hours.setText(BookParkingPlanActivity.mSlotList.get(i).getName());
                            SlotId=BookParkingPlanActivity.mSlotList.get(i).getId();
                            LogUtils.error("Slot Id="+SlotId);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
            }
        });

        // pickerTarget is set to 4 before the dialog opens because the time listener only updates
        // the field for that value.
        medtfromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerTarget = 4;
                onTimeCreateDialog(DIALOG_CODE);
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        mHR = calendar.get(Calendar.HOUR_OF_DAY);
        mMIN = calendar.get(Calendar.MINUTE);

        // This local shadows the field of the same name, so the field keeps its "AM" default here,
        // and only mnewAMPM, msetTiming and mHR get this value.
        String mAMPM = "";
        if (calendar.get(Calendar.AM_PM) == Calendar.AM)
            mAMPM = "AM";
        else if (calendar.get(Calendar.AM_PM) == Calendar.PM)
            mAMPM = "PM";
        // Calendar.HOUR is 0 for both noon and midnight, so that case is shown as "12".
        String nhr = "";
        if (calendar.get(Calendar.HOUR) == 0)
            nhr = "12";
        else
            nhr = "" + calendar.get(Calendar.HOUR);

        // default time is half an hour from now
        mMIN = mMIN + 30;
        mTimeHR = nhr;
        // Worked examples: at 10:45 PM the minutes become 75, wrap to 15 and the hour goes 10 to
        // 11, giving "11:15 PM". At 11:40 AM they give 12:10 and the marker flips to PM. At 12:50
        // PM the hour goes 12 to 13 and is reset to "01", giving "01:20 PM".
        if (mMIN >= 60) {
            mMIN = mMIN - 60;
            int newHR = Integer.parseInt(mTimeHR) + 1;
            mTimeHR = String.valueOf(newHR);
            LogUtils.error("mTimeHR==" + mTimeHR + " mMIN" + mMIN);
            // Reaching 12 by adding one hour means the time crossed noon or midnight, which is why
            // the AM/PM marker flips only in this case.
            if (Integer.parseInt(mTimeHR) == 12) {
                if (mAMPM.equalsIgnoreCase("AM")) {
                    mAMPM = "PM";
                } else if (mAMPM.equalsIgnoreCase("PM")) {
                    mAMPM = "AM";
                }
            } else if (Integer.parseInt(mTimeHR) > 12) {
                mTimeHR = "01";
            }
        }
        // pad keeps two digits for minutes, e.g. 5 becomes "05".
        mTimeMIN = pad(mMIN);
        msetTiming = mTimeHR + ":" + mTimeMIN + " " + mAMPM;
        mnewAMPM = mAMPM;

        //  date format for current  month
        if (month + 1 < 10) {
            LogUtils.error("date from-", "1" + month);
            // Only smmonth is zero-padded, e.g. zero-based month 2 gives "03".
            mmonth = month + 1;
            smmonth = "0" + mmonth;
        } else {
            LogUtils.error("date upto-", "2");
            mmonth = (month + 1);
            smmonth = "" + mmonth;
        }

        // Indexed by the zero-based Calendar.MONTH value, so month 0 gives "Jan".
        String[] monthName = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
                "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        if (day < 10) {
            smDay = "0" + day;
        } else {
            smDay = String.valueOf(day);
        }
        mnextday = day;
        // nextday is simply day plus one and only feeds smnextDate; it is not checked against the
        // month length.
        nextday = day + 1;
        if (nextday < 10)
            smnextDate = "0" + nextday;
        else
            smnextDate = String.valueOf(nextday);

        // Shows the day, short month name and year, e.g. day 7 of zero-based month 2 shows "07
        // Mar, " followed by the year.
        mtv_date.setText(smDay + " " + monthName[month] + ", " + year);

        // mDateFrom is in year-month-day order with a padded month and day.
        mDateFrom = year + "-" + smmonth + "-" + smDay;
        mSetDate = mDateFrom;
        medtfromTime.setText(msetTiming);
        // mHR and mMIN set where the time picker starts. mHR is the 24-hour value from mTimeHR and mAMPM.
        mHR = Integer.parseInt(mTimeHR) % 12 + (mAMPM.equalsIgnoreCase("PM") ? 12 : 0);
        mMIN = Integer.parseInt(mTimeMIN);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Clears the delayed invite dialog posted after a successful save, along with anything
        // else queued on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * The arguments go into static fields, not a Bundle, so the returned fragment carries no
     * arguments of its own.
     */
    public static BookParkingSlotFragment newInstance(String mselectedKeywordId, String mmall_id, String mmall_name) {
        LogUtils.info("Selected keywod id=" + mselectedKeywordId + " MHID==" + mmall_id);
        selectedKeywordId = mselectedKeywordId;
        MHID = mmall_id;
        mMallName = mmall_name;
        BookParkingSlotFragment mFragment = new BookParkingSlotFragment();

        return mFragment;
    }

    /**
     * Replaces whatever is in container_main, tagged by the new fragment's simple class name. The
     * transaction is not added to the back stack.
     */
    private void addFragment(Fragment mFragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.container_main, mFragment, mFragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * Only values below 10 get a leading zero; larger values are returned as they are.
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    public void onTimeCreateDialog(int id) {


        // The picker runs in 12-hour mode and starts at the mHR and mMIN computed in
        // onActivityCreated. A pick does not update those two fields, so reopening starts at the
        // default again.
        TimePickerDialog tpd = new TimePickerDialog(mContext, timePickerListener,
                mHR, mMIN,
                false);
        tpd.show();
    }

    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            LogUtils.error("new time:" + selectedHour + "-" + selectedMinute);
            String mAMPM = "";
            // A Calendar is used to convert the 24-hour pick into 12-hour form. For example, 0:05
            // gives HOUR 0, so "12:05 AM". 13:30 gives "1:30 PM", with the hour not padded, unlike
            // the "01" default.
            Calendar datetime = Calendar.getInstance();
            datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
            datetime.set(Calendar.MINUTE, selectedMinute);
            if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                mAMPM = "AM";
            else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
                mAMPM = "PM";
            String nhr = "";
            if (datetime.get(Calendar.HOUR) == 0)
                nhr = "12";
            else
                nhr = "" + datetime.get(Calendar.HOUR);
            mTimeHR = nhr;
            mTimeMIN = pad(selectedMinute);
            // The local mAMPM shadows the field, so the field is written through the outer
            // instance explicitly.
            BookParkingSlotFragment.this.mAMPM = mAMPM;
            // The text field and mTimeUpto change only when pickerTarget is 4, which the time
            // field's click handler sets before it opens the picker.
            if (pickerTarget == 4) {
                medtfromTime.setText(mTimeHR + ":" +mTimeMIN
                        + " " + mAMPM);
                mTimeUpto = mTimeHR + ":" +mTimeMIN
                        + " " + mAMPM;
            }
            // Set outside the check, so msetTiming stays null after a pick if pickerTarget is not
            // 4 and mTimeUpto was never assigned.
            msetTiming = mTimeUpto;
            LogUtils.info("Time==" + msetTiming);
        }
    };


    private void SaveParkingDetails() {

        // The dialog is kept in a field so common() can dismiss it when the call finishes.
        mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        ApiClient apiClient = ApiClient.getInstance();
        BookParkingPlanSaveRequest request = new BookParkingPlanSaveRequest();
        // Both parseInt calls throw NumberFormatException if the stored user ID or MHID is not
        // numeric. The request is then never sent and the progress dialog just shown is left open.
        request.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        request.setLatitude(myStartLatitude);
        request.setLongitude(myStartLongitude);
        request.setMHID(Integer.parseInt(MHID));
        // The time is sent exactly as displayed, e.g. "11:15 PM"; no date is added to the request.
        request.setTime(medtfromTime.getText().toString());
        request.setParkingSlots(SlotId);

        apiClient.getApi().getSaveBookParking(request).enqueue(new RetrofitCallback<JsonObject>(mContext) {
            @Override
            protected void common() {
                mProgressBarDialog.dismiss();
            }

            @Override
            protected void onResponseApi(Call call, Response response) {
            /* empty */
            }

            @Override
            protected void onResponseApiObject(Call call, JsonObject data) {
                // The Gson object is re-parsed into org.json so that optString can be used; it
                // returns an empty string for missing keys rather than throwing.
                if (data != null) {
                    try {
                        JSONObject json = new JSONObject(data.toString());
                        String status = json.optString(mContext.getResources().getString(R.string.JSON_status));
                        // The status is trimmed and compared, ignoring case, against the success
                        // string resource. Any other value, including a missing key, shows the
                        // server's Message as a failure toast.
                        if (status.trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                            AlertUtils.showToast(mContext, json.optString("Message"));
                            // ParkingID is read as a string, so a missing key leaves BookingId
                            // empty.
                            BookingId = json.optString("ParkingID");
                            // The invite dialog opens INVITE_DIALOG_DELAY (2000 ms) after the
                            // success toast, once BookingId holds the returned ParkingID.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DialogInvite();
                                }
                            }, INVITE_DIALOG_DELAY);
                        } else {
                            AlertUtils.showToast(mContext, json.optString("Message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void DialogInvite() {
        // Listeners are attached again on every call, so each showing of the dialog uses the
        // current BookingId.
        Invitedialog.setCanceledOnTouchOutside(false);
        Invitedialog.setRightButton(R.id.dialogAdvance_btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Invitedialog.hide();
                // The right button opens the invite screen with the saved booking id.
                InviteEmailandSMSFeedActivity.start(mContext, BookingId);

            }
        });

        Invitedialog.setCrossId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Invitedialog.hide();
                // The fragment shown is the one built here with new. newInstance is passed the
                // booking id, mall id and name, and the time, hours and date texts exactly as they
                // appear on screen.
                fragment = new BookParkingConfirmationFragment();
                BookParkingConfirmationFragment.newInstance(BookingId, MHID, mMallName,medtfromTime.getText().toString(),
                        mtxt_hours.getText().toString(),mtv_date.getText().toString());
                addFragment(fragment);
            }
        });
        Invitedialog.setAnimation(true);
        Invitedialog.show();
    }

    @Override
    public void refreshData(Bundle bundle) {

    }
}
