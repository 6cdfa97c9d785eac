/*
 * Shows shop categories in a RecyclerView as image tiles the user toggles on and off. Each
 * Category holds its own selected flag, and onBindViewHolder shows the divider view only for
 * selected ones. A tap flips the flag, rebinds all rows and mirrors the change into the shared map
 * Const.selectedCategory, keyed by CategoryTypeID. After every tap the RowCount callback is
 * invoked, so the host can react to the new selection.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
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

import java.util.List;

import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.retrofit.response.Category;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.RowCount;

//Adapter for displaying selectable shop categories in recyclerview
public class NearbyShopCategoryAdapter extends RecyclerView.Adapter<NearbyShopCategoryAdapter.sViewHolder> {

    private ImageLoader imgLoader;
    private Activity mcontext;
    private List<Category> mList;
    private RowCount mRowCount;

    /**
     * Keeps the caller's list itself, so selection flags changed here are visible to the caller as
     * well.
     */
    public NearbyShopCategoryAdapter(Activity mcontext, List<Category> mList, RowCount mRowCount) {
        this.mcontext = mcontext;
        this.mList = mList;
        this.mRowCount = mRowCount;
    }

    @Override
    public NearbyShopCategoryAdapter.sViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_nearby_shop_category, parent, false);
        return new sViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(sViewHolder holder, final int position) {

        FontTypeFace.setTypeFaceBold(mcontext, holder.txt_category);
        holder.txt_category.setText((mList.get(position).getCategoryType()));

        // With a non-empty image name, Glide loads prefix plus path plus encoded name with
        // bg_default as the placeholder. Otherwise any pending load on the recycled view is
        // cleared and bg_default is set directly, so a reused holder never keeps another
        // category's picture.
        if (mList.get(position).getImage() != null && (!mList.get(position).getImage().equals(""))) {
            try {
                Glide.with(mcontext)
                        .load("http://api.mallfinder.example" + mList.get(position).getImagePath().trim() + Uri.encode(mList.get(position).getImage().trim()))
                        .placeholder(R.drawable.bg_default).crossFade().into(holder.mshopImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Glide.clear(holder.mshopImage);
            holder.mshopImage.setImageResource(R.drawable.bg_default);
        }

        // Visibility is set in both branches on every bind because holders are recycled across
        // positions and would otherwise keep the last row's state.
        if (mList.get(position).isSeleted()) {
            holder.view_divider.setVisibility(View.VISIBLE);
        } else {
            holder.view_divider.setVisibility(View.GONE);
        }

        holder.layout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, then notifyDataSetChanged rebinds every visible row so the
                // divider follows. On select the ID is stored as both key and value, skipped when
                // null; on deselect remove is called with the ID as is.
                mList.get(position).setSeleted(!mList.get(position).isSeleted());
                notifyDataSetChanged();
                if (mList.get(position).isSeleted()) {
                    if (mList.get(position).getCategoryTypeID() != null) {
                        Const.selectedCategory.put(mList.get(position).getCategoryTypeID(), mList.get(position).getCategoryTypeID());
                    }
                } else {

                    Const.selectedCategory.remove(mList.get(position).getCategoryTypeID());
                }

                // Runs after each toggle, on and off alike, with the same fixed arguments, which
                // do not identify the tapped item.
                mRowCount.getRowSelected(0, "");
            }
        });

    }

    /**
     * Fields stay package-private because the generated ViewBinding class assigns them directly.
     */
    public class sViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_category)
        TextView txt_category;
        @BindView(R.id.img_image)
        ImageView mshopImage;
        @BindView(R.id.layout_shop)
        RelativeLayout layout_shop;
        @BindView(R.id.lin_cat)
        LinearLayout lin_cat;

        @BindView(R.id.view_divider)
        View view_divider;

        public sViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from view through the generated binding; it must run
            // before onBindViewHolder reads them.
            ButterKnife.bind(this, view);

        }
    }
}
