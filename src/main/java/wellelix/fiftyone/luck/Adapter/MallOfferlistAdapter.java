/*
 * Turns a list of offer records into rows that show the offer name, the shop name, an
 * interested-user count and an offer image. Tapping the image area opens ShopOfferDetailsActivity
 * and passes the offer's fields as intent extras. Rows are recycled through a holder stored in the
 * view's tag, and the typeface is set only when a row is first inflated, since a recycled TextView
 * keeps it.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.ProfileOffer.Result;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class MallOfferlistAdapter extends BaseAdapter {
    private Activity mcontext;
    private List<Result> mOfferList;

    public MallOfferlistAdapter(Activity mcontext, List<Result> arrayList) {
        this.mcontext = mcontext;
        this.mOfferList = arrayList;

    }

    @Override
    public int getCount() {
        return mOfferList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOfferList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first index of an element equal to the one at this position, so the
        // id equals the position unless an earlier entry is equal. For example, if list[0] equals
        // list[2], the id for position 2 is 0.
        return mOfferList.indexOf(mOfferList.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater layoutInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with attachToRoot false resolves the layout params against the
            // list without attaching the row; the ListView attaches it itself.
            convertView = layoutInflater.inflate(R.layout.adapter_mallofferlist, parent, false);
            holder.mImgOffer = (ImageView) convertView.findViewById(R.id.ImgOffer);
            holder.mrelativelayout = (LinearLayout) convertView.findViewById(R.id.layoutoffersimage);
            holder.txtOffer = (TextView) convertView.findViewById(R.id.txtname);
            holder.txtshopname = (TextView) convertView.findViewById(R.id.txtshopname);
            holder.mtxt_interasted = (TextView) convertView.findViewById(R.id.txt_interasted);
            convertView.setTag(holder);
            // The typeface is set only here because recycled rows keep the fonts already applied
            // to them.
            FontTypeFace.setTypeFace(mcontext, holder.txtOffer, holder.txtshopname, holder.mtxt_interasted);
        } else {

            holder = (Holder) convertView.getTag();
        }

        // The offer name and shop name are trimmed, so both must be non-null for every record.
        holder.txtOffer.setText(mOfferList.get(position).getOfferName().trim());
        holder.txtshopname.setText(mOfferList.get(position).getShopName().trim());
        // The count is concatenated with a newline, so the label "Interested" appears on a second
        // line under the number.
        holder.mtxt_interasted.setText(mOfferList.get(position).getInterestedUserCount()+"\nInterested");
        // The image is loaded from the fixed host plus the trimmed path and name only when the
        // image name is non-null and non-empty.
        if(mOfferList.get(position).getOfferImage()!=null && !mOfferList.get(position).getOfferImage().equals("")) {
            Glide.with(mcontext)
                    .load("http://api.mallapp.example" + "" + mOfferList.get(position).getOfferImagePath().trim()
                            + "" + mOfferList.get(position).getOfferImage().trim())
                    .placeholder(R.drawable.bg_default)
                    .crossFade()
                    .into(holder.mImgOffer);
        } else {
            // Clearing cancels any Glide load still pending on the recycled view before the
            // default drawable is set.
            Glide.clear(holder.mImgOffer);
            holder.mImgOffer.setImageResource(R.drawable.bg_default);
        }
        // The click listener is rebound on each bind so that it uses the current position rather
        // than the position the row was first built for.
        holder.mrelativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each extra is keyed by the field's name; the details screen gets everything it
                // shows from these extras, not from shared state.
                Intent intent=new Intent(mcontext, ShopOfferDetailsActivity.class);
                intent.putExtra("ShopName",mOfferList.get(position).getShopName());
                intent.putExtra("OfferID",mOfferList.get(position).getOfferID());
                intent.putExtra("OfferName",mOfferList.get(position).getOfferName());
                intent.putExtra("OfferValue",mOfferList.get(position).getOfferValue());
                intent.putExtra("OfferDescription",mOfferList.get(position).getOfferDescription());
                intent.putExtra("OfferImage",mOfferList.get(position).getOfferImage());
                intent.putExtra("OfferImagePath",mOfferList.get(position).getOfferImagePath());
                intent.putExtra("ValidFrom",mOfferList.get(position).getValidFrom());
                intent.putExtra("ValidTill",mOfferList.get(position).getValidTill());
                intent.putExtra("Stocks",mOfferList.get(position).getStocks());
                intent.putExtra("ShopAddress",mOfferList.get(position).getShopAddress());
                intent.putExtra("TermsAndConditions",mOfferList.get(position).getTermsAndConditions());
                intent.putExtra("ShopID",mOfferList.get(position).getShopID());
                mcontext.startActivity(intent);
            }
        });


        return convertView;
    }

    class Holder {
        ImageView mImgOffer;
        TextView txtOffer;
        TextView txtshopname,mtxt_interasted;
        LinearLayout mrelativelayout;
    }

}
