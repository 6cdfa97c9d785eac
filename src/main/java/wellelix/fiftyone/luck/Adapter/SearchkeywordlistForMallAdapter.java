/*
 * Supplies list rows for shops inside a mall: each row shows the shop name in a position-based
 * colour, the category, an offer count and an image, and a tap opens shop details by ShopID. As in
 * the keyword adapter, the constructor copies the incoming list into arraylist, and filter(String)
 * refills the caller's list from that copy with the items whose fields contain the lowercased
 * query. The adapter also implements Filterable: getFilter returns a Filter whose results hold
 * every current item for any non-null constraint, and it notifies the view as changed or
 * invalidated depending on the result count.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Shop.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class SearchkeywordlistForMallAdapter extends BaseAdapter implements Filterable {
    private Activity mcontext;
    private List<Result> mShopList;
    private ImageLoader imgLoader;
    private Holder holder;
    /**
     * Cycled by position % 6, as in the keyword list.
     */
    private String[] ColorArray = new String[]{"#f19029", "#e97367", "#20b98a", "#f64589", "#3598eb", "#666666"};
    private List<Result> arraylist;

    public SearchkeywordlistForMallAdapter(Activity context, List<Result> shopList) {
        this.mcontext = context;
        imgLoader = new ImageLoader(mcontext, R.drawable.bg_default, R.drawable.bg_default);
        this.mShopList = shopList;

        this.arraylist = new ArrayList<>();
        // Taken once at construction, this is the only source filter() rebuilds from.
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

            convertView = inflater.inflate(R.layout.adapter_searchkeywordformall, viewGroup, false);

            holder.mshopImage = (ImageView) convertView.findViewById(R.id.img_image);
            holder.mlayout_shop = (RelativeLayout) convertView.findViewById(R.id.layout_shop);
            holder.mtxtTitle = (TextView) convertView.findViewById(R.id.txt_name);
            holder.mtxt_category = (TextView) convertView.findViewById(R.id.txt_category);
            holder.mtxt_offer = (TextView) convertView.findViewById(R.id.txt_offer);

            convertView.setTag(holder);
        } else holder = (Holder) convertView.getTag();

        FontTypeFace.setTypeFace(mcontext, holder.mtxtTitle, holder.mtxt_category, holder.mtxt_byname, holder.mtxt_offer);

        holder.mtxt_category.setText(mShopList.get(position).getCategoryName().trim());

        // A zero or missing count clears the text instead of hiding the view, so the row layout
        // keeps its space.
        if(mShopList.get(position).getOfferCounts() != null) {
            if(!mShopList.get(position).getOfferCounts().equalsIgnoreCase("0"))
                holder.mtxt_offer.setText(mShopList.get(position).getOfferCounts().trim() + " " + mcontext.getString(R.string.offers));
            else holder.mtxt_offer.setText("");
        } else holder.mtxt_offer.setText("");

        // The title comes from the shop name field, not the name field used by filter().
        if (mShopList.get(position).getShopName() != null && !mShopList.get(position).getShopName().equals("")) {
            holder.mtxtTitle.setText(mShopList.get(position).getShopName().trim());
            holder.mtxtTitle.setTextColor(Color.parseColor(ColorArray[position % 6]));
            holder.mtxtTitle.setVisibility(View.VISIBLE);
        } else holder.mtxtTitle.setVisibility(View.INVISIBLE);

        if (mShopList.get(position).getImageName() != null && !mShopList.get(position).getImageName().equals("")) {
            try {
                // Built the same way as the category icon URL: a fixed base, the trimmed path,
                // then the encoded trimmed file name.
                imgLoader.DisplayImage("http://api.shopdemo.example" + mShopList.get(position).getImagePath().trim() + Uri.encode(mShopList.get(position).getImageName().trim()), holder.mshopImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Cancels any pending Glide request on the recycled view before the default image is
            // set.
            Glide.clear(holder.mshopImage);
            holder.mshopImage.setImageResource(R.drawable.bg_default);
        }

        holder.mlayout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the keyword list, a tap writes nothing to AppPreference and always opens
                // shop details.
                Intent shopIntent = new Intent(mcontext, ShopDetailsActivity.class);
                shopIntent.putExtra("ShopID", mShopList.get(position).getShopID());
                mcontext.startActivity(shopIntent);
            }
        });

        return convertView;
    }

    // Filters the list by name, byname, category, address or distance
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        if (mShopList != null) {
            // Clears the caller's list in place before refilling it.
            mShopList.clear();
            if (charText.length() == 0) {
                mShopList.addAll(arraylist);
            } else {
                for (Result wp : arraylist) {
                    // An item stays when any one of the five fields, lowercased, contains the
                    // query.
                    if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)
                            || wp.getByname().toLowerCase(Locale.getDefault()).contains(charText)
                            || wp.getCategoryName().toLowerCase(Locale.getDefault()).contains(charText)
                            || wp.getAddress().toLowerCase(Locale.getDefault()).contains(charText)
                            || wp.getDistance().toLowerCase(Locale.getDefault()).contains(charText)) {
                        mShopList.add(wp);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    class Holder {
        ImageView mshopImage;
        TextView mtxt_offer, mtxt_category, mtxt_byname;
        TextView mtxtTitle;
        RelativeLayout mlayout_shop;
    }

    /**
     * One shared list, cleared at the start of each filtering run and handed out as the result
     * values.
     */
    private ArrayList<Object> suggestions = new ArrayList<Object>();

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread.
     */
    private Filter filter = new Filter() {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {

            suggestions.clear();

            // A null constraint leaves suggestions empty, so the result count is 0.
            if (mShopList != null && constraint != null) {

                for (int i = 0; i < mShopList.size(); i++) {
                    suggestions.add(mShopList.get(i));
                }
            }

            // Now assign the values and count to the FilterResults object
            FilterResults results = new FilterResults();
            results.values = suggestions;
            results.count = suggestions.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // A positive count refreshes the rows; a count of 0, such as for an empty list or a
            // null constraint, invalidates the data set instead.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    };
}
