/*
 * Binds a list of shop Result records to list rows, each showing the shop's name, category,
 * location, rating, offer count and like count, plus either a remote image or a coloured
 * background with the shop name. getView reuses row views through a Holder kept in each view's
 * tag, fills every widget from the row's Result, and attaches click listeners that capture the row
 * position. Tapping the offers area or the description stores the row's market hub name and ID in
 * AppPreference and opens the offer list, and tapping the image area opens the shop details.
 * Tapping the like label posts a favourite request through favouriteservice, which writes the
 * returned flag and count back into the same list the caller passed in and redraws. Tapping the
 * call icon opens a dialog listing the shop's numbers.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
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
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.CallDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class BrandsbyShopAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference, not a copy, so the entries favouriteservice replaces
     * are also visible to the caller.
     */
    private List<Result> mShopList;
    /**
     * Used to inflate rows, read resources and strings, and start the other screens.
     */
    private Activity mcontext;
    private ImageLoader imgLoader;
    /**
     * Points to the Holder of whichever row getView bound last and is reassigned on every call,
     * which is why getView copies it into rowHolder before a listener captures it.
     */
    private Holder holder;
    /**
     * Replaced by each openCallingDialog call; the cancel listener dismisses whatever dialog this
     * field holds at the time of the click.
     */
    private CallDialog mCallDialog;
    private int value=1;
    /**
     * Working values for the call dialog, rebuilt on each call-icon tap.
     */
    private String pho="",mno="";

    public BrandsbyShopAdapter(Activity context, List<Result> shoplist) {
        mcontext = context;
        mShopList = shoplist;


    }



    @Override
    public int getCount() {
        return mShopList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal entry, so the id equals the position unless an earlier
        // entry compares equal to this one.
        return mShopList.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated once and its child views are cached in a Holder stored as the tag;
        // a recycled row gets the same Holder back, so findViewById runs only once per view.
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(mcontext.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_brandshop, parent, false);
            holder.mshopImage = (ImageView) convertView.findViewById(R.id.img_Shop);
            holder.mtxt_offercount = (TextView) convertView.findViewById(R.id.txt_offercount);
            holder.mtxt_shop = (TextView) convertView.findViewById(R.id.txt_shop);
            holder.mlin_offers = (LinearLayout) convertView.findViewById(R.id.lin_offers);
            holder.mtxt_floor = (TextView) convertView.findViewById(R.id.txt_floor);
            holder.mtxt_offersdesc = (TextView) convertView.findViewById(R.id.txt_offersdesc);
            holder.mtxt_like  = (TextView) convertView.findViewById(R.id.txt_like);
            holder.mtxt_ratingValue = (TextView) convertView.findViewById(R.id.txt_ratingValue);
            holder.mtxt_rating = (TextView) convertView.findViewById(R.id.txt_rating);
            holder.mlayoutimage = (RelativeLayout) convertView.findViewById(R.id.layoutimage);
            holder.mtxt_offers = (TextView) convertView.findViewById(R.id.txt_offers);
            holder.mtxt_defshopname  = (TextView) convertView.findViewById(R.id.txt_defshopname);
            holder.mtxt_category = (TextView) convertView.findViewById(R.id.txt_category);
            holder.mimg_call = (ImageView) convertView.findViewById(R.id.img_call);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Typefaces are applied on every bind, for new and recycled rows alike.
        FontTypeFace.setTypeFace(mcontext, holder.mtxt_offercount,holder.mtxt_category,holder.mtxt_offers,holder.mtxt_ratingValue,holder.mtxt_rating,holder.mtxt_offersdesc,holder.mtxt_floor,holder.mtxt_shop,holder.mtxt_like);
        FontTypeFace.setTypeFaceForMallName(mcontext, holder.mtxt_defshopname);

        // Rows without an image pick one of these eight backgrounds by position modulo 8; for
        // example, position 10 uses index 2, the third drawable.
        final Drawable background[] = {  mcontext.getResources().getDrawable(R.drawable.bg_shop_color_first),
                                         mcontext.getResources().getDrawable(R.drawable.bg_shop_color_second),
                                         mcontext.getResources().getDrawable(R.drawable.bg_shop_color_third),
                                         mcontext.getResources().getDrawable(R.drawable.bg_shop_color_fourth),
                                         mcontext.getResources().getDrawable(R.drawable.bg_shop_color_fifth),
                                         mcontext.getResources().getDrawable(R.drawable.bg_shop_color_sixth),
                                         mcontext.getResources().getDrawable(R.drawable.bg_shop_color_seventh),
                                         mcontext.getResources().getDrawable(R.drawable.bg_shop_color_eight)
                                            };

        // The rating is shown only when it is non-null and not exactly the text "0.0"; other
        // spellings of zero, such as "0", are still shown.
        if (mShopList.get(position).getStarRating() != null) {
            if (!mShopList.get(position).getStarRating().equals("0.0")) {
                holder.mtxt_ratingValue.setText(mShopList.get(position).getStarRating());
                holder.mtxt_ratingValue.setVisibility(View.VISIBLE);
            } else {
                holder.mtxt_ratingValue.setVisibility(View.GONE);
            }
        } else {
            holder.mtxt_ratingValue.setVisibility(View.GONE);
        }

        holder.mtxt_category.setText(mcontext.getString(R.string.category) + ": " + mShopList.get(position).getCategoryName());
        holder.mtxt_shop.setText(mShopList.get(position).getShopName());

        // A type equal to the brands string, ignoring case, shows the shop address. Any other
        // type, or a null type, shows "shopNo,floorType" when both are present, so "12" and
        // "Ground" give "12,Ground", and otherwise shows the floor type alone.
        if(mShopList.get(position).getType() != null) {
            if (mShopList.get(position).getType().equalsIgnoreCase(mcontext.getString(R.string.brands))) {
                holder.mtxt_floor.setText(mShopList.get(position).getShopAddress());
            } else {
                if (mShopList.get(position).getShopNo() != null && mShopList.get(position).getFloorType() != null) {
                    holder.mtxt_floor.setText(mShopList.get(position).getShopNo() + "," + mShopList.get(position).getFloorType());
                } else {
                    holder.mtxt_floor.setText(mShopList.get(position).getFloorType());
                }
            }
        }else {
            if (mShopList.get(position).getShopNo() != null && mShopList.get(position).getFloorType() != null) {
                holder.mtxt_floor.setText(mShopList.get(position).getShopNo() + "," + mShopList.get(position).getFloorType());
            } else {
                holder.mtxt_floor.setText(mShopList.get(position).getFloorType());
            }
        }

        // The description view ends up GONE in both branches; only whether its text is set
        // differs.
        if (mShopList.get(position).getOfferDescription() != null) {
            holder.mtxt_offersdesc.setText(mShopList.get(position).getOfferDescription());
            holder.mtxt_offersdesc.setVisibility(View.GONE);
        }else{
            holder.mtxt_offersdesc.setVisibility(View.GONE);
        }

        // A null or "0" count makes the offers block INVISIBLE rather than GONE, so it keeps its
        // layout space.
        if (mShopList.get(position).getOfferCounts() != null) {
            if (!mShopList.get(position).getOfferCounts().equals("0")) {
                holder.mtxt_offercount.setText(mShopList.get(position).getOfferCounts());
                holder.mlin_offers.setVisibility(View.VISIBLE);
            }else{
                holder.mlin_offers.setVisibility(View.INVISIBLE);
            }
        }else{
            holder.mlin_offers.setVisibility(View.INVISIBLE);
        }
        // A non-empty image name clears the overlay text and loads the image with Glide. A null or
        // empty name hides the image view and shows a position-based background with the shop name
        // instead.
        if (mShopList.get(position).getShopImage() != null) {
            if (!mShopList.get(position).getShopImage().equals("")) {
                // The text is cleared explicitly because a recycled row may still show another
                // shop's name.
                holder.mtxt_defshopname.setText("");
                holder.mlayoutimage.setBackground(mcontext.getResources().getDrawable(R.drawable.bg_gray_border));
                holder.mshopImage.setVisibility(View.VISIBLE);
                try {
                    // The image name is encoded once. For example, a space becomes "%20". The path
                    // is only trimmed.
                    Glide.with(mcontext).load("http://api.shopimages.example" + mShopList.get(position).getShopImagePath().trim() + Uri.encode(mShopList.get(position).getShopImage().trim())).placeholder(R.drawable.bg_default).crossFade().into(holder.mshopImage);
                } catch (Exception e) {
                    // Any exception while building the request, for example from a null image
                    // path, is caught and logged, and the image view stays visible with whatever
                    // it held before.
                    e.printStackTrace();
                }
            } else {
                holder.mshopImage.setVisibility(View.GONE);
                holder.mlayoutimage.setBackground(background[position%8]);
                holder.mtxt_defshopname.setText(mShopList.get(position).getShopName());
            }
        }else{
            holder.mshopImage.setVisibility(View.GONE);
            holder.mlayoutimage.setBackground(background[position%8]);
            holder.mtxt_defshopname.setText(mShopList.get(position).getShopName());
        }
        LogUtils.info("is fav=="+mShopList.get(position).getIs_ShopFavourite()+" count=="+mShopList.get(position).getShopFavouriteCount()+" offer count=="+mShopList.get(position).getOfferCounts());
        // A null or "0" count shows the "like us" string; otherwise the count comes first, so "5"
        // gives "5 " followed by the liked string.
        if (mShopList.get(position).getShopFavouriteCount() != null) {
            if (mShopList.get(position).getShopFavouriteCount().equals("0")) {
                holder.mtxt_like.setText(mcontext.getString(R.string.likeus));
            } else {
                holder.mtxt_like.setText(mShopList.get(position).getShopFavouriteCount() + " " + mcontext.getString(R.string.liked));
            }
        } else {
            holder.mtxt_like.setText(mcontext.getString(R.string.likeus));
        }
        if (mShopList.get(position).getIs_ShopFavourite() != null) {
            // Any value above zero shows the filled icon. The text must parse as an integer, since
            // parseInt throws on anything else and the exception is not caught here.
            if (Integer.parseInt(mShopList.get(position).getIs_ShopFavourite()) > 0) {
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
            } else {
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
            }
        } else {
            holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
        }
        // Listeners are attached again on every bind, so a recycled row's handlers always use the
        // position it currently shows.
        holder.mlin_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // With no network the tap does nothing. Otherwise the row's market hub name and ID
               // are written to AppPreference before the offer list starts.
               if(CommonUtility.isNetworkAvailable(mcontext)) {
                   AppPreference.getInstance().setMarketHubName(mShopList.get(position).getMarketHubName());
                   AppPreference.getInstance().setMHID(mShopList.get(position).getMHID());
                   Intent intent=new Intent(mcontext, ProfileOfferListActivity.class);
                   intent.putExtra("Title",mcontext.getResources().getString(R.string.offersbyshop));
                   intent.putExtra("ShopID",mShopList.get(position).getShopID());
                   mcontext.startActivity(intent);
               }
            }
        });
        // Does the same as the offers block: it writes the hub values and opens the offer list for
        // this shop.
        holder.mtxt_offersdesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CommonUtility.isNetworkAvailable(mcontext)) {
                    AppPreference.getInstance().setMarketHubName(mShopList.get(position).getMarketHubName());
                    AppPreference.getInstance().setMHID(mShopList.get(position).getMHID());
                    Intent intent = new Intent(mcontext, ProfileOfferListActivity.class);
                    intent.putExtra("Title", mcontext.getResources().getString(R.string.offersbyshop));
                    intent.putExtra("ShopID", mShopList.get(position).getShopID());
                    mcontext.startActivity(intent);
                }
            }
        });
        // Captured because the holder field will point to another row after later binds; the
        // details screen receives this row's like label and position.
        final Holder rowHolder = holder;
        holder.mlayoutimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CommonUtility.isNetworkAvailable(mcontext)) {
                    ShopDetailsActivity.start(mcontext, mShopList.get(position).getShopID(), rowHolder.mtxt_like,position);
                }
            }
        });
        holder.mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CommonUtility.isNetworkAvailable(mcontext)) {
                    // The user counts as logged in only when the stored ID is non-null and
                    // non-empty; otherwise a toast is shown and the mobile verification screen
                    // opens.
                    if(!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID() != null) {
                        JsonObject jsonObject = new JsonObject();
                        // The request body pairs the stored user ID with this row's shop ID.
                        jsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                        jsonObject.addProperty("ShopID", mShopList.get(position).getShopID());
                        favouriteservice(jsonObject,position);
                    }else{
                        AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                        mcontext.startActivity(new Intent(mcontext, MobileVerificationActivity.class));
                    }
                }
            }
        });
        // The icon is hidden only when both numbers are null; an empty string still counts as
        // present and keeps the icon visible.
        if (mShopList.get(position).getPhoneNo() == null && mShopList.get(position).getMobileNo() == null) {
            holder.mimg_call.setVisibility(View.GONE);
        } else {
            holder.mimg_call.setVisibility(View.VISIBLE);
        }
        holder.mimg_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are reset on each tap so a number from an earlier row does not carry
                // over through these shared fields.
                pho = "";
                mno = "";
                if(mShopList.get(position).getPhoneNo() != null && !mShopList.get(position).getPhoneNo().equals("")) {
                    pho = mShopList.get(position).getPhoneNo();
                }
                if(mShopList.get(position).getMobileNo() != null && !mShopList.get(position).getMobileNo().equals("")) {
                    mno = mShopList.get(position).getMobileNo();
                }
                // The mobile number comes first and the phone number on the next line; a missing
                // one leaves its line empty, so a phone of "123" alone gives "\n123".
                openCallingDialog(mno+"\n"+pho);
            }
        });
        return convertView;
    }

    /**
     * Shows a progress dialog, runs ShopFavouriteService with the given body, and handles the
     * reply on its callback. pos is the position captured when the like label was tapped, and it
     * selects which entry is updated.
     */
    private void favouriteservice(JsonObject jsonObject,final int pos) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();
        new ShopFavouriteService(jsonObject, new ServiceCallback(){

            @Override
            public void handleOnSuccess(Object response) {

                try {
                    // The response is read through its toString as JSON. A status of "success"
                    // (any case) updates the entry, "fail" only shows the message, and any other
                    // status does nothing visible.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if(jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mcontext,jsonObject.optString("Message"));
                        LogUtils.info("Result=="+jsonObject.optString("Result"));
                        // parseInt runs before the entry is updated, so a non-numeric flag throws
                        // here, skips the update and lands in the catch below.
                        LogUtils.info("Is_ShopFavourite=="+Integer.parseInt(jsonObject.getJSONObject("Result").optString("Is_ShopFavourite")));
                        LogUtils.info("ShopFavouriteCount=="+jsonObject.getJSONObject("Result").optString("ShopFavouriteCount"));
                        Result mfavshop = mShopList.get(pos);
                        // Both fields come from the nested Result object; a missing Result throws
                        // and is caught without changing the entry.
                        mfavshop.setIs_ShopFavourite(jsonObject.getJSONObject("Result").optString("Is_ShopFavourite"));
                        mfavshop.setShopFavouriteCount(jsonObject.getJSONObject("Result").optString("ShopFavouriteCount"));
                        mShopList.set(pos,mfavshop);
                        // Triggers getView for the visible rows, which redraws the like text and
                        // icon from the new values.
                        notifyDataSetChanged();
                    }else if( jsonObject.optString("Status").equalsIgnoreCase("fail")){
                        AlertUtils.showToast(mcontext,jsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try/catch, so the dialog closes whether or not parsing succeeded.
                mProgressBarDialog.dismiss();
            }

            @Override
            public void handleOnFailure(ServiceException error, Object response) {

                // On failure the dialog is cancelled; the network toast appears only when the
                // error carries a message.
                mProgressBarDialog.cancel();
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mcontext, "Please check your network connection.");
                }
            }
        }).execute();
    }
    /**
     * Builds a new CallDialog centred on screen with the background dimmed, sets the given text as
     * its calling content, and closes it on an outside touch or on the cancel button.
     */
    private void openCallingDialog(String mobilenumber) {
        mCallDialog = new CallDialog(mcontext);
        // The window attributes are changed before show, so the dialog appears already centred and
        // dimmed.
        Window window = mCallDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Sets FLAG_DIM_BEHIND and keeps every other window flag.
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        mCallDialog.setCanceledOnTouchOutside(true);
        mCallDialog.setCalling(mobilenumber);
        mCallDialog.setDismiss(mcontext.getResources().getString(R.string.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallDialog.dismiss();
            }
        });
        mCallDialog.show();
    }
    /**
     * Caches the child views of one row so that a recycled row is filled without new view lookups.
     */
    class Holder {
        TextView mtxt_category,mtxt_defshopname,mtxt_offers,mtxt_offercount,mtxt_shop,mtxt_floor,mtxt_offersdesc,mtxt_like,mtxt_ratingValue,mtxt_rating;
        ImageView mshopImage,mimg_call;
        LinearLayout mlin_offers;
        RelativeLayout mlayoutimage;
    }
}
