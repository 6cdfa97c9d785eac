/*
 * Shows the signed-in user's reward point balance from the server, lets them pick one of up to
 * three redeem amounts and a quantity, and sends a redeem request. setData starts the balance
 * request, reads the stored profile and wires every click listener. The balance response fills
 * minAmount, mFreedomPoints and the amount tiles. A tile tap stores mSelectedAmount and rebuilds
 * the quantity list through setQty, and picking from the spinner copies the choice into the
 * quantity text. The redeem button checks all three values before redeemService posts them, and on
 * success the hosting activity closes.
 */
package wellelix.fiftyone.luck.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilebex.bean.res.UserSignup.Result;
import com.prilebex.bean.res.UserSignup.UserSignUp;
import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.db.AppPreference;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.LocationSpinnerAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.SplashActivity;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.RedeemPointsRequest;
import wellelix.fiftyone.luck.retrofit.request.model.RuUserIdRequest;
import wellelix.fiftyone.luck.retrofit.response.RedeemPointsData;
import wellelix.fiftyone.luck.retrofit.response.RedeemPointsResult;
import wellelix.fiftyone.luck.retrofit.response.RedeemPointsType;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class MyRewardPointsFragment extends BaseFragment {

    /**
     * View references assigned in initUI; setData and the network callbacks use them, so initUI
     * must have run first.
     */
    private TextView mTxtTitle, mTxtLeft,mtxt_fpoints,mtxt_msg,mtxt_select,mtxt_amount1
            ,mtxt_amount2,mtxt_amount3,txt_qty,mtxt_quty;
    /**
     * Profile rows parsed from the local database; only the first entry is read.
     */
    private List<Result> mProfiletList;
    private ProgressBarDialog mProgressBarDialog;
    /**
     * Result block of the last balance response, from which mFreedomPoints and minAmount are
     * copied.
     */
    private RedeemPointsData mRedeemPointsData;
    private Button mbtn_redeem_now;
    /**
     * Redeem tiers from the balance response; starts empty and is replaced, not merged, when the
     * response arrives.
     */
    private List<RedeemPointsType> mRedeemPointType = new ArrayList<>();
    private LinearLayout mlin_amount,mlin_qty;
    private CustomeSpinner spinner_select;
    /**
     * mEmail and mMobile are taken from the first stored profile entry in setData(List).
     */
    private String mTransReferenceID,mEmail, mMobile;
    String TransID;
    /**
     * Quantity choices "1".."n" backing the spinner; setQty rebuilds it on each tile tap, and an
     * empty list makes the quantity text ignore taps.
     */
    private ArrayList<String> mQtyList = new ArrayList<>();
    /**
     * All three stay 0 until set: minAmount and mFreedomPoints by the balance response,
     * mSelectedAmount by a tile tap. The redeem button reads a zero as "not ready".
     */
    private int minAmount, mSelectedAmount,mFreedomPoints;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is taken from the hosting activity here, before initUI or setData use it; the
        // back button and a successful redeem call finish() on it.
        mContext = getActivity();
        // With a null root, the layout params on the layout's root element are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_myrewards, null);
        return view;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        mTxtTitle = getView().findViewById(R.id.header_txtTitle);
        mTxtLeft = getView().findViewById(R.id.header_txtLeft);
        mtxt_fpoints = getView().findViewById(R.id.txt_fpoints);
        mtxt_msg = getView().findViewById(R.id.txt_msg);
        mbtn_redeem_now = getView().findViewById(R.id.btn_redeem_now);
        mtxt_select = getView().findViewById(R.id.txt_select);
        mtxt_amount1 = getView().findViewById(R.id.txt_amount1);
        mtxt_amount2 = getView().findViewById(R.id.txt_amount2);
        mtxt_amount3 = getView().findViewById(R.id.txt_amount3);
        mlin_amount = getView().findViewById(R.id.lin_amount);
        txt_qty = getView().findViewById(R.id.txt_qty);
        mtxt_quty = getView().findViewById(R.id.txt_quty);
        spinner_select = getView().findViewById(R.id.spinner_select);
        mlin_qty = getView().findViewById(R.id.lin_qty);
        // Applies the custom typeface to the listed views only; mTxtLeft keeps its default font.
        FontTypeFace.setTypeFace(mContext,mtxt_quty,mTxtTitle,txt_qty,mtxt_fpoints,mtxt_msg,mbtn_redeem_now,mtxt_select,mtxt_amount1
                ,mtxt_amount2,mtxt_amount3);
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        // The dialog must exist before the balance call on the next line, because that call shows
        // it at once.
        mProgressBarDialog = new ProgressBarDialog(mContext);
        // Asynchronous: the tiles, balance text and button state are filled only when the response
        // arrives, after the listeners below are already set.
        getPointsBalanceServiceCall();
        mTxtTitle.setText(mContext.getResources().getString(R.string.freedom_credit)
        );
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back,
                0, 0, 0);

        mTxtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole hosting activity, not just this fragment.
                mContext.finish();
            }
        });
        getProfileInfo();
        mbtn_redeem_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order. minAmount > 0 means a balance response with a positive
                // minimum has arrived. mSelectedAmount > 0 means a tile was tapped. The quantity
                // text must differ from the placeholder that setQty restores on every tile tap.
                // For example, tapping a tile and then redeeming without choosing a quantity shows
                // the select_quantity toast.
                if (minAmount>0) {
                    if (mSelectedAmount>0){
                        if(!mtxt_quty.getText().toString().equalsIgnoreCase(getString(R.string.select))){
                            redeemService();
                        }else {
                            AlertUtils.showToast(mContext,mContext.getString(R.string.select_quantity));
                        }

                    }else {
                        AlertUtils.showToast(mContext,mContext.getString(R.string.alert_no_amount));
                          }

                 }else {
                     AlertUtils.showToast(mContext,mContext.getString(R.string.alert_no_freedompoints));
                }
            }
        });

        // Highlights tile 1 with white text, header background and a right-side check icon, and
        // resets tiles 2 and 3 to black text with a border. It then takes tile 1's number as the
        // selected amount.
        mtxt_amount1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtxt_amount1.setTextColor(mContext.getResources().getColor(R.color.white));
                mtxt_amount1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_button_header_selector));
                mtxt_amount1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_big_gold_icon
                        ,0,R.drawable.ic_rightwhiteicon, 0
                );
                mtxt_amount2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_big_gold_icon
                        ,0, 0, 0
                );
                mtxt_amount3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_big_gold_icon
                        ,0, 0, 0
                );
                mtxt_amount2.setBackground(null);
                mtxt_amount2.setTextColor(mContext.getResources().getColor(R.color.black));
                mtxt_amount2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_border_read));
                mtxt_amount3.setBackground(null);
                mtxt_amount3.setTextColor(mContext.getResources().getColor(R.color.black));
                mtxt_amount3.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_border_read));
                // The tile text, set from getRedeemPoint, must be a plain integer; otherwise
                // parseInt throws NumberFormatException.
                mSelectedAmount = Integer.parseInt(mtxt_amount1.getText().toString());
                setQty(mSelectedAmount);
             }
        });

        // Same pattern as tile 1, with tile 2 highlighted and tiles 1 and 3 reset.
        mtxt_amount2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtxt_amount2.setTextColor(mContext.getResources().getColor(R.color.white));
                mtxt_amount2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_button_header_selector));
                mtxt_amount2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_big_gold_icon
                        ,0,R.drawable.ic_rightwhiteicon, 0
                );
                mtxt_amount3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_big_gold_icon
                        ,0, 0, 0
                );
                mtxt_amount1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_big_gold_icon
                        ,0, 0, 0
                );
                mtxt_amount3.setBackground(null);
                mtxt_amount3.setTextColor(mContext.getResources().getColor(R.color.black));
                mtxt_amount3.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_border_read));
                mtxt_amount1.setBackground(null);
                mtxt_amount1.setTextColor(mContext.getResources().getColor(R.color.black));
                mtxt_amount1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_border_read));
                mSelectedAmount = Integer.parseInt(mtxt_amount2.getText().toString());
                setQty(mSelectedAmount);
            }
        });

        // Same pattern, with tile 3 highlighted and tiles 1 and 2 reset.
        mtxt_amount3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtxt_amount3.setTextColor(mContext.getResources().getColor(R.color.white));
                mtxt_amount3.setBackground(mContext.getResources().getDrawable(R.drawable.bg_button_header_selector));
                mtxt_amount3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_big_gold_icon
                        ,0,R.drawable.ic_rightwhiteicon, 0
                );
                mtxt_amount1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_big_gold_icon
                        ,0, 0, 0
                );
                mtxt_amount2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_big_gold_icon
                        ,0, 0, 0
                );
                mtxt_amount1.setBackground(null);
                mtxt_amount1.setTextColor(mContext.getResources().getColor(R.color.black));
                mtxt_amount1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_border_read));
                mtxt_amount2.setBackground(null);
                mtxt_amount2.setTextColor(mContext.getResources().getColor(R.color.black));
                mtxt_amount2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_border_read));
                mSelectedAmount = Integer.parseInt(mtxt_amount3.getText().toString());
                setQty(mSelectedAmount);
             }
        });

        mtxt_quty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is empty before any tile tap, and after a tap whose amount exceeds the
                // balance; in both cases the tap does nothing.
                if (mQtyList.size()>0){
                    spinner_select.performClick();
                    // Each tap installs a new listener, replacing the previous one.
                    spinner_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The chosen string becomes the quantity text that redeemService sends
                            // as qty.
                            mtxt_quty.setText(mQtyList.get(position));

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void refreshData(Bundle savedInstanceState) {

    }



    @Override
    public void onStop() {
        super.onStop();
        // Calls the static SplashActivity.UserDetails every time this fragment stops.
        SplashActivity.UserDetails();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void getProfileInfo() {
        // Reads the stored profile JSON through ProfileDAO, parses it as UserSignUp and keeps its
        // result list.
        mProfiletList = JsonUtils.fromJson(new ProfileDAO(DatabaseHelper.getDatabase()).
                        getPrifileInfo(),
                UserSignUp.class).getResult();//get profile info from local database
        // A null result list skips the email and mobile lookup, leaving both fields null.
        if (mProfiletList!=null){
            setData(mProfiletList);
        }

    }

    /**
     * Reads only index 0, so an empty but non-null list throws IndexOutOfBoundsException.
     */
    private void setData(List<Result> list) {
        mEmail = list.get(0).getEmail();
        mMobile=list.get(0).getMobileNo();

    }

    private void redeemService() {
        // Shown before the request and dismissed when the request ends.
        mProgressBarDialog.show();
        final RedeemPointsRequest redeemPointsRequest = new RedeemPointsRequest();
        // The stored user ID must parse as an int, or NumberFormatException is thrown after the
        // progress dialog is already shown.
        redeemPointsRequest.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        // Sends the per-unit amount of the tapped tile; the quantity travels separately, so the
        // total is not computed here.
        redeemPointsRequest.setPoint(mSelectedAmount);
        // Sends the quantity as text, exactly as copied from the spinner.
        redeemPointsRequest.setQty(mtxt_quty.getText().toString());
        ApiClient.getInstance().getApi().getRedeemPoints(redeemPointsRequest).enqueue(new RetrofitCallback<CommanResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, CommanResponse response) {
                // On any status other than "success" the server message is shown.
                if (response.getStatus().equalsIgnoreCase("success")){
                     AlertUtils.showToast(mContext,response.getMessage());
                    // Leaves the screen only on success, after the server message is shown; on
                    // failure the user stays and can retry.
                    mContext.finish();

                }else {
                    AlertUtils.showToast(mContext,response.getMessage());
                }
            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }

            @Override
            protected void common() {
                mProgressBarDialog.dismiss();

            }
        });

    }

    private void getPointsBalanceServiceCall() {
       // Shown before the request and dismissed when the request ends.
       mProgressBarDialog.show();
        RuUserIdRequest ruUserIdRequest = new RuUserIdRequest();
        // Same user ID parsing as redeemService; a non-numeric stored ID throws before the request
        // is queued.
        ruUserIdRequest.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        ApiClient.getInstance().getApi().getRedeemPointBalance(ruUserIdRequest).enqueue(new RetrofitCallback<RedeemPointsResult>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, RedeemPointsResult response) {
                // A null response skips every update, leaving the fields at 0 so the redeem button
                // shows the no-points alert.
                if (response != null) {
                    // Any exception in this block, such as a null result or a null tier list, is
                    // only printed. Fields assigned before the failure keep their new values, and
                    // later UI updates are skipped.
                    try {
                    mRedeemPointsData = response.getResult();
                        mFreedomPoints = mRedeemPointsData.getTotalFreedomPoints();
                        minAmount = mRedeemPointsData.getMinRedeemPoints();

                        mRedeemPointType = response.getRedeemPointType();
                        LogUtils.info("type=="+mRedeemPointType.size());
                    // Shows the label, a line break, then the raw balance number.
                    mtxt_fpoints.setText(mContext.getResources().getString(R.string.total)+" "+
                            mContext.getResources().getString(R.string.freedom_points)+":"+"\n"+mFreedomPoints);

                    // Html.fromHtml treats the "\n" characters as ordinary whitespace, so only the
                    // <b> tags change the layout, making the balance and the minimum bold.
                    mtxt_msg.setText(Html.fromHtml(mContext.getResources().getString
                            (R.string.you_have_currently)+" <b>" + mFreedomPoints +"</b>"+"\n"+
                            mContext.getResources().getString(R.string.freedom_points_in_your_account)
                            +"\n"+" For Redemption, "+"<b>"+"minimum "+minAmount+"</b>"+" "+
                            mContext.getString(R.string.click_here_know_how_to_claim_more_freedom_points)));
                    // The select label and amount row are shown for any non-empty tier list, but
                    // only sizes 1 to 3 fill tiles below. With four or more tiers no branch
                    // matches and no tile text is set.
                    if (mRedeemPointType.size()> 0){

                        mtxt_select.setVisibility(View.VISIBLE);
                        mlin_amount.setVisibility(View.VISIBLE);
                    }
                    if (mRedeemPointType.size() ==1){

                        mtxt_amount1.setVisibility(View.VISIBLE);
                        mtxt_amount1.setText(mRedeemPointType.get(0).getRedeemPoint());
                    }else if (mRedeemPointType.size() ==2){
                        mtxt_amount1.setVisibility(View.VISIBLE);
                        mtxt_amount2.setVisibility(View.VISIBLE);
                        mtxt_amount1.setText(mRedeemPointType.get(0).getRedeemPoint());
                        mtxt_amount2.setText(mRedeemPointType.get(1).getRedeemPoint());
                    }else if (mRedeemPointType.size() ==3){
                        mtxt_amount1.setVisibility(View.VISIBLE);
                        mtxt_amount2.setVisibility(View.VISIBLE);
                        mtxt_amount3.setVisibility(View.VISIBLE);
                        mtxt_amount1.setText(mRedeemPointType.get(0).getRedeemPoint());
                        mtxt_amount2.setText(mRedeemPointType.get(1).getRedeemPoint());
                        mtxt_amount3.setText(mRedeemPointType.get(2).getRedeemPoint());
                    }

                    // Compares the balance to the minimum. For example, 1200 ≥ 500 enables the
                    // button with the header background, while 300 < 500 disables it with the gray
                    // one. An equal balance enables it.
                    if (mFreedomPoints>=minAmount){
                        mbtn_redeem_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_header_corner));
                        mbtn_redeem_now.setEnabled(true);
                    }else {
                        mbtn_redeem_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_selector));
                        mbtn_redeem_now.setEnabled(false);
                    }



                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onResponseApi(Call call, Response response) {

            }

            @Override
            protected void common() {
                mProgressBarDialog.dismiss();

            }
        });
    }


    private void setQty(int amount) {
      // Reveals the quantity row on the first tile tap and resets the text to the placeholder, so
      // each new tile forces a fresh quantity choice.
      mlin_qty.setVisibility(View.VISIBLE);
      mtxt_quty.setText(getString(R.string.select));
      // Integer division gives the number of whole quantities the balance covers; e.g. 1200 points
      // / 250 = 4, so the choices are "1" to "4". The divisor is the parsed amount of the chosen
      // tile.
      int result = mFreedomPoints / amount;
      LogUtils.info("qty=="+Math.abs(result));
      // Math.abs turns a negative quotient positive; for example, a balance of -500 with a tile of
      // 250 gives -2, so 2 choices. An amount of 0 throws ArithmeticException in the division
      // above.
      int maxQty = Math.abs(result);
      // Cleared before refilling so choices from a previously tapped tile do not remain.
      if (mQtyList.size()>0){
          mQtyList.clear();
      }

        // A balance below the tile amount gives 0, so the loop adds nothing and the list stays
        // empty.
        for (int i=1;i<=maxQty;i++){
            mQtyList.add(String.valueOf(i));
        }

        if (mQtyList.size()>0){
            spinner_select.setAdapter(new LocationSpinnerAdapter(mContext, R.layout.adapter_location_spinner_item_right, mQtyList));

        }
    }
}
