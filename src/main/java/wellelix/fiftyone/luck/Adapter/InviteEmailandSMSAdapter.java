/*
 * Backs a checkable contact list shared by the e-mail and SMS invite flows, chosen by the type
 * passed in. Each tap flips the User's selected flag and records or removes the mobile number in
 * the static selection map for that type in Const, then tells the RowCount listener so the screen
 * can react. filter narrows the shown rows by name against a snapshot taken at construction, while
 * the selected flags stay on the shared User objects.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.User;
import com.prilebex.roundimage.CircularImageView;

import java.util.ArrayList;
import java.util.Locale;

import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.RowCount;

public class InviteEmailandSMSAdapter extends BaseAdapter {

    private ArrayList<User> mArrayList;
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<User> arraylist;
    private RowCount mRowCount;
    /**
     * 0 keeps Const.hashMapEmailList in step and 1 keeps Const.hashMapSMSList; any other value
     * toggles the row without touching a map or calling the RowCount listener.
     */
    private int mType;


    public InviteEmailandSMSAdapter(Context context, ArrayList<User> arrayList, RowCount rowCount, int type) {
        mContext = context;
        mArrayList = arrayList;
        mType= type;
        mInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);

        // Snapshot of the constructor's list with the same User objects; the live list is the
        // caller's and filter refills it in place.
        this.arraylist = new ArrayList<User>();
        this.arraylist.addAll(mArrayList);
        mRowCount=rowCount;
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
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        Holder holder = null;
        if (view == null) {
            holder = new Holder();
            view = mInflater.inflate(R.layout.adapter_invitemobileno, null);
            holder.mProPic = (CircularImageView) view.findViewById(R.id.profile_pic);
            holder.mName = (TextView) view.findViewById(R.id.name);
            holder.mtxt_mobileno = (TextView) view.findViewById(R.id.txt_mobileno);
            holder.mChk = (CheckBox) view.findViewById(R.id.UserCheck);
            holder.mLinearLayout = (LinearLayout) view.findViewById(R.id.Layout);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.mName.setText(mArrayList.get(position).getName());
            holder.mtxt_mobileno.setText(mArrayList.get(position).getMobileNo());


        // The image name on the User is appended to the server host and image path and loaded by
        // Glide with the default profile drawable as placeholder; without a name the default is
        // set directly so a recycled row does not keep an old picture.
        if(mArrayList.get(position).getimage()!=null) {
            Glide.with(mContext).load("http://api.appserver.example"+mArrayList.get(position).getImage_path()+mArrayList.get(position).getimage())
                    .placeholder(R.drawable.ic_profile_defoult).crossFade()
                    .into( holder.mProPic);
        }else {
            holder.mProPic.setImageResource(R.drawable.ic_profile_defoult);
        }

        FontTypeFace.setTypeFace(mContext, holder.mName,holder.mtxt_mobileno);
        holder.mChk.setChecked(mArrayList.get(position).isSeleted());
        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mArrayList.get(position).setSeleted(!mArrayList.get(position).isSeleted());
                notifyDataSetChanged();
                // Keep the shared selection map of the current invite type in sync
                if (mType==0){
                    if(mArrayList.get(position).isSeleted()){
                        Const.hashMapEmailList.put(mArrayList.get(position).getMobileNo(),mArrayList.get(position).getMobileNo());
                    }else{
                        Const.hashMapEmailList.remove(mArrayList.get(position).getMobileNo());
                    }
                    // The listener is called with 0 and an empty string after the map update, so
                    // anything it reads from the map already reflects this tap.
                    mRowCount.getRowSelected(0,"");
                }else if (mType==1){
                    if(mArrayList.get(position).isSeleted()){
                        Const.hashMapSMSList.put(mArrayList.get(position).getMobileNo(),mArrayList.get(position).getMobileNo());
                    }else{
                        Const.hashMapSMSList.remove(mArrayList.get(position).getMobileNo());
                    }
                    mRowCount.getRowSelected(0,"");
                }

            }
        });
        return view;
    }



    /**
     * Clears the live list and re-adds snapshot entries whose lowercased name contains the
     * lowercased query; an empty query restores them all.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mArrayList.clear();
        if (charText.length() == 0) {
            mArrayList.addAll(arraylist);
        } else {
            for (User wp : arraylist) {
                if (wp.getName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    mArrayList.add(wp);
                }
            }
        }
        notifyDataSetChanged();


    }

    class Holder {
        TextView mName,mtxt_mobileno;
        CircularImageView mProPic;
        LinearLayout mLinearLayout;
        CheckBox mChk;
    }

}
