/*
 * Lets the user choose contacts to invite to a shopping plan, then a date and time, and sends the
 * plan to the server. newInstance keeps the keyword id, MHID and mall name in static fields, which
 * getList reads later. The adapter is filled from the local DBHandler rows. It reports each change
 * of selection through getRowSelected, which rebuilds selectedMobileNo from the shared
 * Const.SelectedContact map. Next, Skip or the keyboard's next action swap the contact list for
 * the date and time section, whose pickers fill mSetDate and msetTiming. The date-time button
 * posts everything, and a successful, non-empty reply replaces this fragment with
 * ShoppingPlanPublishedFragment.
 */
package wellelix.fiftyone.luck.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.prilebex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.InviteMobileNoInShoppingPlanAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.Contact_List.DBHandler;
import wellelix.fiftyone.luck.Contact_List.Shop;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ShoppingPlanActivity;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.ShoppingPlanPublishedRequest;
import wellelix.fiftyone.luck.retrofit.response.ShoppingPlanPublishedResponse;
import wellelix.fiftyone.luck.retrofit.response.ShoppingPlanPublishedResult;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.RowCount;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class ShoppingPlanInviteFriendsFragment extends BaseFragment implements RowCount {
    /**
     * Static, so every instance shares them; each newInstance call overwrites them, and a fragment
     * already on screen then sends the newer keyword id and MHID from getList.
     */
    private static String selectedKeywordId, MHID;
    private static String mMallName;
    public Fragment fragment;
    private ListView mListView;
    private int mPageSize = 10;
    private boolean isLoading;
    private int mCurrentPageIndex = 0;
    private TextView mtxt_name, mtxt_stores, mtxt_likes, mtv_loading, mtv_schedule, mtv_mall_name, mtv_planing_title;
    private CircularImageView mProfilePicImg;
    private Button mbtn_next, mbtn_skip;
    private EditText medt_search;
    private InviteMobileNoInShoppingPlanAdapter mInviteMobileNoInShoppingPlanAdapter;
    /**
     * Comma-joined keys of Const.SelectedContact, rebuilt by getRowSelected; an empty string means
     * no contact is chosen, and Skip resets it to empty before the date and time step.
     */
    private String selectedMobileNo = "";
    private RelativeLayout mre_shop_default, mrel_top, mrel_search, mrel_creative, mrel_profile;
    private RelativeLayout mrel_mall;
    private LinearLayout mrel_datetime;
    private RelativeLayout mrel_invite_list;
    private EditText medtfrom, medtfromTime;
    private Button mbtn_DateTime;
    /**
     * Set in onCreateView by casting the host activity, so hosting this fragment in any activity
     * other than ShoppingPlanActivity throws ClassCastException there.
     */
    private ShoppingPlanActivity mContext;
    private ArrayList<User> mList;
    private TextView mTxtLeft, mTxtTitle;
    private String mDateFrom, mDateUpto;
    /**
     * month is Calendar's zero-based month and mmonth the one-based value; pickerField records
     * which field opened a picker, 1 for the date field and 4 for the time field.
     */
    private int month, year, mmonth, pickerField, day, mday, nextday, myear;
    private String smDay, smmonth;
    private Calendar calendar;
    private int mHR, mMIN;
    private String mTimeHR, mTimeMIN;
    /**
     * mTimeUpto stays null until a time is picked with pickerField 4; mAMPM holds the AM or PM of
     * the last pick.
     */
    private String mTimeUpto, mTimeFrim, mAMPM = "AM";
    private ProgressBarDialog mProgressBarDialog;

    private GPSTracker gps;
    private String picencoded = "";
    /**
     * Set in onCreateView and handed to the adapter, which calls getRowSelected back through the
     * RowCount interface.
     */
    private ShoppingPlanInviteFriendsFragment instance;

    private TextView mheader_txt_create_plan;
    /**
     * mSetDate is the yyyy-MM-dd date that getList sends; onActivityCreated sets it to today and
     * the date picker overwrites it.
     */
    private String mnextTimeHR = "0", mnextDate, mSetDate;
    private int mnextday;
    private String smnextDate;

    private int DIALOG_CODE = 1;
    private int mTotalCount;

    private ImageView miv_creative, miv_creative4, mimg_logo;
    private boolean isanimate;
    private LinearLayout mlin_search;

    /**
     * Holds the result list of the last successful non-empty reply from getList.
     */
    private List<ShoppingPlanPublishedResult> mlist;
    private TextView mtxt_searchTitle;

    /**
     * Keeps the arguments in the static fields rather than in a Bundle and returns a fragment that
     * has no arguments of its own.
     */
    public static ShoppingPlanInviteFriendsFragment newInstance(String keywordId, String MHID, String MallName) {
        LogUtils.info("Selected keywod id=" + keywordId + " MHID==" + MHID);
        selectedKeywordId = keywordId;
        ShoppingPlanInviteFriendsFragment.MHID = MHID;
        ShoppingPlanInviteFriendsFragment.mMallName = MallName;
        return new ShoppingPlanInviteFriendsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = (ShoppingPlanActivity) getActivity();
        // A new empty map clears any contacts chosen on an earlier view of this screen, so the
        // count on the Next button starts from zero.
        Const.SelectedContact = new HashMap<>();
        instance = this;
        // Inflated with a null parent, so the layout's root ignores layout parameters that would
        // come from the container.
        return inflater.inflate(R.layout.fragment_shopping_plan_invitefriends, null);
    }

    @Override
    public void initUI(Bundle bundle) {
        mListView = (ListView) getView().findViewById(R.id.grd_shopping_keyword);
        mheader_txt_create_plan = (TextView) getView().findViewById(R.id.header_txt_create_plan);
        mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
        mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
        mre_shop_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        medt_search = (EditText) getView().findViewById(R.id.edt_search);
        mbtn_next = (Button) getView().findViewById(R.id.btn_next);
        mtxt_searchTitle = (TextView) getView().findViewById(R.id.txt_searchTitle);
        mProfilePicImg = (CircularImageView) getView().findViewById(R.id.img_profile);
        mbtn_skip = (Button) getView().findViewById(R.id.btn_skip);
        mtv_loading = (TextView) getView().findViewById(R.id.tv_loading);

        miv_creative = (ImageView) getView().findViewById(R.id.iv_creative);
        mrel_invite_list = (RelativeLayout) getView().findViewById(R.id.rel_invite_list);
        mrel_datetime = (LinearLayout) getView().findViewById(R.id.rel_datetime);

        mtv_planing_title = (TextView) getView().findViewById(R.id.tv_planing_title);
        mtv_mall_name = (TextView) getView().findViewById(R.id.tv_mall_name);
        mtv_schedule = (TextView) getView().findViewById(R.id.tv_schedule);

        medtfromTime = (EditText) getView().findViewById(R.id.edtfromTime);
        medtfrom = (EditText) getView().findViewById(R.id.edtfrom);

        mbtn_DateTime = (Button) getView().findViewById(R.id.btn_DateTime);

        mrel_top = (RelativeLayout) getView().findViewById(R.id.rel_top);
        mrel_search = (RelativeLayout) getView().findViewById(R.id.rel_search);

        mrel_creative = (RelativeLayout) getView().findViewById(R.id.rel_creative);
        mrel_profile = (RelativeLayout) getView().findViewById(R.id.rel_profile);

        // These views must be bound here before onActivityCreated writes the current date and time
        // into medtfrom and medtfromTime.
        FontTypeFace.setTypeFace(mContext, mTxtTitle, mbtn_next, mbtn_skip, mbtn_DateTime, mtv_mall_name, mtv_schedule, mtv_planing_title, mheader_txt_create_plan, mtv_loading, mtxt_name, mtxt_stores, mtxt_likes, medt_search);
        FontTypeFace.setTypeFaceBold(mContext, mtxt_searchTitle, medtfromTime, medtfrom);
    }

    @Override
    public void setData(Bundle bundle) {
        // Not focusable, so a tap opens the date or time picker through the click listeners
        // instead of raising the keyboard.
        medtfromTime.setFocusable(false);
        medtfrom.setFocusable(false);
        mProgressBarDialog = new ProgressBarDialog(mContext);
        UiUtils.hideSoftKeyboard(mContext);
        String imagePath = AppPreference.getInstance().getImagePath();
        // With an empty stored path, the layout's own image stays; otherwise the stored relative
        // path is joined to the fixed host and loaded with Glide, using the default profile
        // drawable as the placeholder.
        if (!imagePath.equals("")) {
            imagePath = "http://" + "api.planner.example" + AppPreference.getInstance().getImagePath();
            Glide.with(mContext)
                    .load(imagePath)
                    .placeholder(R.drawable.ic_profile_defoult)
                    .crossFade()
                    .into(mProfilePicImg);
        }
        medt_search.addTextChangedListener(txtdWatcher);
        medt_search.setOnEditorActionListener(actionListener);
        // Goes on only when at least one contact is chosen. It then hides the invite list, shows
        // the date and time section, and moves the search panel up by 110 pixels through a
        // negative top margin.
        mbtn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMobileNo.length() > 0) {
                    AlertUtils.showToast(mContext, mContext.getString(R.string.you_are_great));
                    Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.grow_from_top);
                    slide.setDuration(1000);
                    mrel_search.startAnimation(slide);
                    mrel_creative.setVisibility(View.VISIBLE);
                    mrel_profile.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mrel_search.getLayoutParams();
                    layoutParams.setMargins(0, -110, 0, 0);
                    mrel_search.setLayoutParams(layoutParams);

                    mrel_invite_list.setVisibility(View.GONE);
                    mrel_datetime.setVisibility(View.VISIBLE);
                    mbtn_DateTime.setVisibility(View.VISIBLE);
                    mrel_top.setVisibility(View.VISIBLE);

                    miv_creative.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_creative4));
                    mtxt_searchTitle.setText(mContext.getString(R.string.wow));
                    mtv_planing_title.setText(mContext.getString(R.string.you_are_ready));
                    mtv_mall_name.setText("At " + mMallName);

                    AlertUtils.showToast(mContext, mContext.getString(R.string.you_are_great));


                } else {
                    LogUtils.info("Mobile No=" + selectedMobileNo);
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.alert_select_atleast_one));
                }
            }
        });
        // The same switch to the date and time section, with no contact needed. It clears
        // selectedMobileNo, so getList sends an empty mobile number string, and it leaves the
        // planning title as it was.
        mbtn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertUtils.showToast(mContext, mContext.getString(R.string.you_are_great));
                Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.grow_from_top);
                slide.setDuration(1000);
                mrel_search.startAnimation(slide);
                mrel_creative.setVisibility(View.VISIBLE);
                mrel_profile.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mrel_search.getLayoutParams();
                layoutParams.setMargins(0, -110, 0, 0);
                mrel_search.setLayoutParams(layoutParams);

                mrel_invite_list.setVisibility(View.GONE);
                mrel_datetime.setVisibility(View.VISIBLE);
                mbtn_DateTime.setVisibility(View.VISIBLE);
                mrel_top.setVisibility(View.VISIBLE);

                miv_creative.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_creative4));
                mtxt_searchTitle.setText(mContext.getString(R.string.wow));
                mtv_mall_name.setText("At " + mMallName);

                selectedMobileNo = "";
            }
        });

        medtfrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be 1 before the dialog opens, or datePickerListener will not update the
                // visible date or mSetDate.
                pickerField = 1;
                CreateDate(DIALOG_CODE);
            }
        });

        medtfromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be 4 before the dialog opens, or timePickerListener will not update the
                // visible time or mTimeUpto.
                pickerField = 4;
                onTimeCreateDialog(DIALOG_CODE);
            }
        });
        mbtn_DateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList();
            }
        });
        // The contact rows are read from the local database on the main thread while this adapter
        // is built.
        mInviteMobileNoInShoppingPlanAdapter = new InviteMobileNoInShoppingPlanAdapter(mContext, getContactList(), instance);
        mListView.setAdapter(mInviteMobileNoInShoppingPlanAdapter);
        Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.grow_from_top);
        slide.setDuration(1000);
        mrel_search.startAnimation(slide);


    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This snapshot is taken once. CreateDate uses it as the earliest date, so the limit is
        // the moment this ran, not the moment the dialog opens.
        calendar = calendar.getInstance();
        day = calendar.get(Calendar.DATE);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        mHR = calendar.get(Calendar.HOUR_OF_DAY);
        mMIN = calendar.get(Calendar.MINUTE);
        String am_pm = "";

        if (calendar.get(Calendar.AM_PM) == Calendar.AM)
            am_pm = "AM";
        else if (calendar.get(Calendar.AM_PM) == Calendar.PM)
            am_pm = "PM";


        // HOUR runs 0 to 11, so 0 is shown as 12: 00:05 gives "12:05 AM", and 13:07 gives HOUR 1,
        // so "1:07 PM". The hour is never zero-padded.
        if (calendar.get(Calendar.HOUR) == 0) {
            mTimeHR = "12";
        } else
            mTimeHR = calendar.get(Calendar.HOUR) + "";

        mTimeMIN = pad(mMIN);
        mnextTimeHR = mTimeHR;
        medtfromTime.setText(mTimeHR + ":" + mTimeMIN + " " + am_pm);
        // Gives getList a time even if the time picker is never opened, for example "9:05 AM".
        msetTiming = mTimeHR + ":" + mTimeMIN + " " + am_pm;
        mnewAMPM = am_pm;

        if ((month + 1) < 10) {
            LogUtils.error("date from-", "1" + month);
            // smmonth adds the leading zero. Month index 2 gives mmonth 3 and smmonth "03".
            mmonth = month + 1;
            smmonth = "0" + mmonth;
        } else {
            LogUtils.error("date upto-", "2");

            mmonth = month + 1;
            smmonth = "" + mmonth;

        }

        String[] strMonths = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        // Day 5 becomes "05" and day 23 stays "23", so mDateFrom always has a two-digit day.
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


        // Month index 2 with day 5 shows "05 Mar, " followed by the year, and mDateFrom becomes
        // the year followed by "-03-05".
        medtfrom.setText(smDay + " " + strMonths[month] + ", " + year);
        mDateFrom = year + "-" + smmonth + "-" + smDay;
        // Today's date is the default that getList sends when the date picker is never used.
        mSetDate = mDateFrom;
        // Every scroll state change, including the return to idle, hides the creative and profile
        // panels and sets the search panel's top margin back to zero.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mrel_creative.setVisibility(View.GONE);
                mrel_profile.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mrel_search.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                mrel_search.setLayoutParams(layoutParams);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }

    @Override
    public void refreshData(Bundle bundle) {


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void getRowSelected(int selectedNumber, String MobileNo) {
        ArrayList<String> list = new ArrayList<>();
        if (Const.SelectedContact.size() > 0) {

            // With two keys, for example, the button reads the "next" string followed by "(2
            // Selected )".
            mbtn_next.setText(mContext.getString(R.string.next) + "(" + Const.SelectedContact.size() + " Selected )");
            for (String key : Const.SelectedContact.keySet()) {
                list.add(key);
            }
            // HashMap gives no defined key order, so the joined numbers may not follow the order
            // in which the user tapped them.
            selectedMobileNo = TextUtils.join(",", list);

        } else {
            mbtn_next.setText(mContext.getString(R.string.next));
            selectedMobileNo = "";
        }
        LogUtils.info("Selected Mobile no=" + selectedMobileNo);
    }

    private final TextWatcher txtdWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Text that is not empty filters the list and collapses the header. Clearing the text
            // brings the whole list and the header back, with the -110 margin.
            if (s.length() > 0) {
                // Filters on the field's full current text, so each keystroke filters again from
                // that whole string.
                mInviteMobileNoInShoppingPlanAdapter.filter(medt_search.getText().toString());
                mrel_creative.setVisibility(View.GONE);
                mrel_profile.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mrel_search.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                mrel_search.setLayoutParams(layoutParams);
            } else {
                mInviteMobileNoInShoppingPlanAdapter.filter("");
                mrel_top.setVisibility(View.VISIBLE);
                Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.grow_from_top);
                slide.setDuration(1000);
                mrel_search.startAnimation(slide);
                mrel_top.setVisibility(View.VISIBLE);
                mrel_creative.setVisibility(View.VISIBLE);
                mrel_profile.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mrel_search.getLayoutParams();
                layoutParams.setMargins(0, -110, 0, 0);
                mrel_search.setLayoutParams(layoutParams);
            }


        }
    };

    /**
     * Reacts only to the keyboard's next action. Returning true consumes it, so focus does not
     * move, and any other action returns false so the default handling runs.
     */
    TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // With nothing chosen, the next action is still consumed but shows nothing.
                if (!(StringUtils.isEmpty(selectedMobileNo))) {

                    if (selectedMobileNo.length() > 0) {
                        AlertUtils.showToast(mContext, mContext.getString(R.string.you_are_great));

                        Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.grow_from_top);
                        slide.setDuration(1000);
                        mrel_search.startAnimation(slide);

                        mrel_creative.setVisibility(View.VISIBLE);
                        mrel_profile.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mrel_search.getLayoutParams();
                        layoutParams.setMargins(0, -110, 0, 0);
                        mrel_search.setLayoutParams(layoutParams);

                        mrel_invite_list.setVisibility(View.GONE);
                        mrel_datetime.setVisibility(View.VISIBLE);
                        mbtn_DateTime.setVisibility(View.VISIBLE);
                        mrel_top.setVisibility(View.VISIBLE);

                        miv_creative.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_creative4));
                        mtxt_searchTitle.setText(mContext.getString(R.string.wow));
                        mtv_planing_title.setText(mContext.getString(R.string.you_are_ready));
                        mtv_mall_name.setText("At " + mMallName);
                        AlertUtils.showToast(mContext, mContext.getString(R.string.you_are_great));
                        // Hides the soft keyboard that typing in the search field left open.
                        InputMethodManager inputkeyWord = (InputMethodManager) getActivity().getSystemService(mContext.INPUT_METHOD_SERVICE);
                        inputkeyWord.hideSoftInputFromWindow(getView().getWindowToken(), 0);


                    } else {
                        AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.alert_select_atleast_one));
                    }


                }


                return true;
            }

            return false;
        }
    };


    /**
     * replace swaps out this fragment in container_main. The transaction is not added to the back
     * stack, so Back does not return here. A fragment the user has left has nothing to replace; one
     * in the background is replaced all the same, as BaseActivity.replaceFragment does.
     */
    private void addFragment(Fragment toFragment) {
        if (!isAdded()) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.container_main, toFragment, toFragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Zero-pads values below ten: 7 gives "07" and 42 gives "42"; it is used for minutes.
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            // Month index 10 gives mm 11 and smmonth "11", and index 0 gives "01".
            int mm = selectedMonth + 1;
            if (mm < 10) {
                LogUtils.error("date from-", "1" + selectedMonth);

                mmonth = mm;
                smmonth = "0" + mmonth;
            } else {
                LogUtils.error("date upto-", "2");
                mmonth = mm;
                smmonth = "" + mmonth;
            }

            String[] strMonths = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

            if (selectedDay < 10) {
                smDay = "0" + selectedDay;
            } else {
                smDay = String.valueOf(selectedDay);
            }


            // The padded month and day fields and myear change on every pick, whatever pickerField
            // holds.
            myear = selectedYear;
            // Only pickerField 1, set by the date field's click, writes the visible date and
            // mSetDate. Other values change only the padded fields.
            if (pickerField == 1) {
                medtfrom.setText(smDay + " " + strMonths[selectedMonth] + ", " + selectedYear);
                mSetDate = selectedYear + "-" + smmonth + "-" + smDay;
                LogUtils.info("set Date=" + mSetDate);
            }


        }

    };
    private String msetTiming;
    private String mnewAMPM;
    private TimePickerDialog.OnTimeSetListener timePickerListener =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                    LogUtils.error("new time:" + selectedHour + "-" + selectedMinute);
                    String am_pm = "";
                    // Starts from the current date and sets the chosen hour and minute, only so
                    // that Calendar can give the matching AM_PM and 12-hour value.
                    Calendar datetime = Calendar.getInstance();
                    datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                    datetime.set(Calendar.MINUTE, selectedMinute);

                    if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                        am_pm = "AM";
                    else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
                        am_pm = "PM";


                    // 18:04 gives HOUR 6 and "6:04 PM"; 0:30 gives HOUR 0, shown as "12:30 AM".
                    if (datetime.get(Calendar.HOUR) == 0)
                        mTimeHR = "12";
                    else
                        mTimeHR = datetime.get(Calendar.HOUR) + "";

                    mTimeMIN = pad(selectedMinute);
                    mAMPM = am_pm;
                    if (pickerField == 4) {
                        medtfromTime.setText(mTimeHR + ":" + mTimeMIN + " " + mAMPM);
                        mTimeUpto = mTimeHR + ":" + mTimeMIN + " " + mAMPM;
                    }
                    // msetTiming takes mTimeUpto, which only the pickerField == 4 branch fills.
                    // Before the first such pick, mTimeUpto is still null.
                    msetTiming = mTimeUpto;
                    LogUtils.info("Time==" + msetTiming);


                }
            };

    /**
     * id is not used. The dialog always opens on the date captured in onActivityCreated, not on
     * the last date picked, and it shows only the spinner fields because the calendar view is
     * turned off.
     */
    public void CreateDate(int id) {
        DatePickerDialog dateDialog = new DatePickerDialog(
                mContext, datePickerListener, year, month, day);
        DatePicker datePiker = dateDialog.getDatePicker();
        // The earliest date is the snapshot's instant, so days before the one in the snapshot
        // cannot be chosen.
        datePiker.setMinDate(calendar.getTimeInMillis());
        // the plan can be set up to about four weeks ahead
        datePiker.setMaxDate(calendar.getTimeInMillis() + 2465437500l);
        datePiker.setCalendarViewShown(false);

        dateDialog.show();
    }


    /**
     * Opens on the hour and minute captured in onActivityCreated in 12-hour mode, because the last
     * argument is false; id is not used.
     */
    public void onTimeCreateDialog(int id) {
        TimePickerDialog timeDialog = new TimePickerDialog(this.mContext, timePickerListener, mHR, mMIN, false);
        timeDialog.show();

    }

    /**
     * The local mProgressBarDialog shadows the field of the same name. The callback below dismisses
     * this local dialog, not the one built in setData. UserID and MHID go through
     * Integer.parseInt, so a non-numeric stored user id or MHID throws NumberFormatException
     * before any request is sent.
     */
    private void getList() {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        mProgressBarDialog.setMessage("");
        ApiClient client = ApiClient.getInstance();


        ShoppingPlanPublishedRequest request = new ShoppingPlanPublishedRequest();
        request.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        request.setDeviceID(AppPreference.getInstance().getDeviceId());
        // Comes from the static fields that newInstance set, not from this fragment's arguments.
        request.setKeyword(selectedKeywordId);
        request.setMobileNo(selectedMobileNo);
        request.setMHID(Integer.parseInt(MHID));
        // mSetDate and msetTiming hold the defaults from onActivityCreated unless the pickers
        // changed them.
        request.setDate(mSetDate);
        request.setTime(msetTiming);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callback on the main thread, so the views can be touched inside it.
        client.getApi().getShoppingPlanPublishedList(request).
                enqueue(new RetrofitCallback<ShoppingPlanPublishedResponse>(mContext) {
                    @Override
                    protected void common() {
                        mProgressBarDialog.dismiss();
                    }

                    @Override
                    protected void onResponseApi(Call call, Response res) {
                        LogUtils.info("response==" + res);
                    }

                    @Override
                    protected void onResponseApiObject(Call call, ShoppingPlanPublishedResponse response) {
                        // On "success" with a non-empty result, this fragment is replaced by the
                        // published-plan screen. An empty result, or any status other than
                        // "success" or "fail", changes nothing; common() has dismissed the dialog.
                        if (response.getStatus().equalsIgnoreCase("success")) {
                            if (!response.getResult().isEmpty()) {
                                // Only the first result's mall name is logged. The whole list is
                                // kept in mlist and passed on with the visible date and time text.
                                mlist = response.getResult();
                                LogUtils.info("mall name==" + mlist.get(0).getMallName());
                                fragment = new ShoppingPlanPublishedFragment();
                                ShoppingPlanPublishedFragment.newInstance(mlist, medtfrom.getText().toString(), medtfromTime.getText().toString());
                                // addFragment does nothing once this fragment is detached, so a
                                // reply that arrives late does not change screens.
                                addFragment(fragment);
                            }


                        } else if (response.getStatus().equalsIgnoreCase("fail")) {
                            // The server's message is shown as a toast, and the user stays on the
                            // date and time section and can send again.
                            AlertUtils.showToast(mContext, response.getMessage());
                        }
                    }


                });
    }

    /**
     * Turns each stored Shop row into a User, with the row's address used as the mobile number and
     * its name as the display name, in the order the database returns them. An empty table gives
     * an empty list and so an empty invite list.
     */
    private ArrayList<User> getContactList() {
        ArrayList<User> list = new ArrayList<>();
        DBHandler db = new DBHandler(mContext);
        List<Shop> shops = db.getAllShops();
        for (Shop sp : shops) {
            // Builds one log line per row from its id, name and address.
            String log = "Id: " + sp.getId() + " ,Name: " + sp.getName() + " ,Address: " + sp.getAddress();
            // Writing Contacts to log
            LogUtils.info("Shop: : ", log);

            User user = new User();
            user.setMobileNo(sp.getAddress());
            user.setName(sp.getName());

            list.add(user);

        }
        return list;
    }
}
