/*
 * Shows a plan's contacts inside the nested horizontal RecyclerView of a plan row. Each contact
 * shows a name, a mobile number, a profile picture loaded with Glide, and accept/delete icons
 * chosen from the contact's admin flag and status. The icons are only shown or hidden here, with
 * no click handling set.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prilebex.roundimage.CircularImageView;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.response.ContactResult;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class ShoppingPlanListContactAdapter extends RecyclerView.Adapter<ShoppingPlanListContactAdapter.sViewHolder> {
    private Activity mContext;
    private TextView textView;
    private List<ContactResult> ContactList;

    public ShoppingPlanListContactAdapter(Activity context, List<ContactResult> ContactList) {
        mContext = context;
        this.ContactList = ContactList;
    }

    @Override
    public sViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        View sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shoppingplanlistfriends, parent, false);
        sViewHolder sViewHolder = new sViewHolder(sView);

        return sViewHolder;
    }

    public class sViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView tv_Name;
        @BindView(R.id.txt_mobileno)
        TextView txt_mobileno;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.profile_pic)
        CircularImageView profile_pic;
        @BindView(R.id.iv_accept)
        ImageView iv_accept;
        @BindView(R.id.layImage)
        LinearLayout layImage;

        public sViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(sViewHolder holder, int position) {
        FontTypeFace.setTypeFace(mContext, holder.tv_Name, holder.txt_mobileno, holder.profile_pic);
        try {
            holder.tv_Name.setText(ContactList.get(position).getName());
            holder.txt_mobileno.setText(ContactList.get(position).getMobileNo());
            // When an image name is present, the URL is the fixed host prefix plus the image path
            // plus the image name, loaded at 100 by 100 pixels. Otherwise Glide.clear cancels any
            // load still running for this recycled view, so an earlier contact's picture cannot
            // replace the default drawable.
            if (ContactList.get(position).getImage() != null) {
                Glide.with(mContext).load("http://api.plannerapp.example" +
                        ContactList.get(position).getImage_path() + ContactList.get(position).getImage()).override(100, 100).into(holder.profile_pic);
            } else {
                Glide.clear(holder.profile_pic);
                holder.profile_pic.setImageResource(R.drawable.ic_profile_defoult);
            }
            // For a non-admin (isAdmin 0), the container background is removed and the status
            // string, parsed to int, picks the icons: 0 hides both, 1 shows accept, 2 shows
            // delete. Other values keep whatever visibility the recycled row already had. Any
            // admin gets the bordered background and no icons. Example: isAdmin 0 with status "2"
            // shows only delete.
            if (ContactList.get(position).getIsAdmin() == 0) {
                holder.layImage.setBackground(null);
                if (Integer.parseInt(ContactList.get(position).getStatusValue()) == 0) {
                    holder.iv_delete.setVisibility(View.GONE);
                    holder.iv_accept.setVisibility(View.GONE);
                } else if (Integer.parseInt(ContactList.get(position).getStatusValue()) == 1) {
                    holder.iv_delete.setVisibility(View.GONE);
                    holder.iv_accept.setVisibility(View.VISIBLE);
                } else if (Integer.parseInt(ContactList.get(position).getStatusValue()) == 2) {
                    holder.iv_delete.setVisibility(View.VISIBLE);
                    holder.iv_accept.setVisibility(View.GONE);
                }
            } else {
                holder.layImage.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_border_header));
                holder.iv_delete.setVisibility(View.GONE);
                holder.iv_accept.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return ContactList.size();
    }
}
