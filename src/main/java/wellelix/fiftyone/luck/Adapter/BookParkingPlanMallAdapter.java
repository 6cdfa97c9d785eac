/*
 * Binds mall cards for parking booking. Each card shows the name, distance, match percentage,
 * shop, offer and event counts, a thumbnail and a parking availability icon. Selection state is
 * stored in the MallDataResult items themselves. Tapping a card whose parking flag is 1 makes it
 * the only selected item, refreshes the list and reports the mall's id and name to the RowCount
 * callback. Card colors are set from the item flags on every bind, so after notifyDataSetChanged
 * the look follows the new selection.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.utils.AlertUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.response.MallDataResult;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.RowCount;

public class BookParkingPlanMallAdapter extends BaseAdapter {
    private Context mContext;
    private List<MallDataResult> mArrayList;
    private LayoutInflater mInflater;
    /**
     * Callback that receives the selected mall's numeric id and name.
     */
    private RowCount mRowCount;

    public BookParkingPlanMallAdapter(Context context, List<MallDataResult> arrayList,RowCount rowcount) {
        this.mContext = context;
        this.mArrayList = arrayList;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mRowCount = rowcount;
    }

    class Holder {
        TextView tv_name, tv_distance, tv_match, tv_offers, tv_events, tv_shops;
        LinearLayout lin_layout;
        CircleImageView iv_image;
        CardView card_view;
        ImageView iv_parking;
    }


    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return mArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        View vi;
        if (view == null) {
            holder = new Holder();
            vi = mInflater.inflate(R.layout.adapter_book_parking_plan_mall, null);
            holder.tv_name = (TextView) vi.findViewById(R.id.tv_name);
            holder.tv_distance = (TextView) vi.findViewById(R.id.tv_distance);
            holder.tv_match = (TextView) vi.findViewById(R.id.tv_match);
            holder.tv_offers = (TextView) vi.findViewById(R.id.tv_offers);
            holder.tv_events = (TextView) vi.findViewById(R.id.tv_events);
            holder.tv_shops = (TextView) vi.findViewById(R.id.tv_shops);
            holder.iv_image = (CircleImageView) vi.findViewById(R.id.iv_image);
            holder.lin_layout = (LinearLayout) vi.findViewById(R.id.lin_layout);
            holder.card_view = (CardView) vi.findViewById(R.id.card_view);
            holder.iv_parking = (ImageView) vi.findViewById(R.id.iv_parking);
            vi.setTag(holder);

        } else {
            vi = view;
            holder = (Holder) vi.getTag();
        }

        // Fonts are applied on every bind, to new and recycled rows alike.
        FontTypeFace.setTypeFace(mContext, holder.tv_distance, holder.tv_match, holder.tv_shops, holder.tv_offers, holder.tv_events);
        FontTypeFace.setTypeFaceBold(mContext, holder.tv_name);
        holder.tv_name.setText(mArrayList.get(i).getMarketHubName().trim());
        holder.tv_distance.setText(mArrayList.get(i).getDistance() + " " + mContext.getString(R.string.kmaway));
        // Any percent string containing "100", such as "100%", gets the green border and text; all
        // others get the header colors. Both branches set text, background and color, so a
        // recycled row never keeps the other style.
        if (mArrayList.get(i).getPrecent().contains("100")) {
            holder.tv_match.setText(mArrayList.get(i).getPrecent());
            holder.tv_match.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_border_green));
            holder.tv_match.setTextColor(mContext.getResources().getColor(R.color.green_success));
        } else {
            holder.tv_match.setText(mArrayList.get(i).getPrecent());
            holder.tv_match.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_border_header));
            holder.tv_match.setTextColor(mContext.getResources().getColor(R.color.header));
        }

        holder.tv_shops.setText(mArrayList.get(i).getShopsCount() + " " + mContext.getString(R.string.shops));
        // Counts arrive as strings. The offers label shows only when the value is non-null and not
        // "0"; for example "3" gives "3 " followed by the offers string. Otherwise the view is
        // hidden.
        if (mArrayList.get(i).getOfferCount() != null) {
            if (!mArrayList.get(i).getOfferCount().equals("0")) {
                holder.tv_offers.setText(mArrayList.get(i).getOfferCount() + " " + mContext.getString(R.string.offers));
                holder.tv_offers.setVisibility(View.VISIBLE);
            } else {
                holder.tv_offers.setVisibility(View.GONE);
            }
        }else{
            holder.tv_offers.setVisibility(View.GONE);
        }
        // Same rule as for offers, applied to the events count.
        if (mArrayList.get(i).getEventsCount() != null) {
            if (!mArrayList.get(i).getEventsCount().equals("0")) {
                holder.tv_events.setText(mArrayList.get(i).getEventsCount() + " " + mContext.getString(R.string.events));
                holder.tv_events.setVisibility(View.VISIBLE);
            }else{
                holder.tv_events.setVisibility(View.GONE);
            }
        }else{
            holder.tv_events.setVisibility(View.GONE);
        }

        // Selected items get a grey card. Setting white in the other case stops recycled cards
        // from staying grey.
        if(mArrayList.get(i).isSeleted()){
            holder.card_view.setCardBackgroundColor(mContext.getResources().getColor(R.color.low_gray));
        }else{
            holder.card_view.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // The listener captures position i, so it is attached again on each bind to act on the
        // item currently shown.
        holder.lin_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only malls with parking flag 1 can be selected; tapping any other mall shows a
                // toast instead.
                if(mArrayList.get(i).getIsParkingAvaible()==1){
                    mArrayList.get(i).setSeleted(true);
                    // Clears every other selection so that at most one item is selected. For
                    // example, tapping index 1 of three items sets item 1 and clears items 0 and
                    // 2.
                    for(int j = 0; j< mArrayList.size(); j++){
                        if(j!=i){
                            if(mArrayList.get(j).isSeleted()){
                                mArrayList.get(j).setSeleted(false);
                            }
                        }

                    }
                    // Redraws all cards so their background colors match the new flags.
                    notifyDataSetChanged();
                    if(mArrayList.get(i).isSeleted()) {
                        // MHID is parsed to an int before it is reported, so it must hold a
                        // decimal integer string.
                        mRowCount.getRowSelected(Integer.parseInt(mArrayList.get(i).getMHID()),mArrayList.get(i).getMarketHubName());
                    }else {
                        mRowCount.getRowSelected(0,"");
                    }
                }else{
                    AlertUtils.showToast(mContext,mContext.getString(R.string.book_slot));
                }
            }
        });
        if(mArrayList.get(i).getMarketHubImage()!= null) {
            // The image address is a fixed host followed by the item's image path and file name,
            // and the image is loaded at 100x100.
            Glide.with(mContext).load("http://api.parkinghub.example" + mArrayList.get(i).getMarketHubImagePath() + mArrayList.get(i).getMarketHubImage()).override(100, 100).into(holder.iv_image);
        } else {
            // Clearing any pending Glide load and the drawable stops a recycled card from showing
            // the previous mall's image.
            Glide.clear(holder.iv_image);
            holder.iv_image.setImageDrawable(null);
        }

        // Shows the filled parking icon for flag 1 and the unfilled circle otherwise.
        if(mArrayList.get(i).getIsParkingAvaible() == 1){
            holder.iv_parking.setBackground(mContext.getResources().getDrawable(R.drawable.ic_fillparkicon));
        }
        else{
            holder.iv_parking.setBackground(mContext.getResources().getDrawable(R.drawable.ic_unfillcircle));
        }

        return vi;
    }

}
