/*
 * Binds a list of nearby mall Result records to ListView rows, reusing inflated rows through a
 * Holder kept in each row's tag. getView fills in the title, the locality and city, the distance
 * and an offer count, and loads the mall image with Glide behind one of eight placeholder
 * backgrounds. It also attaches two click listeners. Tapping the row writes the mall name and MHID
 * to AppPreference and opens ExploreShoppingMallActivity, either when the network is up or when
 * the local database already holds shops for that MHID. Tapping the distance opens a directions
 * URL. setData appends to the very list passed to the constructor, so caller and adapter share
 * that list.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.NearMall.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;

import java.util.List;

import wellelix.fiftyone.luck.DataBase.DBMallHandler;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;

//Adapter for displaying shopping mall list in a list view
public class NearbyMalllistAdapter extends BaseAdapter {
    private Activity mcontext;
    private List<Result> mListShoppingMall;
    private ImageLoader imgLoader;
    /**
     * Reassigned on every getView call to the holder of the row being bound; the click listeners
     * read item data through position, not through this field.
     */
    private Holder holder;
    private String[] ColorArray = {"#f19029", "#e97367", "#20b98a", "#f64589", "#3598eb", "#666666"};

    /**
     * Stores the caller's list reference as is, so changes made to it elsewhere appear here once
     * notifyDataSetChanged runs.
     */
    public NearbyMalllistAdapter(Activity mcontext, List<Result> mListShoppingMall) {
        this.mcontext = mcontext;
        this.mListShoppingMall = mListShoppingMall;

    }
    /*Update Datas at runtime*/
    public void setData(List<Result> nearMallResultList) {
        // Appends rather than replaces: rows already shown stay and new results go after them,
        // with no check for duplicates, then every visible row is rebound.
        mListShoppingMall.addAll(nearMallResultList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListShoppingMall.size();
    }

    @Override
    public Object getItem(int position) {
        return mListShoppingMall.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first index holding an element equal to the one at position, so the
        // id equals position unless an earlier equal item exists; with equal items at 0 and 3, row
        // 3 gets id 0.
        return mListShoppingMall.indexOf(mListShoppingMall.get(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so the layout is inflated, its
        // views are looked up once and cached in a Holder via setTag; recycled rows fetch that
        // Holder instead of repeating findViewById.
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = (LayoutInflater) mcontext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_nearbymalllist, parent, false);
            holder.mshopImage = (ImageView) convertView.findViewById(R.id.shopImage);
            holder.mlayout_shop = (LinearLayout) convertView.findViewById(R.id.layout_shop);
            holder.mtxtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.mtxt_address = (TextView) convertView.findViewById(R.id.txt_address);
            holder.mtxt_distance = (TextView) convertView.findViewById(R.id.txt_distance);
            holder.mtxt_offers = (TextView) convertView.findViewById(R.id.txt_offers);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        FontTypeFace.setTypeFace(mcontext, holder.mtxt_address, holder.mtxt_distance);
        FontTypeFace.setTypeFaceBold(mcontext, holder.mtxtTitle, holder.mtxt_offers);

        // The eight backgrounds are picked below as position % 8, so rows cycle through them:
        // position 10 uses layers[2], the third drawable.
        Drawable[] layers = new Drawable[8];

        layers[0] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_first);
        layers[1] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_second);
        layers[2] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_third);
        layers[3] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_fourth);
        layers[4] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_fifth);
        layers[5] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_sixth);
        layers[6] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_seventh);
        layers[7] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_eight);

        // getMarketHubName and getLocality must be non-null here because trim is called on them;
        // the city name is appended untrimmed after a comma.
        holder.mtxtTitle.setText(mListShoppingMall.get(position).getMarketHubName().trim());
        holder.mtxt_address.setText(mListShoppingMall.get(position).getLocality().trim() + "," + mListShoppingMall.get(position).getCityName());

        holder.mtxt_distance.setText(mListShoppingMall.get(position).getDistance() + " " + mcontext.getString(R.string.kmaway));

        // The offer label shows only for a non-null count that is not exactly the string "0", e.g.
        // "3" gives "3 " plus the offers string; null or "0" uses GONE so the row takes no space
        // for it.
        if (mListShoppingMall.get(position).getOfferCount()!=null){
            if(!mListShoppingMall.get(position).getOfferCount().equals("0"))
            {
                holder.mtxt_offers.setText(mListShoppingMall.get(position).getOfferCount() + " " + mcontext.getString(R.string.offers));
                holder.mtxt_offers.setVisibility(View.VISIBLE);
            }else{
                holder.mtxt_offers.setVisibility(View.GONE);
            }

        }else{
            holder.mtxt_offers.setVisibility(View.GONE);
        }

        // The URL is the fixed host prefix, then the trimmed image path as is, then the
        // URL-encoded trimmed image name; any exception while building the request is printed and
        // the ImageView keeps what it had.
        if (mListShoppingMall.get(position).getMarketHubImage() != null && !mListShoppingMall.get(position).getMarketHubImage().equals("")) {
            try {
                Glide.with(mcontext)
                        .load("http://api.mallfinder.example" + mListShoppingMall.get(position).getMarketHubImagePath().trim() + Uri.encode(mListShoppingMall.get(position).getMarketHubImage().trim()))
                        .placeholder(layers[position % 8]).crossFade().into(holder.mshopImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Clearing cancels any Glide load still pending on this recycled ImageView, so a
            // previous row's image cannot arrive later and replace the empty state.
            Glide.clear(holder.mshopImage);
            holder.mshopImage.setImageDrawable(null);
        }

        /********** * Method for click shopping mall and Called ExploreShoppingMallActivity**************/
        holder.mlayout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online, the mall opens at once; offline, it opens only when the local database
                // has stored shops for this MHID, otherwise a toast is shown. Both opening paths
                // write the name and MHID to AppPreference before startActivity, and the Intent
                // itself carries no extras.
                if (CommonUtility.isNetworkAvailable(mcontext))
                {
                    AppPreference.getInstance().setMarketHubName(mListShoppingMall.get(position).getMarketHubName().trim());
                    AppPreference.getInstance().setMHID(mListShoppingMall.get(position).getMHID());
                    Intent intent = new Intent(mcontext, ExploreShoppingMallActivity.class);
                    mcontext.startActivity(intent);
                }
                else
                {
                    DBMallHandler mhelper=new DBMallHandler(mcontext);
                    // len is the count of shops stored for this MHID; any value above zero is
                    // enough to open the mall offline.
                    int len=mhelper.getShopsCountWithMhid(mListShoppingMall.get(position).getMHID());
                    if (len>0)
                    {
                        AppPreference.getInstance().setMarketHubName(mListShoppingMall.get(position).getMarketHubName().trim());
                        AppPreference.getInstance().setMHID(mListShoppingMall.get(position).getMHID());
                        Intent intent = new Intent(mcontext, ExploreShoppingMallActivity.class);
                        mcontext.startActivity(intent);

                    }else
                    {
                        AlertUtils.showToast(mcontext, "Please check your network connection.");
                    }

                }
            }
        });
        /********** * Method for click shopping mall and called google map**************/
        holder.mtxt_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // saddr is set to the mall's latitude,longitude and daddr to the coordinates saved
                // in AppPreference, and the system picks an app to handle ACTION_VIEW on that URL.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=" + mListShoppingMall.get(position).getLatitude() + "," + mListShoppingMall.get(position).getLongitude() +
                                "&daddr=" + AppPreference.getInstance().getLatitude() + "," + AppPreference.getInstance().getLongitude()));

                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches one row's view references so findViewById runs only once per inflated row.
     */
    class Holder {
        ImageView mshopImage;
        LinearLayout mlayout_shop;
        TextView mtxtTitle, mtxt_address, mtxt_distance, mtxt_offers;
    }
}
