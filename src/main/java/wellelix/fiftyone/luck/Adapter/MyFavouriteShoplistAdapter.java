/*
 * Lists the user's favourite shops as rows of a ListView, binding each row's category, rating,
 * name, offer count, location, image and like count from the shared list of shop results. Each row
 * carries three click handlers, all keyed by the bound position. Tapping the row stores the shop's
 * MHID in AppPreference and opens ShopDetailsActivity. Tapping the like text sends ConsumerID and
 * ShopID to ShopFavouriteService; on a "success" reply that row is removed, the list is refreshed
 * and the RowCount callback is told. The call icon opens a centred CallDialog with the shop's
 * mobile and phone numbers.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.RowCount;
import wellelix.fiftyone.luck.widget.CallDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class MyFavouriteShoplistAdapter extends BaseAdapter {

    /**
     * Only used as a Context, to inflate rows, load resources and strings, start the details
     * screen and build the dialogs.
     */
    private Context mcontext;
    /**
     * The caller's list object itself, not a copy, so a row removed after a successful favourite
     * request is also gone from the caller's list.
     */
    private List<Result> mShopList;
    private ImageLoader imgLoader;
    /**
     * Reassigned on every getView call to the holder of the row being bound, so it only refers to
     * the current row while that call runs.
     */
    private Holder holder;
    /**
     * Called with getRowSelected(1, "") after each successful removal, so the owner can react to
     * the list having shrunk.
     */
    private RowCount mRowCount;

    public MyFavouriteShoplistAdapter(Context context, List<Result> mShopList, RowCount rowCount) {
        this.mcontext = context;
        this.mShopList = mShopList;
        this.mRowCount = rowCount;
    }


    @Override
    public int getCount() {
        return mShopList.size();
    }

    @Override
    public Object getItem(int i) {
        return mShopList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the index of the first element equal to the item at i. With duplicate entries,
        // positions 2 and 5 holding equal Results both report id 2.
        return mShopList.indexOf(getItem(i));
    }

    /**
     * Hold the mobile and phone numbers shown by the call dialog; the call handler resets both
     * before refilling them, so numbers from an earlier row never carry over.
     */
    private String mno = "";
    private String pho = "";
    /**
     * Replaced on each openCallingDialog call; the cancel button's listener dismisses whichever
     * dialog is current.
     */
    private CallDialog mCallDialog;
    private String[] ColorArray = {"#f19029", "#e97367", "#20b98a", "#f64589", "#3598eb", "#666666"};

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and its views looked up only when no recycled view is offered;
        // recycled rows get their Holder back from the view tag.
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_myfavouriteshoplist, parent, false);

            holder.mshopImage = (ImageView) convertView.findViewById(R.id.img_Shop);
            holder.mlayout_shop = (LinearLayout) convertView.findViewById(R.id.layout_shop);
            holder.mtxtTitle = (TextView) convertView.findViewById(R.id.txt_shop);
            holder.txtoffers = (TextView) convertView.findViewById(R.id.txt_offers);
            holder.mtxtShopNo = (TextView) convertView.findViewById(R.id.txt_floor);
            holder.mtxt_offercount = (TextView) convertView.findViewById(R.id.txt_offercount);
            holder.mlin_offers = (LinearLayout) convertView.findViewById(R.id.lin_offers);
            holder.mtxt_like = (TextView) convertView.findViewById(R.id.txt_like);
            holder.mtxt_ratingValue = (TextView) convertView.findViewById(R.id.txt_ratingValue);
            holder.mtxt_category = (TextView) convertView.findViewById(R.id.txt_category);
            holder.mimg_call = (ImageView) convertView.findViewById(R.id.img_call);
            holder.mlayoutimage = (RelativeLayout) convertView.findViewById(R.id.layoutimage);
            holder.mtxt_defshopname = (TextView) convertView.findViewById(R.id.txt_defshopname);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FontTypeFace.setTypeFaceForMallName(mcontext, holder.mtxt_defshopname);
        FontTypeFace.setTypeFace(mcontext, holder.mtxt_category, holder.mtxtTitle, holder.txtoffers,
                holder.mtxtShopNo, holder.mtxt_offercount, holder.mtxt_like, holder.mtxt_ratingValue);

        LogUtils.info("is fav==" + mShopList.get(position).getIs_ShopFavourite() + " cunt=="
                + mShopList.get(position).getShopFavouriteCount());

        // Eight placeholder backgrounds for shops without an image, chosen by position % 8, so
        // position 10 gets index 2, the third shade.
        Drawable[] alphaShades = {
                mcontext.getResources().getDrawable(R.drawable.bg_shop_color_first),
                mcontext.getResources().getDrawable(R.drawable.bg_shop_color_second),
                mcontext.getResources().getDrawable(R.drawable.bg_shop_color_third),
                mcontext.getResources().getDrawable(R.drawable.bg_shop_color_fourth),
                mcontext.getResources().getDrawable(R.drawable.bg_shop_color_fifth),
                mcontext.getResources().getDrawable(R.drawable.bg_shop_color_sixth),
                mcontext.getResources().getDrawable(R.drawable.bg_shop_color_seventh),
                mcontext.getResources().getDrawable(R.drawable.bg_shop_color_eight)
        };

        // trim is called with no null check, so every result needs a non-null category name.
        holder.mtxt_category.setText(mShopList.get(position).getCategoryName().trim());

        // Only the exact text "0.0" hides the rating, so "0" or "" would still be shown as the
        // rating value.
        if (!mShopList.get(position).getStarRating().equals("0.0")) {
            holder.mtxt_ratingValue.setText(mShopList.get(position).getStarRating());
            holder.mtxt_ratingValue.setVisibility(View.VISIBLE);
        } else {
            holder.mtxt_ratingValue.setVisibility(View.GONE);
        }
        // Every row gets the same filled heart icon, whatever getIs_ShopFavourite returns.
        holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
        if (mShopList.get(position).getShopName() != null && !mShopList.get(position).getShopName().equals("")) {
            holder.mtxtTitle.setText(mShopList.get(position).getShopName().trim());
            holder.mtxtTitle.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so the row layout does not shift
            // when a name is missing.
            holder.mtxtTitle.setVisibility(View.INVISIBLE);
        }
        // The offers strip is hidden for a null, blank or "0" offer count; any other value is
        // shown trimmed, for example "3".
        if (mShopList.get(position).getOfferCounts() != null &&
                !mShopList.get(position).getOfferCounts().trim().equals("")) {
            if (mShopList.get(position).getOfferCounts().equals("0")) {
                holder.mlin_offers.setVisibility(View.GONE);
            } else {
                holder.mtxt_offercount.setText(mShopList.get(position).getOfferCounts().trim());
                holder.mlin_offers.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mlin_offers.setVisibility(View.GONE);
        }

        // A shop number of "N/A" in any case hides the location. Otherwise, with a floor set, shop
        // "12" on floor "2" shows "12,2", then a newline, then the market hub name.
        if (!mShopList.get(position).getShopNo().trim().equalsIgnoreCase("N/A")) {
            if (mShopList.get(position).getFloorNo() != null && !mShopList.get(position).getFloorNo().equals("")) {
                holder.mtxtShopNo.setText(mShopList.get(position).getShopNo().trim() + "," + mShopList.get(position)
                        .getFloorNo() + "\n" + mShopList.get(position).getMarketHubName());
            } else {
                holder.mtxtShopNo.setText(mShopList.get(position).getShopNo().trim());
            }
            holder.mtxtShopNo.setVisibility(View.VISIBLE);
        } else {
            holder.mtxtShopNo.setVisibility(View.GONE);
        }


        // With an image, the grey border is used and the fallback name text is cleared. Otherwise
        // the image is hidden and the shop name is written over the position-chosen colour block.
        if (mShopList.get(position).getShopImage() != null && !mShopList.get(position).getShopImage().equals("")) {
            holder.mtxt_defshopname.setText("");
            holder.mlayoutimage.setBackground(mcontext.getResources().getDrawable(R.drawable.bg_gray_border));
            holder.mshopImage.setVisibility(View.VISIBLE);
            try {
                // The file name is encoded once, so a space becomes "%20". The
                // image path is appended unencoded.
                Glide.with(mcontext)
                        .load("http://media.mallapp.example" + mShopList.get(position).getShopImagePath().trim()
                                + Uri.encode(mShopList.get(position).getShopImage().trim()))
                        .placeholder(R.drawable.bg_default)
                        .crossFade()
                        .into(holder.mshopImage);
            } catch (Exception e) {
                // Any exception from building the image request is only printed, and the row is
                // still returned.
                e.printStackTrace();
            }
        } else {
            holder.mshopImage.setVisibility(View.GONE);
            holder.mlayoutimage.setBackground(alphaShades[position % 8]);
            holder.mtxt_defshopname.setText(mShopList.get(position).getShopName());
        }

        // A null or "0" count shows the "like us" string; any other count, such as "5", is shown
        // followed by a space and the "liked" string.
        if (mShopList.get(position).getShopFavouriteCount() != null && !mShopList.get(position).getShopFavouriteCount()
                .equals("0")) {
            holder.mtxt_like.setText(mShopList.get(position).getShopFavouriteCount() + " " + mcontext.getString(R.string.liked));
        } else {
            holder.mtxt_like.setText(mcontext.getString(R.string.likeus));
        }

        /**
         * click on layout call shop detail activity
         */
        holder.mlayout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ShopDetailsActivity.class);
                // The position is the one captured when this row was last bound. Rows are rebound
                // after notifyDataSetChanged, so after a removal each row refers to the current
                // item at its position.
                intent.putExtra("ShopID", mShopList.get(position).getShopID());
                AppPreference.getInstance().setMHID(mShopList.get(position).getMHID());
                mcontext.startActivity(intent);
            }
        });

        /**
         * click on like text
         */
        holder.mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request is sent only when a user ID is stored; with no logged-in user the
                // tap does nothing.
                if (AppPreference.getInstance().getUserID() != null &&
                        !AppPreference.getInstance().getUserID().equals("")) {
                    JsonObject mfavouriteshop = new JsonObject();
                    mfavouriteshop.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                    mfavouriteshop.addProperty("ShopID", mShopList.get(position).getShopID());
                    favouriteservice(mfavouriteshop, position);
                }

            }
        });

        // getPhoneNo and getMobileNo are compared without null checks, so both must be non-null.
        // The icon is hidden only when both are empty.
        if (mShopList.get(position).getPhoneNo().equals("") && mShopList.get(position).getMobileNo().equals("")) {
            holder.mimg_call.setVisibility(View.GONE);
        } else {
            holder.mimg_call.setVisibility(View.VISIBLE);
        }
        /**
         * click on image view call
         */
        holder.mimg_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pho = "";
                mno = "";
                if (!mShopList.get(position).getPhoneNo().equals("")) {
                    pho = mShopList.get(position).getPhoneNo();
                }
                if (!mShopList.get(position).getMobileNo().equals("")) {
                    mno = mShopList.get(position).getMobileNo();
                }
                // The mobile number comes first, then the phone number on the next line. An empty
                // one leaves its line blank, so a shop with only a phone shows a newline and then
                // that phone number.
                openCallingDialog(mno + "\n" + pho);
            }
        });

        return convertView;
    }

    /**
     * Builds a new dialog each time, centred and dimming what is behind it. It closes on an
     * outside touch or on its cancel button.
     */
    private void openCallingDialog(String nums) {
        mCallDialog = new CallDialog(mcontext);
        Window window = mCallDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mCallDialog.setCanceledOnTouchOutside(true);
        mCallDialog.setCalling(nums);
        mCallDialog.setDismiss(mcontext.getResources().getString(R.string.cancel))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallDialog.dismiss();
                    }
                });
        mCallDialog.show();
    }

    /**
     * Shows a progress dialog for the request. On a success reply, the reply is parsed and a
     * "success" Status shows the message and removes the row. A "fail" Status only shows the
     * message, and any other status shows nothing. The progress dialog is dismissed after parsing
     * even when parsing throws.
     */
    private void favouriteservice(JsonObject mJsonObject,final int position) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();
        new ShopFavouriteService(mJsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                try {
                    JSONObject mObj = new JSONObject(result.toString());
                    if (mObj.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mcontext, mObj.optString("Message"));
                        LogUtils.info("Result==" + mObj.optString("Result"));
                       // Removing shifts every later item down by one index, which is why
                       // notifyDataSetChanged must follow, so that rows and their captured
                       // positions are rebound.
                       mShopList.remove(position);
                       notifyDataSetChanged();
                        mRowCount.getRowSelected(1, "");

                    } else if (mObj.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext, mObj.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.dismiss();
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {
                // The network toast appears only when the exception carries an error message;
                // otherwise the failure is silent apart from closing the progress dialog.
                mProgressBarDialog.cancel();
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mcontext, "Please check your network connection.");
                }
            }
        }).execute();
    }


    /**
     * Caches the views found when a row is inflated; it is stored as that row's tag so recycled
     * rows skip the findViewById lookups.
     */
    class Holder {
        RelativeLayout mlayoutimage;
        ImageView mimg_favouritered;
        ImageView mimg_offer;
        TextView mtxtTitle, txtoffers, mtxtShopNo, mtxtmallName, mtxt_like, mtxt_ratingValue, mtxt_category,
                mtxtfavoritecout, mtxt_defshopname, mtxt_offercount;
        ImageView mimg_call, mshopImage;
        LinearLayout mlayout_shop, mlin_offers;
    }
}
