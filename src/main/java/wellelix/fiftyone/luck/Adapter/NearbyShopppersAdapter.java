/*
 * Lists shops in a ListView and lets the user filter them by text, mark them as favourites and
 * open shop details. The constructor copies the initial list into arraylist, and filter rebuilds
 * the shown list, which is the caller's own list, from that copy. getView fills in the shop name,
 * shop and floor number, and mall name, loads the image through ImageLoader and wires two
 * favourite icons. For a logged-in user those icons call favouriteservice, passing 1 for the blue
 * icon and 0 for the red. favouriteservice shows a progress dialog while ShopFavouriteService
 * runs, stores the returned count on the shop and refreshes the rows.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

//Adapter for displaying shop list in a list view with favourite and detail click listeners
public class NearbyShopppersAdapter extends BaseAdapter {
    private Activity mcontext;
    /**
     * mShopList is the list shown and the same object the caller passed in; arraylist is a copy
     * taken once in the constructor, so filter only ever restores items present at construction
     * time.
     */
    private List<Result> mShopList, arraylist;
    private ImageLoader imgLoader;
    private Holder holder;
    private String[] ColorArray = {"#f19029", "#e97367", "#20b98a", "#f64589", "#3598eb", "#666666"};

    public NearbyShopppersAdapter(Activity mcontext, List<Result> mShopList) {
        this.mcontext = mcontext;
        this.imgLoader = new ImageLoader(mcontext, R.drawable.bg_default, R.drawable.bg_default);
        this.mShopList = mShopList;
        this.arraylist = new ArrayList<Result>();
        this.arraylist.addAll(mShopList);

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
        // indexOf returns the first index of an equal element, so the id equals position unless an
        // earlier equal item exists.
        return mShopList.indexOf(mShopList.get(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = (LayoutInflater) mcontext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_nearbyshopperslist, parent, false);
            holder.mshopImage = (ImageView) convertView.findViewById(R.id.shopImage);
            holder.mtxtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.mtxtShopNo = (TextView) convertView.findViewById(R.id.txtShopNo);
            holder.mtxt_mallname = (TextView) convertView.findViewById(R.id.txt_mallname);
            holder.img_favouriteblue = (ImageView) convertView.findViewById(R.id.img_favouriteblue);
            holder.mimg_favouritered = (ImageView) convertView.findViewById(R.id.img_favouritered);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        FontTypeFace.setTypeFace(mcontext, holder.mtxtTitle, holder.mtxt_mallname);
        final Result m = mShopList.get(position);
        holder.mtxt_mallname.setText(mShopList.get(position).getMarketHubName());
        if (mShopList.get(position).getShopName() != null && !mShopList.get(position).getShopName().equals("")) {
            holder.mtxtTitle.setText(CommonUtility.firstLetterInUpperCase(mShopList.get(position).getShopName().trim()));
            // The title colour cycles through the six ColorArray entries by position % 6; position
            // 7 gets index 1, "#e97367".
            holder.mtxtTitle.setTextColor(Color.parseColor(ColorArray[position % 6]));
            holder.mtxtTitle.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so rows without a name keep the
            // same layout.
            holder.mtxtTitle.setVisibility(View.INVISIBLE);
        }
        // The text is the trimmed shop number, followed by a comma and the floor when a floor is
        // present; " G12 " with floor "2" gives "G12,2". A blank shop number hides the field even
        // when a floor exists.
        if (mShopList.get(position).getShopNo() != null && !(mShopList.get(position).getShopNo().trim().equals(""))) {
            if (mShopList.get(position).getFloorNo() != null && (!mShopList.get(position).getFloorNo().equals(""))) {
                holder.mtxtShopNo.setText(mShopList.get(position).getShopNo().trim() + "," + mShopList.get(position).getFloorNo());
            } else {
                holder.mtxtShopNo.setText(mShopList.get(position).getShopNo().trim());
            }
            holder.mtxtShopNo.setVisibility(View.VISIBLE);
        } else {
            holder.mtxtShopNo.setVisibility(View.GONE);
        }


        // Favourite listeners are attached only on rows that have a shop image; the else branch
        // sets them to null, since recycled views would otherwise keep listeners bound to an
        // earlier position.
        if (mShopList.get(position).getShopImage() != null && !mShopList.get(position).getShopImage().equals("")) {
            try {
                imgLoader.DisplayImage("http://api.mallfinder.example" + mShopList.get(position).getShopImagePath().trim() + Uri.encode(mShopList.get(position).getShopImage().trim()), holder.mshopImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.img_favouriteblue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty user ID in AppPreference counts as logged in; otherwise a toast
                    // is shown, MobileVerificationActivity is started and no request is sent.
                    if ( AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals(""))
                    {
                        JsonObject json = new JsonObject();
                        json.addProperty("ConsumerID",  AppPreference.getInstance().getUserID());
                        json.addProperty("ShopID", mShopList.get(position).getShopID());
                        favouriteservice(json, position, 1);
                    }
                    else
                    {
                        AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                        Intent loginMain=new Intent(mcontext, MobileVerificationActivity.class);
                        mcontext.startActivity(loginMain);

                    }

                }
            });
            holder.mimg_favouritered.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ( AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals(""))
                    {
                        JsonObject json = new JsonObject();
                        json.addProperty("ConsumerID",  AppPreference.getInstance().getUserID());
                        json.addProperty("ShopID", mShopList.get(position).getShopID());
                        favouriteservice(json, position, 0);
                    }
                    else
                    {
                        AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                        Intent loginMain=new Intent(mcontext, MobileVerificationActivity.class);
                        mcontext.startActivity(loginMain);

                    }

                }
            });
        } else {
            Glide.clear(holder.mshopImage);
            holder.mshopImage.setImageResource(R.drawable.bg_default);
            holder.img_favouriteblue.setOnClickListener(null);
            holder.mimg_favouritered.setOnClickListener(null);
        }

        // ShopID travels as an Intent extra while MHID goes through AppPreference, written before
        // the activity starts.
        holder.mshopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ShopDetailsActivity.class);
                intent.putExtra("ShopID", mShopList.get(position).getShopID());
                AppPreference.getInstance().setMHID(mShopList.get(position).getMHID());
                mcontext.startActivity(intent);
            }
        });

        return convertView;
    }

    class Holder {
        ImageView mshopImage,img_favouriteblue,mimg_favouritered;
        TextView mtxtTitle, mtxtShopNo, mtxt_mallname;
    }

    private void favouriteservice(JsonObject json, final int position, final int state) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        // The Result is captured before the request, so the returned count lands on that same
        // object even if filter changes what sits at position in the meantime.
        final Result shop = mShopList.get(position);
        mProgressBarDialog.show();
        ShopFavouriteService shopFavouriteService;
        shopFavouriteService = new ShopFavouriteService(json, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                try {
                    JSONObject mJsonObject = new JSONObject(result.toString());
                    // optString gives an empty string for a missing key, so a response without
                    // Status matches neither branch and shows nothing. Both status words are
                    // compared ignoring case.
                    if (mJsonObject.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mcontext, mJsonObject.optString("Message"));
                        LogUtils.info("Result==" + mJsonObject.optString("Result"));
                        shop.setShopFavouriteCount(mJsonObject.optString("Result"));
                        notifyDataSetChanged();


                    } else if (mJsonObject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mcontext, mJsonObject.optString("Message"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissed after the try block, so the dialog also closes when the response
                // cannot be parsed as JSON.
                mProgressBarDialog.dismiss();
            }

            @Override
            public void handleOnFailure(ServiceException error, Object result) {
                // The dialog is cancelled first; the network toast appears only when the error
                // carries a message.
                mProgressBarDialog.cancel();
                if (error != null && error.getErrorMessage() != null) {
                    LogUtils.error(error.getErrorMessage());
                    AlertUtils.showToast(mcontext, "Please check your network connection.");
                }
            }
        });

        shopFavouriteService.execute();
    }
    /**
     * Matching ignores case using the default locale and looks for charText as a substring of the
     * shop name or of the floor number, so "g1" matches shop "G12" or floor "G1". Results keep the
     * copy's order, and shops whose name and floor are both null match only the empty string.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // The caller's list is cleared in place and refilled, so the caller's reference holds the
        // filtered result too; empty text restores every item in the copy.
        mShopList.clear();
        if (charText.length() == 0) {
            mShopList.addAll(arraylist);
        }
        else
        {
            for (Result wp : arraylist)
            {
                if ((wp.getShopName() != null && wp.getShopName().toLowerCase(Locale.getDefault()).contains(charText)) || (wp.getFloorNo() != null && wp.getFloorNo().toLowerCase(Locale.getDefault()).contains(charText))) {
                    mShopList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
