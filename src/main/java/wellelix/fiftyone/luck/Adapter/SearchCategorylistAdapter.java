/*
 * Supplies list rows for nearby store categories: each row shows a category's shop count, trimmed
 * name and icon, and a tap opens that category's offer list. getView reuses recycled row views
 * through a Holder kept in each view's tag, so view lookups happen only when a row is first
 * inflated. The icon is loaded from a URL when the item has an icon file name; otherwise the view
 * is reset to a bundled shop drawable. The adapter reads the list passed to its constructor
 * directly rather than a copy.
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
import com.prilebex.bean.res.Nearbyshopping.NearbyStores;
import com.prilebex.utils.LogUtils;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class SearchCategorylistAdapter extends BaseAdapter {
    private Activity mcontext;
    private List<NearbyStores> mShopList;
    private ImageLoader imgLoader;
    /**
     * Reassigned on every getView call, so it only ever refers to the row currently being bound.
     */
    private Holder holder;

    public SearchCategorylistAdapter(Activity context, List<NearbyStores> shopList) {
        this.mcontext = context;
        // The same shop drawable is passed for both drawable arguments of the loader.
        imgLoader = new ImageLoader(mcontext, R.drawable.ic_shop_red, R.drawable.ic_shop_red);
        this.mShopList = shopList;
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
        // Returns the position of the first element equal to the item at i, which is i itself when
        // no earlier element is equal.
        return mShopList.indexOf(mShopList.get(i));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A null convertView means no recycled row is available, so one is inflated and its child
        // views are looked up once.
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = (LayoutInflater) mcontext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the view; the list adds it itself.
            convertView = inflater.inflate(R.layout.adapter_searchcategory, viewGroup, false);

            holder.mtxt_shop_count = (TextView) convertView.findViewById(R.id.txt_shop_count);
            holder.mlayout_shop = (RelativeLayout) convertView.findViewById(R.id.layout_shop);
            holder.mimg_categoryCoin = (ImageView) convertView.findViewById(R.id.img_logo);
            holder.mtxt_categoryName = (TextView) convertView.findViewById(R.id.txt_categoryName);

            // Storing the holder in the tag lets the else branch reuse the looked-up views.
            convertView.setTag(holder);
        } else holder = (Holder) convertView.getTag();

        // Runs on every bind, recycled rows included.
        FontTypeFace.setTypeFace(mcontext, holder.mtxt_shop_count,holder.mtxt_categoryName);

        holder.mtxt_shop_count.setText(mShopList.get(position).getShopsCount());
        holder.mtxt_categoryName.setText(mShopList.get(position).getCategoryName().trim());

        // A null or empty icon name skips the network load and falls through to the default
        // drawable.
        if (mShopList.get(position).getIconImage() != null && !mShopList.get(position).getIconImage().equals("")) {
            // The URL is a fixed base, then the trimmed image path, then the URL-encoded trimmed
            // icon name; for example, a path "/img/cat/" and an icon "My Icon.png" end in
            // "/img/cat/My%20Icon.png".
            LogUtils.info("Cat Url==" + "http://api.shopdemo.example" + mShopList.get(position).getCategoryImagePath().trim() + Uri.encode(mShopList.get(position).getIconImage().trim()));
            try {
                // Any exception is printed and swallowed, so one bad item does not stop the list
                // from binding.
                imgLoader.DisplayImage("http://api.shopdemo.example" + mShopList.get(position).getCategoryImagePath().trim() + Uri.encode(mShopList.get(position).getIconImage().trim()), holder.mimg_categoryCoin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Cancels any Glide request tied to this recycled view so it cannot later replace the
            // default drawable.
            Glide.clear(holder.mimg_categoryCoin);
            holder.mimg_categoryCoin.setImageResource(R.drawable.ic_shop_red);
        }

        // A new listener is set on each bind, replacing the one from the row's previous position.
        holder.mlayout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shopIntent = new Intent(mcontext, ProfileOfferListActivity.class);
                shopIntent.putExtra("Id", mShopList.get(position).getShopCategoryID());
                shopIntent.putExtra("Name", mShopList.get(position).getCategoryName());
                // Unlike the displayed URL, the extras hold the raw path plus file name, with no
                // base and no encoding.
                shopIntent.putExtra("Url", mShopList.get(position).getCategoryImagePath() + mShopList.get(position).getCategoryImage());
                shopIntent.putExtra("Likes", 0);
                shopIntent.putExtra("IconUrl", mShopList.get(position).getCategoryImagePath() + mShopList.get(position).getIconImage());
                shopIntent.putExtra("Total", mShopList.get(position).getShopsCount());
                shopIntent.putExtra("Title",mcontext.getResources().getString(R.string.categorystore));
                mcontext.startActivity(shopIntent);
            }
        });

        return convertView;
    }

    class Holder {
        ImageView mimg_categoryCoin,mshopImage;
        TextView mtxt_shop_count;
        TextView mtxt_categoryName;
        RelativeLayout mlayout_shop;
    }
}
