/*
 * Binds nearby store category records to grid or list rows, each showing a category name, a shop
 * count, a category image and an icon. getView reuses row views through a Holder kept in each
 * view's tag, resets both image views to the default drawable, and then starts Glide loads only
 * for names that are present. Tapping a row opens the offer list with this category's ID, name,
 * image paths and shop count, and passes the name to NearbyHomeActivity.GoogleEvents. When the
 * adapter was created with the type "Nearby", the tap first clears the stored market hub ID and
 * name.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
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
import com.prilebex.bean.res.Nearbyshopping.NearbyStores;
import com.prilebex.db.AppPreference;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class CategorylistAdapter extends BaseAdapter {

    private List<NearbyStores> mCategoryList;
    private Activity mcontext;
    private ImageLoader imgLoader;
    private Holder holder;
    private String type="";
    /**
     * mtype is compared case-sensitively with "Nearby" on each row tap to decide whether the
     * stored hub selection is cleared.
     */
    public CategorylistAdapter(Activity context, List<NearbyStores> categoryList,String mtype) {
        mcontext = context;
        mCategoryList = categoryList;
        type = mtype;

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
        // indexOf returns the first equal entry, so the id equals the position unless an earlier
        // entry compares equal to this one.
        return mCategoryList.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated once and its child views are cached in a Holder tag; a recycled
        // row reuses them.
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(mcontext.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_nearbycategory, parent, false);
            holder.mshopImage = (ImageView) convertView.findViewById(R.id.shopImage);
            holder.mtxt_shop_count = (TextView) convertView.findViewById(R.id.txt_shop_count);
            holder.mlayout_shop = (RelativeLayout) convertView.findViewById(R.id.layout_shop);
            holder.mimg_categoryCoin = (ImageView) convertView.findViewById(R.id.img_categoryCoin);
            holder.mtxt_categoryName = (TextView) convertView.findViewById(R.id.txt_categoryName);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
         FontTypeFace.setTypeFace(mcontext, holder.mtxt_shop_count);
         FontTypeFace.setTypeFaceBold(mcontext, holder.mtxt_categoryName);
         holder.mtxt_shop_count.setText(mCategoryList.get(position).getShopsCount());
         holder.mtxt_categoryName.setText(mCategoryList.get(position).getCategoryName().trim());

        // Both image views are reset to the default first, so a null or empty image shows the default.
        Glide.clear(holder.mshopImage);
        holder.mshopImage.setImageResource(R.drawable.bg_default);
        Glide.clear(holder.mimg_categoryCoin);
        holder.mimg_categoryCoin.setImageResource(R.drawable.bg_default);
        // The category image loads only for a non-null, non-empty name; a failure while building
        // the request is caught and logged, and the default stays.
        if (mCategoryList.get(position).getCategoryImage() != null) {
            if (!mCategoryList.get(position).getCategoryImage().equals("")) {
                try {
                    // Both the category image and the icon use the category image path. The image
                    // name is encoded once, e.g. a space becomes "%20".
                    Glide.with(mcontext).load("http://api.shopimages.example" + mCategoryList.get(position).getCategoryImagePath().trim() + Uri.encode(mCategoryList.get(position).getCategoryImage().trim())).placeholder(R.drawable.bg_default).crossFade().into(holder.mshopImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The icon is built from the category image path joined with the icon name, not from a
        // path of its own.
        if (mCategoryList.get(position).getIconImage() != null) {
            if (!mCategoryList.get(position).getIconImage().equals("")) {
                try {
                 Glide.with(mcontext).load("http://api.shopimages.example" + mCategoryList.get(position).getCategoryImagePath().trim() + Uri.encode(mCategoryList.get(position).getIconImage().trim())).placeholder(R.drawable.bg_default).crossFade().into(holder.mimg_categoryCoin);
                 } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        holder.mlayout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the activity starts, so both stored hub values are already empty by
                // then.
                if(type.equals("Nearby")){
                    AppPreference.getInstance().setMHID("");
                    AppPreference.getInstance().setMarketHubName("");
                }
                Intent intent = new Intent(mcontext, ProfileOfferListActivity.class);
                intent.putExtra("Id",mCategoryList.get(position).getShopCategoryID());
                intent.putExtra("Name",mCategoryList.get(position).getCategoryName());
                // Unlike the load URLs, these extras join the path and name without trimming or
                // encoding; a null part becomes the text "null".
                intent.putExtra("Url",mCategoryList.get(position).getCategoryImagePath() + mCategoryList.get(position).getCategoryImage());
                // The likes extra is always "0" for category rows.
                intent.putExtra("Likes","0");
                intent.putExtra("IconUrl",mCategoryList.get(position).getCategoryImagePath() + mCategoryList.get(position).getIconImage());
                intent.putExtra("Total",mCategoryList.get(position).getShopsCount());
                intent.putExtra("Title",mcontext.getResources().getString(R.string.categorystore));
                mcontext.startActivity(intent);
                // Reported after startActivity with the untrimmed category name.
                NearbyHomeActivity.GoogleEvents(mcontext,mCategoryList.get(position).getCategoryName());
            }
        });
        return convertView;
    }

    /**
     * Caches the child views of one category row.
     */
    class Holder {
        TextView mtxt_shop_count,mtxt_categoryName;
        ImageView mshopImage,mimg_categoryCoin;
        RelativeLayout mlayout_shop;

    }
}
