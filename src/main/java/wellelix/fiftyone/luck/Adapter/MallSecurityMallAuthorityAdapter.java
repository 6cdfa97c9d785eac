/*
 * Turns a list of mall-authority contacts into rows of the shared assist layout. Each row shows a
 * labelled name and a labelled contact number, and has call and message icons that open the dialer
 * or the SMS app for that number. The holder is a field rather than a local; getView reassigns it
 * at the start of each call, before it is used.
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

import com.prilebex.bean.res.AssistSecurityben.MallAuthority;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class MallSecurityMallAuthorityAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private  MallSecurityMallAuthorityAdapter.Holder holder;
    private List<MallAuthority> mArrayList;


    public MallSecurityMallAuthorityAdapter(Context mContext, List<MallAuthority> mArrayList) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
        // The inflater is fetched once here and reused for every new row.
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
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A holder is created and stored in the tag only for a new row; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new MallSecurityMallAuthorityAdapter.Holder();
            // Inflating with a null parent leaves the root's layout params unresolved against the
            // list.
            convertView = mInflater.inflate(R.layout.adapter_assist_type, null);
            holder.mName = (TextView) convertView.findViewById(R.id.name);
            holder.mtxt_Contactno = (TextView) convertView.findViewById(R.id.txt_Contactno);
            holder.mimg_call = (ImageView) convertView.findViewById(R.id.img_call);
            holder.mimg_message = (ImageView) convertView.findViewById(R.id.img_message);
            holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.Layout);
            convertView.setTag(holder);
        } else {
            holder = (MallSecurityMallAuthorityAdapter.Holder) convertView.getTag();

        }

        // Fonts are reapplied on every bind.
        FontTypeFace.setTypeFace(mContext, holder.mName, holder.mtxt_Contactno);

        // Each line reads "<resource label>.: <value>"; a null field appears as the text "null"
        // because of string concatenation.
        holder.mtxt_Contactno.setText(mContext.getResources().getString(R.string.contactno) + ".: " + mArrayList.get(position).getContactNo());
        holder.mName.setText(mContext.getResources().getString(R.string.contactname) + ".: " + mArrayList.get(position).getName());
        // ACTION_DIAL opens the dialer with the number already filled in and places no call, so no
        // call permission is involved.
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
                // The number becomes the encoded scheme-specific part of an sms: URI, which opens
                // a messaging app addressed to it.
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
