/*
 * Lists contacts read from the local DBHandler store for SMS or email invites, and links to a
 * nearby offers screen. Each Shop row from getAllShops becomes a User whose name is the shop name
 * and whose mobile number is the shop address. InviteEmailandSMSAdapter shows that list and gets
 * this fragment as its RowCount callback. onCreateView resets the shared Const.hashMapSMSList and
 * records the instance for the adapter, and onCreate reads the page type from the arguments set by
 * newInstance.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.prilebex.bean.User;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wellelix.fiftyone.luck.Adapter.InviteEmailandSMSAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.Contact_List.DBHandler;
import wellelix.fiftyone.luck.Contact_List.Shop;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.RowCount;

public class SMSFragment extends BaseFragment implements RowCount{
    public static final String ARG_PAGE = "ARG_PAGE";
    private TextView mTxtLeft, mTxtTitle, mtxt_more, mtxt_default_msg, mtxtstartexpoloring, mtxt_noOffer;
    private static boolean isShowing=false;
    private ListView mListView;
    private InviteEmailandSMSAdapter mInviteEmailandSMSAdapter;
    private SearchView msearchView;
    private String searchvalue;
    private RelativeLayout mre_offer_default, mre_noOffer;
    /**
     * The page type that onCreate reads from ARG_PAGE.
     */
    private int Type;
    private SMSFragment instance;
    private GPSTracker gps;
    private ArrayList<User> mList;
    /**
     * Modes handed to the adapter; setData passes KEY_Email.
     */
    private static int KEY_Email =1, KEY_SMS =2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();

        // A new map is made each time the view is created, so entries from an earlier view are
        // dropped from Const.hashMapSMSList.
        Const.hashMapSMSList = new HashMap<>();
        // Kept so that setData can give this fragment to the adapter as its RowCount listener.
        instance = this;

        View rootView = inflater.inflate(R.layout.fragment_tab_myfeed, null);
        return rootView;
    }


    /**
     * onCreate reads ARG_PAGE with no null check, so the fragment needs its arguments set, as this
     * method does.
     */
    public static SMSFragment newInstance(int type) {
        LogUtils.info("Type==" + type);
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, type);

        SMSFragment fragment = new SMSFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Type = getArguments().getInt(ARG_PAGE);
    }


    @Override
    public void initUI(Bundle savedInstanceState) {
        mListView = (ListView) getView().findViewById(R.id.listOffershoplist);
        mre_offer_default = (RelativeLayout) getView().findViewById(R.id.re_offer_default);
        mtxt_more = (TextView) getView().findViewById(R.id.txt_more);
        mtxt_default_msg = (TextView) getView().findViewById(R.id.txt_default_msg);

        FontTypeFace.setTypeFace(mContext, mTxtTitle, mtxt_more, mtxt_default_msg);

    }

    @Override
    public void setData(Bundle savedInstanceState) {

        mtxt_more.setText(mContext.getString(R.string.moreoffers));
        mtxt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hub id and name are cleared first. ShopOffersFragment, for one, reads an empty
                // MHID as no hub: it shows the nearby title and sends MarketHubID 0.
                AppPreference.getInstance().setMHID("");
                AppPreference.getInstance().setMarketHubName("");
                Intent mIntent = new Intent(mContext, ProfileOfferListActivity.class);
                mIntent.putExtra("Title", mContext.getResources().getString(R.string.nearby));
                startActivity(mIntent);
            }
        });

        // The contact list is read from the database synchronously while setData runs.
        mInviteEmailandSMSAdapter = new InviteEmailandSMSAdapter(mContext, getContactList(), instance, KEY_Email);
        mListView.setAdapter(mInviteEmailandSMSAdapter);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Builds the adapter's rows from every stored Shop, in the order getAllShops returns them. An
     * empty store gives an empty list.
     */
    private ArrayList<User> getContactList() {

        ArrayList<User> contactList = new ArrayList<>();
        DBHandler db = new DBHandler(mContext);


        List<Shop> contacts = db.getAllShops();

        for (Shop cn : contacts) {
            LogUtils.info("Shop: : ", "Id: " + cn.getId() + " ,Name: " + cn.getName() +
                    " ,Address: " + cn.getAddress());
            User user = new User();
            // The shop's address becomes the User's mobile number.
            user.setMobileNo(cn.getAddress());
            user.setName(cn.getName());
            contactList.add(user);
        }

        return contactList;
    }

    @Override
    public void getRowSelected(int position, String typeofcode) {


        ArrayList<String> arrayList = new ArrayList<>();

        Const.hashMapSMSList.size();

    }


    @Override
    public void refreshData(Bundle bundle) {
    }
}
