/*
 * Supplies list rows for shop and market search results and narrows them by a case-insensitive
 * text query. The constructor copies the incoming list into arraylist as the full set. filter()
 * then clears and refills the incoming list object from that copy, and notifies the view. getView
 * fills in the category, byname, distance, a coloured title, an image and an offer count. A tap
 * stores the item's MHID in AppPreference, then opens shop details when the category is "Shop" and
 * the mall explore screen otherwise.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Shop.Result;
import com.prilebex.db.AppPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class SearchkeywordlistAdapter extends BaseAdapter {
    private Activity mcontext;
    private List<Result> mShopList;
    private ImageLoader imgLoader;
    private Holder holder;
    /**
     * Titles cycle through these six colours by position; for example, position 7 gives index 7 %
     * 6 = 1, "#e97367".
     */
    private String[] ColorArray = new String[]{"#f19029", "#e97367", "#20b98a", "#f64589", "#3598eb", "#666666"};
    private List<Result> arraylist;

    public SearchkeywordlistAdapter(Activity context, List<Result> shopList) {
        this.mcontext = context;
        imgLoader = new ImageLoader(mcontext, R.drawable.bg_default, R.drawable.bg_default);
        // This is the caller's own list object, so filter() changes the caller's list in place.
        this.mShopList = shopList;

        // The snapshot is taken once, so items added to the caller's list later never take part in
        // filtering.
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(this.mShopList);
    }

    @Override
    public int getCount() {
        return mShopList.size();
    }

    @Override
    public Object getItem(final int i) {
        return mShopList.get(i);
    }

    @Override
    public long getItemId(final int i) {
        return mShopList.indexOf(mShopList.get(i));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = (LayoutInflater) mcontext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.adapter_searchkeyword, viewGroup, false);

            holder.mshopImage = (ImageView) convertView.findViewById(R.id.img_image);
            holder.mlayout_shop = (RelativeLayout) convertView.findViewById(R.id.layout_shop);
            holder.mtxtTitle = (TextView) convertView.findViewById(R.id.txt_name);
            holder.mtxt_category = (TextView) convertView.findViewById(R.id.txt_category);
            holder.mtxt_byname = (TextView) convertView.findViewById(R.id.txt_byname);
            holder.mtxt_distance = (TextView) convertView.findViewById(R.id.txt_distance);
            holder.mtxt_offers = (TextView) convertView.findViewById(R.id.txt_offers);

            convertView.setTag(holder);
        } else holder = (Holder) convertView.getTag();

        FontTypeFace.setTypeFace(mcontext, holder.mtxtTitle, holder.mtxt_category, holder.mtxt_byname, holder.mtxt_distance, holder.mtxt_offers);

        holder.mtxt_category.setText(mShopList.get(position).getCategoryName().trim());
        holder.mtxt_byname.setText(mShopList.get(position).getByname().trim());
        // The trimmed distance is followed by a space and the localized "km away" string.
        holder.mtxt_distance.setText(mShopList.get(position).getDistance().trim() + " " + mcontext.getString(R.string.kmaway));

        // A missing name uses INVISIBLE, not GONE, so the title keeps its space in the row layout.
        if (mShopList.get(position).getName() != null && !mShopList.get(position).getName().equals("")) {
            holder.mtxtTitle.setText(mShopList.get(position).getName().trim());
            holder.mtxtTitle.setTextColor(Color.parseColor(ColorArray[position % 6]));
            holder.mtxtTitle.setVisibility(View.VISIBLE);
        } else holder.mtxtTitle.setVisibility(View.INVISIBLE);

        if (mShopList.get(position).getImageName() != null && !mShopList.get(position).getImageName().equals("")) {
            try {
                imgLoader.DisplayImage("http://api.shopdemo.example" + mShopList.get(position).getImagePath().trim() + Uri.encode(mShopList.get(position).getImageName().trim()), holder.mshopImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Glide.clear(holder.mshopImage);
            holder.mshopImage.setImageResource(R.drawable.bg_default);
        }

        // The offer label is shown only for a non-null count other than "0"; a count of "5"
        // becomes "5" plus the localized offers string.
        if (mShopList.get(position).getOfferCounts() != null) {
            if (!mShopList.get(position).getOfferCounts().equals("0")) {
                holder.mtxt_offers.setText(mShopList.get(position).getOfferCounts() + " " + mcontext.getResources().getString(R.string.offers));
                holder.mtxt_offers.setVisibility(View.VISIBLE);
            } else holder.mtxt_offers.setVisibility(View.GONE);
        } else holder.mtxt_offers.setVisibility(View.GONE);

        holder.mlayout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MHID is saved before branching, so both destination screens can read it.
                AppPreference.getInstance().setMHID(mShopList.get(position).getMHID());
                // The category is trimmed and compared ignoring case, so "shop " and "SHOP" both
                // open shop details.
                if(mShopList.get(position).getCategoryName().trim().equalsIgnoreCase("Shop")) {
                    Intent shopIntent = new Intent(mcontext, ShopDetailsActivity.class);
                    shopIntent.putExtra("ShopID", mShopList.get(position).getShopID());
                    mcontext.startActivity(shopIntent);
                } else {
                    // The mall screen gets no extras; it relies on the market hub name and MHID
                    // stored in AppPreference.
                    AppPreference.getInstance().setMarketHubName(mShopList.get(position).getName());
                    Intent intent = new Intent(mcontext, ExploreShoppingMallActivity.class);
                    mcontext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    // Filters the list by name, byname, category, address or distance
    public void filter(String charText) {
        // The query and each field are lowercased with the same default locale, so matching
        // ignores case within that locale.
        charText = charText.toLowerCase(Locale.getDefault());
        // With a null list nothing is rebuilt, but the view is still notified.
        if (mShopList != null) {
            mShopList.clear();
            // An empty query restores every item from the snapshot.
            if (charText.length() == 0) {
                mShopList.addAll(arraylist);
            } else {
                // Kept items stay in snapshot order; for example, the query "mall" keeps an item
                // whose category is "Shopping Mall" even when its name does not contain "mall".
                for (Result wp : arraylist) {
                    // A null field never matches. A match on any one field keeps the item.
                    if (fieldMatches(wp.getName(), charText)
                            || fieldMatches(wp.getByname(), charText)
                            || fieldMatches(wp.getCategoryName(), charText)
                            || fieldMatches(wp.getAddress(), charText)
                            || fieldMatches(wp.getDistance(), charText)) {
                        mShopList.add(wp);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    private static boolean fieldMatches(String field, String charText) {
        // Lowercases the field in the default locale and tests whether it contains the
        // already-lowercased query.
        return field != null && field.toLowerCase(Locale.getDefault()).contains(charText);
    }

    class Holder {
        ImageView mshopImage;
        TextView mtxt_category, mtxt_byname, mtxt_distance, mtxt_offers;
        TextView mtxtTitle;
        RelativeLayout mlayout_shop;
    }
}
