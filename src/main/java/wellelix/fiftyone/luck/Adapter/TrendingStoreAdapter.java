/*
 * Lists trending stores in a RecyclerView. Each row shows the rating, like count and favourite
 * icon, the offer count, the shop number and floor, and either a Glide-loaded image or a colored
 * tile carrying the shop name. Tapping the tile area opens the shop details. Tapping the like text
 * sends a favourite request through ShopFavouriteService when a user id is stored, and otherwise
 * asks the user to log in. On a success reply, the item's favourite flag and count are written
 * back into the list and the whole list is redrawn. A progress dialog stays up while the request
 * is pending.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class TrendingStoreAdapter extends RecyclerView.Adapter<TrendingStoreAdapter.sViewHolder> {

    private Activity mcontext;
    private List<TrendingStores> mList;
    private ImageLoader imgLoader;

    /**
     * The list is held by reference, so the updates favouriteservice writes into it are also seen
     * by the caller's list.
     */
    public TrendingStoreAdapter(Activity mcontext, List<TrendingStores> mList) {
        this.mcontext = mcontext;
        this.mList = mList;
    }

    @Override
    public sViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_trandingshops, parent, false);
        sViewHolder vh = new sViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final sViewHolder holder, final int position) {
        FontTypeFace.setTypeFace(mcontext, holder.mtxt_offercount, holder.mtxt_offers, holder.mtxt_flore, holder.mtxt_shopName, holder.mtxt_like);
        FontTypeFace.setTypeFaceForMallName(mcontext, holder.txt_defshopname);
        // Logs the favourite flag and the rating for every row as it is bound.
        LogUtils.info("is likes==" + mList.get(position).getIs_ShopFavourite() + " rating ==" + mList.get(position).getStarRating());
        // Same eight tile backgrounds as the similar-shop list, picked by position % 8; for
        // example, row 9 gets the second color.
        final Drawable[] drawables = {
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_first),
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_second),
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_third),
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_fourth),
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_fifth),
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_sixth),
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_seventh),
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_eight),

        };

        // Only the exact string "0.0" or a null rating hides the label. Any other text, such as
        // "4.5", is shown as is.
        if (mList.get(position).getStarRating() != null) {
            if (!mList.get(position).getStarRating().equals("0.0")) {
                holder.mtxt_ratingValue.setText(mList.get(position).getStarRating());
                holder.mtxt_ratingValue.setVisibility(View.VISIBLE);
            } else {
                holder.mtxt_ratingValue.setVisibility(View.GONE);
            }
        } else {
            holder.mtxt_ratingValue.setVisibility(View.GONE);
        }

        // "0" shows the like-us string, and any other count shows it followed by the liked string.
        // A null count leaves the text as the layout or an earlier bind set it.
        if (mList.get(position).getShopFavouriteCount() != null) {
            if (mList.get(position).getShopFavouriteCount().equals("0")) {
                holder.mtxt_like.setText(mcontext.getString(R.string.likeus));
            } else {
                holder.mtxt_like.setText(mList.get(position).getShopFavouriteCount() + " " + mcontext.getString(R.string.liked));
            }
        }


        // Only the flag "1" gets the filled favourite icon. Any other value, or null, gets the
        // black outline icon, placed at the start of the text.
        if (mList.get(position).getIs_ShopFavourite() != null) {
            if (mList.get(position).getIs_ShopFavourite().equals("1")) {
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
            } else {
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
            }
        } else {
            holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
        }
        holder.mtxt_shopName.setText(mList.get(position).getShopName());
        // Joins number and floor with a bare comma, for example "G12,Ground".
        holder.mtxt_flore.setText(mList.get(position).getShopNo() + "," + mList.get(position).getFloorType());

        // A null or "0" offer count hides the offers block with INVISIBLE, which keeps its space
        // in the layout, unlike GONE.
        if (mList.get(position).getOfferCounts() != null) {
            if (!mList.get(position).getOfferCounts().equals("0")) {
                holder.mtxt_offercount.setText(mList.get(position).getOfferCounts());
                holder.mlin_offers.setVisibility(View.VISIBLE);
            } else {
                holder.mlin_offers.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mlin_offers.setVisibility(View.INVISIBLE);
        }

        // A null or empty image name hides the image and shows the tile with the trimmed shop
        // name.
        if (mList.get(position).getShopImage() == null || mList.get(position).getShopImage().equals("")) {
            holder.mshopImage.setVisibility(View.GONE);
            holder.layoutimage.setBackground(drawables[position % 8]);
            holder.txt_defshopname.setText(mList.get(position).getShopName().trim());

        } else {
            holder.layoutimage.setBackground(null);
            holder.mshopImage.setVisibility(View.VISIBLE);
            holder.txt_defshopname.setText("");
            // An exception here is only logged, and the row stays in the image state set just
            // above.
            try {
                Glide.with(mcontext).load("http://api.shopapp.example" + mList.get(position).getShopImagePath().trim() + Uri.encode(mList.get(position).getShopImage().trim())).placeholder(R.drawable.bg_default).crossFade().into(holder.mshopImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both listeners are set on every bind, which replaces the ones a recycled holder had.
        // Each captures the position it was bound with.
        holder.layoutimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen gets the shop id, the like text view and the row position.
                ShopDetailsActivity.start(mcontext, mList.get(position).getShopID(), holder.mtxt_like, position);
            }
        });
        holder.mtxt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // A null or empty stored user id shows a login toast and opens mobile
                // verification. Otherwise the request body carries ConsumerID and ShopID.
                if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
                    JsonObject _consumerFavouriteService = new JsonObject();
                    _consumerFavouriteService.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                    _consumerFavouriteService.addProperty("ShopID", mList.get(position).getShopID());
                    favouriteservice(_consumerFavouriteService, position);
                } else {
                    AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                    mcontext.startActivity(new Intent(mcontext, MobileVerificationActivity.class));
                }
            }
        });
    }

    /**
     * Shows a progress dialog, builds the favourite service with the given body and a callback,
     * then starts it. The dialog is dismissed after any success reply, even one that fails to
     * parse, and cancelled on failure. The position selects which list item a success reply
     * updates.
     */
    private void favouriteservice(JsonObject consumerFavouriteService, final int position) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();
        ShopFavouriteService shopFavouriteService = new ShopFavouriteService(consumerFavouriteService, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                JSONObject _jsonObject = null;
                try {
                    // Parses the response's string form as JSON. A Status of "success" or "fail",
                    // compared without case, shows the server's Message. Any other status shows
                    // nothing.
                    _jsonObject = new JSONObject(response.toString());
                    if (_jsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mcontext, _jsonObject.optString("Message"));
                        LogUtils.info("Result==" + _jsonObject.optString("Result"));
                        // Integer.parseInt throws if the returned flag is not numeric. That skips
                        // the list update and goes to the catch, while the dialog is still
                        // dismissed below.
                        LogUtils.info("Is_ShopFavourite==" + Integer.parseInt(_jsonObject.getJSONObject("Result").optString("Is_ShopFavourite")));
                        LogUtils.info("ShopFavouriteCount==" + _jsonObject.getJSONObject("Result").optString("ShopFavouriteCount"));
                        // The item is changed in place, and set stores the same object back.
                        // notifyDataSetChanged then rebinds every row, so the icon and the count
                        // refresh from the new values.
                        TrendingStores updateTrendingStores = mList.get(position);
                        updateTrendingStores.setIs_ShopFavourite(_jsonObject.getJSONObject("Result").optString("Is_ShopFavourite"));
                        updateTrendingStores.setShopFavouriteCount(_jsonObject.getJSONObject("Result").optString("ShopFavouriteCount"));
                        mList.set(position, updateTrendingStores);
                        notifyDataSetChanged();
                    } else if (_jsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext, _jsonObject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissing after the try, not inside it, closes the dialog even when parsing
                // throws.
                mProgressBarDialog.dismiss();
            }

            @Override
            public void handleOnFailure(ServiceException e, Object response) {
                mProgressBarDialog.cancel();
                // The network toast appears only when the failure carries an exception with a
                // message. Otherwise the dialog just closes.
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mcontext, "Please check your network connection.");
                }
            }
        });
        // The callbacks above can run only after execute starts the request.
        shopFavouriteService.execute();
    }


    /**
     * Its fields are package-private so the generated binding class can set them during
     * ButterKnife.bind in the constructor.
     */
    public class sViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_shop)
        TextView mtxt_shopName;
        @BindView(R.id.txt_floor)
        TextView mtxt_flore;
        @BindView(R.id.txt_like)
        TextView mtxt_like;
        @BindView(R.id.txt_ratingValue)
        TextView mtxt_ratingValue;
        @BindView(R.id.txt_offers)
        TextView mtxt_offers;
        @BindView(R.id.txt_offercount)
        TextView mtxt_offercount;
        @BindView(R.id.lin_offers)
        LinearLayout mlin_offers;
        @BindView(R.id.img_Shop)
        ImageView mshopImage;
        @BindView(R.id.layoutimage)
        RelativeLayout layoutimage;
        @BindView(R.id.txt_defshopname)
        TextView txt_defshopname;


        public sViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
