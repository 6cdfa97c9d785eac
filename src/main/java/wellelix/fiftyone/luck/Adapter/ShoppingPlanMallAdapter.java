/*
 * Fills one list row per mall from a List of MallDataResult with the mall's name, its distance in
 * km, a match percentage badge, and its shop, offer and event counts, plus a round image loaded
 * with Glide. Rows reuse their child views through a Holder kept in the view tag. Tapping a row
 * makes it the only selected mall, redraws every row so the selected card turns grey, and passes
 * the mall's numeric id and name to the RowCount callback. The list is held by reference, so the
 * selection flags written here stay on the caller's MallDataResult objects.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.response.MallDataResult;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.RowCount;

public class ShoppingPlanMallAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list, not a copy; getCount and getItem read it directly, and row clicks change
     * its items' selection flags in place.
     */
    private List<MallDataResult> mArrayList;
    /**
     * Receives the selected mall's id and name on each row click.
     */
    private RowCount mRowCount;

    public ShoppingPlanMallAdapter(Context cont, List<MallDataResult> list, RowCount mRowCount) {
        mContext = cont;
        mArrayList = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mRowCount = mRowCount;
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id does not follow a mall if the list order changes.
        return position;
    }


    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        Holder holder;
        // A null v means there is no row to recycle, so a new row is inflated and its child views
        // are looked up once and stored in a Holder on the tag. A recycled row gets them back from
        // the tag instead. Every bind below must therefore set all visible state, because a reused
        // row still shows the last mall it held.
        if (v == null) {
            holder = new Holder();
            v = mInflater.inflate(R.layout.adapter_shopping_plan_mall, null);
            holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
            holder.tv_distance = (TextView) v.findViewById(R.id.tv_distance);
            holder.tv_match = (TextView) v.findViewById(R.id.tv_match);
            holder.tv_offers = (TextView) v.findViewById(R.id.tv_offers);
            holder.tv_events = (TextView) v.findViewById(R.id.tv_events);
            holder.tv_shops = (TextView) v.findViewById(R.id.tv_shops);
            holder.iv_image = (CircleImageView) v.findViewById(R.id.iv_image);
            holder.lin_layout = (LinearLayout) v.findViewById(R.id.lin_layout);
            holder.card_view = (CardView) v.findViewById(R.id.card_view);
            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }

        FontTypeFace.setTypeFace(mContext, holder.tv_distance, holder.tv_match, holder.tv_shops, holder.tv_offers, holder.tv_events);
        FontTypeFace.setTypeFaceBold(mContext, holder.tv_name);

        // The name must be non-null because trim() is called on it; surrounding spaces are
        // dropped.
        holder.tv_name.setText(mArrayList.get(position).getMarketHubName().trim());
        holder.tv_distance.setText(mArrayList.get(position).getDistance() + " " + mContext.getString(R.string.kmaway));

        // The badge is green when the percentage text contains "100". For example, "100%" gets the
        // green border and text, while "85%" gets the header colour.
        if (mArrayList.get(position).getPrecent().contains("100")) {
            holder.tv_match.setText(mArrayList.get(position).getPrecent());
            holder.tv_match.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_border_green));
            holder.tv_match.setTextColor(mContext.getResources().getColor(R.color.green_success));
        } else {
            holder.tv_match.setText(mArrayList.get(position).getPrecent());
            holder.tv_match.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_border_header));
            holder.tv_match.setTextColor(mContext.getResources().getColor(R.color.header));
        }

        holder.tv_shops.setText(mArrayList.get(position).getShopsCount() + " " + mContext.getString(R.string.shops));

        // Counts are strings. A null or exactly "0" hides the label, so "3" shows as 3 plus the
        // offers word, while "0" and null take no space (GONE). Both else branches must hide the
        // label, because a recycled row may still show it from an earlier mall.
        if (mArrayList.get(position).getOfferCount() != null) {
            if (!mArrayList.get(position).getOfferCount().equals("0")) {
                holder.tv_offers.setText(mArrayList.get(position).getOfferCount() + " " + mContext.getString(R.string.offers));
                holder.tv_offers.setVisibility(View.VISIBLE);
            } else {
                holder.tv_offers.setVisibility(View.GONE);
            }
        } else {
            holder.tv_offers.setVisibility(View.GONE);
        }

        if (mArrayList.get(position).getEventsCount() != null) {
            if (!mArrayList.get(position).getEventsCount().equals("0")) {
                holder.tv_events.setText(mArrayList.get(position).getEventsCount() + " " + mContext.getString(R.string.events));
                holder.tv_events.setVisibility(View.VISIBLE);
            } else {
                holder.tv_events.setVisibility(View.GONE);
            }
        } else {
            holder.tv_events.setVisibility(View.GONE);
        }

        // A selected mall gets a low_gray card and others get white; both branches are needed for
        // recycled rows.
        if (mArrayList.get(position).isSeleted()) {
            holder.card_view.setCardBackgroundColor(mContext.getResources().getColor(R.color.low_gray));
        } else {
            holder.card_view.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // A new listener is set on every bind and captures this call's position, so a recycled row
        // acts on the mall it now shows.
        holder.lin_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Single selection: mark this mall and clear every other one
                mArrayList.get(position).setSeleted(true);
                // Clears the flag on every other mall so at most one stays selected. For example,
                // tapping row 2 while row 0 is selected leaves only row 2 flagged.
                for (int i = 0; i < mArrayList.size(); i++) {
                    if (i != position) {
                        if (mArrayList.get(i).isSeleted())
                            mArrayList.get(i).setSeleted(false);
                    }
                }
                // Redraws all rows so the previous card turns white and the new one turns grey.
                notifyDataSetChanged();
                if (mArrayList.get(position).isSeleted()) {
                    // getMHID must be a decimal integer string, or Integer.parseInt throws
                    // NumberFormatException.
                    mRowCount.getRowSelected(Integer.parseInt(mArrayList.get(position).getMHID()), mArrayList.get(position).getMarketHubName());
                } else {
                    // Reports id 0 and an empty name in place of a mall.
                    mRowCount.getRowSelected(0, "");
                }
            }
        });

        if (mArrayList.get(position).getMarketHubImage() != null) {
            // The image URL is a fixed host followed by the item's image path and file name, and
            // Glide scales the result to 100 by 100 pixels.
            Glide.with(mContext)
                    .load("http://api.mallplan.example" + mArrayList.get(position).getMarketHubImagePath() + mArrayList.get(position).getMarketHubImage())
                    .override(100, 100)
                    .into(holder.iv_image);
        } else {
            // Clearing cancels any request still bound to this recycled image view, so an earlier
            // mall's picture cannot arrive after the image is blanked.
            Glide.clear(holder.iv_image);
            holder.iv_image.setImageDrawable(null);
        }
        return v;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class Holder {
        TextView tv_name, tv_distance, tv_match, tv_offers, tv_events, tv_shops;
        CircleImageView iv_image;
        LinearLayout lin_layout;
        CardView card_view;
    }

}
