/*
 * Shows a list of shops in a RecyclerView, one inflated row per shop. Each row's views are bound
 * through ButterKnife in the holder. onBindViewHolder fills the shop name, number and floor, and
 * the like text. It shows the mall name only when no hub name is stored in preferences. It then
 * either loads the shop image with Glide from the item's path and file name, or hides the image
 * and paints one of eight colored tiles with the shop name on it. The list is kept by reference
 * and read on every count and bind.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Shop.Result;
import com.prilebex.db.AppPreference;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class SimilarShoplistAdapter extends RecyclerView.Adapter<SimilarShoplistAdapter.sViewHolder> {

    private Activity mcontext;
    private List<Result> mShopList;
    private ImageLoader imgLoader;
    private String[] ColorArray = {"#f19029", "#e97367", "#20b98a", "#f64589", "#3598eb", "#666666"};

    /**
     * The list is stored as given, not copied, and must not be null, since getItemCount calls size
     * on it.
     */
    public SimilarShoplistAdapter(Activity mcontext, List<Result> mShopList) {
        this.mcontext = mcontext;
        this.mShopList = mShopList;
    }

    @Override
    public sViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent still supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_trendingstorelist, parent, false);
        sViewHolder vh = new sViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        return mShopList.size();
    }

    @Override
    public void onBindViewHolder(final sViewHolder holder, final int position) {
        FontTypeFace.setTypeFaceForMallName(mcontext, holder.mtxt_defshopname);
        FontTypeFace.setTypeFace(mcontext, holder.mtxtTitle, holder.mtxt_flore, holder.mtxt_mallname, holder.mtxt_like);
        // The eight tile backgrounds are built again on each bind. Taking position % 8 picks one,
        // so row 10 gets index 2 (the third color) and the colors repeat every eight rows.
        Drawable[] drawables = {
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_first),
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_second),
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_third),
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_fourth),
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_fifth),
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_sixth),
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_seventh),
                this.mcontext.getResources().getDrawable(R.drawable.bg_shop_color_eight),

        };
        holder.mtxtTitle.setText(mShopList.get(position).getShopName().trim());
        // Joins shop number and floor with a comma and space, for example "G12, Ground".
        holder.mtxt_flore.setText(mShopList.get(position).getShopNo() + ", " + mShopList.get(position).getFloorType());

        // A nonempty hub name in preferences hides the mall line. An empty one shows each shop's
        // own hub name.
        if (!AppPreference.getInstance().getMarketHubName().equals("")) {
            holder.mtxt_mallname.setVisibility(View.GONE);
        } else {
            holder.mtxt_mallname.setVisibility(View.VISIBLE);
            holder.mtxt_mallname.setText(mShopList.get(position).getMarketHubName());
        }

        // A count of "0" shows the like-us string. Any other count, such as "5", shows "5 "
        // followed by the liked string. A null count clears the text so a recycled row drops its
        // old value.
        if (mShopList.get(position).getShopFavouriteCount() != null) {
            if (mShopList.get(position).getShopFavouriteCount().equals("0")) {
                holder.mtxt_like.setText(mcontext.getString(R.string.likeus));
            } else {
                holder.mtxt_like.setText(mShopList.get(position).getShopFavouriteCount() + " " + mcontext.getString(R.string.liked));
            }
        } else {
            holder.mtxt_like.setText("");
        }


        // A null or empty image name switches the row to the tile state: image hidden, colored
        // background, and the shop name drawn on the tile.
        if (mShopList.get(position).getShopImage() == null || mShopList.get(position).getShopImage().equals("")) {
            holder.mshopImage.setVisibility(View.GONE);
            holder.mlayout_shop.setBackground(drawables[position % 8]);
            holder.mtxt_defshopname.setText(mShopList.get(position).getShopName().trim());

        } else {
            // Clearing the background and the tile name undoes a tile state that a recycled holder
            // may carry from an earlier row.
            holder.mlayout_shop.setBackground(null);
            holder.mshopImage.setVisibility(View.VISIBLE);
            holder.mtxt_defshopname.setText("");
            // The file name is encoded once, so a space becomes %20. Any exception
            // while building the request, such as from a null image path, is logged and the row
            // falls back to the colored tile.
            try {
                Glide.with(mcontext).load("http://api.shopapp.example" + mShopList.get(position).getShopImagePath().trim() + Uri.encode(mShopList.get(position).getShopImage().trim())).placeholder(R.drawable.bg_default).crossFade().into(holder.mshopImage);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the view cancels any image load still aimed at this recycled view, so a
                // late image does not appear over the tile.
                Glide.clear(holder.mshopImage);
                holder.mshopImage.setVisibility(View.GONE);
                holder.mlayout_shop.setBackground(drawables[position % 8]);
                holder.mtxt_defshopname.setText(mShopList.get(position).getShopName().trim());
            }
        }
    }


    /**
     * The fields are package-private so the generated binding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    public class sViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_shopname)
        TextView mtxtTitle;
        @BindView(R.id.txt_flore)
        TextView mtxt_flore;
        @BindView(R.id.txt_mallname)
        TextView mtxt_mallname;
        @BindView(R.id.txt_like)
        TextView mtxt_like;
        @BindView(R.id.txt_defshopname)
        TextView mtxt_defshopname;
        @BindView(R.id.shopImage)
        ImageView mshopImage;
        @BindView(R.id.lin_shop)
        LinearLayout mlin_shop;
        @BindView(R.id.layout_shop)
        RelativeLayout mlayout_shop;

        public sViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
