/*
 * Shows security assistance contacts in three lists: police stations, mall security personnel and
 * mall authorities. onCreate reads the AssistType title and the AssistTypeID from the intent.
 * GetAsssitType sends that id and the stored MHID to the AssistTypeSecurity service. On "success"
 * the callback reads only the first result entry and gives each of its three lists its own
 * adapter. The empty-state view appears when that entry holds no items in any list, when the
 * result list is empty, or when the status is "fail".
 */
package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.AssistSecurityben.AssistsecurityList;
import com.prilebex.bean.res.AssistSecurityben.MallAuthority;
import com.prilebex.bean.res.AssistSecurityben.MallSecurityPersonal;
import com.prilebex.bean.res.AssistSecurityben.PoliceStation;
import com.prilebex.bean.res.AssistSecurityben.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.ShoppingMall.AssistTypeSecurity;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.MallSecurityMallAuthorityAdapter;
import wellelix.fiftyone.luck.Adapter.MallSecurityPersonalAdapter;
import wellelix.fiftyone.luck.Adapter.MallSecurityPoliceStationAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class AssistTypeSecurityActivity extends BaseActivity {
    private RelativeLayout mre_offer_default;
    private ListView mlistcontactMallperson;
    private ListView mlistPolicesattion;
    private ListView mlistmallAuthority;
    private TextView mtxt_headertext;
    private TextView mtxt_contactMallperson;
    private TextView mtxt_policestation;
    private TextView mtxt_mallAuthority;
    /**
     * Holds this activity as the Context for dialogs, toasts, adapters and tracking.
     */
    private AssistTypeSecurityActivity mContext;
    private TextView mtxtappname, mtxtversion, mtxtcopyright;
    /**
     * These three lists come from the first result entry of the last successful response. They may
     * be null when that entry has no such group.
     */
    private List<MallSecurityPersonal> mMallSecurityPersonalList;
    private List<PoliceStation> mPoliceStationList;
    private List<MallAuthority> mMallAuthorityList;
    private MallSecurityPersonalAdapter mMallSecurityPersonalAdapter;
    private MallSecurityPoliceStationAdapter mMallSecurityPoliceStationAdapter;
    private MallSecurityMallAuthorityAdapter mMallSecurityMallAuthorityAdapter;
    private String AssistType = "";
    /**
     * Null when the intent lacks the extra. It is used both as the request id and for the
     * Integer.parseInt tracking call.
     */
    private String AssistTypeID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_assist_type_security);
        Intent intent = getIntent();
        if (intent != null) {
            AssistType = intent.getStringExtra("AssistType");
            AssistTypeID = intent.getStringExtra("AssistTypeID");

        }
        // Starts the request before the header is set. The lists are filled later, inside the
        // callback.
        GetAsssitType(AssistTypeID);
        SetHeader(AssistType);
        CleverTapEventTrackScreen(mContext, AssistType);
        CleverTapEventsProperties(mContext, AssistType, "Assist", 0.0);

        // The same parse preconditions apply as on the plain assist screen. AssistTypeID and the
        // coordinates must be numeric text, or onCreate throws.
        TrackUserActivity(mContext, AppPreference.getInstance().getUserIdOrGuest(), Integer.parseInt(AssistTypeID), mContext.getString(R.string.assist), "", Double.parseDouble(AppPreference.getInstance().getLatitude()), Double.parseDouble(AppPreference.getInstance().getLongitude()), AppPreference.getInstance().getCityId());
    }


    /**
     * Sets the title and a back icon that calls finish(). This is the same back action
     * setUpHeaderView installs.
     */
    private void SetHeader(String titleText) {

        HeaderView headerView = getHeaderView();

        headerView.setTitle(titleText);
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void setUpHeaderView() {

        getHeaderView().setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    @Override
    protected void initUI() {
        mlistcontactMallperson = (ListView) findViewById(R.id.listcontactMallperson);
        mlistPolicesattion = (ListView) findViewById(R.id.listPolicesattion);
        mlistmallAuthority = (ListView) findViewById(R.id.listmallAuthority);
        mre_offer_default = (RelativeLayout) findViewById(R.id.re_offer_default);
        mtxt_headertext = (TextView) findViewById(R.id.txt_headertext);
        mtxt_contactMallperson = (TextView) findViewById(R.id.txt_contactMallperson);
        mtxt_policestation = (TextView) findViewById(R.id.txt_policestation);
        mtxt_mallAuthority = (TextView) findViewById(R.id.txt_mallAuthority);
        // Applies the app typeface to the header and to the three section captions, along with the
        // other fields passed here.
        FontTypeFace.setTypeFace(mContext, mtxtappname, mtxtversion, mtxtcopyright, mtxt_headertext, mtxt_mallAuthority, mtxt_policestation, mtxt_contactMallperson);

    }


    @Override
    protected void setupData() {


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Builds a JSON body with AssistanceTypeID and MHID and shows a ProgressBarDialog. It then
     * runs the AssistTypeSecurity service. The dialog is dismissed on success and cancelled on
     * failure.
     */
    private void GetAsssitType(String AssistTypeID) {

        LogUtils.info("AssistTypeID==" + AssistTypeID);
        LogUtils.info("MHID==" + AppPreference.getInstance().getMHID());

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        JsonObject params = new JsonObject();
        params.addProperty("AssistanceTypeID", AssistTypeID);
        params.addProperty("MHID", AppPreference.getInstance().getMHID());
        new AssistTypeSecurity(params, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                mProgressBarDialog.dismiss();

                AssistsecurityList mAssistsecuritylist = (AssistsecurityList) result;
                // The status is compared case-insensitively. Any status other than "success" or
                // "fail" only closes the dialog.
                if (mAssistsecuritylist.getStatus().equalsIgnoreCase("success")) {

                    if (mAssistsecuritylist.getResult() != null && !mAssistsecuritylist.getResult().isEmpty()) {


                        // Only element 0 of the result is read, and further elements are ignored.
                        // An empty result list shows the empty-state view.
                        mPoliceStationList = mAssistsecuritylist.getResult().get(0).getPoliceStation();

                        // The police station adapter is set before the item check, so the police
                        // list gets an adapter even when all three groups turn out empty.
                        mMallSecurityPoliceStationAdapter = new MallSecurityPoliceStationAdapter(mContext, mPoliceStationList);
                        mlistPolicesattion.setAdapter(mMallSecurityPoliceStationAdapter);
                        // True when at least one group has items. For example, with no police
                        // stations, two security personnel and a null authority list, the check
                        // passes. Both remaining adapters are then built, the authority one with a
                        // null list, and the empty-state view is hidden.
                        if (hasItems(mPoliceStationList) || hasItems(mAssistsecuritylist.getResult().get(0).getMallSecurityPersonal()) || hasItems(mAssistsecuritylist.getResult().get(0).getMallAuthority())) {
                            mMallSecurityPersonalList = mAssistsecuritylist.getResult().get(0).getMallSecurityPersonal();

                            mMallSecurityPersonalAdapter = new MallSecurityPersonalAdapter(mContext, mMallSecurityPersonalList);
                            mlistcontactMallperson.setAdapter(mMallSecurityPersonalAdapter);

                            mMallAuthorityList = mAssistsecuritylist.getResult().get(0).getMallAuthority();

                            mMallSecurityMallAuthorityAdapter = new MallSecurityMallAuthorityAdapter(mContext, mMallAuthorityList);
                            mlistmallAuthority.setAdapter(mMallSecurityMallAuthorityAdapter);
                            mre_offer_default.setVisibility(View.GONE);
                        } else {
                            mre_offer_default.setVisibility(View.VISIBLE);

                        }
                    } else if (mAssistsecuritylist.getResult() != null) {
                        mre_offer_default.setVisibility(View.VISIBLE);
                    }
                } else if (mAssistsecuritylist.getStatus().equalsIgnoreCase("fail")) {
                    AlertUtils.showToast(mContext, mAssistsecuritylist.getMessage());
                    mre_offer_default.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void handleOnFailure(ServiceException e, Object result) {
                mProgressBarDialog.cancel();

                // The network toast appears only when the exception and its message are both
                // non-null.
                if ((e != null) && (e.getErrorMessage() != null)) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");

                }
            }
        }).execute();

    }

    /**
     * Treats null and empty lists the same, so a group the server omits counts as having no items.
     */
    private static boolean hasItems(List<?> list) {
        return list != null && !list.isEmpty();
    }

}
