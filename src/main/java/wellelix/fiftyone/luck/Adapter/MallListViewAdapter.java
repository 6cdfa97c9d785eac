/*
 * Turns a list of mall records into list-view rows, one row per record, and reuses inflated rows
 * through a holder kept in each row's tag. getView fills the row's texts, count badges and image,
 * and shows or hides the call, message, website and direction controls according to which fields
 * the record at that position has. It then attaches click listeners. Some of them launch the
 * dialer, SMS or browser. The others write the chosen mall's name, MHID and counts into the
 * AppPreference singleton and then start another screen. The list is kept by reference, so
 * getCount and getItem reflect whatever the caller's list holds at the moment they run.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Result;
import com.prilebex.db.AppPreference;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.HomeActivity;
import wellelix.fiftyone.luck.activity.ShoppingMallDirectionMapActivity;
import wellelix.fiftyone.luck.activity.ShoppingMallFeedListActivity;
import wellelix.fiftyone.luck.activity.ShoppingMallListActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class MallListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Activity mContext;
    private String mString = ":";
    private List<Result> mArrayList;


    public MallListViewAdapter(Activity mContext, List<Result> mArrayList) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
        // The inflater is looked up once here and reused for every new row that getView creates.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The id is the position itself, so an id refers to a different mall once the list is
        // reordered or changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        // A recycled row still shows the previous record's state, so every view below is set on
        // each call, and each visibility check has both a VISIBLE branch and a GONE branch.
        if (convertView == null) {
            holder = new Holder();
            // Inflating with a null parent means the layout root's layout params are not resolved
            // against the list.
            convertView = mInflater.inflate(R.layout.adapter_malllistview, null);
            holder.mName = (TextView) convertView.findViewById(R.id.txt_mallname);
            holder.mImgMall = (ImageView) convertView.findViewById(R.id.ImgMall);
            holder.mtxt_address = (TextView) convertView.findViewById(R.id.txt_address);
            holder.mtxt_events = (TextView) convertView.findViewById(R.id.txt_events);
            holder.mtxt_offercount = (TextView) convertView.findViewById(R.id.txt_offercount);
            holder.mtxt_shopocount = (TextView) convertView.findViewById(R.id.txt_shopocount);
            holder.mtxt_website = (TextView) convertView.findViewById(R.id.txt_website);
            holder.mtxt_distance = (TextView) convertView.findViewById(R.id.txt_distance);
            holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.Layout);
            holder.mlin_mall = (LinearLayout) convertView.findViewById(R.id.lin_mall);
            holder.mtxt_offer = (TextView) convertView.findViewById(R.id.txt_offer);
            holder.mtxt_shop = (TextView) convertView.findViewById(R.id.txt_shop);
            holder.mtxt_event = (TextView) convertView.findViewById(R.id.txt_event);
            holder.mlin_shop = (LinearLayout) convertView.findViewById(R.id.lin_shop);
            holder.mlin_event = (LinearLayout) convertView.findViewById(R.id.lin_event);
            holder.mlin_offer = (LinearLayout) convertView.findViewById(R.id.lin_offer);
            holder.mimg_call = (ImageView) convertView.findViewById(R.id.img_call);
            holder.mimg_message = (ImageView) convertView.findViewById(R.id.img_message);
            holder.mimg_direction = (ImageView) convertView.findViewById(R.id.img_direction);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.mName.setText(mArrayList.get(position).getMarketHubName());
        holder.mtxt_address.setText(mArrayList.get(position).getMarketHubAddress());
        holder.mtxt_distance.setText(mArrayList.get(position).getDistance() + " KM Away");

        // The call and message icons are hidden only when the phone number is null; an empty
        // string still shows them.
        if (mArrayList.get(position).getPhoneNo() != null) {
            holder.mimg_call.setVisibility(View.VISIBLE);
            holder.mimg_message.setVisibility(View.VISIBLE);
            // The listeners are replaced on every bind, so each one reads the record at the
            // position of the current bind and not the row's earlier record.
            holder.mimg_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String telUri = "tel:" + mArrayList.get(position).getPhoneNo();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(telUri));
                    mContext.startActivity(intent);

                }
            });

            holder.mimg_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uri.fromParts puts the number into an sms: URI as an encoded scheme-specific
                    // part, so characters such as + survive.
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", mArrayList.get(position).getPhoneNo(), null));
                    mContext.startActivity(smsIntent);
                }
            });


        } else {
            holder.mimg_call.setVisibility(View.GONE);
            holder.mimg_message.setVisibility(View.GONE);
        }

        // Badge rule: null or "0" shows 0, a string of up to three characters is shown as is, and
        // anything longer shows the two-line "999\n +". For example "45" shows 45 and "1200" has
        // length 4, so it shows 999 +. The rule tests string length, not the numeric value.
        if (mArrayList.get(position).getOfferCount() == null || mArrayList.get(position).getOfferCount().equals("0")) {
            holder.mtxt_offercount.setText("0");
        } else {
            if (mArrayList.get(position).getOfferCount().length() <= 3) {
                holder.mtxt_offercount.setText(mArrayList.get(position).getOfferCount());
            } else {
                holder.mtxt_offercount.setText("999\n +");
            }

        }

        // The shop count badge follows the same null, "0" and three-character rule as the offer
        // count.
        if (mArrayList.get(position).getShopsCount() == null || mArrayList.get(position).getShopsCount().equals("0")) {
            holder.mtxt_shopocount.setText("0");
        } else {
            if (mArrayList.get(position).getShopsCount().length() <= 3) {
                holder.mtxt_shopocount.setText(mArrayList.get(position).getShopsCount());
            } else {
                holder.mtxt_shopocount.setText("999\n +");
            }
        }

        // The website link shows only for a non-null, non-empty URL.
        if (mArrayList.get(position).getWesiteURL() != null && !mArrayList.get(position).getWesiteURL().equals("")) {
            holder.mtxt_website.setVisibility(View.VISIBLE);
        } else {

            holder.mtxt_website.setVisibility(View.GONE);
        }

        // Only null maps to "0" here, but a "0" string has length 1 and is shown unchanged, so the
        // badge ends up the same.
        if (mArrayList.get(position).getEventsCount() == null) {
            holder.mtxt_events.setText("0");
        } else {

            if (mArrayList.get(position).getEventsCount().length() <= 3) {
                holder.mtxt_events.setText(mArrayList.get(position).getEventsCount());
            } else {
                holder.mtxt_events.setText("999\n +");
            }
        }

        // Only the image name is checked before loading; the URL is the fixed host followed by the
        // trimmed image path and the trimmed image name, and the default drawable shows while the
        // load is in progress.
        if (mArrayList.get(position).getMarketHubImage() != null && !mArrayList.get(position).getMarketHubImage().equals("")) {
            Glide.with(mContext)
                    .load("http://api.mallapp.example" + "" + mArrayList.get(position).getMarketHubImagePath().trim()
                            + "" + mArrayList.get(position).getMarketHubImage().trim())
                    .placeholder(R.drawable.bg_default)
                    .crossFade()
                    .into(holder.mImgMall);
        } else {
            // Clearing cancels any Glide request still pending for this recycled ImageView, so an
            // earlier mall's image cannot replace the default drawable later.
            Glide.clear(holder.mImgMall);
            holder.mImgMall.setImageResource(R.drawable.bg_default);
        }


        // The direction icon appears only when the record has a non-empty MapID, which the
        // direction listener below passes on.
        if (mArrayList.get(position).getMapID() == null || mArrayList.get(position).getMapID().equals("")) {

            holder.mimg_direction.setVisibility(View.GONE);
        } else {
            holder.mimg_direction.setVisibility(View.VISIBLE);
        }

        // Fonts are applied on every bind, not only when the row is first inflated.
        FontTypeFace.setTypeFace(mContext, holder.mName, holder.mtxt_address, holder.mtxt_events
                , holder.mtxt_offercount, holder.mtxt_shopocount, holder.mtxt_website, holder.mtxt_offer, holder.mtxt_shop
                , holder.mtxt_event);

        // The selected mall is handed to HomeActivity only through AppPreference: name, MHID, shop
        // count, and offer count (null stored as "0", otherwise trimmed). These are all written
        // before startActivity runs.
        holder.mlin_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreference.getInstance().setMarketHubName(mArrayList.get(position).getMarketHubName());
                AppPreference.getInstance().setMHID(mArrayList.get(position).getMHID());
                AppPreference.getInstance().setShopCount(mArrayList.get(position).getShopsCount());
                AppPreference.getInstance().setOfferCount(mArrayList.get(position).getOfferCount() == null ? "0" : mArrayList.get(position).getOfferCount().trim());
                Intent intent = new Intent(mContext, HomeActivity.class);
                mContext.startActivity(intent);

            }
        });

        // The offer and event taps write name, MHID and shop count but not the offer count, so the
        // stored offer count keeps the value from an earlier selection. Both taps open the same
        // feed list screen.
        holder.mlin_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppPreference.getInstance().setMarketHubName(mArrayList.get(position).getMarketHubName());
                AppPreference.getInstance().setMHID(mArrayList.get(position).getMHID());
                AppPreference.getInstance().setShopCount(mArrayList.get(position).getShopsCount());
                mContext.startActivity(new Intent(mContext, ShoppingMallFeedListActivity.class));
            }
        });
        holder.mlin_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreference.getInstance().setMarketHubName(mArrayList.get(position).getMarketHubName());
                AppPreference.getInstance().setMHID(mArrayList.get(position).getMHID());
                AppPreference.getInstance().setShopCount(mArrayList.get(position).getShopsCount());
                mContext.startActivity(new Intent(mContext, ShoppingMallFeedListActivity.class));

            }
        });

        holder.mtxt_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored website string is parsed as is; the listener is attached even when
                // the link is hidden, but a GONE view receives no clicks.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(mArrayList.get(position).getWesiteURL()));
                mContext.startActivity(browserIntent);
            }
        });

        holder.mImgMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShoppingMallListActivity.class);
                intent.putExtra("MHID", mArrayList.get(position).getMHID());
                // With FLAG_ACTIVITY_CLEAR_TOP, if ShoppingMallListActivity is already in the
                // task, the activities above it are finished and it comes to the front with the
                // new MHID extra.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
            }
        });

        // The direction screen receives MHID and name through AppPreference and the MapID as an
        // intent extra.
        holder.mimg_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreference.getInstance().setMarketHubName(mArrayList.get(position).getMarketHubName());
                AppPreference.getInstance().setMHID(mArrayList.get(position).getMHID());
                Intent intent = new Intent(mContext, ShoppingMallDirectionMapActivity.class);
                intent.putExtra("MapID", mArrayList.get(position).getMapID());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * The holder keeps the results of findViewById from inflation time, so a recycled row skips
     * the lookups.
     */
    class Holder {
        ImageView mImgMall, mimg_call, mimg_message, mimg_direction;
        TextView mName;
        TextView mtxt_address;
        TextView mtxt_events, mtxt_offer, mtxt_shop, mtxt_event;
        TextView mtxt_offercount;
        TextView mtxt_shopocount;
        TextView mtxt_website;
        TextView mtxt_distance;
        LinearLayout mLinearLayout, mlin_mall, mlin_shop, mlin_event, mlin_offer;


    }
}
