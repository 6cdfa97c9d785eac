/*
 * Feeds a RecyclerView with one row per brand, each showing the brand name, store text, like text
 * and a remotely loaded image. onCreateViewHolder inflates adapter_brandslist and wraps it in an
 * sViewHolder, whose constructor fills the fields through ButterKnife. onBindViewHolder then fills
 * those fields from the Brands at that position. The adapter reads the list it was given without
 * copying it and sets no click handlers.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Nearbyshopping.Brands;
import com.prilebex.utils.LogUtils;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class NearbyBrandsAdapter extends RecyclerView.Adapter<NearbyBrandsAdapter.sViewHolder> {

    private Activity mcontext;
    private List<Brands> mList;
    private ImageLoader imgLoader;

    //Constructor
    public NearbyBrandsAdapter(Activity mcontext, List<Brands> mList) {
        this.mcontext = mcontext;
        this.mList = mList;
    }

    @Override
    public sViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_brandslist, parent, false);
        sViewHolder holder = new sViewHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(sViewHolder holder, final int position) {
        FontTypeFace.setTypeFace(mcontext, holder.mtxtTitle, holder.mtxt_km, holder.mtxt_like, holder.mtxt_stores);
        holder.mtxtTitle.setText(mList.get(position).getBrandName());
        LogUtils.info("shop==" + mList.get(position).getShopDetails());
        // Store text is first set from the count, e.g. "3" gives "3 " plus the store string, a
        // newline and the hub name. A non-empty getShopDetails then replaces it, so shop details
        // take precedence over the count.
        if (mList.get(position).getShopsCount() != null)
            holder.mtxt_stores.setText(mList.get(position).getShopsCount() + " " + mcontext.getString(R.string.store) + "\n" + mList.get(position).getMarketHubName());

        if (!mList.get(position).getShopDetails().equals("")) {
            if (mList.get(position).getMarketHubName() != null)
                holder.mtxt_stores.setText(mList.get(position).getShopDetails() + "\n" + mList.get(position).getMarketHubName());
            else
                holder.mtxt_stores.setText(mList.get(position).getShopDetails());
        }
        // A null count or "0" shows the likeus prompt; any other value is shown before the liked
        // string.
        if (mList.get(position).getBrandLikes() != null) {
            if (mList.get(position).getBrandLikes().equals("0"))
                holder.mtxt_like.setText(mcontext.getString(R.string.likeus));
            else
                holder.mtxt_like.setText(mList.get(position).getBrandLikes() + " " + mcontext.getString(R.string.liked));
        } else {
            holder.mtxt_like.setText(mcontext.getString(R.string.likeus));
        }
        // With no image name, any pending load is cleared and the recycled ImageView shows the
        // default image.
        if (mList.get(position).getBrandImage() != null && !mList.get(position).getBrandImage().equals("")) {
            try {
                String imagePath = mList.get(position).getBrandImagePath().trim();
                // Encoded once, as in the shop adapter: a space ends up as "%20". Exceptions
                // are only printed.
                String url = "http://api.marketplace.example" + imagePath + Uri.encode(mList.get(position).getBrandImage().trim());
                Glide.with(mcontext).load(url).placeholder(R.drawable.bg_default).crossFade().into(holder.mshopImage);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Clearing stops a load still running for a recycled holder from landing on this row.
            Glide.clear(holder.mshopImage);
            holder.mshopImage.setImageResource(R.drawable.bg_default);
        }
    }

    public class sViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_shopName)TextView mtxtTitle;
        @BindView(R.id.txt_km)TextView mtxt_km;
        @BindView(R.id.txt_like)TextView mtxt_like;
        @BindView(R.id.txt_stores)TextView mtxt_stores;
        @BindView(R.id.shopImage)ImageView mshopImage;

        //Constructor
        public sViewHolder(View view) {
            super(view);
            // Fills the @BindView fields above through the generated
            // NearbyBrandsAdapter$sViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
