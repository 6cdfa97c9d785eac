/*
 * Binds each brand to a list row that shows its name, store count, like count, like icon and
 * image. Tapping a row opens shop details when the brand has exactly one shop, and otherwise opens
 * the offer list. Tapping the like text posts the brand and user IDs through BrandLikes while a
 * progress dialog is shown. On success the returned IsLikes and Likes values are written into the
 * entry in mList, and notifyDataSetChanged redraws the row from that data.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Brands.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.BrandLikes;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONObject;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * This class helps to display the brand list items
 *
 */
public class NearbyBrandslistAdapter extends BaseAdapter {

    /**
     * Activity used to inflate rows, read string resources, start screens and host the dialog and
     * toasts.
     */
    private Activity mcontext;
    /**
     * Held by reference rather than copied, so like results written back in getLikesResult also
     * change the caller's list.
     */
    private List<Result> mList;
    /**
     * Points at the holder of whichever row was bound last, since each getView call reassigns it;
     * the click listeners read from mList by position, not from this field.
     */
    private Holder holder;
    private ImageLoader imgLoader;

    /**
     * @param context passing context as Activity
     * @param brandList passing data value as List
     */
    public NearbyBrandslistAdapter(Activity context, List<Result> brandList) {
        this.mcontext = context;
        // One loader per adapter, given bg_default for both of its drawable arguments.
        imgLoader = new ImageLoader(mcontext, R.drawable.bg_default, R.drawable.bg_default);
        this.mList = brandList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Searches for the item with equals from the start of the list, so duplicate entries all
        // get the index of the first match.
        return mList.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row inflates its views once and caches them in a Holder tag; a recycled row reuses
        // that tag and skips findViewById.
        if (convertView == null) {
            // inflate the layout
            holder = new Holder();
            convertView = ((LayoutInflater) mcontext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.adapter_brandlist, parent, false);

            holder.mshopImage = (ImageView) convertView.findViewById(R.id.img_Shop);
            holder.mtxtTitle = (TextView) convertView.findViewById(R.id.txt_shop);
            holder.mtxt_like = (TextView) convertView.findViewById(R.id.txt_like);
            holder.mlayout_shop = (RelativeLayout) convertView.findViewById(R.id.layout_shop);
            holder.mtxt_stores = (TextView) convertView.findViewById(R.id.txt_stores);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FontTypeFace.setTypeFace(mcontext, holder.mtxtTitle, holder.mtxt_like,
                holder.mtxt_stores);

        holder.mtxtTitle.setText(mList.get(position).getName().trim());
        // A count of "3" shows as "3" plus a space and the store string; a null count clears the
        // text, and visibility is only set in the non-null branch.
        if(mList.get(position).getShopsCount() != null)
        {
            holder.mtxt_stores.setText(mList.get(position).getShopsCount()+" "+mcontext.getString(R.string.store));
            holder.mtxt_stores.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.mtxt_stores.setText("");
        }
        // A null like count shows the likeus prompt instead of a number.
        if(mList.get(position).getLikes() != null)
        {
            holder.mtxt_like.setText(mList.get(position).getLikes() + " "+mcontext.getString(R.string.liked));
        }else
        {
            holder.mtxt_like.setText(mcontext.getString(R.string.likeus));
        }


        // The URL is the host, then the trimmed image path, then the encoded file name; only the
        // file name is encoded, so the path must already be URL-safe.
        if (mList.get(position).getImage() != null && !mList.get(position).getImage().equals("")) {
            try {
                imgLoader.DisplayImage("http://api.shopnearby.example" + mList.get(position).getImagePath().trim()+ Uri.encode(mList.get(position).getImage().trim()),holder.mshopImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Glide.clear cancels any Glide request bound to this view before the default image is
            // set.
            Glide.clear(holder.mshopImage);
            holder.mshopImage.setImageResource(R.drawable.bg_default);
        }
        LogUtils.info("is likes=="+mList.get(position).getIsLikes());
        // Only the exact string "1" shows the filled icon; any other value, including null, shows
        // the outline icon.
        if (mList.get(position).getIsLikes() != null) {
            if (mList.get(position).getIsLikes().equals("1")) {
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fevred, 0, 0, 0);
            }
            else
            {
                holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
            }
        } else {
            holder.mtxt_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);
        }


        // Both listeners are replaced on every bind and capture the final position, so a recycled
        // row acts on its current item.
        holder.mlayout_shop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null shop count makes the tap do nothing; "1" opens shop details with ShopID,
                // and any other count, for example "5", opens the offer list.
                if (mList.get(position).getShopsCount() != null) {
                    if (mList.get(position).getShopsCount().equals("1"))
                    {
                        Intent mIntent = new Intent(mcontext, ShopDetailsActivity.class);
                        mIntent.putExtra("ShopID", mList.get(position).getShopID());
                        mcontext.startActivity(mIntent);
                    } else {
                        Intent intent = new Intent(mcontext, ProfileOfferListActivity.class);
                        intent.putExtra("Id", mList.get(position).getID());
                        intent.putExtra("Name", mList.get(position).getName());
                        // Unlike the display URL, this joins the path and the raw file name, with
                        // no host and no encoding.
                        intent.putExtra("Url", mList.get(position).getImagePath() + mList.get(position).getImage());
                        intent.putExtra("Likes", mList.get(position).getLikes());
                        intent.putExtra("Total", mList.get(position).getShopsCount());
                        intent.putExtra("Title", mcontext.getResources().getString(R.string.brandstore));
                        mcontext.startActivity(intent);
                    }
                }
            }

        });

        holder.mtxt_like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The request body holds the brand ID and the user ID stored in AppPreference.
                JsonObject json = new JsonObject();
                json.addProperty("BrandID", mList.get(position).getID());
                json.addProperty("UserID", AppPreference.getInstance().getUserID());
                getLikesResult(json, position);
            }

        });

        return convertView;
    }

    class Holder {
        ImageView mshopImage;
        TextView mtxtTitle, mtxt_like,mtxt_stores;
        RelativeLayout mlayout_shop;
    }

    /**
     * Shows the dialog before execute so it covers the whole request; each callback closes it
     * first, before any parsing or toast.
     */
    public void getLikesResult(final JsonObject jsonParam, final int position) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();

        BrandLikes mBrandLikes = new BrandLikes(jsonParam, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                mProgressBarDialog.dismiss();
                try {
                    JSONObject jobj = new JSONObject(response.toString());
                    // On success the status key and value come from string resources and are
                    // compared without regard to case; the fail branch reads the literal "Status"
                    // key.
                    if (jobj.optString(mcontext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mcontext.getResources().getString(R.string.success))) {
                        AlertUtils.showToast(mcontext, jobj.optString("Message"));

                        LogUtils.info("isLikes=="+jobj.getJSONObject("Result").optString("IsLikes"));
                        LogUtils.info("Likes=="+jobj.getJSONObject("Result").optString("Likes"));
                        // The entry is changed in place and set back at the same index; for
                        // example, Likes "12" and IsLikes "1" redraw as "12 liked" with the filled
                        // icon.
                        Result res = mList.get(position);
                        res.setIsLikes(jobj.getJSONObject("Result").optString("IsLikes"));
                        res.setLikes(jobj.getJSONObject("Result").optString("Likes"));
                        mList.set(position, res);
                        notifyDataSetChanged();

                    }
                    else if (jobj.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext, jobj.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {
                mProgressBarDialog.cancel();
                // The network toast appears only when both the exception and its message are
                // non-null; otherwise the failure passes silently.
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mcontext, "Please check your network connection.");
                }
            }
        });

        mBrandLikes.execute();
    }
}
