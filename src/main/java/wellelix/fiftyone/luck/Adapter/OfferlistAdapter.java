/*
 * Shows a list of instant offers in a RecyclerView. onCreateViewHolder inflates one offer row and
 * its sViewHolder binds the row's views through ButterKnife; onBindViewHolder then fills title,
 * time left, address and image from the offer at that position. The list is held by reference and
 * getItemCount reads its size on each call, so changes to the caller's list show once the adapter
 * is notified.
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
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class OfferlistAdapter extends RecyclerView.Adapter<OfferlistAdapter.sViewHolder>  {
    private Activity mcontext;
    private ImageLoader imgLoader;
    private List<InstantOffers> mOfferList;
    public OfferlistAdapter(Activity mcontext, List<InstantOffers> mOfferList) {
        this.mcontext = mcontext;
        this.mOfferList = mOfferList;
    }

    @Override
    public sViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_offershop, parent, false);
        sViewHolder beanHolder = new sViewHolder(view);
        return beanHolder;
    }


    @Override
    public int getItemCount() {
        return  mOfferList.size();
    }

    @Override
    public void onBindViewHolder(final sViewHolder holder, int position) {
        // The typeface is applied on every bind, including recycled holders.
        FontTypeFace.setTypeFace(mcontext,holder.txtOffer,holder.mtxt_duration,holder.mtxt_address);
        // An exception anywhere below is logged. Fields set before it keep their new values.
        try {
            String offerName = mOfferList.get(position).getOfferName();
            // A null offer name shows an empty title instead of "null".
            holder.txtOffer.setText(offerName != null ? offerName.trim() : "");
            // A duration of "3" shows "3 " followed by the left string; a null duration prints
            // "null".
            holder.mtxt_duration.setText(mOfferList.get(position).getOfferDuration()+" "+mcontext.getString(R.string.left));
            // Shop "A" and hub "B" give "A, B".
            holder.mtxt_address.setText(mOfferList.get(position).getShopName()+", "+mOfferList.get(position).getMarketHubName());

            // Unlike the trending list, the image name here is encoded once and not trimmed. The
            // path is appended raw. A null image name clears the image instead of loading.
            if (mOfferList.get(position).getOfferImage() != null) {
                       Glide.with(mcontext).load("http://api.shop.example"+
                                        mOfferList.get(position).getOfferImagePath()
                                + Uri.encode(mOfferList.get(position).getOfferImage()))
                        .placeholder(R.drawable.bg_default)
                        .crossFade()
                        .into(holder.mImgOffer);
            } else {
                // Cancelling any pending load stops a recycled holder from later receiving another
                // offer's image.
                Glide.clear(holder.mImgOffer);
                holder.mImgOffer.setImageResource(R.drawable.bg_default);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public class sViewHolder  extends RecyclerView.ViewHolder{
        @BindView(R.id.ImgOffer)
        ImageView mImgOffer;
        @BindView(R.id.txt_title)
        TextView txtOffer;
        @BindView(R.id.txt_address)
        TextView mtxt_address;
        @BindView(R.id.txt_duration)
        TextView mtxt_duration;


        public sViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; it must run before onBindViewHolder reads
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
