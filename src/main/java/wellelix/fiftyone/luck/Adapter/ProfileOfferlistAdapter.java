/*
 * Shows a list of shop offers in an adapter view and handles the actions on each row. getView
 * inflates or reuses a row, caches its child views in a Holder, resets state left over from
 * recycling and fills the row from the offer at that position. It then wires click handlers that
 * open the offer details, send a shop favourite request and apply the returned state, or share the
 * offer image. Sharing passes data through adapter fields: the click stores the offer's texts,
 * GetImage downloads the image in the background, and ShareImage saves it to the media store and
 * hands it to a share helper. filter rebuilds the shown list from a copy of all offers taken at
 * construction.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.ProfileOffer.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.ShopFavouriteService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class ProfileOfferlistAdapter extends BaseAdapter {
    /**
     * Used both as a Context for inflating, strings and colours, and as the Activity that starts
     * the detail and login screens.
     */
    private Activity mcontext;
    /**
     * The list that is shown. It is the same list object the caller passed in, so filter clears
     * and refills the caller's list too.
     */
    private List<Result> mOfferList;
    private Result mCurrentOffer;
    /**
     * Copy of every offer taken in the constructor. filter always rebuilds mOfferList from it, so
     * offers dropped by one search come back on the next.
     */
    private  List<Result> arraylist;
    /**
     * Set by the share click and read later by GetImage and ShareImage, so they hold the values of
     * the most recent share click when the task runs.
     */
    private  String mOfferImagePath,MarketHubName,OfferDescription,ShopName;
    private String mOfferImage;
    /**
     * Last image downloaded for sharing, stored in onPostExecute before it is passed on.
     */
    private Bitmap bitmap;

    public ProfileOfferlistAdapter(Activity mcontext, List<Result> mOfferList ) {
        this.mcontext = mcontext;
        this.mOfferList = mOfferList;
        arraylist= new ArrayList<>();
        arraylist.addAll(mOfferList);
    }

    @Override
    public int getCount() {
        return mOfferList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOfferList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf uses equals and returns the first match, so with distinct offers the id equals
        // the position.
        return mOfferList.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position,  View convertView, ViewGroup parent) {
        View mcontentView;
        Holder holder;
        // A new row is inflated only when no recycled view is offered; its child views are looked
        // up once and kept in the Holder.
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = (LayoutInflater)
                    mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mcontentView = inflater.inflate(R.layout.adapter_profileofferlist, parent, false);
            holder.mtxt_address = (TextView) mcontentView
                    .findViewById(R.id.txt_address);
            holder.mImgOffer = (ImageView) mcontentView
                    .findViewById(R.id.ImgOffer);
            holder.mrelativelayout=(LinearLayout)mcontentView.findViewById(R.id.layoutoffersimage);
            holder.txtOffer=(TextView) mcontentView.findViewById(R.id.txt_offers);
            holder.txtshopname=(TextView) mcontentView.findViewById(R.id.txt_shopname);
            holder.mtxt_validity=(TextView) mcontentView.findViewById(R.id.txt_offer_till);
            holder.mtxt_interasted=(TextView) mcontentView.findViewById(R.id.txt_interasted);
            holder.mimg_share=(ImageView) mcontentView.findViewById(R.id.img_share);
            holder.mtxt_offers_details=(TextView) mcontentView.findViewById(R.id.txt_offers_details);
            holder.mtxt_offer_duration=(TextView) mcontentView.findViewById(R.id.txt_offer_duration);
            holder.mbtn_interested=(Button) mcontentView.findViewById(R.id.btn_interested);
            // Keeps the button's text and background as defined by the layout, so every rebind can
            // reset them before applying the state of the current offer.
            holder.mInterestedText=holder.mbtn_interested.getText();
            Drawable interestedBackground=holder.mbtn_interested.getBackground();
            // A ConstantState lets each rebind create a fresh Drawable with newDrawable instead of
            // reusing one instance that colour changes may have altered.
            holder.mInterestedBackground=interestedBackground!=null?interestedBackground.getConstantState():null;
            holder.mtxt_like=(TextView) mcontentView.findViewById(R.id.txt_like);
            holder.mtxt_rating=(TextView) mcontentView.findViewById(R.id.txt_rating);
            holder.mtxt_ratingValue=(TextView) mcontentView.findViewById(R.id.txt_ratingValue);
            holder.txt_redeem_date=(TextView) mcontentView.findViewById(R.id.txt_redeem_date);

            // The tag carries the Holder so a recycled view can skip the findViewById lookups.
            mcontentView.setTag(holder);

            // Fonts are applied only on inflation; recycled views keep them.
            FontTypeFace.setTypeFace(mcontext,holder.txt_redeem_date,holder.txtOffer,holder.mtxt_rating,holder.mtxt_address,holder.mtxt_offer_duration,holder.mtxt_ratingValue,holder.txtshopname,holder.mbtn_interested,holder.mtxtmallname,holder.mtxt_validity,holder.mtxt_interasted);

        } else {
            mcontentView = convertView;
            holder = (Holder) mcontentView.getTag();
        }
        // Shares the same object as mOfferList.get(position), so later reads through mCurrentOffer
        // see the same offer.
        mCurrentOffer=mOfferList.get(position);
        // Joins shop number, shop name, floor and trimmed hub name with ", ", e.g. "12, Cafe One,
        // Ground, Central Hub".
        holder.mtxt_address.setText(mOfferList.get(position).getShopNo()+ ", " +mOfferList.get(position).getShopName() +", " +mOfferList.get(position).getFloorType() +", " +mOfferList.get(position).getMarketHubName().trim());
        holder.txtOffer.setText(mOfferList.get(position).getOfferName().trim());
        holder.mtxt_offers_details.setText(mOfferList.get(position).getOfferDescription());
        holder.mtxt_offer_duration.setText(mOfferList.get(position).getOfferDuration() + " left");
        holder.txtshopname.setText(mOfferList.get(position).getShopName().trim());
        // Redeem date is hidden first so a recycled row never shows the date of another offer; the
        // blocks below turn it back on where needed.
        holder.txt_redeem_date.setVisibility(View.GONE);
        holder.txt_redeem_date.setText("");
        // The check compares text, so only the exact string "0.0" hides the rating; "4.5" is shown
        // as is.
        if(!mOfferList.get(position).getStarRating().equals("0.0"))
        {
            holder.mtxt_ratingValue.setText(mOfferList.get(position).getStarRating());
            holder.mtxt_ratingValue.setVisibility(View.VISIBLE);
        }else{
            holder.mtxt_ratingValue.setVisibility(View.GONE);
        }

        if(mOfferList.get(position).getIs_OfferRedeemed().equalsIgnoreCase("true"))
        {
            holder.txt_redeem_date.setVisibility(View.VISIBLE);
            holder.txt_redeem_date.setText("Redeemed On:"+mOfferList.get(position).getOfferRedeemDate()+" , "+mOfferList.get(position).getOfferRedeemTime());
            holder.mtxt_validity.setText("Till: "+mOfferList.get(position).getValidTill());
        }else{
            holder.txt_redeem_date.setVisibility(View.GONE);
            holder.txt_redeem_date.setText("");
            holder.mtxt_validity.setText("Till: " + mOfferList.get(position).getValidTill());
        }
        holder.mtxt_interasted.setText(mOfferList.get(position).getInterestedUserCount()+" Interested");
        // Image URL is host plus trimmed path plus trimmed file name; with no file name the row
        // falls back to the default image.
        if( mOfferList.get(position).getOfferImage()!=null && !mOfferList.get(position).getOfferImage().trim().isEmpty()){
                Glide.with(mcontext)
                        .load("http://api.offers.example" + mOfferList.get(position).getOfferImagePath().trim() + mOfferList.get(position).getOfferImage().trim())
                        .placeholder(R.drawable.bg_default)
                        .crossFade()
                        .into(holder.mImgOffer);
        }else{
            // Cancels any load still pending for this recycled ImageView so an earlier row's image
            // cannot land after the default is set.
            Glide.clear(holder.mImgOffer);
            holder.mImgOffer.setImageResource(R.drawable.bg_default);
        }
        LogUtils.info("OfferInterested value=="+mOfferList.get(position).getIs_OfferInterested());
        // Restores the layout text and background before the interest state is applied; values
        // other than "1" and "2" keep these defaults.
        holder.mbtn_interested.setText(holder.mInterestedText);
        if(holder.mInterestedBackground!=null)
            holder.mbtn_interested.setBackgroundDrawable(holder.mInterestedBackground.newDrawable());
       if(mOfferList.get(position).getIs_OfferInterested()!=null){
           // "1" marks the offer activated with a green button and hides the redeem date,
           // overriding what the redeemed flag set above.
           if(mOfferList.get(position).getIs_OfferInterested().equalsIgnoreCase("1")){
            holder.mbtn_interested.setText(mcontext.getString(R.string.activated));
            holder.txt_redeem_date.setVisibility(View.GONE);
            holder.txt_redeem_date.setText("");
            holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.green_success));
         }else if(mOfferList.get(position).getIs_OfferInterested().equalsIgnoreCase("2")){
            holder.mbtn_interested.setText(mcontext.getString(R.string.redeemed));
            holder.txt_redeem_date.setVisibility(View.VISIBLE);
            holder.txt_redeem_date.setText("Redeemed On:"+mOfferList.get(position).getOfferRedeemDate()+" , "+mOfferList.get(position).getOfferRedeemTime());
            holder.mbtn_interested.setBackgroundColor(mcontext.getResources().getColor(R.color.header));
        }}
        // The handler captures position, so it opens the offer at that index of the list as it
        // stands when the click happens.
        holder.mrelativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The hub id goes into shared preferences rather than the intent, so the detail
                // screen is expected to read it there.
                AppPreference.getInstance().setMHID(mOfferList.get(position).getMHID());
                Intent i = new Intent(mcontext,
                        ShopOfferDetailsActivity.class);

                i.putExtra("ShopName", mOfferList.get(position).getShopName());
                i.putExtra("OfferID", mOfferList.get(position).getOfferID());


                i.putExtra("OfferName", mOfferList.get(position).getOfferName());
                i.putExtra("OfferValue", mOfferList.get(position).getOfferValue());

                i.putExtra("OfferDescription",mOfferList.get(position).getOfferDescription());
                i.putExtra("OfferImage", mOfferList.get(position).getOfferImage());
                i.putExtra("OfferImagePath",mOfferList.get(position).getOfferImagePath());

                i.putExtra("ValidFrom",mOfferList.get(position).getValidFrom());
                i.putExtra("ValidTill",mOfferList.get(position).getValidTill());

                i.putExtra("Stocks",mOfferList.get(position).getStocks());
                // Same address format as the row's address text.
                i.putExtra("ShopAddress",mOfferList.get(position).getShopNo()+ ", " +mOfferList.get(position).getShopName() +", " +mOfferList.get(position).getFloorType() +", " +mOfferList.get(position).getMarketHubName().trim());
                i.putExtra("TermsAndConditions",mOfferList.get(position).getTermsAndConditions());
                i.putExtra("ShopID",mOfferList.get(position).getShopID());
                i.putExtra("ShopFavouriteCount",mOfferList.get(position).getShopFavouriteCount());
                i.putExtra("OfferDuration",mOfferList.get(position).getOfferDuration());
                i.putExtra("Is_ShopFavourite",mOfferList.get(position).getIs_ShopFavourite());
                i.putExtra("StarRating",mOfferList.get(position).getStarRating());
                i.putExtra("MobileNo",mOfferList.get(position).getMobileNo());
                i.putExtra("PhoneNo",mOfferList.get(position).getPhoneNo());
                i.putExtra("OpenDays",mOfferList.get(position).getOpenDays());
                i.putExtra("OpenTime",mOfferList.get(position).getOpenTime());
                i.putExtra("StartValue",mOfferList.get(position).getStartValue());
                i.putExtra("Is_OfferInterested",mOfferList.get(position).getIs_OfferInterested());

                mcontext.startActivity(i);
            }
        });

        // A count that is null, empty or "0" shows the "like us" text; any other count, e.g. "5",
        // shows "5" followed by the liked string.
        if(mOfferList.get(position).getShopFavouriteCount()!=null

                && !mOfferList.get(position).getShopFavouriteCount().equals("")

                && !mOfferList.get(position).getShopFavouriteCount().equals("0"))
        {

            holder.mtxt_like.setText(mCurrentOffer.getShopFavouriteCount() + " " + mcontext.getString(R.string.liked));
        }
        else{

            holder.mtxt_like.setText(mcontext.getString(R.string.likeus));
        }

        if(mOfferList.get(position).getIs_ShopFavourite()!=null) {

            if(mOfferList.get(position).getIs_ShopFavourite().equals("true"))
            {
                mCurrentOffer.setIs_ShopFavourite("true");
            }
            // A case-insensitive "true" shows the filled favourite icon, anything else the outline
            // icon.
            if (mCurrentOffer.getIs_ShopFavourite().equalsIgnoreCase("true"))
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);

            else
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
        }
        holder.mimg_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming here assumes the offer has an image path and file name; the values are
                // read later by GetImage and ShareImage.
                mOfferImagePath=mOfferList.get(position).getOfferImagePath().trim();
                mOfferImage=mOfferList.get(position).getOfferImage().trim();
                MarketHubName=mOfferList.get(position).getMarketHubName();
                ShopName=mOfferList.get(position).getShopName();
                OfferDescription=mOfferList.get(position).getOfferDescription();
                // A new task is created on each click, as an AsyncTask instance can run only once.
                new GetImage().execute();
            }
        });
        holder.mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty stored user id counts as logged in; otherwise the user is told to
                // log in and sent to mobile verification.
                if(!TextUtils.isEmpty(AppPreference.getInstance().getUserID()))

                {
                    JsonObject request = new JsonObject();
                    request.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                    request.addProperty("ShopID", mOfferList.get(position).getShopID());
                    // Position is passed along so the response updates the same list entry.
                    favouriteservice(request,position);
                }
                else{
                    AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                    mcontext.startActivity( new Intent(mcontext,MobileVerificationActivity.class));
                }
            }
        });
        return mcontentView;
    }
    /**
     * Matching is case-insensitive under the default locale. An empty text restores every offer;
     * otherwise an offer stays when its description, name, hub name or shop name contains the
     * text, e.g. "cafe" keeps shop "Cafe One".
     */
    public void filter(String charText) {
        String text = charText.toLowerCase(Locale.getDefault());
        mOfferList.clear();
        if (text.length() == 0) {
            mOfferList.addAll(arraylist);
        } else {
            for (Result ip : arraylist) {

                if (ip.getOfferDescription().toLowerCase(Locale.getDefault()).contains(text)
                        ||ip.getOfferName().toLowerCase(Locale.getDefault()).contains(text)
                        ||ip.getMarketHubName().toLowerCase(Locale.getDefault()).contains(text)
                        ||ip.getShopName().toLowerCase(Locale.getDefault()).contains(text))
                 {

                    mOfferList.add(ip);
                }
            }
        }
        // Redraws the rows; click handlers bound afterwards use positions in the filtered list.
        notifyDataSetChanged();
    }
    /**
     * Child views of one row plus the layout defaults captured at inflation, kept in the row's
     * tag.
     */
    class Holder {
        ImageView mImgOffer,mimg_share;
        TextView mtxt_address,txtshopname,txtOffer,mtxt_validity,mtxt_interasted,mtxt_offers_details,mtxt_offer_duration,mtxt_like,mtxtmallname,mtxt_rating,mtxt_ratingValue,txt_redeem_date;
        LinearLayout mrelativelayout;
        Button mbtn_interested;
        CharSequence mInterestedText;
        Drawable.ConstantState mInterestedBackground;
    }
    /**
     * Shows a progress dialog, sends the consumer and shop ids to the favourite service and, on
     * success, writes the returned favourite flag and count into the offer at position before
     * redrawing.
     */
    private void favouriteservice(JsonObject request,final int position) {

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();
        new ShopFavouriteService(request, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object object) {


                try {

                    // The response object is turned into text and parsed again as JSON; any parse
                    // error falls into the catch below.
                    JSONObject mJsonObj = new JSONObject(object.toString());
                    // Only "success" updates the offer; "fail" shows the server message, and any
                    // other status does nothing visible.
                    if (mJsonObj.optString("Status").equalsIgnoreCase("success")) {

                        AlertUtils.showToast(mcontext, mJsonObj.optString("Message"));
                        LogUtils.info("Result==" + mJsonObj.optString("Result"));
                        LogUtils.info("Is_ShopFavourite==" + mJsonObj.getJSONObject("Result").optString("Is_ShopFavourite"));
                        LogUtils.info("ShopFavouriteCount==" + mJsonObj.getJSONObject("Result").optString("ShopFavouriteCount"));
                        // Is_ShopFavourite of 1 stores "true", any other number "false"; a
                        // non-numeric value throws and is caught, leaving the offer unchanged.
                        if(Integer.parseInt(mJsonObj.getJSONObject("Result").optString("Is_ShopFavourite")) ==1){
                            mOfferList.get(position).setIs_ShopFavourite("true");
                        }


                        else{
                            mOfferList.get(position).setIs_ShopFavourite("false");
                        }

                        mOfferList.get(position).setShopFavouriteCount(mJsonObj.getJSONObject("Result").optString("ShopFavouriteCount"));

                        // Redraws the list so the like text and icon show the new count and state.
                        notifyDataSetChanged();
                    } else if (mJsonObj.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext, mJsonObj.optString("Message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the catch, so the dialog closes whether or not the response could
                // be applied.
                mProgressBarDialog.dismiss();
            }

            @Override
            public void handleOnFailure(ServiceException error, Object object) {

                // The dialog is closed on every failure, but the network toast appears only when
                // the error carries a message.
                mProgressBarDialog.cancel();
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mcontext, "Please check your network connection.");
                }

            }
        }).execute();
    }

    /**
     * Downloads the share image off the main thread, then shares it from onPostExecute on the main
     * thread.
     */
    class GetImage extends AsyncTask<Void, Void, Bitmap> {


        @Override
        protected Bitmap doInBackground(Void... voids) {

            try {
                // get blocks until Glide has decoded the bitmap, which is why this runs in
                // doInBackground; any failure returns null.
                Bitmap loadedBitmap = Glide.with(mcontext)
                        .load("http://api.offers.example" + mOfferImagePath + mOfferImage)
                        .asBitmap()
                        .into(-1, -1)
                        .get();
                return loadedBitmap;

            } catch (final Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            super.onPostExecute(bitmap);
            // Stores the bitmap in the adapter field before sharing it.
            ProfileOfferlistAdapter.this.bitmap=bitmap;
            ShareImage(ProfileOfferlistAdapter.this.bitmap);
            LogUtils.info("bit===="+bitmap);
        }
    }

    /**
     * Builds two texts from the fields set by the share click. shareBodys separates the parts with
     * "|" and line breaks, and caption separates them with spaces.
     */
    private void ShareImage(Bitmap finalBitmap) {
        LogUtils.error("final bit==="+finalBitmap);
        String shareBodys=MarketHubName+"|\n"+ShopName+"|\n"+OfferDescription+"\n" +
                "Download Freedom App on:\n" +" http://download.offers.example/app";
        String caption=MarketHubName+" "+ShopName+" "+OfferDescription+"\n" +
                "Download Freedom App on:\n" +" http://download.offers.example/app" ;
        // Without a bitmap nothing is shared, though both texts have already been built.
        if (finalBitmap == null) return;
        // Saves the bitmap into the device's image store and returns a content URI string, or null
        // if the insert failed.
        String path = MediaStore.Images.Media.insertImage(mcontext.getContentResolver(), finalBitmap, "title", "description");
        if (path == null) return;
        Uri imageUri = Uri.parse(path);
        // The hub name and the exciting-offer string are passed along with both texts and the
        // image URI to the helper that opens the share targets.
        CommonUtility.shareImageIntentSpecificApps(mcontext, shareBodys, caption, imageUri,MarketHubName,mcontext.getString(R.string.Exciting_offer_at));
    }


}
