/*
 * Binds each shop category to a row that shows its bold name, an optional shop-count badge, a main
 * image and an icon image, with both images loaded through Glide. Views are created once per row
 * view and cached in a Holder tag for recycled rows. Tapping a row opens ProfileOfferListActivity
 * with the category's ID, name, image paths and count, but only when the network is available.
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
import com.prilebex.bean.res.TabCategory.Result;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;

/**
 * This class helps to display the categories of shop items
 *
 */
public class NearbyCategorylistAdapter extends BaseAdapter {

    /**
     * Activity used for inflation, Glide requests, network checks and starting the offer list
     * screen.
     */
    private Activity mcontext;
    /**
     * Held by reference; the adapter only reads from it.
     */
    private List<Result> mCategoryList;
    private Holder holder;
    private ImageLoader imgLoader;

    public NearbyCategorylistAdapter(Activity context, List<Result> categoryList) {
        this.mcontext = context;
        this.mCategoryList = categoryList;
    }

    @Override
    public int getCount() {
        return mCategoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Searches for the item with equals from the start of the list, so duplicates get the
        // index of the first match.
        return mCategoryList.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates the row and caches its six views only when no recycled view is offered.
        if (convertView == null) {
            // inflate the layout
            holder = new Holder();
            convertView = ((LayoutInflater) mcontext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.adapter_nearbycategory, parent, false);

            holder.mshopImage = (ImageView) convertView.findViewById(R.id.shopImage);
            holder.mtxt_shop_count = (TextView) convertView.findViewById(R.id.txt_shop_count);
            holder.mlayout_shop = (RelativeLayout) convertView.findViewById(R.id.layout_shop);
            holder.tv_counter_img = (RelativeLayout) convertView.findViewById(R.id.ll_counter_img);
            holder.mimg_categoryCoin = (ImageView) convertView.findViewById(R.id.img_categoryCoin);
            holder.mtxt_categoryName = (TextView) convertView.findViewById(R.id.txt_categoryName);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FontTypeFace.setTypeFace(mcontext, holder.mtxt_shop_count);
        FontTypeFace.setTypeFaceBold(mcontext, holder.mtxt_categoryName);

        // A null entry leaves the count empty, which hides the badge.
        String countText = "";

        if (mCategoryList.get(position) != null){
            countText = mCategoryList.get(position).getShopsCount();
        }else{
            countText = "";
        }

        // Visibility is set in both branches so a recycled row never keeps the previous row's
        // badge; a count of "4" shows both the text and its container, and an empty count hides
        // both.
        if (!countText.equals("")) {
            holder.mtxt_shop_count.setVisibility(View.VISIBLE);
            holder.tv_counter_img.setVisibility(View.VISIBLE);
            holder.mtxt_shop_count.setText(mCategoryList.get(position).getShopsCount());
        } else {
            holder.mtxt_shop_count.setVisibility(View.GONE);
            holder.tv_counter_img.setVisibility(View.GONE);
        }
        holder.mtxt_categoryName.setText(mCategoryList.get(position).getCategoryName().trim());


        if (mCategoryList.get(position).getImage() != null && !mCategoryList.get(position).getImage().equals("")) {
            try {

                // The file name is encoded once. For example, "a b.png" becomes "a%20b.png".
                // bg_default shows until the load completes.
                Glide.with(mcontext).load("http://api.shopnearby.example" + mCategoryList.get(position).getImagePath().trim()+ Uri.encode(mCategoryList.get(position).getImage().trim()))
                       .placeholder(R.drawable.bg_default)
                       .crossFade()
                        .into(holder.mshopImage);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Cancels any pending Glide load into this view first, so an earlier row's image
            // cannot replace the default after it is set.
            Glide.clear(holder.mshopImage);
            holder.mshopImage.setImageResource(R.drawable.bg_default);
        }

        // The icon uses the same path and encoding as the main image.
        if (mCategoryList.get(position).getIconImage() != null && !mCategoryList.get(position).getIconImage().equals("")) {
            try {
                Glide.with(mcontext).load("http://api.shopnearby.example" + mCategoryList.get(position).getImagePath().trim()+ Uri.encode(mCategoryList.get(position).getIconImage().trim()))
                        .placeholder(R.drawable.bg_default)
                        .crossFade()
                        .into(holder.mimg_categoryCoin);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Same reset as for the main image, applied to the icon view.
            Glide.clear(holder.mimg_categoryCoin);
            holder.mimg_categoryCoin.setImageResource(R.drawable.bg_default);
        }

        holder.mlayout_shop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With no network the tap does nothing and gives no message.
                if (CommonUtility.isNetworkAvailable(mcontext)) {
                    Intent intent = new Intent(mcontext, ProfileOfferListActivity.class);
                    intent.putExtra("Id", mCategoryList.get(position).getCatID());
                    intent.putExtra("Name", mCategoryList.get(position).getCategoryName());
                    // Url and IconUrl join the path and the raw file names, with no host and no
                    // encoding, unlike the URLs used for display.
                    intent.putExtra("Url", mCategoryList.get(position).getImagePath()
                            + mCategoryList.get(position).getImage());
                    // Likes is always the int 0 for a category.
                    intent.putExtra("Likes", 0);
                    intent.putExtra("IconUrl", mCategoryList.get(position).getImagePath()
                            + mCategoryList.get(position).getIconImage());
                    intent.putExtra("Total", mCategoryList.get(position).getShopsCount());
                    intent.putExtra("Title", mcontext.getResources().getString(R.string.categorystore));
                    mcontext.startActivity(intent);
                }
            }

        });

        return convertView;
    }

    /**
     * Caches the row's views so a recycled row skips the lookups by ID.
     */
    class Holder {
        ImageView mshopImage;
        TextView mtxt_shop_count, mtxt_categoryName;
        ImageView mimg_categoryCoin;
        RelativeLayout mlayout_shop, tv_counter_img;
    }

}
