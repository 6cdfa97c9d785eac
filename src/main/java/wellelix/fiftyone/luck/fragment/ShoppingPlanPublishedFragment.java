/*
 * Shows a shopping plan that has already been built, lets the user review it, publish it, re-plan,
 * share it, and act on the offers and events it suggests. newInstance stores the plan list, date
 * and time in static fields, and setData reads only the first plan from them, closing the activity
 * when no list was stored. setData wires every button, sizes the mall name, and fills four
 * sections (contacts, trending shops, offers, events), hiding each one whose list is null or
 * empty. Swiping either pager refreshes the detail labels and the action button from the current
 * item. Tapping that button posts to a service and marks the item as taken on success. Publishing
 * switches the screen into its final layout and sends the plan with the contact numbers gathered
 * through getRowSelected.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.clevertap.android.sdk.CleverTapAPI;
import com.prilebex.bean.User;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.Nearbyshopping.LatestEvents;
import com.prilebex.bean.res.Nearbyshopping.TrendingStores;
import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.OfferIntersted;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.ShoppingPlanContactListAdapter;
import wellelix.fiftyone.luck.Adapter.TrendingStoreAdapter;
import wellelix.fiftyone.luck.Adapter.ViewPagerAdapterNearbyEvents;
import wellelix.fiftyone.luck.Adapter.ViewPagerAdapterNearbyoffers;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.InviteActivity;
import wellelix.fiftyone.luck.activity.OfferViewActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopViewActivity;
import wellelix.fiftyone.luck.activity.ShoppingPlanActivity;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.ShoppingPlanPublishedStatusRequest;
import wellelix.fiftyone.luck.retrofit.response.ContactResult;
import wellelix.fiftyone.luck.retrofit.response.ShoppingPlanPublishedResult;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.RowCount;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.pager.GuideCirclePagerIndicator;

/**
 * Implements RowCount because the contact adapter receives this fragment and reports each contact
 * change back through getRowSelected.
 */
public class ShoppingPlanPublishedFragment extends BaseFragment implements RowCount {

