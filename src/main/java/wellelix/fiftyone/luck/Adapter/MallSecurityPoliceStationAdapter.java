/*
 * Adapts a list of police stations into list rows, each showing the station's name and contact
 * number with a call button and a message button. getView reuses a recycled row when one is given,
 * taking its Holder from the view tag, and otherwise inflates a new row and stores a new Holder in
 * its tag. The call button opens the dialer with the number already filled in. The message button
 * opens an SMS view addressed to the same number.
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

import com.prilebex.bean.res.AssistSecurityben.PoliceStation;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class MallSecurityPoliceStationAdapter extends BaseAdapter {

	private Context mContext;
	private List<PoliceStation> mArrayList;
	private LayoutInflater mInflater;
	/**
	 * Holder shared across every getView call and reassigned on each one, so it is only valid for
	 * the row currently being bound.
	 */
	private Holder holder;

	public MallSecurityPoliceStationAdapter(Context context, List<PoliceStation> mArrayList) {
		this.mContext = context;
		this.mArrayList = mArrayList;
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

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View mView = null;
		if (convertView == null) {
			// Inflated with a null parent, and the Holder is stored as the tag so recycled rows
			// can skip the findViewById lookups.
			mView = mInflater.inflate(R.layout.adapter_assist_type, null);
			holder = new Holder();
			holder.mName = (TextView) mView.findViewById(R.id.name);
			holder.mtxt_Contactno = (TextView) mView.findViewById(R.id.txt_Contactno);
			holder.mimg_call = (ImageView) mView.findViewById(R.id.img_call);
			holder.mimg_message = (ImageView) mView.findViewById(R.id.img_message);
			holder.mLinearLayout = (LinearLayout) mView.findViewById(R.id.Layout);
			mView.setTag(holder);
		} else {
			mView = convertView;
			holder = (Holder) mView.getTag();
		}
		// Runs on every bind, including for recycled rows.
		FontTypeFace.setTypeFace(mContext, holder.mName, holder.mtxt_Contactno);

		// Both labels are a localized prefix, then ".: ", then the value from the station at this
		// position.
		holder.mtxt_Contactno.setText(mContext.getResources().getString(R.string.contactno) + ".: " + mArrayList.get(position).getContactNo());
		holder.mName.setText(mContext.getResources().getString(R.string.contactname) + ".: " + mArrayList.get(position).getName());
		// Listeners are set again on every bind because each one captures the final position of
		// the row it was bound for.
		holder.mimg_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String u = "tel:" + mArrayList.get(position).getContactNo();
				// ACTION_DIAL only opens the dialer with the number filled in; it does not place
				// the call.
				Intent call = new Intent(Intent.ACTION_DIAL);
				call.setData(Uri.parse(u));
				mContext.startActivity(call);
			}
		});

		holder.mimg_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uri.fromParts builds an "sms:" URI with the contact number as its
				// scheme-specific part, which encodes the number.
				Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", mArrayList.get(position).getContactNo(), null));
				mContext.startActivity(sendIntent);
			}
		});

		return mView;
	}

	class Holder {
		TextView mName;
		TextView mtxt_Contactno;
		ImageView mimg_call, mimg_message;
		LinearLayout mLinearLayout;
	}

}
