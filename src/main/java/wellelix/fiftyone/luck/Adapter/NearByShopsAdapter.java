/*
 * Backs a scrolling list of shops. Each row shows the shop's name, location, rating, offer count
 * and likes, plus either a remote image or a coloured tile with the name, and its taps lead to the
 * offer list, the shop details, a like toggle, a call dialog or a chat link. Rows reuse inflated
 * views through a Holder kept in each view's tag. The constructor keeps the caller's list itself,
 * and setData appends to it, so both sides see the same contents. A like tap posts the consumer
 * and shop IDs to ShopFavouriteService, and a successful reply updates that row's Result in place
 * and redraws the list.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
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
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.CallDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class NearByShopsAdapter extends BaseAdapter

{
    private int value = 1;
    private List<Result> mShopList;
    /**
     * Reassigned on every getView call, so after a bind it refers to the last row bound, not to
     * any particular row.
     */
    private Holder holder;
    private Activity mcontext;
    /**
     * Mobile and landline numbers for the call dialog; reset and refilled on each call tap.
     */
    private String pho = "", mno = "";
    private ImageLoader imgLoader;
    /**
     * Replaced each time openCallingDialog runs; the cancel listener dismisses whichever dialog
     * this field holds at that moment.
     */
    private CallDialog mCallDialog;

    public NearByShopsAdapter(Activity context, List<Result> mo_List) {
        this.mShopList = mo_List;
        this.mcontext = context;
    }

    /**
     * Appends rather than replaces, so repeated calls (for example one per page of results)
     * accumulate rows, and duplicates are kept; notifyDataSetChanged makes the list re-bind its
     * visible rows.
     */
    public void setData(List<Result> newShops) {
        mShopList.addAll(newShops);
        notifyDataSetChanged();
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
        // Returns the index of the first element equal to the item at i, which is i itself
        // whenever no earlier element is equal to it.
        return mShopList.indexOf(getItem(i));
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A null view means nothing to recycle: the row is inflated and its child views are looked
        // up once and cached in a Holder. Otherwise the cached Holder is taken from the tag.
        if (view == null) {
            holder = new Holder();
            LayoutInflater vi = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.adapter_near_by_shop, viewGroup, false);
            holder.mshopImage = (ImageView) view.findViewById(R.id.img_Shop);
            holder.mtxt_offercount = (TextView) view.findViewById(R.id.txt_offercount);
            holder.mtxt_shop = (TextView) view.findViewById(R.id.txt_shop);
            holder.mlin_offers = (LinearLayout) view.findViewById(R.id.lin_offers);
            holder.mtxt_floor = (TextView) view.findViewById(R.id.txt_floor);
            holder.mtxt_offersdesc = (TextView) view.findViewById(R.id.txt_offersdesc);
            holder.mtxt_like = (TextView) view.findViewById(R.id.txt_like);
            holder.mtxt_ratingValue = (TextView) view.findViewById(R.id.txt_ratingValue);
            holder.mtxt_rating = (TextView) view.findViewById(R.id.txt_rating);
            holder.mlayoutimage = (RelativeLayout) view.findViewById(R.id.layoutimage);
            holder.mtxt_offers = (TextView) view.findViewById(R.id.txt_offers);
            holder.mtxt_defshopname = (TextView) view.findViewById(R.id.txt_defshopname);
            holder.mtxt_category = (TextView) view.findViewById(R.id.txt_category);
            holder.mimg_call = (ImageView) view.findViewById(R.id.img_call);
            holder.mimg_whatsapp = (ImageView) view.findViewById(R.id.img_whatsapp);
            holder.mtxt_mallname = (TextView) view.findViewById(R.id.txt_mallname);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Fonts are applied on every bind, recycled rows included.
        FontTypeFace.setTypeFace(mcontext, holder.mtxt_offercount, holder.mtxt_mallname, holder.mtxt_category, holder.mtxt_offers, holder.mtxt_ratingValue, holder.mtxt_rating, holder.mtxt_offersdesc, holder.mtxt_floor, holder.mtxt_shop, holder.mtxt_like);
        FontTypeFace.setTypeFaceForMallName(mcontext, holder.mtxt_defshopname);
        // Eight tile backgrounds, fetched on each bind and used only when the shop has no image:
        // position 10 gives 10 % 8 = 2, the third drawable, so the colours repeat every eight
        // rows.
        final Drawable[] colors = {mcontext.getResources().getDrawable(R.drawable.bg_shop_color_first), mcontext.getResources().getDrawable(R.drawable.bg_shop_color_second), mcontext.getResources().getDrawable(R.drawable.bg_shop_color_third), mcontext.getResources().getDrawable(R.drawable.bg_shop_color_fourth), mcontext.getResources().getDrawable(R.drawable.bg_shop_color_fifth), mcontext.getResources().getDrawable(R.drawable.bg_shop_color_sixth), mcontext.getResources().getDrawable(R.drawable.bg_shop_color_seventh), mcontext.getResources().getDrawable(R.drawable.bg_shop_color_eight)};
        // The rating is hidden when it is null or exactly the string "0.0"; other spellings such
        // as "0" would still be shown.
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
        holder.mtxt_mallname.setText(mShopList.get(position).getMarketHubName());
        holder.mtxt_category.setText(mcontext.getString(R.string.category) + ": " + mShopList.get(position).getCategoryName());
        holder.mtxt_shop.setText(mShopList.get(position).getShopName());
        // If either the shop number or the floor is empty, only the floor text is shown (possibly
        // empty); otherwise both are joined, e.g. "12" and "Ground" give "12,Ground".
        if (mShopList.get(position).getShopNo().equals("") || mShopList.get(position).getFloorType().equals(""))
            holder.mtxt_floor.setText(mShopList.get(position).getFloorType());
        else
            holder.mtxt_floor.setText(mShopList.get(position).getShopNo() + "," + mShopList.get(position).getFloorType());

        if (mShopList.get(position).getOfferDescription() != null) {
            holder.mtxt_offersdesc.setText(mShopList.get(position).getOfferDescription());
            holder.mtxt_offersdesc.setVisibility(View.GONE);
        } else {
            holder.mtxt_offersdesc.setVisibility(View.GONE);
        }
        // The offers block uses INVISIBLE, not GONE, so it keeps its space when the count is null
        // or "0".
        if (mShopList.get(position).getOfferCounts() != null) {
            if (!mShopList.get(position).getOfferCounts().equals("0")) {
                holder.mtxt_offercount.setText(mShopList.get(position).getOfferCounts());
                holder.mlin_offers.setVisibility(View.VISIBLE);
            } else {
                holder.mlin_offers.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mlin_offers.setVisibility(View.INVISIBLE);
        }
        // A non-empty image name shows the ImageView on a bordered background; clearing the name
        // text removes any tile text left from a recycled row.
        if (mShopList.get(position).getShopImage() != null && !mShopList.get(position).getShopImage().equals("")) {
            holder.mtxt_defshopname.setText("");
            holder.mlayoutimage.setBackground(mcontext.getResources().getDrawable(R.drawable.bg_gray_border));
            holder.mshopImage.setVisibility(View.VISIBLE);
            try {
                String imagePath = mShopList.get(position).getShopImagePath().trim();
                // The image name is encoded once. A space becomes "%20". Exceptions
                // while building the URL or starting the load are only printed, and the row keeps
                // the placeholder.
                String url = "http://api.marketplace.example" + imagePath + Uri.encode(mShopList.get(position).getShopImage().trim());
                // Glide shows bg_default until the image arrives, then cross-fades it into the
                // row's ImageView.
                Glide.with(mcontext).load(url).placeholder(R.drawable.bg_default).crossFade().into(holder.mshopImage);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // With no image, the row shows its colour tile with the shop name written on it.
            holder.mshopImage.setVisibility(View.GONE);
            holder.mlayoutimage.setBackground(colors[position % 8]);
            holder.mtxt_defshopname.setText(mShopList.get(position).getShopName());
        }
        LogUtils.info("is fav==" + mShopList.get(position).getIs_ShopFavourite() + " count==" + mShopList.get(position).getShopFavouriteCount()+" offer count=="+mShopList.get(position).getOfferCounts());
        // A non-null, non-"0" count gives e.g. "5 " followed by the liked string; otherwise the
        // likeus prompt is shown.
        if (mShopList.get(position).getShopFavouriteCount() != null && !mShopList.get(position).getShopFavouriteCount().equals("0")) {
            holder.mtxt_like.setText(mShopList.get(position).getShopFavouriteCount() + " " + mcontext.getString(R.string.liked));
        } else {
            holder.mtxt_like.setText(mcontext.getString(R.string.likeus));
        }
        if (mShopList.get(position).getIs_ShopFavourite() != null) {
            // Is_ShopFavourite is parsed as an integer; any value above 0 shows the favourited
            // icon, and 0 or less shows the plain like icon.
            if (Integer.parseInt(mShopList.get(position).getIs_ShopFavourite()) > 0)
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
            else
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
        }
        // Listeners are set again on every bind so that each one reads the row's current position.
        // The hub name and MHID go into AppPreference before ProfileOfferListActivity is started
        // with a title and the ShopID.
        holder.mlin_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtility.isNetworkAvailable(mcontext)) {
                    AppPreference.getInstance().setMarketHubName(mShopList.get(position).getMarketHubName());
                    AppPreference.getInstance().setMHID(mShopList.get(position).getMHID());
                    Intent intent = new Intent(mcontext, ProfileOfferListActivity.class);
                    intent.putExtra("Title", mcontext.getResources().getString(R.string.offersbyshop));
                    intent.putExtra("ShopID", mShopList.get(position).getShopID());
                    mcontext.startActivity(intent);
                }
            }
        });
        // Same navigation as the offers block, attached to the description text.
        holder.mtxt_offersdesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtility.isNetworkAvailable(mcontext)) {
                    AppPreference.getInstance().setMarketHubName(mShopList.get(position).getMarketHubName());
                    AppPreference.getInstance().setMHID(mShopList.get(position).getMHID());
                    Intent intent = new Intent(mcontext, ProfileOfferListActivity.class);
                    intent.putExtra("Title", mcontext.getResources().getString(R.string.offersbyshop));
                    intent.putExtra("ShopID", mShopList.get(position).getShopID());
                    mcontext.startActivity(intent);
                }
            }
        });

        // Copied to a final local because the holder field is reassigned by later binds; reading
        // holder.mtxt_like at click time could give another row's view.
        final TextView likeView = holder.mtxt_like;
        holder.mlayoutimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtility.isNetworkAvailable(mcontext))
                    ShopDetailsActivity.start(mcontext, mShopList.get(position).getShopID(), likeView, position);
            }
        });
        // Liking needs a non-null, non-empty user ID in AppPreference; without one the user sees a
        // toast and is sent to MobileVerificationActivity instead.
        holder.mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtility.isNetworkAvailable(mcontext)) {
                    if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                        jsonObject.addProperty("ShopID", mShopList.get(position).getShopID());
                        favouriteservice(jsonObject, position);
                    } else {
                        AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                        mcontext.startActivity(new Intent(mcontext, MobileVerificationActivity.class));
                    }
                }
            }
        });
        // The call icon is hidden only when both numbers are null; empty strings still leave it
        // visible.
        if (mShopList.get(position).getPhoneNo() == null && mShopList.get(position).getMobileNo() == null)
            holder.mimg_call.setVisibility(View.GONE);
        else
            holder.mimg_call.setVisibility(View.VISIBLE);
        holder.mimg_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // numbers of a previously clicked shop must not carry over
                pho = "";
                mno = "";
                if (mShopList.get(position).getPhoneNo() != null && !mShopList.get(position).getPhoneNo().equals("")) {
                    pho = mShopList.get(position).getPhoneNo();
                }
                if (mShopList.get(position).getMobileNo() != null && !mShopList.get(position).getMobileNo().equals("")) {
                    mno = mShopList.get(position).getMobileNo();
                }
                // The dialog text is the mobile number, a newline, then the phone number; with no
                // mobile and phone "123" it is "\n123".
                openCallingDialog(mno + "\n" + pho);
            }
        });

        // An empty WhatsApp number hides the icon but keeps its space.
        if (!mShopList.get(position).getWhatAppNumber().equals(""))
            holder.mimg_whatsapp.setVisibility(View.VISIBLE);
        else
            holder.mimg_whatsapp.setVisibility(View.INVISIBLE);
        holder.mimg_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is put into the query unencoded and the shop name is encoded. Uri.parse
                // does not encode either.
                String url = "https://api.whatsapp.com/send?phone=" + mShopList.get(position).getWhatAppNumber() + "&text=Hi "+Uri.encode(mShopList.get(position).getShopName())+", I would like to chat with you.";
                // ACTION_VIEW with the https URI lets the system choose an app to open the link.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                mcontext.startActivity(i);
            }
        });

        return view;
    }

    /**
     * Shows a progress dialog, then runs ShopFavouriteService with the JSON body. Both callbacks
     * close the dialog: dismiss on success, including after a caught exception, and cancel on
     * failure.
     */
    private void favouriteservice(JsonObject jsonObject, final int position) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();

        new ShopFavouriteService(jsonObject, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object response) {
                try {
                    // The reply is parsed from its string form. A Status of "success" (any case)
                    // updates the row, "fail" only shows the Message toast, and any other status
                    // does nothing.
                    JSONObject obj = new JSONObject(response.toString());
                    if (obj.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mcontext, obj.optString("Message"));
                        LogUtils.info("Result==" + obj.optString("Result"));
                        // This parseInt runs before the row is updated, so a non-numeric
                        // Is_ShopFavourite goes to the catch and leaves the row unchanged.
                        LogUtils.info("Is_ShopFavourite==" + Integer.parseInt(obj.getJSONObject("Result").optString("Is_ShopFavourite")));
                        LogUtils.info("ShopFavouriteCount==" + obj.getJSONObject("Result").optString("ShopFavouriteCount"));
                        Result item = mShopList.get(position);
                        // Both values are copied into the list's own Result object, and the redraw
                        // then shows the new icon and count from getView.
                        item.setIs_ShopFavourite(obj.getJSONObject("Result").optString("Is_ShopFavourite"));
                        item.setShopFavouriteCount(obj.getJSONObject("Result").optString("ShopFavouriteCount"));
                        mShopList.set(position, item);
                        notifyDataSetChanged();
                    } else if (obj.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext, obj.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressBarDialog.dismiss();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object response) {
                mProgressBarDialog.cancel();
                // The network toast appears only when the exception carries a message; otherwise
                // the failure is silent once the dialog is gone.
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mcontext, "Please check your network connection.");
                }

            }
        }).execute();
    }

    /**
     * Caches one row's child views so a recycled row skips the findViewById lookups; it is stored
     * as the row view's tag.
     */
    class Holder {
        TextView mtxt_offercount, mtxt_shop, mtxt_floor, mtxt_offersdesc, mtxt_like, mtxt_ratingValue, mtxt_rating;
        TextView mtxt_offers, mtxt_defshopname, mtxt_category, mtxt_mallname;
        ImageView mshopImage, mimg_call, mimg_whatsapp;
        LinearLayout mlin_offers;
        RelativeLayout mlayoutimage;

    }

    /**
     * Builds a new CallDialog for each tap, centred with the background dimmed. A touch outside
     * closes it, and so does the listener on what setDismiss returns for the cancel text.
     */
    private void openCallingDialog(String calling) {
        mCallDialog = new CallDialog(mcontext);
        Window callingwindow = mCallDialog.getWindow();
        WindowManager.LayoutParams wlpdialog = callingwindow.getAttributes();
        wlpdialog.gravity = Gravity.CENTER;
        wlpdialog.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        callingwindow.setAttributes(wlpdialog);
        mCallDialog.setCanceledOnTouchOutside(true);
        mCallDialog.setCalling(calling);
        mCallDialog.setDismiss(mcontext.getResources().getString(R.string.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallDialog.dismiss();
            }
        });
        mCallDialog.show();
    }
}
