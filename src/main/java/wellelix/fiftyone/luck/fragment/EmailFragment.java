/*
 * Lists contacts read from the local DBHandlerEmail store as invite rows, and offers a "more
 * offers" link that clears the stored market hub and opens ProfileOfferListActivity. onCreateView
 * resets the shared Const.hashMapEmailList to a new empty map each time the view is made. The
 * adapter receives this fragment as its RowCount callback. newInstance stores the page number in
 * the arguments, and onCreate reads it into Type.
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
import wellelix.fiftyone.luck.Contact_List.DBHandlerEmail;
import wellelix.fiftyone.luck.Contact_List.Shop;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.utils.RowCount;

public class EmailFragment extends BaseFragment implements RowCount {

    public static final String ARG_PAGE = "ARG_PAGE";
    private TextView mTxtTitle,mTxtLeft,mtxt_more,mtxt_default_msg;
    private RelativeLayout mre_noOffer,mre_offer_default;
    private SearchView msearchView;
    private ListView mListView;
    private EmailFragment instance;
    private String searchvalue;
    private ArrayList<User> mList;
    private TextView mtxtstartexpoloring;
    private int Type;
    private GPSTracker gps;

    private InviteEmailandSMSAdapter mInviteEmailandSMSAdapter;
    private static int KEY_Email = 1;
    private static int KEY_SMS = 2;
    private static boolean isShowing;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext=getActivity();
        // Replaces the shared map on every view creation, so entries from an earlier view do not
        // carry over.
        Const.hashMapEmailList = new HashMap<String ,String>();
        // Kept so the anonymous-free adapter setup in setData can pass this fragment as the
        // RowCount listener.
        instance = this;
        View view = inflater.inflate(R.layout.fragment_tab_myfeed, null);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the ARG_PAGE argument set by newInstance. getArguments() returns null for a
        // fragment created without arguments, and calling getInt on it then throws.
        Type = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        mListView= (ListView)getView(). findViewById(R.id.listOffershoplist);
        mre_offer_default = (RelativeLayout)getView() .findViewById(R.id.re_offer_default);
        mtxt_more= (TextView) getView().findViewById(R.id.txt_more);
        mtxt_default_msg= (TextView) getView().findViewById(R.id.txt_default_msg);



        FontTypeFace.setTypeFace(mContext,mTxtTitle,mtxt_more,mtxt_default_msg);
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        mtxt_more.setText(mContext.getString(R.string.moreoffers));
        mtxt_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the stored MHID and market hub name before opening the offer list. These
                // are the same preferences CategoryListFragment reads, where an empty MHID makes
                // it send 0.
                AppPreference.getInstance().setMHID("");
                AppPreference.getInstance().setMarketHubName("");

                Intent mint = new Intent(mContext, ProfileOfferListActivity.class);
                mint.putExtra("Title",mContext.getResources().getString(R.string.nearby));
                startActivity(mint);
            }
        });


        // The adapter is built from a fresh read of the contact store each time setData runs; the
        // final argument passed is 0.
        mInviteEmailandSMSAdapter=new InviteEmailandSMSAdapter(mContext,getContactList(),instance,0);
        mListView.setAdapter(mInviteEmailandSMSAdapter);

    }

    @Override
    public void refreshData(Bundle savedInstanceState) {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    @Override
    public void onResume() {
        super.onResume();
    }


    public static EmailFragment newInstance(int page){
        LogUtils.info("Type==" + page);

        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        EmailFragment fragment = new EmailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getRowSelected(int position, String value) {
        Const.hashMapEmailList.size();
    }

    /**
     * Reads every Shop row synchronously and maps each one to a User. An empty store gives an
     * empty list.
     */
    private ArrayList<User> getContactList() {
        ArrayList<User>mList= new ArrayList<User>();
        DBHandlerEmail db = new DBHandlerEmail(mContext);
        List<Shop> shops = db.getAllShops();

        for (Shop sn : shops) {

            String log ="Id: "+sn.getId()+" ,Name: " + sn.getName() + " ,Address: " +sn.getAddress ();

            // Writing Contacts to log
            LogUtils.info( "Shop: : ", log);

            User user=new User();
            // The shop's address value is stored as the user's mobile number, and its name as the
            // user's name.
            user.setMobileNo(sn.getAddress());
            user.setName(sn.getName());

            mList.add(user);
        }

        return mList;
    }
}