    /**
     * Set by casting the host activity in onCreateView, so this fragment only works inside
     * ShoppingPlanActivity; any other host throws ClassCastException.
     */
    private ShoppingPlanActivity mContext;
    private LinearLayoutManager mLinearLayoutManager;
    private ArrayList<User> mList;
    private ProgressBarDialog mProgressBarDialog;
    private TextView mtxt_likes, mTxtTitle, mtxt_searchTitle, mtxt_name, mtxt_stores,
            mtv_schedule, mheader_txt_create_plan, mtv_planing_title,
            mtv_mall_name, mtv_loading, mTxtLeft;
    private ListView mListView;
    private TrendingStoreAdapter mNearbyTrendingStoreAdapter;
    private ViewPagerAdapterNearbyoffers mViewPagerAdapterNearbyoffers;
    private ViewPagerAdapterNearbyEvents mViewPagerAdapterNearbyEvents;
    private RelativeLayout mrel_mall, mrel_invite_list, mre_shop_default;
    private ShoppingPlanContactListAdapter mShoppingPlanContactListAdapter;
    private boolean isLoading;
    /**
     * Static, so it is shared by every instance and overwritten by each newInstance call; setData
     * treats null as "nothing to show" and finishes the activity.
     */
    private static List<ShoppingPlanPublishedResult> mlist;
    /**
     * Filled from the first plan in setData; each section is shown only when its list is non-null
     * and non-empty.
     */
    private List<TrendingStores> ShopsList;
    private List<ContactResult> ContactList;
    /**
     * Indexed by viewpager_offers.getCurrentItem(), so positions in this list must match the offer
     * pager's adapter, which is built from this same list.
     */
    private List<InstantOffers> OffersList;
    /**
     * Indexed by viewpager_events.getCurrentItem(), which matches because the events adapter is
     * built from this list.
     */
    private List<LatestEvents> EventsList;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.btn_publish)
    Button btn_publish;
    @BindView(R.id.btn_replan)
    Button btn_replan;
    @BindView(R.id.lin_mall)
    LinearLayout lin_mall;
    @BindView(R.id.lin_strore)
    LinearLayout lin_strore;
    @BindView(R.id.lin_contact)
    LinearLayout lin_contact;
    @BindView(R.id.lin_friends)
    LinearLayout lin_friends;
    @BindView(R.id.txt_more_store)
    TextView txt_more_store;
    @BindView(R.id.txt_more_offers)
    TextView txt_more_offers;
    @BindView(R.id.txt_offer_till)
    TextView txt_offer_till;
    @BindView(R.id.lin_invite)
    LinearLayout lin_invite;
    @BindView(R.id.lin_nearbyoffres)
    LinearLayout lin_nearbyoffres;
    @BindView(R.id.lin_nearbyevents)
    LinearLayout lin_nearbyevents;
    @BindView(R.id.lin_trendingstore)
    LinearLayout lin_trendingstore;
    @BindView(R.id.lin_offer_details)
    LinearLayout lin_offer_details;
    @BindView(R.id.lin_events_details)
    LinearLayout lin_events_details;
    @BindView(R.id.txt_offers_details)
    TextView txt_offers_details;
    @BindView(R.id.txt_offer_duration)
    TextView txt_offer_duration;
    @BindView(R.id.btn_blockOffers)
    Button btn_blockOffers;
    @BindView(R.id.lin_plan_created)
    LinearLayout lin_plan_created;
    @BindView(R.id.indicator_offers)
    GuideCirclePagerIndicator indicator_offers;
    @BindView(R.id.viewpager_offers)
    ViewPager viewpager_offers;
    @BindView(R.id.txt_plantitle)
    TextView txt_plantitle;
    @BindView(R.id.txt_offers)
    TextView txt_offers;
    @BindView(R.id.txt_thanku)
    TextView txt_thanku;
    @BindView(R.id.edt_plan)
    EditText edt_plan;
    @BindView(R.id.txt_nearbyoffers)
    TextView txt_nearbyoffers;
    @BindView(R.id.txt_nearbyevents)
    TextView txt_nearbyevents;
    @BindView(R.id.txt_friends)
    TextView txt_friends;
    @BindView(R.id.txt_more_events)
    TextView txt_more_events;
    @BindView(R.id.txt_nearbystore)
    TextView txt_nearbystore;
    @BindView(R.id.btn_blockEvents)
    Button btn_blockEvents;
    @BindView(R.id.txt_events_title)
    TextView txt_events_title;
    @BindView(R.id.txt_events_address)
    TextView txt_events_address;
    @BindView(R.id.txt_events_duration)
    TextView txt_events_duration;
    @BindView(R.id.indicator_events)
    GuideCirclePagerIndicator indicator_events;
    @BindView(R.id.rev_trandingstore)
    RecyclerView rev_trandingstore;
    @BindView(R.id.rev_friends)
    RecyclerView rev_friends;
    @BindView(R.id.txt_mallname)
    TextView txt_mallname;
    @BindView(R.id.imgShoppingMall)
    ImageView imgShoppingMall;
    @BindView(R.id.viewpager_events)
    ViewPager viewpager_events;
    @BindView(R.id.txt_mall_feature)
    TextView txt_mall_feature;
    /**
     * Accumulates contact numbers behind a "#" marker, for example "#" then "#,111" then
     * "#,111,222". Removing "#," gives "111,222" for logging and for the publish request. If no
     * row is ever reported, the value stays "#".
     */
    private String DeletedMobileNo = "#";
    private int mTotalCount;
    private int mPageSize = 10;
    private int mCurrentPageIndex = 0;
    private Intent intent;
    public Fragment fragment;
    /**
     * Static values written by newInstance; sDate and sTime are placed into the plan title line in
     * setData.
     */
    private static String sDate, mMallName, sTime;
    private GPSTracker gps;
    private CleverTapAPI cleverTap;
    private static String selectedKeywordId, sMobileNo, sMHID;
    /**
     * Holds this fragment so the anonymous code in setData can hand it to the contact adapter as
     * its RowCount.
     */
    private ShoppingPlanPublishedFragment instance;

    public ShoppingPlanPublishedFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast happens before inflation, so mContext is ready for every later method of this
        // fragment.
        mContext = (ShoppingPlanActivity) getActivity();
        instance = this;
        // Inflated without a parent, so the root view's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_shopping_plan_published, null);
        // Binds every @BindView field to views inside this layout; all later code relies on those
        // fields, so this must run before the view is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        // Uses getView(), which only returns a view after onCreateView has returned the inflated
        // layout.
        mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
        mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
        // Applies the app's font to the header, labels, buttons and the plan name field in a
        // single call.
        FontTypeFace.setTypeFace(mContext, mheader_txt_create_plan, mTxtTitle,
                txt_events_duration, btn_replan, btn_publish, btn_blockEvents,
                mheader_txt_create_plan, txt_nearbyevents, txt_more_events, txt_events_title, txt_events_address, txt_offers,
                txt_offers_details, txt_offer_duration, btn_blockOffers, txt_friends, txt_nearbyoffers, txt_more_offers,
                txt_offer_till, txt_nearbystore, txt_more_store, txt_plantitle, edt_plan, txt_thanku);
        //set typeface for shoping mall name
        FontTypeFace.setTypeFaceForMallName(mContext, txt_mallname, txt_mall_feature);
    }

    /**
     * Changes the title shown in the host activity's header; publishHideShowLable uses it to
     * switch the title after publishing.
     */
    public void HeaderName(String str) {
        mContext.getHeaderView().setCreatePlanTitle(str);
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        // Closes any open keyboard before the plan is shown.
        UiUtils.hideSoftKeyboard(mContext);
        // Without a stored plan list nothing can be shown, so the activity is closed and the rest
        // of setup is skipped.
        if (mlist == null) {
            mContext.finish();
            return;
        }
        lin_plan_created.setVisibility(View.VISIBLE);
        //Rev for trending store

        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rev_trandingstore.setLayoutManager(mLinearLayoutManager);
        rev_trandingstore.setNestedScrollingEnabled(true);
        //Rev for friends contact
        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rev_friends.setLayoutManager(HorizontalLayout);
        rev_friends.setNestedScrollingEnabled(true);

        // Only the first plan in the list is used; an empty list would throw
        // IndexOutOfBoundsException here.
        ShopsList = mlist.get(0).getShops();
        ContactList = mlist.get(0).getContact();
        OffersList = mlist.get(0).getOffers();
        EventsList = mlist.get(0).getEvents();

        //refresh offer and event details when the pages change
        indicator_offers.setOnPageChangeListener(new PageOfferChangeListener());
        viewpager_offers.setOnPageChangeListener(new PageOfferChangeListener());

        indicator_events.setOnPageChangeListener(new PageEventsChangeListener());
        viewpager_events.setOnPageChangeListener(new PageEventsChangeListener());

        // Writes the mall, its id and the filter values into AppPreference before opening the shop
        // list, so those values are in place when the new activity starts.
        txt_more_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreference.getInstance().setFilterTypeID("1");
                AppPreference.getInstance().setFilterValue("0");
                AppPreference.getInstance().setMarketHubName(mlist.get(0).getMallName());
                AppPreference.getInstance().setMHID(mlist.get(0).getMHID());
                AppPreference.getInstance().setShopCount("1");
                intent = new Intent(mContext, ShopViewActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Sets the same five preference values as the "more stores" handler and differs only in
        // the activity it opens.
        txt_more_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreference.getInstance().setMarketHubName(mlist.get(0).getMallName());
                AppPreference.getInstance().setMHID(mlist.get(0).getMHID());
                AppPreference.getInstance().setFilterTypeID("1");
                AppPreference.getInstance().setFilterValue("0");
                AppPreference.getInstance().setShopCount("1");
                intent = new Intent(mContext, OfferViewActivity.class);
                mContext.startActivity(intent);
            }
        });

        txt_more_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared list screen with the events title as its "Title" extra.
                intent = new Intent(mContext, ProfileOfferListActivity.class);
                intent.putExtra("Title", mContext.getResources().getString(R.string.events));
                startActivity(intent);
            }
        });
        btn_blockOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a non-empty user id; "".equals(null) is false, so this check and the
                // null check together reject both an empty and a missing id. A logged-in user
                // whose mobile number is not verified gets no action and no message.
                if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null) {

                    if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
                        // Gives immediate feedback; the label is replaced on success or restored
                        // by OfferIntrested when the call fails.
                        btn_blockOffers.setText(mContext.getString(R.string.wait));
                        JsonObject dataJsonObject = new JsonObject();
                        dataJsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                        // The offer is picked by the page shown at tap time, and that same index
                        // is passed on so the success callback flags the offer that was requested.
                        dataJsonObject.addProperty("OfferID", OffersList.get(viewpager_offers.getCurrentItem()).getOfferID());
                        getServiceResult(dataJsonObject, viewpager_offers.getCurrentItem());
                    }
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                }

            }
        });
        btn_blockEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null) {

                    if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("true")) {
                        // Same flow as the offer button, keyed by EventID and the events pager's
                        // current page.
                        btn_blockEvents.setText(mContext.getString(R.string.wait));
                        JsonObject edataJsonObject = new JsonObject();
                        edataJsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                        edataJsonObject.addProperty("EventID", EventsList.get(viewpager_events.getCurrentItem()).getEventID());
                        getEventsServiceResult(edataJsonObject, viewpager_events.getCurrentItem());
                    }
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.please_login_required));
                }

            }
        });
        lin_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InviteActivity.class);
                // Passes "0" as MHID rather than the plan's mall id.
                intent.putExtra("MHID", "0");
                startActivity(intent);
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get bitmap and pass in to share method
                new GetImage().execute();
            }
        });
        // Pre-filled with the plan name; the user may edit it, and the trimmed text is what
        // publishing and sharing use.
        edt_plan.setText(mlist.get(0).getName());
        // Html.fromHtml renders the date and time in bold red inside the sentence built around the
        // mall name.
        txt_plantitle.setText(Html.fromHtml(mContext.getString(R.string.shopping_plan_for) + " "
                + mlist.get(0).getMallName() + " " + " on <b> <font color=\"red\">" + sDate +
                "</font> </b> at <b> <font color=\"red\">" + sTime + "</font> </b> is Ready"));

        // set mall name && set size


        if (mlist.get(0).getMallName().trim().length() > 15) {
            if (mlist.get(0).getMallName().trim().length() <= 17) {
                txt_mallname.setText(mlist.get(0).getMallName());
                txt_mallname.setTextSize(50);
                txt_mall_feature.setTextSize(25);
            } else if (mlist.get(0).getMallName().trim().length() > 17 && mlist.get(0).getMallName().trim().length() <= 22) {
                txt_mallname.setText(mlist.get(0).getMallName().trim());
                txt_mallname.setTextSize(43);
                txt_mall_feature.setTextSize(20);

            } else if (mlist.get(0).getMallName().trim().length() <= 25 && mlist.get(0).getMallName().trim().length() > 22) {
                txt_mallname.setText(mlist.get(0).getMallName().trim());
                txt_mallname.setTextSize(38);
                txt_mall_feature.setTextSize(15);

            } else if (mlist.get(0).getMallName().trim().length() > 25 && mlist.get(0).getMallName().trim().length() < 30) {
                txt_mallname.setText(mlist.get(0).getMallName().trim());
                txt_mallname.setTextSize(38);
                txt_mall_feature.setTextSize(15);

            } else if (mlist.get(0).getMallName().trim().length() >= 30) {
                txt_mallname.setText(mlist.get(0).getMallName().trim());
                txt_mallname.setTextSize(30);
                txt_mall_feature.setTextSize(10);

            }
        } else {
            txt_mallname.setText(mlist.get(0).getMallName().trim());
            txt_mall_feature.setText(mlist.get(0).getMallFeatures());
        }

        // Builds the image address from a fixed base plus the plan's image path and file name; the
        // placeholder stays visible until the load finishes.
        Glide.with(mContext).load("http://api.shopping-app.example" + mlist.get(0).getMarketHubImagePath() + mlist.get(0).getMarketHubImage())
                .placeholder(R.drawable.bg_default)
                .crossFade()
                .into(imgShoppingMall);
        // The button's label acts as the screen state. Before publishing it reads "replan" and
        // simply closes the screen. After publishLabel changes it, the button stores the mall and
        // opens the explore screen before closing.
        btn_replan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_replan.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.replan))) {
                    mContext.finish();
                } else {
                    AppPreference.getInstance().setMarketHubName(mlist.get(0).getMallName());
                    AppPreference.getInstance().setMHID(mlist.get(0).getMHID());
                    Intent intent = new Intent(mContext, ExploreShoppingMallActivity.class);
                    mContext.startActivity(intent);
                    mContext.finish();
                }
            }
        });
        // While labelled "publish" it publishes the plan; after publishHideShowLable relabels it
        // "finish", the next tap closes the activity.
        btn_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_publish.getText().toString().equalsIgnoreCase(mContext.getString(R.string.publish))) {
                    publishHideShowLable();
                } else {
                    mContext.finish();


                }
            }
        });

        //set data
        if (mlist != null) {
            // Each of the four sections uses the same rule: visible with a fresh adapter when its
            // list has items, hidden when the list is null or empty.
            if (ContactList != null) {
                if (ContactList.size() > 0) {
                    lin_contact.setVisibility(View.VISIBLE);
                    // Passes this fragment so contact removals in the adapter reach
                    // getRowSelected.
                    mShoppingPlanContactListAdapter = new ShoppingPlanContactListAdapter(mContext, ContactList, instance);
                    rev_friends.setAdapter(mShoppingPlanContactListAdapter);


                } else {
                    lin_contact.setVisibility(View.GONE);
                }
            } else {
                lin_contact.setVisibility(View.GONE);
            }
            if (ShopsList != null) {
                if (ShopsList.size() > 0) {
                    lin_trendingstore.setVisibility(View.VISIBLE);
                    mNearbyTrendingStoreAdapter = new TrendingStoreAdapter(mContext, ShopsList);
                    rev_trandingstore.setAdapter(mNearbyTrendingStoreAdapter);
                } else {
                    lin_trendingstore.setVisibility(View.GONE);
                }
            } else {
                lin_trendingstore.setVisibility(View.GONE);

            }
            if (OffersList != null) {
                if (OffersList.size() > 0) {
                    lin_nearbyoffres.setVisibility(View.VISIBLE);
                    mViewPagerAdapterNearbyoffers = new ViewPagerAdapterNearbyoffers(mContext, OffersList);
                    viewpager_offers.setAdapter(mViewPagerAdapterNearbyoffers);
                    indicator_offers.setViewPager(viewpager_offers);
                    indicator_offers.animate();
                    // Fills the offer labels for page 0 right away, because the listeners only
                    // fire once the user scrolls.
                    PageChanged();
                } else {
                    lin_nearbyoffres.setVisibility(View.GONE);
                }

            } else {
                lin_nearbyoffres.setVisibility(View.GONE);

            }
            if (EventsList != null) {
                if (EventsList.size() > 0) {
                    lin_nearbyevents.setVisibility(View.VISIBLE);
                    //initialize events adapter
                    mViewPagerAdapterNearbyEvents = new ViewPagerAdapterNearbyEvents(mContext, EventsList);
                    viewpager_events.setAdapter(mViewPagerAdapterNearbyEvents);
                    indicator_events.setViewPager(viewpager_events);
                    indicator_events.animate();
                    // Fills the event labels for the first page, for the same reason as
                    // PageChanged above.
                    PageEventsChanged();

                } else {
                    lin_nearbyevents.setVisibility(View.GONE);
                }
            } else {
                lin_nearbyevents.setVisibility(View.GONE);
            }

            // Logs each list's size, counting a null list as 0 so the message itself cannot throw.
            LogUtils.info("Mall name==" + mlist.get(0).getMallName()
                    + " ShopsList==" + (ShopsList == null ? 0 : ShopsList.size())
                    + " ContactList==" + (ContactList == null ? 0 : ContactList.size())
                    + " OffersList==" + (OffersList == null ? 0 : OffersList.size())
                    + " EventsList==" + (EventsList == null ? 0 : EventsList.size()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshData(Bundle savedInstanceData) {

    }

    /**
     * Stores its inputs in static fields instead of fragment arguments, so they are visible to
     * whichever instance runs setData next. Calling list.size() means a null list throws here.
     */
    public static ShoppingPlanPublishedFragment newInstance(List<ShoppingPlanPublishedResult> list, String date, String time) {
        LogUtils.info("list size=" + list.size());
        mlist = list;
        sDate = date;
        sTime = time;
        return new ShoppingPlanPublishedFragment();
    }

    /**
     * Replaces the content of R.id.container_main and tags the fragment by its simple class name
     * so findFragmentByTag can find it. commit() is applied asynchronously and throws if the
     * activity's state has already been saved.
     */
    private void addFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        String tag = fragment.getClass().getSimpleName();
        fragmentTransaction.replace(R.id.container_main, fragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * Only scroll state changes trigger a refresh, which happens for each state (dragging,
     * settling, idle). The idle call reads the page the pager settled on.
     */
    private class PageOfferChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            PageChanged();
        }
    }

    /**
     * Reads the offer at the pager's current page and writes labels such as "Shop, No, Floor",
     * "Till <date>" and "<duration> left", then syncs the block button.
     */
    private void PageChanged() {
        txt_offers.setText(OffersList.get(viewpager_offers.getCurrentItem()).getOfferName());
        txt_offers_details.setText(OffersList.get(viewpager_offers.getCurrentItem()).getShopName() + ", " + OffersList.get(viewpager_offers.getCurrentItem()).getShopNo() + ", " + OffersList.get(viewpager_offers.getCurrentItem()).getFloorType());

        txt_offer_till.setText("Till " + OffersList.get(viewpager_offers.getCurrentItem()).getValidTill());
        txt_offer_duration.setText(OffersList.get(viewpager_offers.getCurrentItem()).getOfferDuration() + " left");
        OfferIntrested();

    }

    /**
     * An offer counts as taken only when its flag is exactly "1"; taken offers get a disabled
     * green "activated" button, and others get an enabled grey one.
     */
    private void OfferIntrested() {
        if (OffersList.get(viewpager_offers.getCurrentItem()).getIs_OfferInterested().equals("1")) {
            btn_blockOffers.setText(mContext.getResources().getString(R.string.activated));
            btn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
            btn_blockOffers.setTextColor(mContext.getResources().getColor(R.color.white));
            btn_blockOffers.setEnabled(false);
        } else {
            btn_blockOffers.setText(mContext.getResources().getString(R.string.blockthisoffers));
            btn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.low_gray));
            btn_blockOffers.setTextColor(mContext.getResources().getColor(R.color.black));
            btn_blockOffers.setEnabled(true);
        }
    }

    /**
     * Mirrors PageChanged for events: name, description and "<duration> left" come from the
     * current page, and then the going button is synced.
     */
    private void PageEventsChanged() {

        txt_events_title.setText(EventsList.get(viewpager_events.getCurrentItem()).getEventName());
        txt_events_address.setText(EventsList.get(viewpager_events.getCurrentItem()).getEventDescription());
        txt_events_duration.setText(EventsList.get(viewpager_events.getCurrentItem()).getEventDuration() + " left");
        EventsIntrested();

    }

    /**
     * Unlike offers, the event flag is compared to "true" ignoring case; a match disables the
     * button and shows "going".
     */
    private void EventsIntrested() {
        if (EventsList.get(viewpager_events.getCurrentItem()).getIs_EventInterested().equalsIgnoreCase("true")) {
            btn_blockEvents.setText(mContext.getString(R.string.going));
            btn_blockEvents.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
            btn_blockEvents.setTextColor(mContext.getResources().getColor(R.color.white));
            btn_blockEvents.setEnabled(false);
        } else {
            btn_blockEvents.setText(mContext.getString(R.string.iamgoing));
            btn_blockEvents.setBackgroundColor(mContext.getResources().getColor(R.color.low_gray));
            btn_blockEvents.setTextColor(mContext.getResources().getColor(R.color.black));
            btn_blockEvents.setEnabled(true);
        }
    }

    private class PageEventsChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            PageEventsChanged();
        }
    }

    /**
     * Sends the request with the activatefree label through OfferIntersted. Success is detected by
     * comparing the trimmed value under the status key with the success string, ignoring case. On
     * success the offer at postion is flagged "1" so later page changes keep it shown as
     * activated. Parse errors are only printed.
     */
    public void getServiceResult(JsonObject dataJsonObject, final int postion) {
        new OfferIntersted(mContext, mContext.getResources().getString(R.string.activatefree), dataJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {

                try {
                    JSONObject obj = new JSONObject(data.toString());
                    if (obj.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        AlertUtils.showToast(mContext, obj.optString("Message"));
                        OffersList.get(postion).setIs_OfferInterested("1");
                        btn_blockOffers.setText(mContext.getResources().getString(R.string.activated));
                        btn_blockOffers.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
                        btn_blockOffers.setTextColor(mContext.getResources().getColor(R.color.white));
                        btn_blockOffers.setEnabled(false);

                    } else if (obj.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, obj.optString("Message"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException se, Object data) {
                // Restores the button from the current offer's flag, undoing the "wait" label; the
                // network toast appears only when the exception has a message.
                OfferIntrested();
                if (se != null && se.getErrorMessage() != null) {
                    LogUtils.error(se.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Same flow as getServiceResult, but with the interested label, and it flags the event at
     * postion as "true" on success.
     */
    public void getEventsServiceResult(JsonObject dataJsonObject, final int postion) {
        new OfferIntersted(mContext, mContext.getResources().getString(R.string.interested), dataJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {

                try {
                    JSONObject obj = new JSONObject(data.toString());
                    if (obj.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        AlertUtils.showToast(mContext, obj.optString("Message"));
                        EventsList.get(postion).setIs_EventInterested("true");
                        btn_blockEvents.setText(mContext.getResources().getString(R.string.going));
                        btn_blockEvents.setBackgroundColor(mContext.getResources().getColor(R.color.green_success));
                        btn_blockEvents.setTextColor(mContext.getResources().getColor(R.color.white));
                        btn_blockEvents.setEnabled(false);

                    } else if (obj.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, obj.optString("Message"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException se, Object data) {
                // Resets the events button from the current page's flag so it no longer reads
                // "wait".
                EventsIntrested();
                if (se != null && se.getErrorMessage() != null) {
                    LogUtils.error(se.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    /**
     * Each report with a positive count appends that number, so the same number reported twice
     * appears twice. A count of 0 hides the whole contact section.
     */
    @Override
    public void getRowSelected(int count, String mobileno) {
        if (count > 0) {
            DeletedMobileNo = DeletedMobileNo + "," + mobileno;
            LogUtils.info("size=" + count + " Deleted no=" + DeletedMobileNo.replace("#,", "").trim());
            lin_contact.setVisibility(View.VISIBLE);
        } else {
            lin_contact.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the screen to its published layout: the contact section is hidden, the extra links
     * and details are shown, and the two buttons are relabelled, which changes what their next tap
     * does. The thank-you toast appears right away and does not wait for the publish response.
     */
    private void publishHideShowLable() {
        lin_contact.setVisibility(View.GONE);
        lin_mall.setVisibility(View.VISIBLE);
        txt_more_store.setVisibility(View.VISIBLE);
        txt_more_offers.setVisibility(View.VISIBLE);
        lin_offer_details.setVisibility(View.VISIBLE);
        txt_more_events.setVisibility(View.VISIBLE);
        lin_events_details.setVisibility(View.VISIBLE);
        lin_invite.setVisibility(View.VISIBLE);
        btn_replan.setText(mContext.getString(R.string.godiscover));
        btn_publish.setText(mContext.getString(R.string.finish));
        lin_plan_created.setVisibility(View.GONE);
        HeaderName(mContext.getResources().getString(R.string.freedom_desi_recommended));
        getPublishService();
        AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.shopping_thanku));
    }

    /**
     * Sends the collected numbers with the "#," prefix removed, the plan id and the trimmed plan
     * name. Integer.parseInt throws NumberFormatException if the plan id is not a whole number.
     */
    private void getPublishService() {
        final ApiClient apiClient = ApiClient.getInstance();
        ShoppingPlanPublishedStatusRequest mShoppingPlanPublishedStatusRequest = new ShoppingPlanPublishedStatusRequest();
        mShoppingPlanPublishedStatusRequest.setMobileNo(DeletedMobileNo.replace("#,", "").trim());
        mShoppingPlanPublishedStatusRequest.setPlanID(Integer.parseInt(mlist.get(0).getPlanID()));
        mShoppingPlanPublishedStatusRequest.setPlanName(edt_plan.getText().toString().trim());
        apiClient.getApi().getShoppingPlanPublishedStatusList(mShoppingPlanPublishedStatusRequest).enqueue(new RetrofitCallback<CommanResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, CommanResponse object) {
                // Only a "success" status, ignoring case, records the analytics event; any other
                // status is ignored without telling the user.
                if (object.getStatus().equalsIgnoreCase("success")) {
                    LogUtils.info("plan published==" + object.getMessage());
                    //store clevertap
                    try {
                        // Pushes a "Shopping Plan Published" event with five properties; any
                        // exception from the analytics SDK is caught so it cannot break the
                        // response handling.
                        cleverTap = CleverTapAPI.getInstance(mContext);
                        HashMap<String, Object> planPublishedAction = new HashMap<String, Object>();
                        planPublishedAction.put("Plan Id", mlist.get(0).getPlanID());
                        planPublishedAction.put("UserId", AppPreference.getInstance().getUserID());
                        planPublishedAction.put("Shopping Plan Name", edt_plan.getText().toString().trim());
                        planPublishedAction.put("Date", new Date());
                        planPublishedAction.put("IsPublish", "True");
                        cleverTap.event.push("Shopping Plan Published", planPublishedAction);

                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }


            }


            @Override
            protected void common() {

            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }
        });
    }

    /**
     * Glide's get() blocks until the bitmap is ready, so the load runs in doInBackground. Any
     * failure returns null instead of throwing.
     */
    class GetImage extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                Bitmap bitmap = Glide.with(mContext)
                        .load("http://api.shopping-app.example" + mlist.get(0).getMarketHubImagePath() + mlist.get(0).getMarketHubImage())
                        .asBitmap()
                        .into(-1, -1)
                        .get(); // Width and height
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Runs on the main thread and always calls ShareImage, even when the download returned
         * null.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            ShareImage(bitmap);
            LogUtils.info("bit====" + bitmap);
        }


    }

    /**
     * Builds two captions, one with the mall name and "|" separators and one with text only. It
     * then saves the bitmap to the device's image store, and insertImage returns a content URI
     * string, or null on failure.
     */
    private void ShareImage(Bitmap bit) {
        LogUtils.error("final bit===" + bit);
        String shareMessage = mlist.get(0).getMallName() + "|\n" + edt_plan.getText().toString() + "|\n" + txt_plantitle.getText().toString() + "\n" + "Download Freedom App on:\n http://download.shopping-app.example/app";
        String shareTextOnly = edt_plan.getText().toString() + " " + txt_plantitle.getText().toString() + "\n" + "Download Freedom App on:\n http://download.shopping-app.example/app";
        String imagePath = MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                bit, "title", "description");
        // Without a saved image there is no URI to share, so the method returns without sharing
        // anything.
        if (imagePath == null) {
            return;
        }
        // Passes both captions, the saved image's URI and the mall name to the helper that builds
        // the share intent.
        CommonUtility.shareImageIntentSpecificApps(mContext, shareMessage, shareTextOnly, Uri.parse(imagePath), mlist.get(0).getMallName(), mContext.getString(R.string.shopping_plan));

    }
}
