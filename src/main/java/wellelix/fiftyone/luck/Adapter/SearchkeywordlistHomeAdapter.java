/*
 * Builds the rows of a search-result list from Result entries. Each row shows the name, category,
 * byname, distance, offer count and image, and views are reused through a holder kept as the
 * view's tag. The constructor keeps the given list as the live data and a copy as the full
 * snapshot. filter(String) rebuilds the live list from that snapshot and notifies the view.
 * getFilter hands out a CustomFilter that only copies the live list and triggers a refresh.
 * Tapping a row saves the entry's MHID in app preferences, then opens a shop-details or
 * mall-explore screen depending on the category.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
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
import com.prilebex.db.AppPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class SearchkeywordlistHomeAdapter extends BaseAdapter implements Filterable {

    private Activity mcontext;
    private ImageLoader imgLoader;
    /**
     * This is the same list object passed to the constructor, so when filter() clears and refills
     * it, the caller's list changes too.
     */
    private List<Result> mShopList;
    /**
     * A copy taken once at construction; entries added to the caller's list later are not in it,
     * so filter() cannot bring them back.
     */
    private List<Result> arraylist;
    private Holder holder;
    /**
     * A row's title color is its position modulo the array length, so positions 1 and 7 both get
     * the second color.
     */
    private String[] ColorArray = {"#f19029", "#e97367", "#20b98a", "#f64589", "#3598eb", "#666666"};
    private ArrayList<Object> suggestions = new ArrayList<>();
    private Filter filter = new CustomFilter();


    public SearchkeywordlistHomeAdapter(Activity context, List<Result> mShopList) {

        this.mcontext = context;
        this.imgLoader = new ImageLoader(mcontext, R.drawable.bg_default, R.drawable.bg_default);
        this.mShopList = mShopList;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(mShopList);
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
        // indexOf returns the first entry equal to the one at i, so the id is i unless an earlier
        // entry compares equal, in which case that earlier index is used.
        return mShopList.indexOf(mShopList.get(i));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // The views are inflated and looked up only when no recycled view is offered; otherwise
        // the holder stored as the tag gives the same views.
        if (convertView == null) {

            holder = new Holder();
            LayoutInflater mInflater = (LayoutInflater) mcontext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.adapter_searchkeywordhome, viewGroup, false);

            holder.mshopImage = (ImageView) convertView.findViewById(R.id.img_image);
            holder.mlayout_shop=(RelativeLayout)convertView.findViewById(R.id.layout_shop);
            holder.mtxtTitle = (TextView) convertView.findViewById(R.id.txt_name);
            holder.mtxt_category = (TextView) convertView.findViewById(R.id.txt_category);
            holder.mtxt_byname = (TextView) convertView.findViewById(R.id.txt_byname);
            holder.mtxt_distance= (TextView) convertView.findViewById(R.id.txt_distance);
            holder.mtxt_offers= (TextView) convertView.findViewById(R.id.txt_offers);

            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        FontTypeFace.setTypeFace(mcontext, holder.mtxtTitle, holder.mtxt_category, holder.mtxt_byname, holder.mtxt_distance,holder.mtxt_offers);

        holder.mtxt_category.setText(mShopList.get(position).getCategoryName().trim());
        holder.mtxt_byname.setText(mShopList.get(position).getByname().trim());
        holder.mtxt_distance.setText(mShopList.get(position).getDistance().trim() + " " + mcontext.getString(R.string.kmaway));

        // A null or empty name hides the title with INVISIBLE, which keeps its space so the row
        // layout does not shift.
        if (mShopList.get(position).getName() != null && !mShopList.get(position).getName().equals("")) {
            holder.mtxtTitle.setText(mShopList.get(position).getName().trim());
            holder.mtxtTitle.setTextColor(Color.parseColor(ColorArray[position % ColorArray.length]));
            holder.mtxtTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mtxtTitle.setVisibility(View.INVISIBLE);
        }
        if (mShopList.get(position).getImageName() != null && !mShopList.get(position).getImageName().equals("")) {
            try {
                // The URL is a fixed base followed by the trimmed image path and the trimmed image
                // name escaped by Uri.encode; any exception is printed and the row keeps whatever
                // image it had.
                imgLoader.DisplayImage("http://api.shopping.example" + mShopList.get(position).getImagePath().trim() + Uri.encode(mShopList.get(position).getImageName().trim()), holder.mshopImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Clearing Glide on a recycled view before setting the default drawable stops a
            // pending load from replacing it.
            Glide.clear(holder.mshopImage);
            holder.mshopImage.setImageResource(R.drawable.bg_default);
        }
        // The offer count shows only when it is present and not "0"; "3" becomes "3", a space and
        // the offers string, otherwise the view is GONE and takes no space.
        if (mShopList.get(position).getOfferCounts() != null) {
            if (!mShopList.get(position).getOfferCounts().equals("0")) {
                holder.mtxt_offers.setText(mShopList.get(position).getOfferCounts()+" "+mcontext.getResources().getString(R.string.offers));
                holder.mtxt_offers.setVisibility(View.VISIBLE);
            } else {
                holder.mtxt_offers.setVisibility(View.GONE);
            }
        } else {
            holder.mtxt_offers.setVisibility(View.GONE);
        }
        holder.mlayout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                AppPreference.getInstance().setMHID(mShopList.get(position).getMHID());

                // The category is compared after trimming and ignoring case, so " shop " opens
                // shop details with the ShopID extra; any other category saves the name as the
                // market hub name and opens the mall screen with no extras.
                if(mShopList.get(position).getCategoryName().trim().equalsIgnoreCase("Shop")){

                    Intent intent = new Intent(mcontext, ShopDetailsActivity.class);
                    intent.putExtra("ShopID", mShopList.get(position).getShopID());
                    mcontext.startActivity(intent);

                }else {
                    AppPreference.getInstance().setMarketHubName(mShopList.get(position).getName());
                    Intent intent = new Intent(mcontext, ExploreShoppingMallActivity.class);
                    mcontext.startActivity(intent);
                }

            }
        });
        return convertView;
    }


    // Keeps the entries whose name, byname, category, address or distance contain the text.
    public void filter(String charText) {
        // Both sides are lowercased with the default locale. An empty text restores every snapshot
        // entry. Otherwise snapshot order is kept, and each entry is added at most once because
        // the else-if checks stop at the first matching field.
        charText = charText.toLowerCase(Locale.getDefault());
        if (mShopList != null) {
            mShopList.clear();
            if (charText.length() == 0) {
                mShopList.addAll(arraylist);

            } else {
                for (Result wp : arraylist) {
                    if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        mShopList.add(wp);
                    } else if (wp.getByname().toLowerCase(Locale.getDefault()).contains(charText)) {
                        mShopList.add(wp);
                    } else if (wp.getCategoryName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        mShopList.add(wp);
                    } else if (wp.getAddress().toLowerCase(Locale.getDefault()).contains(charText)) {
                        mShopList.add(wp);
                    } else if (wp.getDistance().toLowerCase(Locale.getDefault()).contains(charText)) {
                        mShopList.add(wp);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {

        return filter;
    }

    private class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            suggestions.clear();

            if (mShopList != null && constraint != null) {
                for (int i = 0; i < mShopList.size(); i++) {
                    suggestions.add(mShopList.get(i));
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = suggestions;
            filterResults.count = suggestions.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

                // The results never replace mShopList, so the rows stay as filter(String) last
                // left them; only the refresh kind depends on the count.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }

        }
    }

    class Holder {
        ImageView mshopImage;
        TextView mtxtTitle;
        TextView mtxt_category;
        TextView mtxt_byname;
        TextView mtxt_distance;
        TextView mtxt_offers;
        RelativeLayout mlayout_shop;
    }
}
