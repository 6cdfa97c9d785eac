/*
 * Backs a list of contact rows (helplines, contact persons, ATMs and parking) from a list of
 * Result items, with one layout whose text depends on the type passed to the constructor. getView
 * recycles rows through a Holder kept in the view tag and stores that Holder in the holder field.
 * It then picks the fields for the current type and hands them to SetData, which fills the two
 * text views and wires the call and message icons to the row's number. SetData reads the holder
 * field, so it acts on whichever row getView handled last.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilebex.bean.res.ShoppingMallbean.Result;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class AssistTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<Result> mArrayList;
    private LayoutInflater mInflater;
    /**
     * Holder of the row currently being bound. It is set in getView and read by SetData, so it
     * only refers to the right row between those two calls.
     */
    private Holder holder;
    /**
     * Selects which Result fields are shown. Only 0, 3, 4 and 7 are handled; for any other value
     * getView sets no text or listeners on the row.
     */
    private int mtype;

    public AssistTypeAdapter(Context context, List<Result> arrayList, int type) {
        this.mContext = context;
        this.mArrayList = arrayList;
        this.mtype = type;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    class Holder {
        TextView mName;
        TextView mtxt_Contactno;
        ImageView mimg_call, mimg_message;
        LinearLayout mLinearLayout;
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
        final View vi;

        // A null view means there is no row to recycle, so a new row is inflated and its child
        // views are cached in a Holder on the tag. Otherwise the cached Holder is reused.
        if (view == null) {
            holder = new Holder();
            vi = mInflater.inflate(R.layout.adapter_assist_type, null);
            holder.mName = (TextView) vi.findViewById(R.id.name);
            holder.mtxt_Contactno = (TextView) vi
                    .findViewById(R.id.txt_Contactno);
            holder.mimg_call = (ImageView) vi.findViewById(R.id.img_call);
            holder.mimg_message = (ImageView) vi.findViewById(R.id.img_message);
            holder.mLinearLayout = (LinearLayout) vi
                    .findViewById(R.id.Layout);
            vi.setTag(holder);
        } else {
            vi = view;
            holder = (Holder) vi.getTag();
        }
        FontTypeFace.setTypeFace(mContext, holder.mName, holder.mtxt_Contactno);    //Setting Typeface

        // Each branch builds a display number as label + ". :+91-" + number. The raw number is
        // passed separately as ccno, which the dial and SMS intents use.
        if (mtype == 3) {
            SetData(mContext.getResources().getString(R.string.helpline) + ". :+91-" + mArrayList.get(i).getHelplineNo(), mArrayList.get(i).getTransportInfo(), mArrayList.get(i).getHelplineNo(), "");

        } else if (mtype == 0) {
            SetData(mContext.getResources().getString(R.string.contactno) + ". :+91-" + mArrayList.get(i).getContactNo(), mContext.getResources().getString(R.string.contactname) + " : " + mArrayList.get(i).getContactPersonName(), mArrayList.get(i).getContactNo(), "");
        } else if (mtype == 4) {
            SetData(mContext.getResources().getString(R.string.helpline) + ". :+91-" + mArrayList.get(i).getHelplineNo(), mArrayList.get(i).getAtmName(), mArrayList.get(i).getHelplineNo(), mArrayList.get(i).getAddress());
        } else if (mtype == 7) {
            SetData(mContext.getResources().getString(R.string.helpline) + ". :+91-" + mArrayList.get(i).getHelplineNo(), mArrayList.get(i).getParkingName(), mArrayList.get(i).getHelplineNo(), mArrayList.get(i).getParkingCapacity());
        }
        return vi;
    }

    /**
     * Types 4 and 7 show the number in mName, with a bold name and a detail line in
     * mtxt_Contactno. Other types show the number in mtxt_Contactno and the name in mName. For
     * type 7 with capacity "50", the second line reads " Parking Capacity : 50".
     */
    public void SetData(String number, String name, final String ccno, String detail) {

        if (mtype == 4) {
            holder.mtxt_Contactno.setText(TextUtils.concat(Html.fromHtml("<b>" + name + "</b>"), "\n" + detail));
            holder.mName.setText(number);
        } else if (mtype == 7) {
            holder.mtxt_Contactno.setText(TextUtils.concat(Html.fromHtml("<b>" + name + "</b>"), "\n Parking Capacity : " + detail));
            holder.mName.setText(number);
        } else {
            holder.mtxt_Contactno.setText(number);
            holder.mName.setText(name);
        }
        // Listeners are set on every bind, so a recycled row dials or messages the current item's
        // number rather than the previous one.
        holder.mimg_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uri = "tel:" + ccno;
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse(uri));
                mContext.startActivity(callIntent);
            }
        });
        holder.mimg_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an SMS composer addressed to ccno.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", ccno, null));
                mContext.startActivity(intent);
            }
        });
    }
}
