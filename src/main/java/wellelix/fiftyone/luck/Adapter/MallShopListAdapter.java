/*
 * Feeds a RecyclerView with one row per shop, showing name, floor, category, rating and a like
 * count, and wires each row's clicks. Tapping the image area opens shop details and tapping the
 * call icon opens a dialog listing the shop's numbers; both the details tap and the like tap do
 * nothing without a network connection. Tapping the like text posts the user and shop IDs to the
 * favourite service, or sends the user to mobile verification if no user ID is stored. A
 * successful response overwrites that shop's like count and flag in the shared list and rebinds
 * every row, so the list passed to the constructor is updated in place.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilebex.bean.res.Shop.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.ShopFavouriteService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONObject;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.CallDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class MallShopListAdapter extends RecyclerView.Adapter<MallShopListAdapter.sViewHolder> {

    /**
     * Its fields are filled by ButterKnife.bind from the ids in the annotations, using the row
     * inflated from adapter_mallshop.
     */
    public class sViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_call)
        ImageView mimg_call;

        @BindView(R.id.txt_name)
        TextView mtxt_shop;

        @BindView(R.id.txt_address)
        TextView mtxt_floor;

        @BindView(R.id.txt_like)
        TextView mtxt_like;

        @BindView(R.id.txt_ratingValue)
        TextView mtxt_ratingValue;

        @BindView(R.id.layoutimage)
        LinearLayout mlayoutimage;

        @BindView(R.id.txt_category)
        TextView txt_category;

        public sViewHolder(View view) {
            super(view);
            // Binding happens in the constructor, so the fields are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shop names cycle through these six colours by position % 6; for example, position 7 uses
     * index 1, "#e97367".
     */
    private String[] ColorArray = new String[]{"#f19029", "#e97367", "#20b98a", "#f64589", "#3598eb", "#666666"};
    private List<Result> mShopList;
    private Activity mcontext;
    private CallDialog mCallDialog;
    /**
     * These hold the last tapped row's numbers; the call click resets them before filling them, so
     * an earlier tap's numbers are not carried over.
     */
    private String pho = "", mno = "";
    private ImageLoader imgLoader;

    public MallShopListAdapter(Activity mcontext, List<Result> mShopList) {
        this.mcontext = mcontext;
        this.mShopList = mShopList;
    }

    @Override
    public sViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row RecyclerView layout params
        // without adding it to the parent; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mallshop, parent, false);
        return new sViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mShopList.size();
    }

    @Override
    public void onBindViewHolder(final sViewHolder holder, final int position) {
        FontTypeFace.setTypeFace(mcontext, holder.txt_category, holder.mtxt_ratingValue, holder.mtxt_floor, holder.mtxt_shop, holder.mtxt_like);
        // Compared as text, so only the exact string "0.0" hides the rating; any other value, even
        // "0", is shown as given.
        if (!mShopList.get(position).getStarRating().equals("0.0")) {
            holder.mtxt_ratingValue.setText(mShopList.get(position).getStarRating());
            holder.mtxt_ratingValue.setVisibility(View.VISIBLE);
        } else {
            holder.mtxt_ratingValue.setVisibility(View.GONE);
        }
        holder.mtxt_shop.setTextColor(Color.parseColor(ColorArray[position % 6]));
        holder.mtxt_shop.setText(mShopList.get(position).getShopName());
        // A null or empty shop number shows only the floor type; otherwise the label is the shop
        // number, then ", ", then the floor type.
        if ((mShopList.get(position).getShopNo() == null) || mShopList.get(position).getShopNo().equalsIgnoreCase("")) {
            holder.mtxt_floor.setText(mShopList.get(position).getFloorType());
        } else {
            holder.mtxt_floor.setText(mShopList.get(position).getShopNo() + ", " + mShopList.get(position).getFloorType());
        }
        holder.txt_category.setText(mcontext.getString(R.string.category) + ": " + mShopList.get(position).getCategoryName());
        LogUtils.info("is fav==" + mShopList.get(position).getIs_ShopFavourite());
        // A null or "0" count shows the likeus prompt; any other count shows as, for example, "5 "
        // followed by the liked string.
        if (mShopList.get(position).getShopFavouriteCount() != null && !mShopList.get(position).getShopFavouriteCount().equals("0")) {
            holder.mtxt_like.setText(mShopList.get(position).getShopFavouriteCount() + " " + mcontext.getString(R.string.liked));
        } else {
            holder.mtxt_like.setText(mcontext.getString(R.string.likeus));
        }
        if (mShopList.get(position).getIs_ShopFavourite() != null) {
            // The flag is parsed as an integer, so it must be numeric text (a non-numeric value
            // throws NumberFormatException); above 0 shows the filled icon, and 0, a negative
            // value or null shows the outline one.
            if (Integer.parseInt(mShopList.get(position).getIs_ShopFavourite()) > 0) {
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
            } else {
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
            }
        } else {
            holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
        }
        // Listeners are set again on each bind and capture the final position of the row they were
        // bound for.
        holder.mlayoutimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mcontext)) {
                    Intent intent = new Intent(mcontext, ShopDetailsActivity.class);
                    intent.putExtra("ShopID", mShopList.get(position).getShopID());
                    mcontext.startActivity(intent);
                }
            }
        });
        holder.mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtility.isNetworkAvailable(mcontext)) {
                    // A null or empty stored user ID counts as logged out, which shows a toast and
                    // opens MobileVerificationActivity instead of calling the service.
                    if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
                        JsonObject mJsonObject = new JsonObject();
                        mJsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                        mJsonObject.addProperty("ShopID", mShopList.get(position).getShopID());
                        favouriteservice(mJsonObject, position);
                    } else {
                        AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                        mcontext.startActivity(new Intent(mcontext, MobileVerificationActivity.class));
                    }
                }
            }
        });

        // The call icon is hidden only when both the phone and mobile numbers are null or empty;
        // one usable number is enough to show it.
        if ((mShopList.get(position).getPhoneNo() == null || mShopList.get(position).getPhoneNo().equals("")) && (mShopList.get(position).getMobileNo() == null || mShopList.get(position).getMobileNo().equals(""))) {
            holder.mimg_call.setVisibility(View.GONE);
        } else {
            holder.mimg_call.setVisibility(View.VISIBLE);
        }
        holder.mimg_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pho = "";
                mno = "";
                if (mShopList.get(position).getPhoneNo() != null && !mShopList.get(position).getPhoneNo().equals("")) {
                    pho = mShopList.get(position).getPhoneNo();
                }
                if (mShopList.get(position).getMobileNo() != null && !mShopList.get(position).getMobileNo().equals("")) {
                    mno = mShopList.get(position).getMobileNo();
                }
                // The mobile number comes first, then a newline, then the phone number; if one is
                // missing its line is left empty, for example "\n" followed by the phone number
                // when only a phone number exists.
                openCallingDialog(mno + "\n" + pho);
            }
        });
    }

    /**
     * Shows a progress dialog while the favourite request runs. On "success" it copies
     * ShopFavouriteCount and Is_ShopFavourite from the response's Result object onto the shop at
     * position and calls notifyDataSetChanged. On "fail" it only shows the message, and any other
     * status changes nothing.
     */
    private void favouriteservice(final JsonObject mjsonObject, final int position) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();
        new ShopFavouriteService(mjsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                try {
                    JSONObject mJSONObject = new JSONObject(response.toString());
                    if (mJSONObject.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mcontext, mJSONObject.optString("Message"));
                        LogUtils.info("Result==" + mJSONObject.optString("Result"));
                        // getJSONObject throws if "Result" is absent; the catch below then skips
                        // the list update, so the row keeps its old values.
                        LogUtils.info("Is_ShopFavourite==" + mJSONObject.getJSONObject("Result").optString("Is_ShopFavourite"));
                        LogUtils.info("ShopFavouriteCount==" + mJSONObject.getJSONObject("Result").optString("ShopFavouriteCount"));
                        Result mResult = mShopList.get(position);
                        mResult.setShopFavouriteCount(mJSONObject.getJSONObject("Result").optString("ShopFavouriteCount"));
                        mResult.setIs_ShopFavourite(mJSONObject.getJSONObject("Result").optString("Is_ShopFavourite"));
                        // set stores back the same object that was just changed; the rebind from
                        // notifyDataSetChanged is what updates the icon and count on screen.
                        mShopList.set(position, mResult);
                        notifyDataSetChanged();
                    } else if (mJSONObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext, mJSONObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the progress dialog closes even when parsing
                // fails.
                mProgressBarDialog.dismiss();
            }

            @Override
            public void handleOnFailure(ServiceException failureException, Object failureCause) {
                // The dialog is cancelled on every failure, but the toast appears only when the
                // exception carries an error message.
                mProgressBarDialog.cancel();
                if (failureException != null && failureException.getErrorMessage() != null) {
                    LogUtils.error(failureException.getErrorMessage());
                    AlertUtils.showToast(mcontext, "Please check your network connection.");
                }
            }
        }).execute();
    }

    private void openCallingDialog(String mCalling) {
        // A new CallDialog is built on every tap and replaces the one held in mCallDialog, which
        // the cancel listener below dismisses.
        mCallDialog = new CallDialog(mcontext);
        Window mWindow = mCallDialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Sets FLAG_DIM_BEHIND and keeps every other window flag.
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mWindow.setAttributes(lp);
        mCallDialog.setCanceledOnTouchOutside(true);
        mCallDialog.setCalling(mCalling);
        // setDismiss returns the view that shows the localized cancel label, and clicking it
        // closes the dialog.
        mCallDialog.setDismiss(mcontext.getResources().getString(R.string.cancel)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallDialog.dismiss();
                    }
                });
        mCallDialog.show();
    }

}
