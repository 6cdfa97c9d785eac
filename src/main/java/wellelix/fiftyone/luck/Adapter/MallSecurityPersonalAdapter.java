/*
 * Turns a list of mall security personnel into rows of the same assist layout the mall-authority
 * adapter uses, with the same binding. Each row shows a labelled name and contact number, and its
 * call and message icons open the dialer or the SMS app for that person's number. The holder field
 * is overwritten at the start of each getView call, either with a new holder or with the one
 * stored in the recycled row's tag.
 */
package wellelix.fiftyone.luck.Adapter;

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

import com.prilebex.bean.res.AssistSecurityben.MallSecurityPersonal;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class MallSecurityPersonalAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private Holder holder;
    private List<MallSecurityPersonal> mArrayList;


    public MallSecurityPersonalAdapter(Context mContext, List<MallSecurityPersonal> mArrayList) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
        // The inflater is looked up once and shared by all rows this adapter inflates.
        mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position doubles as the id, so it does not follow a person when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Only a new row pays for inflation and the findViewById lookups; recycled rows reuse the
        // holder kept in their tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.adapter_assist_type, null);
            holder.mName = (TextView) convertView.findViewById(R.id.name);
            holder.mtxt_Contactno = (TextView) convertView.findViewById(R.id.txt_Contactno);
            holder.mimg_call = (ImageView) convertView.findViewById(R.id.img_call);
            holder.mimg_message = (ImageView) convertView.findViewById(R.id.img_message);
            holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.Layout);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();

        }

        // The typeface is set again on every bind, including recycled rows.
        FontTypeFace.setTypeFace(mContext, holder.mName, holder.mtxt_Contactno);

        // Both labels come from string resources and are followed by ".: " and then the record's
        // value.
        holder.mtxt_Contactno.setText(mContext.getResources().getString(R.string.contactno) + ".: " + mArrayList.get(position).getContactNo());
        holder.mName.setText(mContext.getResources().getString(R.string.contactname) + ".: " + mArrayList.get(position).getName());
        // The dialer opens with the number prefilled; the user still has to confirm the call.
        holder.mimg_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String telUri = "tel:" + mArrayList.get(position).getContactNo();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(telUri));
                mContext.startActivity(intent);


            }
        });

        holder.mimg_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.fromParts escapes the number as the scheme-specific part, so the SMS app
                // receives it intact.
                Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", mArrayList.get(position).getContactNo(), null));
                mContext.startActivity(smsIntent);
            }
        });
        return convertView;
    }

    class Holder {
        ImageView mimg_call, mimg_message;
        TextView mName;
        TextView mtxt_Contactno;
        LinearLayout mLinearLayout;


    }
}
