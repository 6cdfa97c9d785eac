/*
 * Shows trending stores as ListView rows and lets a logged-in user favourite a store from its row.
 * getView reuses each row's views through a Holder kept in the view tag. It fills rating, like
 * text and icon, shop number and floor, offer count and image from the TrendingStores at that
 * position, then sets two click handlers: the image area opens shop details, and the like text
 * sends a favourite request. favouriteservice shows a progress dialog and, on a success status,
 * writes the returned favourite flag and count into that list item and calls notifyDataSetChanged
 * so the row is redrawn. The list is held by reference, so the caller's list sees these in-place
 * changes.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Nearbyshopping.TrendingStores;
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
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class NearbyTrendingStoreAdapter extends BaseAdapter {
    private Activity mcontext;
    /**
     * Shared across all rows and reassigned on every getView call, so it only points at the row
     * currently being bound.
     */
    private Holder holder;
    private ImageLoader imgLoader;
    private List<TrendingStores> mList;
    public NearbyTrendingStoreAdapter(Activity mcontext,List<TrendingStores> mList) {
        this.mcontext=mcontext;
        this.mList=mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return  mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal element's index, so with distinct items this equals
        // position; if the item at 5 equals the one at 2, the id is 2.
        return mList.indexOf(mList.get(position));
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A null view means no recycled row is available; inflate with attachToRoot false because
        // the ListView attaches the row itself.
        if (view == null) {
            holder = new Holder();
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_brandshop, parent, false);

            holder.mshopImage=(ImageView)view.findViewById(R.id.img_Shop);
            holder.mtxtTitle=(TextView)view.findViewById(R.id.txt_mallname);
            holder.mtxt_flore=(TextView)view.findViewById(R.id.txt_floor);
            holder.mtxt_shopName=(TextView)view.findViewById(R.id.txt_shop);
            holder.mtxt_like=(TextView)view.findViewById(R.id.txt_like);
            holder.mrel_shop=(RelativeLayout)view.findViewById(R.id.rel_shop);
            holder.mtxt_ratingValue=(TextView)view.findViewById(R.id.txt_ratingValue);
            holder.mtxt_offers=(TextView)view.findViewById(R.id.txt_offers);
            holder.mtxt_offercount=(TextView)view.findViewById(R.id.txt_offercount);
            holder.mlin_offers=(LinearLayout)view.findViewById(R.id.lin_offers);
            holder.mlayoutimage=(RelativeLayout)view.findViewById(R.id.layoutimage);


            // Storing the Holder in the tag lets recycled rows skip the findViewById lookups
            // above.
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        FontTypeFace.setTypeFace(mcontext, holder.mtxtTitle, holder.mtxt_offercount, holder.mtxt_offers,
                                holder.mtxt_km, holder.mtxt_flore, holder.mtxt_shopName, holder.mtxt_like);
        LogUtils.info("is likes=="+mList.get(position).getIs_ShopFavourite());
        if(mList.get(position).getStarRating()!=null){
            // Only the exact strings "0.0" and "0" hide the rating; "4.5" is shown as "4.5", and a
            // null rating is hidden below.
            if(mList.get(position).getStarRating().equals("0.0") || mList.get(position).getStarRating().equals("0") ){
                holder.mtxt_ratingValue.setVisibility(View.GONE);
            }else{
                holder.mtxt_ratingValue.setText(mList.get(position).getStarRating());
                holder.mtxt_ratingValue.setVisibility(View.VISIBLE);
            }
        }else{
            holder.mtxt_ratingValue.setVisibility(View.GONE);
        }

        // "0" shows the like-us text. "12" shows "12 " followed by the liked string. A null count
        // also shows the like-us text.
        if(mList.get(position).getShopFavouriteCount()!=null){
            if(mList.get(position).getShopFavouriteCount().equals("0")){
                holder.mtxt_like.setText(mcontext.getString(R.string.likeus));

            }else{
                holder.mtxt_like.setText(mList.get(position).getShopFavouriteCount()+" "+mcontext.getString(R.string.liked));

            }
        }else{
            holder.mtxt_like.setText(mcontext.getString(R.string.likeus));
        }
        // Only "1" gives the filled icon; any other value, including null, gives the outline icon.
        // Every branch sets an icon so a recycled row never keeps another shop's state.
        if(mList.get(position).getIs_ShopFavourite()!=null){
             if(mList.get(position).getIs_ShopFavourite().equals("1")){
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred,0,0,0);
            }else{
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black,0,0,0);

            }

        }else{
            holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black,0,0,0);
        }
        holder.mtxt_shopName.setText(mList.get(position).getShopName());
        // Shop number "12" and floor "First" give "12,First"; a null part prints as "null".
        holder.mtxt_flore.setText(mList.get(position).getShopNo()+","+mList.get(position).getFloorType());

        if(mList.get(position).getOfferCounts()!=null){
            if(!mList.get(position).getOfferCounts().equals("0")){
                holder.mtxt_offercount.setText(mList.get(position).getOfferCounts());
                holder.mlin_offers.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the offers area's space, so row layout stays
                // the same with or without offers.
                holder.mlin_offers.setVisibility(View.INVISIBLE);
            }
        }else{
            holder.mlin_offers.setVisibility(View.INVISIBLE);
        }
        // Both null and empty names take the else branch, which cancels any pending load on this
        // recycled ImageView and shows the default image.
        if (mList.get(position).getShopImage() != null && !mList.get(position).getShopImage().equals("")) {
            try {
                // The image name is trimmed and encoded once, so a space becomes "%20". The path
                // is only trimmed. Any exception here, such as from a null path, is printed and
                // the rest of the row still binds.
                Glide.with(mcontext).load("http://api.shop.example"+
                                mList.get(position).getShopImagePath().trim() + Uri.encode(mList.get(position).getShopImage().trim()))
                        .placeholder(R.drawable.bg_default)
                        .crossFade()
                        .into(holder.mshopImage);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Glide.clear(holder.mshopImage);
            holder.mshopImage.setImageResource(R.drawable.bg_default);
        }
        // keep this row's like view; the holder field changes as other rows are bound
        final TextView likeView = holder.mtxt_like;
        // The listener captures this call's final position, so a click acts on the item that was
        // bound here.
        holder.mlayoutimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopDetailsActivity.start(mcontext,mList.get(position).getShopID(),likeView,position);

            }
        });

        holder.mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling equals on the literal first avoids a NullPointerException; a null or
                // empty user ID sends the user to mobile verification instead.
                if (!"".equals(AppPreference.getInstance().getUserID()) && AppPreference.getInstance().getUserID()!=null) {
                    JsonObject jsonobj = new JsonObject();
                    jsonobj.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                    jsonobj.addProperty("ShopID", mList.get(position).getShopID());
                    favouriteservice(jsonobj, position);
                }else {
                    AlertUtils.showToast(mcontext,mcontext.getResources().getString(R.string.please_login_required));
                    mcontext.startActivity(new Intent(mcontext,MobileVerificationActivity.class));
                }
            }
        });

        return view;
    }
    /**
     * Runs after a like tap with the consumer and shop IDs; the dialog stays up until one of the
     * two callbacks closes it.
     */
    private void favouriteservice(JsonObject jsonobj,final int position) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();

        ShopFavouriteService mService = new ShopFavouriteService(jsonobj, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                try {
                    JSONObject jsonObj = new JSONObject(result.toString());
                    // Status is matched ignoring case; "success" updates the item, "fail" shows
                    // the server message, and any other status changes nothing.
                    if (jsonObj.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mcontext, jsonObj.optString("Message"));
                        LogUtils.info("Result=="+jsonObj.optString("Result"));
                        // If Is_ShopFavourite is not an integer string, parseInt throws here
                        // before the item is updated, and the catch below skips the update.
                        LogUtils.info("Is_ShopFavourite=="+Integer.parseInt(jsonObj.getJSONObject("Result").optString("Is_ShopFavourite")));
                        LogUtils.info("ShopFavouriteCount=="+ jsonObj.getJSONObject("Result").optString("ShopFavouriteCount"));

                        // mItem is the same object held in the list, so the setters already change
                        // it; set writes it back at the same index.
                        TrendingStores mItem = mList.get(position);
                        mItem.setIs_ShopFavourite(jsonObj.getJSONObject("Result").optString("Is_ShopFavourite"));
                        mItem.setShopFavouriteCount(jsonObj.getJSONObject("Result").optString("ShopFavouriteCount"));
                        mList.set(position, mItem);
                        // Triggers getView for visible rows so the new count and icon appear.
                        notifyDataSetChanged();
                    }else if (jsonObj.optString("Status").equalsIgnoreCase("fail")){
                        AlertUtils.showToast(mcontext, jsonObj.optString("Message"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the dialog closes even when parsing fails.
                mProgressBarDialog.dismiss();
            }

            @Override
            public void handleOnFailure(ServiceException error, Object msg) {
                // The dialog is cancelled on every failure, but the network toast only appears
                // when the error carries a message.
                mProgressBarDialog.cancel();

                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mcontext,"Please check your network connection.");
                }
            }
        });
        mService.execute();
    }
    /**
     * Holds one row's views; it is non-static, so each Holder keeps a reference to its adapter.
     */
    class Holder{
        ImageView mshopImage;
        TextView mtxtTitle,mtxt_flore,mtxt_shopName,mtxt_km,mtxt_like,mtxt_ratingValue,mtxt_offers,mtxt_offercount;
        RelativeLayout mrel_shop;
        LinearLayout mlin_offers;
        RelativeLayout mlayoutimage;
    }

}
