/*
 * Builds the rows of an instant-offer list. Each row shows the offer name in a color picked by
 * position, plus the shop, market hub name and an optional distance, and views are reused through
 * a holder kept as the view's tag. Tapping a row whose offer has an id saves its MHID to app
 * preferences. It then opens ShopOfferDetailsActivity with the offer's fields passed as intent
 * extras.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class SearchofferslistAdapter extends BaseAdapter {

    private Activity mcontext;
    private ImageLoader imgLoader;
    /**
     * Rows are read straight from this list as passed in; arraylist is a separate copy made at
     * construction.
     */
    List<InstantOffers> mList;
    private List<InstantOffers> arraylist;
    private Holder holder;
    /**
     * Indexed by position modulo 6, so position 8 uses the third color.
     */
    private String[] ColorArray = {"#f19029", "#e97367", "#20b98a", "#f64589", "#3598eb", "#666666"};


    public SearchofferslistAdapter(Activity context, List<InstantOffers> mList) {

        this.mcontext = context;
        this.imgLoader = new ImageLoader(mcontext, R.drawable.bg_default, R.drawable.bg_default);
        this.mList = mList;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(mList);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);

    }

    @Override
    public long getItemId(int i) {
        // indexOf finds the first equal entry, so the id is i unless an earlier entry compares
        // equal.
        return mList.indexOf(mList.get(i));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // The layout is inflated and its views looked up only for a fresh row; a recycled view
        // brings its holder back through the tag.
        if (convertView == null) {

            holder = new Holder();
            LayoutInflater mInflater = (LayoutInflater) mcontext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.adapter_searchoffers, viewGroup, false);

            holder.mlayout_shop = (RelativeLayout) convertView.findViewById(R.id.layout_shop);
            holder.mtxtTitle = (TextView) convertView.findViewById(R.id.txt_offers);
            holder.mtxt_shop = (TextView) convertView.findViewById(R.id.txt_shop);
            holder.mtxt_mallname = (TextView) convertView.findViewById(R.id.txt_mallname);
            holder.mtxt_distance = (TextView) convertView.findViewById(R.id.txt_distance);


            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        FontTypeFace.setTypeFace(mcontext, holder.mtxtTitle, holder.mtxt_shop, holder.mtxt_mallname, holder.mtxt_distance, holder.mtxt_offers);

        // The shop name, offer name and market hub name are all trimmed before display.
        holder.mtxt_shop.setText(mList.get(position).getShopName().trim());

        // The distance shows only when it is non-null and non-blank after trimming, so "2.5"
        // becomes "2.5", a space and the km-away string; a null or blank value sets the view to
        // GONE.
        if (mList.get(position).getDistance() != null) {
            if (mList.get(position).getDistance().trim().length() > 0) {
                holder.mtxt_distance.setText(mList.get(position).getDistance().trim() + " " + mcontext.getString(R.string.kmaway));
                holder.mtxt_distance.setVisibility(View.VISIBLE);
            } else
                holder.mtxt_distance.setVisibility(View.GONE);
        } else
            holder.mtxt_distance.setVisibility(View.GONE);

        holder.mtxtTitle.setText(mList.get(position).getOfferName().trim());
        holder.mtxtTitle.setTextColor(Color.parseColor(ColorArray[position % ColorArray.length]));
        holder.mtxt_mallname.setText(mList.get(position).getMarketHubName().trim());
        holder.mlayout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offer id is logged on every tap, even when it is null and nothing else
                // happens.
                LogUtils.info("offer id==" + mList.get(position).getOfferID());

                // Rows without an offer id do nothing on tap. Otherwise each field goes out as an
                // extra under its own string key, and the details screen must read it under the
                // same name.
                if (mList.get(position).getOfferID() != null) {

                    AppPreference.getInstance().setMHID(mList.get(position).getMHID());

                    Intent intent = new Intent(mcontext, ShopOfferDetailsActivity.class);
                    intent.putExtra("ShopName", mList.get(position).getShopName());
                    intent.putExtra("OfferID", mList.get(position).getOfferID());
                    intent.putExtra("OfferName", mList.get(position).getOfferName());
                    intent.putExtra("OfferValue", mList.get(position).getOfferValue());
                    intent.putExtra("OfferDescription", mList.get(position).getOfferDescription());
                    intent.putExtra("OfferImage", mList.get(position).getOfferImage());
                    intent.putExtra("OfferImagePath", mList.get(position).getOfferImagePath());
                    intent.putExtra("ValidFrom", mList.get(position).getValidFrom());
                    intent.putExtra("ValidTill", mList.get(position).getValidTill());
                    intent.putExtra("Stocks", mList.get(position).getStocks());
                    // The shop address and market hub name are joined with a comma and no space,
                    // so "A" and "B" give "A,B".
                    intent.putExtra("ShopAddress", mList.get(position).getShopAddress() + "," + mList.get(position).getMarketHubName());
                    intent.putExtra("TermsAndConditions", mList.get(position).getTermsAndConditions());
                    intent.putExtra("ShopID", mList.get(position).getShopID());
                    intent.putExtra("ShopFavouriteCount", mList.get(position).getShopFavouriteCount());
                    intent.putExtra("OfferDuration", mList.get(position).getOfferDuration());
                    intent.putExtra("Is_ShopFavourite", mList.get(position).getIs_ShopFavourite());
                    intent.putExtra("StarRating", mList.get(position).getStarRating());
                    intent.putExtra("MobileNo", mList.get(position).getMobileNo());
                    intent.putExtra("PhoneNo", mList.get(position).getPhoneNo());

                    intent.putExtra("OpenDays", mList.get(position).getOpenDays());
                    intent.putExtra("OpenTime", mList.get(position).getOpenTime());
                    intent.putExtra("StartValue", mList.get(position).getStartValue());
                    intent.putExtra("Is_OfferInterested", mList.get(position).getIs_OfferInterested());
                    mcontext.startActivity(intent);
                }

            }
        });


        return convertView;
    }


    class Holder {
        ImageView mshopImage;
        TextView mtxtTitle;
        TextView mtxt_shop;
        TextView mtxt_distance;
        TextView mtxt_offers;
        TextView mtxt_mallname;
        RelativeLayout mlayout_shop;
    }
}
